/*
 * Shows the signed-in user's orders that are waiting to be shipped, as a paged list inside a
 * pull-to-refresh scroll view. getOrder sends a page request through HttpHelper, and the reply
 * comes back to taskFinish or taskError. taskFinish turns the JSON into group entities, one per
 * order, each holding its own list of goods entities. It either starts groupData again or adds to
 * its end. addGroupData builds the outer adapter, whose convert builds a nested goods list for
 * each row through addChildData. pageIndex, firstLoad and groupData are shared by the refresh
 * handlers, the reply callbacks and the adapters.
 */
package com.mirerio.hei.fragment.my_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity_mall.OrderDetailsActivity;
import com.mirerio.hei.activity_mall.RefundActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.PendingPaymentGroupEntity;
import com.mirerio.hei.data.my.PendingPaymentGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.ReformListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HttpHelper.TaskListener so the same instance both sends requests and receives their
 * replies, told apart by flag strings.
 */
public class PendingDeliverGoodsFragment extends Fragment implements HttpHelper.TaskListener {

    /**
     * The inflated root is kept so a second onCreateView hands back the same tree, with its
     * adapters and loaded rows, instead of inflating again.
     */
    private View view;
    private ReformListView pending_deliver_list_view;
    private CommonAdapter<PendingPaymentGroupEntity> groupAdapter;
    /**
     * Reassigned for every order row, so it only refers to the goods adapter built most recently.
     */
    private CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity> childAdapter;
    /**
     * The exact list object given to groupAdapter; later pages are added to it in place, which is
     * why a notify call shows them.
     */
    private List<PendingPaymentGroupEntity> groupData;
    private List<PendingPaymentGroupEntity.PendingPaymentChildEntity> childData;
    /**
     * Scratch fields filled during parsing; each new object is added to its list before the field
     * is overwritten.
     */
    private PendingPaymentGroupEntity.PendingPaymentChildEntity childEntity;
    private PendingPaymentGroupEntity groupEntity;
    private List<Boolean> hasChecked;
    private TextView order_num;
    private TextView order_price;
    private double allPrice;
    /**
     * Number of the next page to request, starting at 1.
     */
    private int pageIndex = 1;
    private int orderNum = 0;
    private boolean firstLoad = true;
    private PullToRefreshScrollView pending_deliver_refresh;
    private FrameLayout group_layout;
    private ImageView no_order;

