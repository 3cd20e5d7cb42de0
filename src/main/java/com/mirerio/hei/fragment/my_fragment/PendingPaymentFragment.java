/*
 * Shows the logged-in user's pending-payment orders in a pull-to-refresh list, with one row per
 * shop order and a nested list of that order's goods. getOrder requests one page through
 * HttpHelper. taskFinish turns the response into group entities holding child entities, then
 * either builds a fresh adapter or appends to the list the current adapter already holds,
 * depending on firstLoad. pageIndex and firstLoad are shared state, set by the refresh listeners,
 * the visibility hint and the delete path, and pageIndex is advanced as each request is sent.
 * Cancelling goes through a confirmation dialog whose confirm callback sends the delete request,
 * and a successful delete reloads page 1.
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
import com.mirerio.hei.activity_mall.MallSettleAccountMineActivity;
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

/**
 * Receives network results as flag strings through TaskListener and cancel-dialog results through
 * DialogInterface.
 */
public class PendingPaymentFragment extends Fragment implements HttpHelper.TaskListener, DialogInterface {

    /**
     * Kept across onCreateView calls, so the layout is inflated and its views looked up only once
     * per fragment instance.
     */
    private View view;

    private ReformListView pending_payment_list_view;
    private TextView order_num, order_price;
    /**
     * Next page number to request. It starts at 1, is incremented right after each request is
     * sent, and is decremented again on a failed page request.
     */
    private int pageIndex = 1;
    private int orderNum = 0;
    private double allPrice;
    private PullToRefreshScrollView pending_payment_refresh;
    /**
     * Scratch references that taskFinish reassigns for every record and every goods line; each new
     * entity ends up inside groupData.
     */
    private PendingPaymentGroupEntity groupEntity;
    /**
     * The same list object the group adapter reads. It is replaced on a new list and appended to
     * otherwise, so it must not be swapped without rebuilding the adapter.
     */
    private List<PendingPaymentGroupEntity> groupData;
    private PendingPaymentGroupEntity.PendingPaymentChildEntity childEntity;
    private List<PendingPaymentGroupEntity.PendingPaymentChildEntity> childData;
    private CommonAdapter<PendingPaymentGroupEntity> groupAdapter;
    /**
     * Overwritten each time a group row is bound, so it refers only to the child adapter of the
     * most recently bound row.
     */
    private CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity> childAdapter;
    /**
     * Recreated whenever a new list is built in taskFinish.
     */
    private List<Boolean> hasChecked;
    /**
     * True means the next page response replaces the list; false means it is appended.
     */
    private boolean firstLoad = true;
    private FrameLayout group_layout;
    private ImageView no_order;

    /**
     * Lets the host choose which page getOrder asks for next; the value is used as given.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Lets the host decide whether the next response replaces the list or is appended to it.
     */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This reloads from page 1 only when the fragment becomes visible to the user but is not
        // yet visible on screen. A tab that is already showing is not reloaded by this hint.
        if (isVisibleToUser) {
            if (isVisible()) {

            } else {
                firstLoad = true;
                pageIndex = 1;
                getOrder();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {
            // Reuse the already inflated layout
            return view;
        } else {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.pending_payment_fragment, container, false);
            initViews();
        }

        return view;
    }

    private void initViews() {
        pending_payment_list_view = (ReformListView) view.findViewById(R.id.pending_payment_list_view);
        order_num = (TextView) view.findViewById(R.id.order_num);
        order_price = (TextView) view.findViewById(R.id.order_price);
        pending_payment_refresh = (PullToRefreshScrollView) view.findViewById(R.id.pending_payment_refresh);
        group_layout = (FrameLayout) view.findViewById(R.id.group_layout);
        no_order = (ImageView) view.findViewById(R.id.no_order);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page;
        // initRefresh wires the two.
        pending_payment_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh();
    }

