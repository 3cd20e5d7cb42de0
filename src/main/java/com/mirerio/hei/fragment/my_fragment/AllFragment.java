/*
 * Shows a paged list of a user's shop orders, each row holding its goods in a nested list and,
 * unless the visible argument is false, buttons chosen by the order's status code. getOrder sends
 * one page request and advances pageIndex. taskFinish turns the parsed reply into group and child
 * entities, then either builds a new adapter (when firstLoad is set) or appends to groupData and
 * notifies the existing one. Becoming visible or pulling down restarts at page 1 with firstLoad
 * set, while pulling up fetches the next page. Row buttons open detail, payment or refund screens,
 * or confirm through AskDialog before a cancel or receipt request, whose success clears the list
 * and reloads page 1.
 */
package com.mirerio.hei.fragment.my_fragment;

import android.app.AlertDialog;
import android.content.Context;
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
import com.mirerio.hei.activity_mall.GoodsEvaluationActivity;
import com.mirerio.hei.activity_mall.MallOrderBalanceActivity;
import com.mirerio.hei.activity_mall.OrderDetailsActivity;
import com.mirerio.hei.activity_mall.RefundActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.PendingPaymentGroupEntity;
import com.mirerio.hei.data.my.PendingPaymentGsonBean;
import com.mirerio.hei.data.shopping_cart.Good;
import com.mirerio.hei.data.shopping_cart.Shopp;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.ReformListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the HttpHelper listener for its own order, cancel and receipt requests, and as the
 * AskDialog callback for the cancel and receipt confirmations.
 */
public class AllFragment extends Fragment implements HttpHelper.TaskListener, DialogInterface{
    private View view;
    /**
     * Bound to the groupData list object that existed when addGroupData ran. Appending to that
     * same list and calling notifyDataSetChanged updates it, but a newly created list needs a new
     * adapter.
     */
    private CommonAdapter<PendingPaymentGroupEntity> groupAdapter;
    /**
     * Replaced on every group row bind, so it only ever refers to the adapter of the most recently
     * bound row.
     */
    private CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity> childAdapter;
    private ReformListView all_list_view;
    /**
     * Null until the first successful order reply; replaced by a new list on every first-load
     * reply and appended to on later pages.
     */
    private List<PendingPaymentGroupEntity> groupData;
    private List<Boolean> hasChecked;
    private PendingPaymentGroupEntity groupEntity;
    private List<PendingPaymentGroupEntity.PendingPaymentChildEntity> childData;
    private PendingPaymentGroupEntity.PendingPaymentChildEntity childEntity;
    private TextView order_num,order_price;
    private PullToRefreshScrollView all_refresh;
    private Context context;
    /**
     * Page number the next getOrder call will request. getOrder increments it right after sending,
     * and taskError takes it back on failure.
     */
    private int pageIndex =1;
    private int orderNum = 0;
    private double allPrice;
    private FrameLayout group_layout;
    private ImageView no_order;
    /**
     * When true, the next successful order reply starts new lists and a new adapter instead of
     * appending to the current ones.
     */
    private boolean firstLoad = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming user-visible while not yet shown restarts paging at page 1, with firstLoad set
        // so the reply replaces the list instead of appending to it.
        if (isVisibleToUser && !isVisible()) {
            firstLoad = true;
            pageIndex = 1;
            getOrder();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned again when the view is recreated, so
        // initViews and its listeners run only once and the loaded rows stay in place.
        if (view!=null){
            return view;
        }
        view =inflater.inflate(R.layout.all_fragment, container,false);
        initViews();
        return view;
    }
    private void initViews() {
        all_list_view = (ReformListView) view.findViewById(R.id.all_list_view);
        order_num = (TextView)view.findViewById(R.id.order_num);
        order_price = (TextView)view.findViewById(R.id.order_price);
        all_refresh = (PullToRefreshScrollView)view.findViewById(R.id.all_refresh);
        group_layout=(FrameLayout)view.findViewById(R.id.group_layout);
        no_order=(ImageView)view.findViewById(R.id.no_order);
        // BOTH enables pull-down (restart from page 1) and pull-up (next page); both are handled
        // in initRefresh.
        all_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh();
    }