    /**
     * Lets a host reset paging from outside, e.g. setPageIndex(1) and setFirstLoad(true) before
     * getOrder reloads from the first page.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }


    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from page 1 when the fragment becomes visible to the user while its view is not
        // yet showing; super is still called afterwards in every case.
        if (isVisibleToUser && isVisible() == false) {
            firstLoad = true;
            pageIndex = 1;
            getOrder();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews therefore runs once per fragment instance, not once per view creation.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.pending_deliver_goods_fragment, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        pending_deliver_list_view = (ReformListView) view.findViewById(R.id.pending_deliver_list_view);
        order_num = (TextView) view.findViewById(R.id.order_num);
        order_price = (TextView) view.findViewById(R.id.order_price);
        pending_deliver_refresh = (PullToRefreshScrollView) view.findViewById(R.id.pending_deliver_refresh);
        group_layout = (FrameLayout) view.findViewById(R.id.group_layout);
        no_order = (ImageView) view.findViewById(R.id.no_order);
        // BOTH enables pull-down, which reloads, and pull-up, which fetches the next page.
        pending_deliver_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh();
    }

    public void getOrder() {
        // With no login flag stored, no request is sent and the login screen opens instead.
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            String userID = EightApplication.sharedPreferences.getString("userid", "");
            // A "farmerid" argument, when present, replaces the stored user id. getArguments() is
            // read directly, so the fragment must be given an arguments Bundle before this runs.
            if (getArguments().getString("farmerid") != null) {
                userID = getArguments().getString("farmerid");
            }
            // Hands this fragment to HttpHelper as its listener before the request, so the reply
            // reaches taskFinish or taskError.
            HttpHelper.getInstance(this);
            HttpHelper.getPendingDeliverGoods(userID, pageIndex);
            // The page counter moves forward as soon as the request is sent, before any reply
            // comes back. After a reload from page 1 it is already 2, so the next pull-up asks for
            // page 2. If the request fails, taskError gives the page number back.
            pageIndex = pageIndex + 1;
        } else {
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
        }
    }

    /**
     * Sends a delete for one order; its reply is handled under the "getDelOrder_success" flag in
     * taskFinish.
     */
    private void cancelOrder(String orderId) {
        HttpHelper.getInstance(this);
        HttpHelper.getDelOrder(orderId);
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Replies are routed by flag; any other flag is ignored.
        if (flag.equals("PendingDeliverGoods_success")) {
            PendingPaymentGsonBean pendingPaymentGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, PendingPaymentGsonBean.class);
            // Number of orders in this page. For example, 3 orders on page 1 followed by 2 on a
            // pull-up leave groupData holding 5.
            int groupSize = pendingPaymentGsonBean.getData().getRecords().size();
            // firstLoad, or a list not built yet, decides two things: whether the list starts
            // again from empty, and whether a new adapter is built. A pull-down sets firstLoad to
            // true and a pull-up sets it to false, so a page otherwise adds to the end of groupData.
            boolean newList = firstLoad || groupData == null;
            if (newList) {
                groupData = new ArrayList<>();
                hasChecked = new ArrayList<>();
                // The empty placeholder is shown only when the first page comes back with nothing.
                // An empty later page just leaves the list as it is. A first page with orders
                // hides the placeholder again.
                if (groupSize == 0) {
                    no_order.setVisibility(View.VISIBLE);
                    pending_deliver_refresh.setVisibility(View.GONE);
                } else {
                    no_order.setVisibility(View.GONE);
                    pending_deliver_refresh.setVisibility(View.VISIBLE);
                }
            }
            // Each record becomes one group entity with its check flag starting false.
            for (int i = 0; i < groupSize; i++) {
                groupEntity = new PendingPaymentGroupEntity();
                groupEntity.setShopName(pendingPaymentGsonBean.getData().getRecords().get(i).getShopname());
                groupEntity.setGoodsNum(pendingPaymentGsonBean.getData().getRecords().get(i).getCount());
                groupEntity.setAllPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getTotalprice());
                groupEntity.setSellPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getSellprice());
                groupEntity.setCreateTime(pendingPaymentGsonBean.getData().getRecords().get(i).getCreatetime());
                groupEntity.setOrderId(pendingPaymentGsonBean.getData().getRecords().get(i).getOrderid());
                groupEntity.setOrderNum(pendingPaymentGsonBean.getData().getRecords().get(i).getOrdernum());
                groupEntity.setOrderState(pendingPaymentGsonBean.getData().getRecords().get(i).getOrderstatusname());
                groupEntity.setCheckBox(false);
                groupEntity.setCoupon(pendingPaymentGsonBean.getData().getRecords().get(i).getCoupon());
                groupEntity.setSentprice(pendingPaymentGsonBean.getData().getRecords().get(i).getSentprice());
                groupEntity.setDelivergoodstype(pendingPaymentGsonBean.getData().getRecords().get(i).getDelivergoodstype());
                groupEntity.setReturnsalsebutton(pendingPaymentGsonBean.getData().getRecords().get(i).getReturnsalsebutton());
                // A fresh list for every order, so each group owns its goods; one shared list
                // would show every order's goods under every row.
                childData = new ArrayList<>();
                // Goods lines of this order.
                int childSize = pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().size();
                for (int j = 0; j < childSize; j++) {
                    childEntity = new PendingPaymentGroupEntity.PendingPaymentChildEntity();
                    childEntity.setGoodsImg(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getImg());
                    childEntity.setGoodsName(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodname());
                    childEntity.setGoodsNum(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGcount());
                    childEntity.setGoodsPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getPrice());
                    childEntity.setGoodsId(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodid());
                    childEntity.setDiscountPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice());
                    childData.add(childEntity);
                }
                groupEntity.setChildData(childData);
                groupData.add(groupEntity);
            }
            // On a first load a new adapter is built around the new groupData list. Later pages
            // added their rows to the list the existing adapter already holds, so a notify call is
            // enough. A pull-up answered before any first load also builds the adapter.
            if (newList) {
                try {
                    addGroupData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                groupAdapter.notifyDataSetChanged();
            }
            // The spinner is stopped here on success and in taskError on failure. An unknown reply
            // leaves it running.
            pending_deliver_refresh.onRefreshComplete();
            group_layout.setVisibility(View.VISIBLE);
        } else if (flag.equals("getDelOrder_success")) {
            groupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Undoes the increment made when the request was sent, so the next pull asks for the same
        // page again. For example, a pull-up sends page 3, pageIndex becomes 4, and a failure sets
        // it back to 3.
        if ("PendingDeliverGoods_error".equals(flag)) {
            pageIndex = pageIndex - 1;
            pending_deliver_refresh.onRefreshComplete();
        }
    }

    /**
     * Both pull directions stamp the header's last-updated label with the current date and time.
     * The label is also set once here, so it has text before the first pull.
     */
    private void initRefresh() {
        pending_deliver_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down throws away paging: the reply replaces groupData and page 1 is
                // requested.
                firstLoad = true;
                pageIndex = 1;
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_deliver_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_deliver_refresh.setScrollingWhileRefreshingEnabled(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // pageIndex is not touched, because it already points at the page after the last
                // one requested.
                firstLoad = false;
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_deliver_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_deliver_refresh.setScrollingWhileRefreshingEnabled(true);
            }
        });
        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pending_deliver_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
        pending_deliver_refresh.setScrollingWhileRefreshingEnabled(true);
    }

    /**
     * Builds the adapter around the current groupData object. A new list from a first load needs a
     * new adapter, since the old one still holds the previous list.
     */
    private void addGroupData() {
        groupAdapter = new CommonAdapter<PendingPaymentGroupEntity>(getActivity(), groupData, R.layout.pending_deliver_group_item) {
            @Override
            public void convert(ViewHolder helper, PendingPaymentGroupEntity item, final int position) {
                // Reads fields through groupData by position; item is the same entry, because the
                // adapter was built over this list.
                helper.setText(R.id.shop_name, groupData.get(position).getShopName());
                helper.setText(R.id.goods_num, groupData.get(position).getGoodsNum());
                try {
                    // The displayed total is the sell price. A failure while formatting leaves the
                    // previous text and is only logged.
                    helper.setText(R.id.all_price, "¥ " + StringTool.subZeroAndDot((item.getSellPrice())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.order_state, groupData.get(position).getOrderState());
                final ReformListView reformListView = (ReformListView) helper.getView(R.id.pending_deliver_child_list_view);
                // One line for shipping cost and coupon amount; the suffix is added only when
                // delivergoodstype is "0".
                helper.setText(R.id.sent_textview, "运费:¥ " + StringTool.subZeroAndDot(item.getSentprice()) + ("0".equals(item.getDelivergoodstype()) ? "(自取)" : "") + "  优惠券:¥ " + StringTool.subZeroAndDot(item.getCoupon()));
                // The "visible" argument, true when missing, decides whether the action buttons
                // are wired or the whole bottom bar is hidden.
                if (getArguments().getBoolean("visible", true)) {
                    Button comment_order = (Button) helper.getView(R.id.comment_order);
                    Button cancel_order = (Button) helper.getView(R.id.cancel_order);
                    // This button only shows a toast; no request is sent.
                    comment_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomToast.show(getActivity(), "已提醒卖家发货");
                        }
                    });
                    // This button opens the order details screen for this order, passing type "1".
                    cancel_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("orderid", groupData.get(position).getOrderId()).putExtra("type", "1"));
                        }
                    });
                    Button item_refund_button = (Button) helper.getView(R.id.item_refund_button);
                    // The refund button appears only when the order's returnsalsebutton value is
                    // exactly "1", and it sends the order number and id to the refund screen.
                    if ("1".equals(item.getReturnsalsebutton())) {
                        item_refund_button.setVisibility(View.VISIBLE);
                        item_refund_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), RefundActivity.class).putExtra("orderNum", groupData.get(position).getOrderNum()).putExtra("orderId", groupData.get(position).getOrderId()));
                            }
                        });
                    } else {
                        item_refund_button.setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.bottom_layout).setVisibility(View.GONE);
                }
                // The nested goods list is rebuilt every time this row is bound.
                addChildData(reformListView, position);
            }
        };
        pending_deliver_list_view.setAdapter(groupAdapter);
    }

    /**
     * groupPosition is captured so the goods adapter and the click handler read from this order's
     * child list.
     */
    private void addChildData(ReformListView reformListView, final int groupPosition) {
        childAdapter = new CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity>(getActivity(), groupData.get(groupPosition).getChildData(), R.layout.pending_deliver_child_item) {
            @Override
            public void convert(ViewHolder helper, PendingPaymentGroupEntity.PendingPaymentChildEntity item, int position) {
                ImageView imageview = (ImageView) helper.getView(R.id.goods_img);
                // Glide loads the goods image into the row and shows the gray drawable if loading
                // fails.
                Glide.with(getActivity()).load(groupData.get(groupPosition).getChildData().get(position).getGoodsImg()).error(R.drawable.activity_gray).into(imageview);
                helper.setText(R.id.goods_name, groupData.get(groupPosition).getChildData().get(position).getGoodsName());
                helper.setText(R.id.goods_price, "¥" + StringTool.subZeroAndDot(groupData.get(groupPosition).getChildData().get(position).getDiscountPrice()));
                helper.setText(R.id.goods_num, "x" + groupData.get(groupPosition).getChildData().get(position).getGoodsNum());
            }
        };
        reformListView.setAdapter(childAdapter);
        // Tapping a goods line opens its details screen with that goods id.
        reformListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
                intent.putExtra("goodsID", groupData.get(groupPosition).getChildData().get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }
}
