/*
 * Shows the signed-in user's orders that are waiting for goods receipt, as a paged list fetched
 * from the server. getOrder sends a page request through HttpHelper, and taskFinish turns the
 * reply into group rows, one per order, each holding child rows, one per item. Pull-down and
 * becoming visible reload from page 1; pull-up appends the next page. pageIndex and firstLoad
 * carry the paging state between the request and its reply. Confirming receipt goes through
 * AskDialog, then a confirm request, and a successful reply reloads the list from page 1.
 */
package com.mirerio.hei.fragment.my_fragment;

import android.app.AlertDialog;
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
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.ReformListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the HttpHelper listener for both the page and the confirm requests, and as AskDialog's
 * listener for the confirm-receipt prompt; replies are told apart by their flag or type strings.
 */
public class PendingGoodsReceiptFragment extends Fragment implements HttpHelper.TaskListener, DialogInterface {

    private View view;
    private ReformListView pending_goods_receipt_list_view;
    private TextView order_num;
    private TextView order_price;
    private PullToRefreshScrollView pending_goods_receipt_refresh;
    private int pageIndex = 1;
    /**
     * Backs the group adapter directly. Appended pages add to this same list, so
     * notifyDataSetChanged is enough to show them.
     */
    private List<PendingPaymentGroupEntity> groupData;
    private CommonAdapter<PendingPaymentGroupEntity> groupAdapter;
    /**
     * Overwritten each time a group row is bound, so it only ever holds the child adapter of the
     * last bound row.
     */
    private CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity> childAdapter;
    /**
     * The entity fields are scratch values reused by the parsing loop in taskFinish; each pass
     * makes new objects and stores them into the lists.
     */
    private PendingPaymentGroupEntity groupEntity;
    private PendingPaymentGroupEntity.PendingPaymentChildEntity childEntity;
    private List<PendingPaymentGroupEntity.PendingPaymentChildEntity> childData;
    private List<Boolean> hasChecked;
    private FrameLayout group_layout;
    private int orderNum = 0;
    private double allPrice;
    private ImageView no_order;
    /**
     * True means the next page reply replaces the list instead of extending it; every path that
     * resets pageIndex to 1 also sets this.
     */
    private boolean firstLoad = true;

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Used by the confirm-goods reply to restart paging from page 1.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads from page 1 each time the fragment is shown to the user while not yet visible.
        // For example, in a pager this fires when swiping onto this page.
        if (isVisibleToUser && !isVisible()) {
            firstLoad = true;
            pageIndex = 1;
            getOrder();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView returns the same hierarchy and
        // initViews, including the refresh listener, runs only once.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.pending_goods_receipt_fragment, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        pending_goods_receipt_list_view = (ReformListView) view.findViewById(R.id.pending_goods_receipt_list_view);
        order_num = (TextView) view.findViewById(R.id.order_num);
        order_price = (TextView) view.findViewById(R.id.order_price);
        pending_goods_receipt_refresh = (PullToRefreshScrollView) view.findViewById(R.id.pending_goods_receipt_refresh);
        group_layout = (FrameLayout) view.findViewById(R.id.group_layout);
        no_order = (ImageView) view.findViewById(R.id.no_order);
        // BOTH enables pull-down and pull-up, and each triggers one of the two handlers set in
        // initRefresh.
        pending_goods_receipt_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh();
    }