    //获取订单
    public void getOrder() {
        // Nothing is requested unless the stored hasLogined flag is true, and in that case
        // pageIndex is not advanced either.
        if (EightApplication.sharedPreferences.getBoolean("hasLogined",false)){
            String userID = EightApplication.sharedPreferences.getString("userid","");
            // A non-null farmerid argument takes the place of the stored userid as the id sent
            // with the request. getArguments() is dereferenced, so the fragment must be created
            // with an arguments Bundle.
            if (getArguments().getString("farmerid")!=null){
                userID = getArguments().getString("farmerid");
            }
            // The fragment is handed to HttpHelper as its TaskListener before the request, and the
            // reply comes back to taskFinish or taskError under the getAllOrder flags.
            HttpHelper.getInstance(this);
            HttpHelper.getAllOrder(userID,pageIndex);
            // Advanced as soon as the request is sent, not on success. A first load requests page
            // 1 and leaves 2; a pull-up then requests 2 and leaves 3. If page 2 fails, taskError
            // sets it back to 2.
            pageIndex = pageIndex+1;
        }
    }

    @Override
    public void taskFinish(final String flag, String jsonString) {
        // Only the order-page flag and the cancel and receipt flags below are acted on; any other
        // flag is ignored.
        if (flag.equals("getAllOrder_success")){
            // getData() and getRecords() are used directly, so the reply must carry both. An empty
            // records list counts as zero orders.
            final PendingPaymentGsonBean pendingPaymentGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, PendingPaymentGsonBean.class);
            int groupSize = pendingPaymentGsonBean.getData().getRecords().size();
            if (firstLoad){
                // New list objects are made here, so the adapter bound to the old list no longer
                // matches it; addGroupData below builds a fresh one.
                groupData = new ArrayList<>();
                hasChecked = new ArrayList<>();
                // An empty first page shows the no-order image in place of the scroll view. An
                // empty later page only leaves the list as it was; a first page with orders shows
                // the list again.
                if (groupSize == 0){
                    no_order.setVisibility(View.VISIBLE);
                    all_refresh.setVisibility(View.GONE);
                } else {
                    no_order.setVisibility(View.GONE);
                    all_refresh.setVisibility(View.VISIBLE);
                }
            }
            // Each record becomes one group entity with its checkbox flag reset to false. Its
            // goodorder entries become that group's child list, copied field by field.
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
                groupEntity.setSerial(pendingPaymentGsonBean.getData().getRecords().get(i).getSerial());
                groupEntity.setOrderState(pendingPaymentGsonBean.getData().getRecords().get(i).getOrderstatusname());
                groupEntity.setOrderState1(pendingPaymentGsonBean.getData().getRecords().get(i).getOrderstatus());
                groupEntity.setCheckBox(false);
                groupEntity.setCoupon(pendingPaymentGsonBean.getData().getRecords().get(i).getCoupon());
                groupEntity.setSentprice(pendingPaymentGsonBean.getData().getRecords().get(i).getSentprice());
                groupEntity.setDelivergoodstype(pendingPaymentGsonBean.getData().getRecords().get(i).getDelivergoodstype());
                groupEntity.setReturnsalsebutton(pendingPaymentGsonBean.getData().getRecords().get(i).getReturnsalsebutton());

                // A fresh child list is made for each record, so no two groups share one.
                childData = new ArrayList<>();
                int childSize = pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().size();
                for (int j =0; j < childSize; j++){
                    childEntity = new PendingPaymentGroupEntity.PendingPaymentChildEntity();
                    childEntity.setGoodsImg(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getImg());
                    childEntity.setGoodsName(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodname());
                    childEntity.setGoodsNum(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGcount());
                    childEntity.setBbsStatus(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getBbsstatus());
                    childEntity.setGoodsPrice(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getPrice());
                    childEntity.setGoodsId(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodid());
                    childEntity.setFeature(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getFeature());
                    childEntity.setDiscountPrice(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice());
                    childEntity.setOrderGoodId(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getOrdergoodid());
                    childEntity.setOrderId(
                            pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getOrderid());
                    childData.add(childEntity);
                }
                groupEntity.setChildData(childData);
                groupData.add(groupEntity);
            }
            // On a first load groupData is a new list, so a new adapter is built over it. On later
            // pages the records were appended to the list the current adapter already holds, and
            // notifying it is enough. Exceptions while building the adapter are only printed.
            if (firstLoad){
                try {
                    addGroupData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                groupAdapter.notifyDataSetChanged();
            }
            // Ends the pull-to-refresh spinner for first and later pages alike. group_layout is
            // made visible after any successful load, even an empty one.
            all_refresh.onRefreshComplete();
            group_layout.setVisibility(View.VISIBLE);
        }else if ("getDelOrder_success".equals(flag)||"getConfirmGoods_success".equals(flag)){//取消订单、确认收货
            // Cancel and receipt replies share one handler, which reloads the list on success.
            publicMethod(jsonString);
        }
    }
    /**
     * Reads the opflag field of a cancel or receipt reply. Only the string "true" triggers a
     * reload; any other value, or JSON that fails to parse, leaves the list untouched apart from a
     * printed stack trace.
     */
    public void publicMethod(String jsonString){
        try {
            JSONObject object = new JSONObject(jsonString);
            String status = object.optString("opflag");
            if ("true".equals(status)){
                //刷新订单数据
                groupData.clear();
                // firstLoad is not changed here. If it is false, the page-1 reply is appended to
                // this cleared list, which the current adapter still holds. If it is true, new
                // lists and a new adapter are built. Either way only page 1 is shown afterwards.
                pageIndex = 1;
                getOrder();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void taskError(String flag, String customString) {
        // Only a failed order-page request is handled here: it undoes the pageIndex advance made
        // in getOrder and stops the spinner. For example, after page 3 was requested pageIndex is
        // 4, and this brings it back to 3 so the next pull-up asks for page 3 again. Cancel and
        // receipt errors are ignored.
        if ("getAllOrder_error".equals(flag)) {
            pageIndex = pageIndex - 1;
            all_refresh.onRefreshComplete();
        }
    }

    private void initRefresh() {
        all_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down always restarts at page 1 with firstLoad set, so the reply replaces
                // the whole list.
                firstLoad = true;
                pageIndex = 1;
                getOrder();
                // The last-updated label shows the current date and time in abbreviated form after
                // a fixed prefix.
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                all_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                all_refresh.setScrollingWhileRefreshingEnabled(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up appends only once some page has loaded; with groupData still null it
                // falls back to a first load of page 1. Otherwise firstLoad becomes false and the
                // page that pageIndex already points past the last load is requested.
                firstLoad = groupData == null;
                if (firstLoad){
                    pageIndex = 1;
                }
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                all_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                all_refresh.setScrollingWhileRefreshingEnabled(true);
            }
        });
        // The label is also set once when the listener is installed, so it is filled in before the
        // first pull.
        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        all_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
        all_refresh.setScrollingWhileRefreshingEnabled(true);
    }

    private void addGroupData() {
        // The adapter holds groupData itself. convert runs for each row being shown and mostly
        // reads groupData.get(position), which is the same object as item while the list and
        // adapter match.
        groupAdapter = new CommonAdapter<PendingPaymentGroupEntity>(getActivity(), groupData, R.layout.all_group_item) {
            @Override
            public void convert(ViewHolder helper, final PendingPaymentGroupEntity item, final int position) {
                helper.setText(R.id.shop_name,groupData.get(position).getShopName());
                helper.setText(R.id.goods_num,groupData.get(position).getGoodsNum());
                try {
                    // Only the sell-price formatting is wrapped, so a failure there skips just
                    // that text and the rest of the row still binds.
                    helper.setText(R.id.all_price, "¥ " + StringTool.subZeroAndDot(item.getSellPrice()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                helper.setText(R.id.order_state,groupData.get(position).getOrderState());
                ReformListView reformListView = (ReformListView) helper.getView(R.id.all_child_list_view);
                // One line shows the shipping price, a self-pickup marker when delivergoodstype is
                // "0", and the coupon amount, each formatted through StringTool.subZeroAndDot.
                helper.setText(R.id.sent_textview, "运费:¥ " + StringTool.subZeroAndDot(item.getSentprice())+("0".equals(item.getDelivergoodstype())?"(自取)":"")+"  优惠券:¥ "+ StringTool.subZeroAndDot(item.getCoupon()));

                // visible defaults to true when the argument is absent. False hides the whole
                // bottom_layout with all its buttons, and the child rows then make their evaluate
                // button invisible too.
                if (getArguments().getBoolean("visible",true)) {
                    final Button order_details = (Button) helper.getView(R.id.order_details);
                    final Button comment_btn = (Button) helper.getView(R.id.comment_btn);
                    final Button delete_btn = (Button) helper.getView(R.id.delete_btn);
                    // The switch uses the status code (orderstatus), not the display name shown in
                    // order_state. A null code would make the String switch throw
                    // NullPointerException.
                    final String state = groupData.get(position).getOrderState1();
                    // Rows are recycled, so every case sets visibility, text, colour and listener
                    // again for the buttons it uses. State codes that have no case fall to the
                    // default, which shows only details.
                    switch (state) {
                        // Code "0" uses all three buttons: comment_btn asks to cancel through
                        // AskDialog, delete_btn in red opens payment, and order_details opens the
                        // detail screen.
                        case "0":
                            comment_btn.setVisibility(View.VISIBLE);
                            comment_btn.setBackgroundResource(R.drawable.black_empty);
                            delete_btn.setBackgroundResource(R.drawable.red_empty2);
                            delete_btn.setTextColor(getResources().getColor(R.color.red));
                            order_details.setVisibility(View.VISIBLE);
                            comment_btn.setText("取消订单");
                            delete_btn.setText("立即支付");
                            //订单详情
                            order_details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String orderId = groupData.get(position).getOrderId();
                                    String s = state;
                                    jumpDetail(orderId,s);
                                }
                            });
                            //取消订单
                            comment_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancleOrder(position);
                                }
                            });
                            //立即付款
                            delete_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pay(position);
                                }
                            });
                            break;
                        // Codes "1" and "2" hide order_details and reuse delete_btn as the detail
                        // button. For "1", comment_btn only shows a local toast and sends no
                        // request; for "2", it asks for receipt confirmation.
                        case "1":
                            comment_btn.setVisibility(View.VISIBLE);
                            comment_btn.setBackgroundResource(R.drawable.black_empty);
                            delete_btn.setBackgroundResource(R.drawable.black_empty);
                            delete_btn.setTextColor(getResources().getColor(R.color.black));
                            order_details.setVisibility(View.GONE);
                            comment_btn.setText("提醒发货");
                            delete_btn.setText("订单详情");
                            comment_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CustomToast.show(getActivity(),"已提醒卖家发货");
                                }
                            });
                            delete_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String orderId = groupData.get(position).getOrderId();
                                    String s = state;
                                    jumpDetail(orderId,s);
                                }
                            });
                            break;
                        case "2":
                            comment_btn.setVisibility(View.VISIBLE);
                            comment_btn.setBackgroundResource(R.drawable.black_empty);
                            delete_btn.setBackgroundResource(R.drawable.black_empty);
                            delete_btn.setTextColor(getResources().getColor(R.color.black));
                            order_details.setVisibility(View.GONE);
                            comment_btn.setText("确认收货");
                            delete_btn.setText("订单详情");
                            comment_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    receipt(position);
                                }
                            });
                            delete_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String orderId = groupData.get(position).getOrderId();
                                    String s = state;
                                    jumpDetail(orderId,s);
                                }
                            });
                            break;
                        // Code "3" keeps only the detail button. The evaluate buttons for this
                        // code are shown per goods in addChildData.
                        case "3":
                            order_details.setVisibility(View.GONE);
                            comment_btn.setVisibility(View.GONE);
                            delete_btn.setBackgroundResource(R.drawable.black_empty);
                            delete_btn.setTextColor(getResources().getColor(R.color.black));
                            delete_btn.setText("订单详情");
                            delete_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String orderId = groupData.get(position).getOrderId();
                                    String s = state;
                                    jumpDetail(orderId,s);
                                }
                            });
                            break;
                        // States "5", "8", "9" and any other code show only details. delete_btn is
                        // made visible explicitly here.
                        case "5":
                        case "8":
                        case "9":
                        default:
                            order_details.setVisibility(View.GONE);
                            comment_btn.setVisibility(View.GONE);
                            delete_btn.setVisibility(View.VISIBLE);
                            delete_btn.setText("订单详情");
                            delete_btn.setTextColor(getResources().getColor(R.color.black));
                            delete_btn.setBackgroundResource(R.drawable.black_empty);
                            delete_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String orderId = groupData.get(position).getOrderId();
                                    String s = state;
                                    jumpDetail(orderId,s);
                                }
                            });
                            break;
                    }

                    // The refund button appears only when the record's returnsalsebutton is "1"
                    // and the code is "1", "2", "3" or "6". It is hidden in every other case,
                    // which also resets recycled rows. For example, returnsalsebutton "1" with
                    // code "0" hides it.
                    Button item_refund_button = (Button) helper.getView(R.id.item_refund_button);
                    if ("1".equals(item.getReturnsalsebutton())) {
                        switch (state) {
                            case "1":
                            case "2":
                            case "3":
                            case "6":
                                item_refund_button.setVisibility(View.VISIBLE);
                                // RefundActivity receives the order number and order id, read from
                                // groupData at click time.
                                item_refund_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), RefundActivity.class).putExtra("orderNum", groupData.get(position).getOrderNum()).putExtra("orderId", groupData.get(position).getOrderId()));
                                    }
                                });
                                break;
                            default:
                                item_refund_button.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        item_refund_button.setVisibility(View.GONE);
                    }
                }else{
                    helper.getView(R.id.bottom_layout).setVisibility(View.GONE);
                }

                // Each bind builds a new child adapter for this row's nested list, because a
                // recycled row may still hold another order's goods.
                addChildData(reformListView,position);

            }

            // Opens OrderDetailsActivity with the order id and the status code as type; every
            // detail button above goes through here.
            public void jumpDetail(String orderId,String type) {
                startActivity(new Intent(getActivity(), OrderDetailsActivity.class)
                .putExtra("orderid",orderId)
                .putExtra("type",type));
            }
        };
        // Setting a new adapter replaces the previous one on the list view; this runs only for
        // first loads.
        all_list_view.setAdapter(groupAdapter);
        groupAdapter.notifyDataSetChanged();
    }

    private void addChildData(ReformListView reformListView, final int groupPosition) {
        // Built over the group's own child list, which taskFinish creates for each record.
        childAdapter = new CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity>(getActivity(), groupData.get(groupPosition).getChildData(), R.layout.all_child_item) {
            @Override
            public void convert(ViewHolder helper, final PendingPaymentGroupEntity.PendingPaymentChildEntity item, final int position) {
                ImageView imageview = (ImageView) helper.getView(R.id.goods_img);
                //加载商品图片
                Glide.with(getActivity()).load(groupData.get(groupPosition).getChildData().get(position).getGoodsImg())
                        .error(R.drawable.activity_gray)
                        .into(imageview);
                // The price shown is the discount price rather than goodsPrice, and the count is
                // prefixed with "x".
                helper.setText(R.id.goods_name,groupData.get(groupPosition).getChildData().get(position).getGoodsName());
                helper.setText(R.id.goods_price,"¥"+ StringTool.subZeroAndDot(groupData.get(groupPosition).getChildData().get(position).getDiscountPrice()));
                helper.setText(R.id.goods_num,"x"+groupData.get(groupPosition).getChildData().get(position).getGoodsNum());
                TextView goods_evaluation = (TextView) helper.getView(R.id.goods_evaluation);
                if (getArguments().getBoolean("visible",true)) {
                    //待评价且商品未评价
                    if ("3".equals(groupData.get(groupPosition).getOrderState1()) && "0".equals(groupData.get(groupPosition).getChildData().get(position).getBbsStatus())) {
                        goods_evaluation.setVisibility(View.VISIBLE);
                    } else {
                        goods_evaluation.setVisibility(View.GONE);
                    }
                    // The click listener is attached even while the button is hidden. It passes
                    // the goods and order ids, the image, name and count, and the discount price
                    // as text to GoodsEvaluationActivity.
                    goods_evaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击评价以后跳转到商品评价界面
                            Intent intent = new Intent(EightApplication.getContext(), GoodsEvaluationActivity.class);
                            intent.putExtra("GOODS_ID", groupData.get(groupPosition).getChildData().get(position).getGoodsId());//商品ID
                            intent.putExtra("GOODS_IMG", groupData.get(groupPosition).getChildData().get(position).getGoodsImg());//商品图片
                            intent.putExtra("GOODS_PRICE", groupData.get(groupPosition).getChildData().get(position).getDiscountPrice() + "");//商品价格
                            intent.putExtra("GOODS_NUM", groupData.get(groupPosition).getChildData().get(position).getGoodsNum());//商品数量
                            intent.putExtra("ORDER_ID", groupData.get(groupPosition).getChildData().get(position).getOrderId());//订单ID
                            intent.putExtra("ORDER_GOOD_ID", groupData.get(groupPosition).getChildData().get(position).getOrderGoodId());//订单商品ID
                            intent.putExtra("GOODS_NAME", groupData.get(groupPosition).getChildData().get(position).getGoodsName());//商品名字
                            startActivity(intent);
                        }
                    });
                }else{
                    // INVISIBLE rather than GONE, so the button keeps its space in the row layout.
                    goods_evaluation.setVisibility(View.INVISIBLE);
                }
            }




        };
        reformListView.setAdapter(childAdapter);
        // Tapping a goods row opens its product page with the goods id; every rebind replaces the
        // previous listener.
        reformListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
                intent.putExtra("goodsID", groupData.get(groupPosition).getChildData().get(position).getGoodsId());
                startActivity(intent);
            }
        });
    }


    //取消订单操作
    public void cancleOrder(int position){
        // AskDialog takes its callback through a static setter, so this fragment is set right
        // before showing. The tag "AllFragment", the word "cancle" and the position come back in
        // dialogConfirm.
        AskDialog.setDialogInterface(this);
        AskDialog.showDialog(false,false,"温馨提示","确定取消订单",true,getContext(),position,"AllFragment","cancle");
    }

    //支付操作
    public void pay(int position){
        Intent intent = new Intent(getActivity(), MallOrderBalanceActivity.class);
        PendingPaymentGroupEntity pendingPaymentGroupEntity = groupData.get(position);
        // The order is repacked as a list holding a single Shopp whose goods mirror the group's
        // child entities.
        ArrayList<Shopp> data = new ArrayList<>();
        Shopp shopp =new Shopp();
        shopp.setName(pendingPaymentGroupEntity.getShopName());
        shopp.setShopId(pendingPaymentGroupEntity.getShopId());
        ArrayList<Good> goods = new ArrayList<>();
        for (int i = 0 ; i<pendingPaymentGroupEntity.getChildData().size();i++){
            PendingPaymentGroupEntity.PendingPaymentChildEntity c = pendingPaymentGroupEntity.getChildData().get(i);
            Good good = new Good();
            good.setGoodId(c.getGoodsId());
            good.setName(c.getGoodsName());
            good.setLogo(c.getGoodsImg());
            good.setCount(c.getGoodsNum());
            good.setGoodId(c.getGoodsId());
            good.setMemo(c.getFeature());
            // Each good gets the discount price as its price and goodsPrice as originalPrice, both
            // as strings, and isactivity "0".
            good.setPrice(String.valueOf(c.getDiscountPrice()));
            good.setOriginalPrice(String.valueOf(c.getGoodsPrice()));
            good.setIsactivity("0");
            goods.add(good);
        }
        shopp.setGoods(goods);
        data.add(shopp);
        intent.putExtra("shops",data);
        // price and originalprice both carry the order's sell price; the order id, serial and the
        // source tag "AllFragment" are passed as well.
        intent.putExtra("price", groupData.get(position).getSellPrice()+"");
        intent.putExtra("originalprice", groupData.get(position).getSellPrice()+"");
        intent.putExtra("orderId",groupData.get(position).getOrderId());
        intent.putExtra("from","AllFragment");
       intent.putExtra("serial", groupData.get(position).getSerial());
       startActivity(intent);
    }

    //收货操作
    public void receipt(int position){
        // Same dialog as cancel, tagged "receipt" so that dialogConfirm sends the confirm-goods
        // request.
        AskDialog.setDialogInterface(this);
        AskDialog.showDialog(false,false,"温馨提示","确定收货",true,getContext(),position,"AllFragment","receipt");
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        // Only dialogs tagged "AllFragment" are handled, and only they are dismissed here. The
        // position selects the order from groupData as it is at confirm time. The reply returns as
        // getDelOrder_success or getConfirmGoods_success, which leads to the reload in
        // publicMethod.
        if ("AllFragment".equals(type)){
            if ("cancle".equals(otherMessage)){
                HttpHelper.getInstance(this);
                HttpHelper.getDelOrder(groupData.get(position).getOrderId());
            }else if ("receipt".equals(otherMessage)){
                HttpHelper.getInstance(this);
                HttpHelper.getConfirmGoods(groupData.get(position).getOrderId());
            }
            alertDialog.dismiss();
        }
    }

    /**
     * Returns the next page number, as advanced by getOrder and wound back by taskError.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Overrides the page number that the next getOrder call will request.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    /**
     * Null until the first successful order reply; after that, the same list the group adapter
     * shows.
     */
    public List<PendingPaymentGroupEntity> getGroupData() {
        return groupData;
    }

}