    /**
     * Requests page pageIndex for the current user. When the stored login flag is false it opens
     * the login screen instead, and pageIndex is left unchanged.
     */
    public void getOrder() {
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {

            String userID = EightApplication.sharedPreferences.getString("userid", "");


            // The fragment must have an arguments Bundle, since getArguments() is dereferenced
            // directly. A "farmerid" argument, when present, replaces the stored user id as the id
            // whose orders are requested.
            if (getArguments().getString("farmerid") != null)
                userID = getArguments().getString("farmerid");
            // Every request in this class is preceded by getInstance(this); the result flags are
            // handled in taskFinish and taskError.
            HttpHelper.getInstance(this);
            HttpHelper.getPendingPayment(userID, pageIndex);
            // pageIndex is advanced as soon as the request is sent, before any response arrives;
            // taskError steps it back if the request fails.
            pageIndex++;
        } else {

            startActivity(new Intent(getActivity(), LoginActivityNew.class));
        }
    }

    /**
     * The type string "PendingPaymentFragment" and the order id passed as the last argument are
     * what dialogConfirm matches on and sends, so the two must stay in step.
     */
    private void cancelOrder(String orderId) {
        AskDialog.setDialogInterface(this);
        AskDialog.showDialog(false, false, "温馨提示", "确定取消订单", true, getContext(), 0, "PendingPaymentFragment", orderId);
    }


    /**
     * Dispatches on the flag. A page result builds or extends the list; a delete result triggers a
     * reload from page 1. Other flags are ignored.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        if (flag.equals("getPendingPayment_success")) {
            PendingPaymentGsonBean pendingPaymentGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, PendingPaymentGsonBean.class);
            int groupSize = pendingPaymentGsonBean.getData().getRecords().size();
            // firstLoad, or a list not built yet, decides whether this response replaces the list
            // (new groupData and a fresh adapter) or is appended to the list the current adapter
            // already holds. Pull-down sets firstLoad true, pull-up sets it false.
            boolean newList = firstLoad || groupData == null;
            if (newList) {
                groupData = new ArrayList<>();
                hasChecked = new ArrayList<>();
                // The empty placeholder is shown only on a first-page load that returns no
                // records; an empty later page leaves the list as it is. A first-page load with
                // records hides the placeholder again.
                if (groupSize == 0) {
                    no_order.setVisibility(View.VISIBLE);
                    pending_payment_refresh.setVisibility(View.GONE);
                } else {
                    no_order.setVisibility(View.GONE);
                    pending_payment_refresh.setVisibility(View.VISIBLE);
                }
            }
            // Each server record becomes one group entity with its check state cleared, in the
            // order the server returned them.
            for (int i = 0; i < groupSize; i++) {
                groupEntity = new PendingPaymentGroupEntity();
                groupEntity.setShopName(pendingPaymentGsonBean.getData().getRecords().get(i).getShopname());
                groupEntity.setShopId(pendingPaymentGsonBean.getData().getRecords().get(i).getShopid());
                groupEntity.setGoodsNum(pendingPaymentGsonBean.getData().getRecords().get(i).getCount());
                groupEntity.setAllPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getTotalprice());
                groupEntity.setSellPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getSellprice());
                groupEntity.setCreateTime(pendingPaymentGsonBean.getData().getRecords().get(i).getCreatetime());
                groupEntity.setOrderId(pendingPaymentGsonBean.getData().getRecords().get(i).getOrderid());
                groupEntity.setOrderNum(pendingPaymentGsonBean.getData().getRecords().get(i).getOrdernum());
                groupEntity.setOrderState(pendingPaymentGsonBean.getData().getRecords().get(i).getOrderstatusname());
                groupEntity.setSerial(pendingPaymentGsonBean.getData().getRecords().get(i).getSerial());
                groupEntity.setCheckBox(false);
                groupEntity.setCoupon(pendingPaymentGsonBean.getData().getRecords().get(i).getCoupon());
                groupEntity.setSentprice(pendingPaymentGsonBean.getData().getRecords().get(i).getSentprice());
                groupEntity.setDelivergoodstype(pendingPaymentGsonBean.getData().getRecords().get(i).getDelivergoodstype());
                groupEntity.setReturnsalsebutton(pendingPaymentGsonBean.getData().getRecords().get(i).getReturnsalsebutton());


                // A new child list for each record, so every group owns its own goods list.
                childData = new ArrayList<>();
                int childSize = pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().size();

                for (int j = 0; j < childSize; j++) {
                    childEntity = new PendingPaymentGroupEntity.PendingPaymentChildEntity();
                    childEntity.setGoodsImg(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getImg());
                    childEntity.setGoodsName(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodname());
                    childEntity.setGoodsNum(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGcount());
                    childEntity.setGoodsPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getPrice());
                    // An empty discount price from the server is stored as "0"; any other value is
                    // kept as given. For example, "" becomes "0" and "12.50" stays "12.50".
                    childEntity.setDiscountPrice("".equals(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice()) ? "0" : pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice());
                    childEntity.setGoodsId(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodid());
                    childEntity.setFeature(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getFeature());

                    childData.add(childEntity);
                }
                groupEntity.setChildData(childData);
                groupData.add(groupEntity);
            }
            // Only a new list gets a new adapter. An exception while building it is printed, and
            // the refresh spinner below is still stopped.
            if (newList) {
                try {
                    addGroupData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On an appended page groupData is the same list the adapter already holds, so
                // notifying is enough. A pull-up answered before any first load builds the
                // adapter above instead.
                groupAdapter.notifyDataSetChanged();
            }
            // The pull-to-refresh spinner is stopped here on success and in taskError on failure.
            pending_payment_refresh.onRefreshComplete();
            // The group container is shown after any successful page load, including an empty one.
            group_layout.setVisibility(View.VISIBLE);
        } else if (flag.equals("getDelOrder_success")) {
            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {

                String userID = EightApplication.sharedPreferences.getString("userid", "");
                // A delete success always reloads from page 1 and replaces the existing groupData.
                firstLoad = true;
                pageIndex = 1;
                HttpHelper.getInstance(this);
                HttpHelper.getPendingPayment(userID, pageIndex);
                pageIndex++;
            } else {

                startActivity(new Intent(getActivity(), LoginActivityNew.class));
            }
        }
    }

    /**
     * Only a failed page request changes state. For example, after page 2 is sent pageIndex is 3,
     * and a failure sets it back to 2, so the next pull-up asks for page 2 again. A failed delete
     * does nothing.
     */
    @Override
    public void taskError(String string, String errMsg) {
        if ("getDelOrder_error".equals(string)) {

        } else if ("getPendingPayment_error".equals(string)) {
            pageIndex--;
            pending_payment_refresh.onRefreshComplete();
        }
    }