    public void getOrder() {
        // When not signed in, no request is sent and the login screen opens instead, so pageIndex
        // is left unchanged.
        boolean hasLogined = EightApplication.sharedPreferences.getBoolean("hasLogined", false);
        if (hasLogined) {
            String userID = EightApplication.sharedPreferences.getString("userid", "");
            // A "farmerid" argument replaces the stored user id. Fragment arguments must be set,
            // because getArguments() is read without a null check.
            if (getArguments().getString("farmerid") != null) {
                userID = getArguments().getString("farmerid");
            }
            // Registers this fragment as the receiver before the request is sent, so the reply
            // comes back to taskFinish or taskError.
            HttpHelper.getInstance(this);
            HttpHelper.getPendingGoodsReceipt(userID, pageIndex);
            // The page counter moves forward as soon as the request is sent, not when the reply
            // arrives. So pageIndex always names the next page to ask for; taskError gives it back
            // if the request fails. A reload must set it back to 1 before calling here, as the
            // visible-hint reload, the pull-down handler and the confirm-goods reply all do.
            pageIndex++;
        } else {
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if (flag.equals("getPendingGoodsReceipt_success")) {
            // Gson maps the reply into the bean. The record list is read many times below, once
            // per field.
            PendingPaymentGsonBean pendingPaymentGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, PendingPaymentGsonBean.class);
            int groupSize = pendingPaymentGsonBean.getData().getRecords().size();
            // firstLoad, or a list not built yet, decides whether this reply replaces the list or
            // extends it. Then fresh lists are made, and addGroupData builds a new adapter below.
            // Otherwise rows are appended to the existing groupData.
            boolean newList = firstLoad || groupData == null;
            if (newList) {
                groupData = new ArrayList<>();
                hasChecked = new ArrayList<>();
                // The empty-state image is shown only when the first page is empty. An empty later
                // page just adds nothing, and the list stays visible. A first page with orders
                // hides the image again.
                if (groupSize == 0) {
                    no_order.setVisibility(View.VISIBLE);
                    pending_goods_receipt_refresh.setVisibility(View.GONE);
                } else {
                    no_order.setVisibility(View.GONE);
                    pending_goods_receipt_refresh.setVisibility(View.VISIBLE);
                }
            }
            // Each server record becomes one group entity, and each entry in its goodorder list
            // becomes one child entity of that group.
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
                // Every new row starts unchecked.
                groupEntity.setCheckBox(false);
                groupEntity.setCoupon(pendingPaymentGsonBean.getData().getRecords().get(i).getCoupon());
                groupEntity.setSentprice(pendingPaymentGsonBean.getData().getRecords().get(i).getSentprice());
                groupEntity.setDelivergoodstype(pendingPaymentGsonBean.getData().getRecords().get(i).getDelivergoodstype());
                groupEntity.setReturnsalsebutton(pendingPaymentGsonBean.getData().getRecords().get(i).getReturnsalsebutton());
                childData = new ArrayList<>();
                int childSize = pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().size();
                for (int j = 0; j < childSize; j++) {
                    childEntity = new PendingPaymentGroupEntity.PendingPaymentChildEntity();
                    childEntity.setGoodsImg(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getImg());
                    childEntity.setGoodsName(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodname());
                    childEntity.setGoodsNum(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGcount());
                    childEntity.setGoodsPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getPrice());
                    childEntity.setDiscountPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice());
                    childEntity.setGoodsId(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodid());
                    childData.add(childEntity);
                }
                groupEntity.setChildData(childData);
                groupData.add(groupEntity);
            }
            // A fresh list needs a new adapter bound to the new groupData object. An appended page
            // reuses the existing adapter, which already points at the same list.
            if (newList) {
                try {
                    addGroupData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                groupAdapter.notifyDataSetChanged();
            }
            // Ends the pull animation for both pull-down and pull-up, whether the page brought
            // rows or not.
            pending_goods_receipt_refresh.onRefreshComplete();
            group_layout.setVisibility(View.VISIBLE);
        } else if ("getConfirmGoods_success".equals(flag)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String opflag = jsonObject.optString("opflag");
                if ("true".equals(opflag)) {
                    firstLoad = true;
                    setPageIndex(1);
                    getOrder();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed page request gives its page number back and stops the refresh spinner.
     */
    @Override
    public void taskError(String flag, String customString) {
        // Only the page request's error is handled. Undoing the early increment keeps pageIndex on
        // the page that failed, so the next pull-up asks for it again.
        if ("getPendingGoodsReceipt_error".equals(flag)) {
            pageIndex = pageIndex - 1;
            pending_goods_receipt_refresh.onRefreshComplete();
        }
    }


    private void initRefresh() {
        // 设置下拉刷新监听
        pending_goods_receipt_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down starts over: the next reply replaces the list, starting at page 1.
                firstLoad = true;
                pageIndex = 1;
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_goods_receipt_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_goods_receipt_refresh.setScrollingWhileRefreshingEnabled(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up leaves pageIndex alone because it already names the next page. Example:
                // after the first load pageIndex is 2, so pull-up requests page 2 and moves it to
                // 3; on failure taskError moves it back to 2.
                firstLoad = false;
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_goods_receipt_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_goods_receipt_refresh.setScrollingWhileRefreshingEnabled(true);
            }
        });
        // Sets the "last refreshed" label once at setup; each handler above refreshes it after it
        // sends its request.
        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pending_goods_receipt_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
        pending_goods_receipt_refresh.setScrollingWhileRefreshingEnabled(true);
    }

    private void addGroupData() {
        groupAdapter = new CommonAdapter<PendingPaymentGroupEntity>(getActivity(), groupData, R.layout.pending_goods_receipt_group_item) {
            @Override
            public void convert(ViewHolder helper, final PendingPaymentGroupEntity item, final int position) {
                // item and groupData.get(position) are the same object here, because the adapter
                // was built over groupData.
                helper.setText(R.id.shop_name, groupData.get(position).getShopName());
                helper.setText(R.id.goods_num, groupData.get(position).getGoodsNum());
                try {
                    helper.setText(R.id.all_price, "¥ " + StringTool.subZeroAndDot(item.getSellPrice()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.order_state, groupData.get(position).getOrderState());
                final ReformListView reformListView = (ReformListView) helper.getView(R.id.pending_goods_receipt_child_list_view);
                // The footer shows the shipping fee and the coupon amount. When delivergoodstype
                // is "0", a pickup marker is appended after the fee.
                helper.setText(R.id.sent_textview, "运费:¥ " + StringTool.subZeroAndDot(item.getSentprice()) + ("0".equals(item.getDelivergoodstype()) ? "(自取)" : "") + "  优惠券:¥ " + StringTool.subZeroAndDot(item.getCoupon()));

                // The "visible" argument defaults to true. When it is false, the whole bottom bar
                // with its action buttons is hidden and no listeners are attached.
                if (getArguments().getBoolean("visible", true)) {
                    final Button deliver_btn = (Button) helper.getView(R.id.deliver_btn);
                    final Button receipt_btn = (Button) helper.getView(R.id.receipt_btn);
                    // 确认收货
                    deliver_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receipt(position);
                        }
                    });
                    // 订单详情
                    receipt_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("orderid", groupData.get(position).getOrderId()).putExtra("type", "2"));
                        }
                    });
                    //申请退款
                    Button item_refund_button = (Button) helper.getView(R.id.item_refund_button);
                    // The refund button appears only when returnsalsebutton is "1". The explicit
                    // GONE in the other branch matters because row views are reused, so a row
                    // could otherwise keep a button shown for an earlier order.
                    if ("1".equals(item.getReturnsalsebutton())) {
                        item_refund_button.setVisibility(View.VISIBLE);
                        item_refund_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), RefundActivity.class)
                                        .putExtra("orderNum", groupData.get(position).getOrderNum())
                                        .putExtra("orderId", groupData.get(position).getOrderId()));
                            }
                        });
                    } else {
                        item_refund_button.setVisibility(View.GONE);

                    }


                } else {
                    helper.getView(R.id.bottom_layout).setVisibility(View.GONE);
                }
                // The nested item list is rebuilt, with a new adapter, every time this group row
                // is bound.
                addChildData(reformListView, position);
            }
        };
        pending_goods_receipt_list_view.setAdapter(groupAdapter);
    }

    private void addChildData(ReformListView reformListView, final int groupPosition) {
        // The child adapter is built over this group's own child list. groupPosition is captured
        // so that later bindings and clicks read the right group.
        childAdapter = new CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity>(getActivity(), groupData.get(groupPosition).getChildData(), R.layout.pending_goods_receipt_child_item) {
            @Override
            public void convert(ViewHolder helper, PendingPaymentGroupEntity.PendingPaymentChildEntity item, int position) {
                ImageView imageview = (ImageView) helper.getView(R.id.goods_img);
                // Glide loads the item image into the reused ImageView and shows the gray
                // placeholder drawable if loading fails.
                Glide.with(getActivity())
                        .load(groupData.get(groupPosition).getChildData().get(position).getGoodsImg())
                        .error(R.drawable.activity_gray)
                        .into(imageview);
                helper.setText(R.id.goods_name, groupData.get(groupPosition).getChildData().get(position).getGoodsName());
                helper.setText(R.id.goods_price, "¥" + StringTool.subZeroAndDot(groupData.get(groupPosition).getChildData().get(position).getDiscountPrice()));
                helper.setText(R.id.goods_num, "x" + groupData.get(groupPosition).getChildData().get(position).getGoodsNum());
            }
        };
        reformListView.setAdapter(childAdapter);
        // Tapping an item opens its product details. The goods id is looked up through the
        // captured group position and the tapped child position.
        reformListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
                intent.putExtra("goodsID", groupData.get(groupPosition).getChildData().get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }

    /**
     * 确认收货
     *
     * @param position
     */
    public void receipt(int position) {
        // The dialog listener is set statically, so the most recent caller receives the answer.
        // The tag "PendingGoodsReceiptFragment" and the row position are passed through and come
        // back in dialogConfirm.
        AskDialog.setDialogInterface(this);
        AskDialog.showDialog(false, false, "温馨提示", "您确认收货吗？", true, getContext(), position, "PendingGoodsReceiptFragment", null);
    }

    /**
     * 点击dialog中的取消按钮
     */
    @Override
    public void dialogCancel(int position, String type, String otherMessage) {
    }

    /**
     * 点击dialog中的确定按钮，进行不同操作
     */
    @Override
    public void dialogConfirm(final AlertDialog alertDialog, int position, String type, String otherMessage) {
        // The type check makes only this fragment's prompt act. The confirm request is sent first
        // and the dialog is closed afterwards; the reply arrives in taskFinish as
        // "getConfirmGoods_success".
        if ("PendingGoodsReceiptFragment".equals(type)) {
            HttpHelper.getInstance(this);
            HttpHelper.getConfirmGoods(groupData.get(position).getOrderId());
            alertDialog.dismiss();
        }
    }
}
