/*
 * Shows the signed-in user's refund orders as a pull-to-refresh list of shop groups, each holding
 * a nested list of goods. initViews wires the views and the refresh listener and fires the first
 * request through getOrder. Results arrive in taskFinish, which turns each record into a group
 * entity with child entities and then either builds a fresh adapter or notifies the existing one.
 * pageIndex and firstLoad are the shared paging state: pull-down resets to page 1 and a rebuilt
 * list, pull-up appends the next page, and taskError steps pageIndex back after a failed fetch.
 * Tapping a goods row opens its detail screen.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.PendingPaymentGroupEntity;
import com.mirerio.hei.data.my.PendingPaymentGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.ReformListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyRefundListFragment extends Fragment implements HttpHelper.TaskListener, DialogInterface {
    private View view;
    /**
     * Page that the next getOrder call asks for; getOrder advances it right after sending, so it
     * is already one ahead while a request is in flight.
     */
    private int pageIndex = 1;
    /**
     * True for the initial load and after a pull-down; taskFinish then discards the old group list
     * and builds a new adapter instead of appending.
     */
    private boolean firstLoad = true;
    private ReformListView pending_payment_list_view;
    private PullToRefreshScrollView pending_payment_refresh;
    private FrameLayout group_layout;

    private List<PendingPaymentGroupEntity> groupData;
    private CommonAdapter<PendingPaymentGroupEntity> groupAdapter;
    /**
     * Scratch holder for the parse loop in taskFinish; each iteration assigns a new object before
     * filling it, so entities already added to the lists are not overwritten.
     */
    private PendingPaymentGroupEntity groupEntity;

    private List<PendingPaymentGroupEntity.PendingPaymentChildEntity> childData;
    /**
     * Reassigned each time a group row is drawn, so it refers only to the child adapter of the
     * last group rendered.
     */
    private CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity> childAdapter;
    private PendingPaymentGroupEntity.PendingPaymentChildEntity childEntity;

    private ImageView no_order;
    /**
     * Changes only the page number; whether the next result replaces or extends the list still
     * depends on firstLoad.
     */
    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field, so a repeat call returns the same hierarchy, and
        // initViews with its first request runs only once per fragment instance.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.my_refund_list_fragment, container, false);
        initViews();
        return view;
    }

    private void initViews() {
        pending_payment_list_view  = (ReformListView) view.findViewById(R.id.pending_payment_list_view);
        pending_payment_refresh  = (PullToRefreshScrollView) view.findViewById(R.id.pending_payment_refresh);
        group_layout = (FrameLayout) view.findViewById(R.id.group_layout);
        no_order = (ImageView) view.findViewById(R.id.no_order);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), handled by the
        // listener that initRefresh installs.
        pending_payment_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        initRefresh();
        getOrder();
    }

    public void getOrder() {
        // Requests only when the stored hasLogined flag is set; otherwise the login screen opens
        // and pageIndex is left unchanged.
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            String userID = EightApplication.sharedPreferences.getString("userid", "");
            HttpHelper.getInstance(this);
            HttpHelper.getRefundListData(userID, pageIndex);
            // Incremented right after dispatch: page 1 is requested and pageIndex becomes 2, so
            // the next pull-up asks for page 2; taskError undoes this step on failure.
            pageIndex++;
        } else {
            startActivity(new Intent(getActivity(), LoginActivityNew.class));
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if (flag.equals("getRefundListData_success")) {
            PendingPaymentGsonBean pendingPaymentGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, PendingPaymentGsonBean.class);
            int groupSize = pendingPaymentGsonBean.getData().getRecords().size();
            // On a first load the list is replaced, so a pull-down drops earlier pages; the empty
            // placeholder is shown only when this first page has no records, and a later empty
            // page just appends nothing.
            if (firstLoad || groupData == null) {
                groupData = new ArrayList<>();
                if (groupSize == 0){
                    no_order.setVisibility(View.VISIBLE);
                    pending_payment_refresh.setVisibility(View.GONE);
                }
            }
            // Each record becomes one group entity with its own new child list, and its checkbox
            // state starts out false.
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
                childData = new ArrayList<>();
                int childSize = pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().size();
                for (int j = 0; j < childSize; j++) {
                    childEntity = new PendingPaymentGroupEntity.PendingPaymentChildEntity();
                    childEntity.setGoodsImg(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getImg());
                    childEntity.setGoodsName(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodname());
                    childEntity.setGoodsNum(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGcount());
                    childEntity.setGoodsPrice(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getPrice());
                    String discountPrice = pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice();
                    // An empty discount price is stored as "0", so the child row formats "0"
                    // instead of an empty string.
                    childEntity.setDiscountPrice("".equals(discountPrice)?"0":pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getDiscountprice());
                    childEntity.setGoodsId(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getGoodid());
                    childEntity.setFeature(pendingPaymentGsonBean.getData().getRecords().get(i).getGoodorder().get(j).getFeature());
                    childData.add(childEntity);
                }
                groupEntity.setChildData(childData);
                groupData.add(groupEntity);
            }
            // The group adapter is created on the first load or when none exists yet; later pages
            // are added to the same groupData list, so notifying the existing adapter is enough.
            if (firstLoad || groupAdapter == null) {
                // addGroupData creates a new adapter over the newly built groupData and sets it on
                // the list; any exception it throws is printed, and the refresh still completes
                // below.
                try {
                    addGroupData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                groupAdapter.notifyDataSetChanged();
            }
            // Ends the refresh animation for both pull directions once the data is in place.
            pending_payment_refresh.onRefreshComplete();
            group_layout.setVisibility(View.VISIBLE);
        }else if (flag.equals("getDelOrder_success")){
            // After a delete succeeds and the user is still signed in, pageIndex is reset to 1 and
            // getPendingPayment is requested for that page; without a login the login screen opens
            // instead.
            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                String userID = EightApplication.sharedPreferences.getString("userid", "");
                pageIndex = 1;
                HttpHelper.getInstance(this);
                HttpHelper.getPendingPayment(userID, pageIndex);
            } else {
                startActivity(new Intent(getActivity(), LoginActivityNew.class));
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Only the list request is rolled back: with pageIndex at 3 after asking for page 2, a
        // failure sets it to 2, so the next pull-up asks for page 2 again.
        if ("getRefundListData_error".equals(flag)) {// 获取订单列表失败
            pageIndex--;
            pending_payment_refresh.onRefreshComplete();
        }
    }

    /**
     * 配置下拉刷新、上拉加载的方法
     */
    private void initRefresh() {
        //设置刷新监听
        pending_payment_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 刷新数据
                firstLoad = true;
                // firstLoad true makes taskFinish replace the list, and pageIndex 1 fetches the
                // first page again.
                pageIndex = 1;
                getOrder();
                // The last-updated label records when this refresh started, as an abbreviated date
                // and time.
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_payment_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_payment_refresh.setScrollingWhileRefreshingEnabled(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 加载下一页
                firstLoad = false;
                // pageIndex is left as is because it already points past the last page fetched;
                // firstLoad false makes taskFinish append the result.
                getOrder();
                String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                pending_payment_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                pending_payment_refresh.setScrollingWhileRefreshingEnabled(true);
            }
        });
        // 设置上次更新时间
        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        pending_payment_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);

        pending_payment_refresh.setScrollingWhileRefreshingEnabled(true);
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {
        
    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        // Only dialogs tagged "PendingPaymentFragment" trigger a delete; otherMessage is passed as
        // the order to delete, and the success reply reloads the list in taskFinish.
        if ("PendingPaymentFragment".equals(type)) {// 删除订单
            HttpHelper.getInstance(this);
            HttpHelper.getDelOrder(otherMessage);
            alertDialog.dismiss();
        }
    }
    /**
     * 配置Group适配器的方法
     */
    private void addGroupData() {
        // Group rows are bound by position to groupData, and each bind builds a new child adapter,
        // so the nested list always shows that group's current child list.
        groupAdapter = new CommonAdapter<PendingPaymentGroupEntity>(getActivity(), groupData, R.layout.pending_payment_group_item) {
            @Override
            public void convert(ViewHolder helper, PendingPaymentGroupEntity item, final int position) {
                helper.setText(R.id.shop_name, groupData.get(position).getShopName());
                helper.setText(R.id.goods_num, groupData.get(position).getGoodsNum());
                try {
                    // The price shown is the sell price, not the stored total price; a formatting
                    // exception is printed and skipped.
                    helper.setText(R.id.all_price, "¥ "+StringTool.subZeroAndDot(item.getSellPrice()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.order_state, groupData.get(position).getOrderState());
                ReformListView reformListView = (ReformListView) helper.getView(R.id.pending_payment_child_list_view);
                // The shipping line adds (自取) when delivergoodstype is "0" and then the coupon
                // amount; the bottom action bar is hidden for every refund group.
                helper.setText(R.id.sent_textview, "运费:¥ "+StringTool.subZeroAndDot(item.getSentprice()) +
                        ("0".equals(item.getDelivergoodstype())?"(自取)":"") +
                        "  优惠券:¥ "+StringTool.subZeroAndDot(item.getCoupon()));
                helper.getView(R.id.bottom_layout).setVisibility(View.GONE);
                addChildData(reformListView, position);
            }
        };
        pending_payment_list_view.setAdapter(groupAdapter);
    }
    /**
     * 配置Child适配器的方法
     *
     * @param reformListView
     * @param groupPosition
     */
    private void addChildData(ReformListView reformListView, final int groupPosition) {
        // Children are read from the group at groupPosition, which is final so the inner adapter
        // and click listener can use it.
        childAdapter = new CommonAdapter<PendingPaymentGroupEntity.PendingPaymentChildEntity>(getActivity(),
                groupData.get(groupPosition).getChildData(), R.layout.pending_payment_child_item) {
            @Override
            public void convert(ViewHolder helper, final PendingPaymentGroupEntity.PendingPaymentChildEntity item, int position) {
                ImageView imageview = (ImageView) helper.getView(R.id.goods_img);
                // When the image fails to load, the gray placeholder drawable is shown.
                Glide.with(getActivity()).load(groupData.get(groupPosition).getChildData().get(position).getGoodsImg())
                        .error(R.drawable.activity_gray).into(imageview);
                helper.setText(R.id.goods_name, groupData.get(groupPosition).getChildData().get(position).getGoodsName());
                helper.setText(R.id.goods_price, "¥" + StringTool.subZeroAndDot(groupData.get(groupPosition).getChildData()
                        .get(position).getDiscountPrice()));
                helper.setText(R.id.goods_num, "x" + groupData.get(groupPosition).getChildData().get(position).getGoodsNum());
            }
        };
        reformListView.setAdapter(childAdapter);
        // The clicked position indexes the same group's child list to find the goods id passed to
        // the detail screen.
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