    /**
     * Both listeners set firstLoad before calling getOrder, because taskFinish reads it when the
     * response arrives. Each one then stamps the header with the current date and time in
     * abbreviated form.
     */
    private void initRefresh() {
        pending_payment_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down resets to page 1 and marks the result as a replacement of the whole
                // list.
                firstLoad = true;
                pageIndex = 1;
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_payment_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_payment_refresh.setScrollingWhileRefreshingEnabled(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // Pull-up keeps the current pageIndex, which already points past the last page
                // requested, and marks the result for appending.
                firstLoad = false;
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_payment_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_payment_refresh.setScrollingWhileRefreshingEnabled(true);
            }
        });
        // Sets an initial label at setup, so the header shows a time before the first pull.
        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pending_payment_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
        pending_payment_refresh.setScrollingWhileRefreshingEnabled(true);
    }


    /**
     * Builds the group adapter over groupData. In convert, item and groupData.get(position) are
     * the same entry. Row views may be reused, so every field and visibility is set again on each
     * bind.
     */
    private void addGroupData() {
        groupAdapter = new CommonAdapter<PendingPaymentGroupEntity>(getActivity(), groupData, R.layout.pending_payment_group_item) {
            @Override
            public void convert(ViewHolder helper, PendingPaymentGroupEntity item, final int position) {
                helper.setText(R.id.shop_name, groupData.get(position).getShopName());
                helper.setText(R.id.goods_num, groupData.get(position).getGoodsNum());
                try {
                    helper.setText(R.id.all_price, "¥ " + StringTool.subZeroAndDot(item.getSellPrice()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.order_state, groupData.get(position).getOrderState());
                ReformListView reformListView = (ReformListView) helper.getView(R.id.pending_payment_child_list_view);
                // Builds the freight and coupon line. A suffix is added after the freight only
                // when delivergoodstype is "0".
                helper.setText(R.id.sent_textview, new StringBuilder().append("运费:¥ ").append(StringTool.subZeroAndDot(item.getSentprice())).append("0".equals(item.getDelivergoodstype()) ? "(自取)" : "").append("  优惠券:¥ ").append(StringTool.subZeroAndDot(item.getCoupon())).toString());
                // The "visible" argument defaults to true. When it is false, the whole bottom bar
                // is hidden and no pay, details, cancel or refund handlers are attached.
                if (getArguments().getBoolean("visible", true)) {
                    Button cancel_order = helper.getView(R.id.cancel_order);
                    Button order_details = helper.getView(R.id.order_details);
                    Button order_pay = helper.getView(R.id.order_pay);

                    // Each click handler captures position and looks up groupData when clicked, so
                    // it acts on whatever entry sits at that index at click time.
                    order_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), MallSettleAccountMineActivity.class);
                            intent.putExtra("serial", groupData.get(position).getSerial());
                            intent.putExtra("orderId", groupData.get(position).getOrderId());
                            startActivity(intent);

                        }
                    });
                    order_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("orderid", groupData.get(position).getOrderId()).putExtra("type", "0"));
                        }
                    });


                    cancel_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelOrder(groupData.get(position).getOrderId());
                        }
                    });


                    Button item_refund_button = helper.getView(R.id.item_refund_button);

                    // The refund button appears only when returnsalsebutton is exactly "1".
                    // Setting GONE in the other case clears a visible button left on a reused row.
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
                // A new child adapter is created for the nested list every time this row is bound.
                addChildData(reformListView, position);
            }
        };
        pending_payment_list_view.setAdapter(groupAdapter);
    }

    /**
     * Fills one row's nested goods list from the child list of the group at groupPosition. Both
     * the bound views and the click handler index through that captured group position.
     */
    private void addChildData(ReformListView reformListView, final int groupPosition) {
        childAdapter = new CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity>(getActivity(), groupData.get(groupPosition).getChildData(), R.layout.pending_payment_child_item) {
            @Override
            public void convert(ViewHolder helper, PendingPaymentGroupEntity.PendingPaymentChildEntity item, final int position) {
                ImageView imageview = helper.getView(R.id.goods_img);
                // Glide loads the goods image asynchronously and shows the gray placeholder
                // drawable if loading fails.
                Glide.with(getActivity()).load(groupData.get(groupPosition).getChildData().get(position).getGoodsImg()).error(R.drawable.activity_gray).into(imageview);
                helper.setText(R.id.goods_name, groupData.get(groupPosition).getChildData().get(position).getGoodsName());
                // The label shows the discount price, which is "0" when the server sent an empty
                // one, rather than the goods price.
                helper.setText(R.id.goods_price, "¥" + StringTool.subZeroAndDot(groupData.get(groupPosition).getChildData().get(position).getDiscountPrice()));
                helper.setText(R.id.goods_num, "x" + groupData.get(groupPosition).getChildData().get(position).getGoodsNum());
            }
        };
        reformListView.setAdapter(childAdapter);
        // A tap on a goods line opens its detail screen with the goods id of the child at the
        // tapped position.
        reformListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int childPosition, long l) {
                Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
                intent.putExtra("goodsID", groupData.get(groupPosition).getChildData().get(childPosition).getGoodsId());
                startActivity(intent);
            }
        });
    }


    /**
     * Cancelling the dialog needs no action here; the order is left as it is.
     */
    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    /**
     * Acts only on dialogs opened by cancelOrder, where otherMessage carries the order id. The
     * dialog is dismissed once the delete request is sent, and taskFinish's getDelOrder_success
     * branch then reloads the list.
     */
    @Override
    public void dialogConfirm(AlertDialog alert, int position, String type, String otherMessage) {
        if ("PendingPaymentFragment".equals(type)) {
            HttpHelper.getInstance(this);
            HttpHelper.getDelOrder(otherMessage);
            alert.dismiss();
        }
    }




}
