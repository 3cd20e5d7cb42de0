/*
 * Shows the signed-in user's group-buying orders as a paged, pull-to-refresh list and lets them
 * delete, cancel, pay for or review an order. Network calls go through HttpHelper with this
 * activity as the listener, and each reply comes back to taskFinish keyed by a flag string, or to
 * taskError. getData requests the page held in pageIndex and then advances it. Refresh, restart
 * and delete or cancel replies set refresh_flag so the next list reply replaces the rows instead
 * of appending. The adapter from getGroupGoodList picks each row's action buttons from its order
 * status, and those buttons start the delete, cancel or pay requests whose replies land back in
 * taskFinish.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_buying_pay.Data;
import com.mirerio.hei.data.group_buying_pay.GroupBuyPayBean;
import com.mirerio.hei.data.group_my_buyging.MyGroupBuyingBean;
import com.mirerio.hei.data.group_my_buyging.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 团购我的订单列表
 */

public class GroupGoodMyListActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, OnClickListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * Holds the instance whose initView ran most recently; it is assigned at the end of initView
     * and never cleared here.
     */
    public static GroupGoodMyListActivity activity;

    private ImageView left_imageview, group_good_nodata_imageview;
    private TextView title_textview;
    private RefreshView group_my_list_refreshview;
    private ListView group_my_list_listview;
    private LoadingDialog dialog;
    private CommonAdapter<Records> adapterGroup;

    /**
     * Backing list shared with adapterGroup. taskFinish clears it or appends to it and then calls
     * notifyDataSetChanged, so it must stay the same list object.
     */
    private List<Records> dataGroup = new ArrayList<>();
    /**
     * Next page to request, starting at 1. getData sends it and then increments it, so once the
     * first request is made it reads 2.
     */
    private int pageIndex = 1;// 当前页码
    /**
     * Rows per page, sent as a string; the row count in onRestart assumes ten rows per page.
     */
    private String pageSize = "10";
    private ListViewOnScrollListener listener;

    /**
     * When true, the next successful list reply replaces dataGroup instead of appending to it. It
     * is set by refresh, onRestart and the delete or cancel reply.
     */
    private boolean refresh_flag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_good_my_list_activity);
        initView();
        // Fetches page 1 right away; initView must run first so the loading dialog and the adapter
        // exist.
        getData();
    }

    //控件初始化
    private void initView() {
        // Created before any request so getData and the button handlers can show it; replies and
        // errors dismiss it.
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        group_my_list_refreshview = (RefreshView) findViewById(R.id.group_my_list_refreshview);
        group_my_list_listview = (ListView) findViewById(R.id.group_my_list_listview);
        group_good_nodata_imageview = (ImageView) findViewById(R.id.group_good_nodata_imageview);


        // The adapter wraps dataGroup itself, so later edits to that list appear after
        // notifyDataSetChanged.
        adapterGroup = getGroupGoodList(dataGroup);

        group_my_list_listview.setAdapter(adapterGroup);

        title_textview.setText("我的团购");
        left_imageview.setOnClickListener(this);

        group_my_list_refreshview.setRefresh(this);

        // The scroll listener calls loadMoreData near the end of the list and must then be told
        // loadMoreCompelete; taskFinish and taskError both do this.
        listener = new ListViewOnScrollListener(adapterGroup, 0);
        listener.setLoadMoreListener(this);
        group_my_list_listview.setOnScrollListener(listener);
        activity = this;
    }

    @Override
    public void loadMoreData() {
        // Requests the page after the last one asked for, because getData has already advanced
        // pageIndex.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void refresh() {
        ((TextView) group_my_list_refreshview.mTextView).setText("正在刷新");
        ((FlashTextView) group_my_list_refreshview.flashView).setShowText("正在为您刷新");
        // Rewinding pageIndex to 1 makes getData ask for the first page again, and the flag makes
        // its reply replace the current rows.
        refresh_flag = true;
        pageIndex = 1;
        getData();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // List reply. Only a true opflag stops the spinners and merges rows, but the loading
        // dialog is dismissed either way.
        if ("getMyGroupBuyingGoodsList_success".equals(flag)) {
            MyGroupBuyingBean myGroupBuyingBean = new Gson().fromJson(jsonString, MyGroupBuyingBean.class);
            if (myGroupBuyingBean.getOpflag()) {
                group_my_list_refreshview.setVisibility(View.VISIBLE);
                // Ending load-more and pull-to-refresh here lets the next scroll or pull start a
                // new request.
                listener.loadMoreCompelete();
                group_my_list_refreshview.stopRefresh();
                // On a refresh, an empty page empties the list. On a load-more it only shows a
                // no-more-data toast, and only when rows are already listed.
                if (myGroupBuyingBean.getMygroupbuyinglist().getRecords().size() > 0) {
                    if (refresh_flag) {
                        dataGroup.clear();
                        refresh_flag = false;
                    }
                    dataGroup.addAll(myGroupBuyingBean.getMygroupbuyinglist().getRecords());
                } else {
                    if (refresh_flag) dataGroup.clear();
                    if (dataGroup.size() != 0) {
                        CustomToast.show(this, "没有更多数据了");
                    }
                }
                // Shows the empty-state image in place of the list whenever no rows remain, for
                // example after deleting the only order.
                if (dataGroup.size() == 0) {
                    group_good_nodata_imageview.setVisibility(View.VISIBLE);
                    group_my_list_refreshview.setVisibility(View.GONE);
                } else {
                    group_good_nodata_imageview.setVisibility(View.GONE);
                    group_my_list_refreshview.setVisibility(View.VISIBLE);
                }
                adapterGroup.notifyDataSetChanged();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        /** 删除/取消订单 */
        if ("deleteGroupBuyingById_success".equals(flag) || "cancelGroupBuyingById_success".equals(flag)) {
            // After a delete or cancel reply, the list is reloaded from page 1 with refresh_flag
            // set, whether or not opflag reports success. The server's message is shown only on
            // success.
            OpFlagGsonBean opFlagGsonBean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            if (opFlagGsonBean.isOpflag()) {
                CustomToast.show(this, opFlagGsonBean.getOpmessage());
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            refresh_flag = true;
            pageIndex = 1;
            getData();
        }

        // Pay-check reply. The time flag is checked before the stock flag, so an expired order
        // reports expiry even when stock is also short.
        if ("getGroupBuyingPayFor_success".equalsIgnoreCase(flag)) {//支付
            GroupBuyPayBean groupBuyingBean = new Gson().fromJson(jsonString, GroupBuyPayBean.class);
            if (groupBuyingBean.getOpflag()) {
                if (!groupBuyingBean.getTimefalg()) {
                    CustomToast.show(this, "团购商品已过期，无法支付！");
                } else if (!groupBuyingBean.getCountfalg()) {
                    CustomToast.show(this, "团购商品库存不足，无法支付！");
                } else {
                    // Hands the server's total, serial and order identifiers to PayActivity2 with
                    // flag "group", then finishes this activity.
                    Data data = groupBuyingBean.getData();
                    startActivity(new Intent(this, PayActivity2.class)
                            .putExtra("ORDER_SELL_PRICE", data.getTotalprice())
                            .putExtra("ORDER_SERIAL", data.getSerial())
                            .putExtra("flag", "group")
                            .putExtra("orderNum", data.getOrdernum())
                            .putExtra("orderId", data.getOrderid())
                            .putExtra("groupId", data.getGroupid())
                            .putExtra("allianceId", data.getAllianceid())
                            .putExtra("orderDate", data.getCtime())
                    );
                    finish();
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialog != null) {
            dialog.dismiss();
        }
        refresh_flag = true;
        if (dialog != null) {
            dialog.show();
        }
        // Reloads every row loaded so far in one request by asking for page 1 with a size of
        // (pageIndex - 1) * 10. For example, after two pages pageIndex is 3, so 20 rows are
        // requested and, with refresh_flag set, replace the list. pageIndex is not changed, so the
        // next load-more still asks for page 3 of ten.
        HttpHelper.getInstance(this).getMyGroupBuyingGoodsList("1", "" + (pageIndex - 1) * 10, EightApplication.sharedPreferences.getString("userid", ""));
    }

    @Override
    public void taskError(String flag, String customString) {
        // Any failed request, whatever its flag, ends both spinners and the dialog so the list can
        // be scrolled or pulled again.
        CustomToast.show(this, "网络请求失败，请稍后重试");
        if (dialog != null) {
            dialog.dismiss();
        }
        listener.loadMoreCompelete();
        group_my_list_refreshview.stopRefresh();
    }

    /**
     * Builds the row adapter over the given list; convert fills one row from its Records item and
     * wires that row's buttons.
     */
    private CommonAdapter<Records> getGroupGoodList(final List<Records> data) {
        return new CommonAdapter<Records>(this, data, R.layout.group_good_my_list_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, int position) {
                helper.setText(R.id.group_my_title_imageview, item.getGoodname() + " " + item.getFeature());
                // An empty personnum is shown as zero participants.
                helper.setText(R.id.group_my_person_textview, "".equals(item.getPersonnum()) ? "0人参团" : item.getPersonnum() + "人参团");
                // The zero defaults let the catch branch still format a subtotal when a later
                // parse fails.
                BigDecimal count = BigDecimal.valueOf(0);
                BigDecimal price = BigDecimal.valueOf(0);
                BigDecimal originalprice = BigDecimal.valueOf(0);
                try {
                    count = new BigDecimal(item.getCount());
                    helper.setText(R.id.group_my_num_textView, "x" + count);
                    price = new BigDecimal(item.getPrice());
                    helper.setText(R.id.group_my_price_textview, "¥" + price);
                    // An empty original price is treated as 0 instead of failing the parse.
                    originalprice = new BigDecimal(item.getOriginalprice().equals("") ? "0" : item.getOriginalprice());
                    TextView subtotal_textview = helper.getView(R.id.group_my_subtotal_textview);
                    subtotal_textview.setText(Html.fromHtml("共计<font color = \"#ff0000\">" + count + "</font>件商品 总价: <font color = \"#ff0000\">¥" + item.getTotalprice() + "</font>"));
                    // The saving is (original price minus group price) times count. For example,
                    // original 25, price 20 and count 2 give 团购省¥10.
                    helper.setText(R.id.group_my_group_price_textview, "团购省¥" + originalprice.subtract(price).multiply(count));
                } catch (Exception e) {
                    // Any failure in the block above, such as a non-numeric price, falls back to a
                    // subtotal using whatever count was parsed so far (0 if count itself failed)
                    // and a saving of 0.
                    e.printStackTrace();
                    TextView subtotal_textview = helper.getView(R.id.group_my_subtotal_textview);
                    subtotal_textview.setText(Html.fromHtml("共计<font color = \"#ff0000\">" + count + "</font>件商品 总价: <font color = \"#ff0000\">¥" + item.getTotalprice() + "</font>"));
                    helper.setText(R.id.group_my_group_price_textview, "团购省¥" + 0);
                }

                // Glide loads the product image into the row's image view and shows activity_gray
                // when loading fails.
                Glide.with(getApplicationContext())
                        .load(item.getGoodimg())
                        .error(R.drawable.activity_gray)
                        .into((ImageView) helper.getView(R.id.group_my_headimg_imageview));
                TextView del = helper.getView(R.id.group_my_del_textview);
                TextView pay = helper.getView(R.id.group_my_pay_textview);
                TextView state = helper.getView(R.id.group_my_state_textView);
                TextView comment = helper.getView(R.id.group_my_comment_textview);
                TextView cancel = helper.getView(R.id.group_my_cancel_textview);
                // Status text comes from the server; below, it is replaced with 已评价 when bbstatus
                // is 1.
                state.setText("" + item.getOrderstatusval());

                //商品跳转
                helper.getView(R.id.good_layout).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GroupGoodMyListActivity.this, GroupGoodDetailActivity.class)
                                .putExtra("groupid", item.getGroupid())
                        );
                    }
                });
                //详情跳转
                helper.getView(R.id.group_my_detail_textview).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(GroupGoodMyListActivity.this, MyGroupBuyingDetailActivity.class)
                                .putExtra("orderId", item.getOrderid())
                                .putExtra("groupId", item.getGroupid())
                                .putExtra("allianceId", item.getAllianceid())
                                .putExtra("serial", item.getSerial())
                                .putExtra("orderNum", item.getOrdernum())
                        );
                    }
                });

                // Each listed status sets both visibility and listener for every button it
                // touches, so hidden buttons also lose their click actions. Status -1 and -2 offer
                // only delete, 1, 2 and 3 offer none, and 0 (awaiting payment) offers pay and
                // cancel. Any other status leaves the three buttons as they were.
                switch (item.getOrderstatus()) {
                    case "-1":
                        setDeleteOnClickListener(del, item.getOrderid());
                        pay.setVisibility(View.GONE);
                        pay.setOnClickListener(null);
                        cancel.setVisibility(View.GONE);
                        cancel.setOnClickListener(null);
                        break;
                    case "-2":
                        setDeleteOnClickListener(del, item.getOrderid());
                        pay.setVisibility(View.GONE);
                        pay.setOnClickListener(null);
                        cancel.setVisibility(View.GONE);
                        cancel.setOnClickListener(null);
                        break;
                    case "3":                   //已成功
                        del.setVisibility(View.GONE);
                        del.setOnClickListener(null);
                        pay.setVisibility(View.GONE);
                        pay.setOnClickListener(null);
                        cancel.setVisibility(View.GONE);
                        cancel.setOnClickListener(null);
                        break;
                    case "2":
                        del.setVisibility(View.GONE);
                        del.setOnClickListener(null);
                        pay.setVisibility(View.GONE);
                        pay.setOnClickListener(null);
                        cancel.setVisibility(View.GONE);
                        cancel.setOnClickListener(null);
                        break;
                    case "1":
                        del.setVisibility(View.GONE);
                        del.setOnClickListener(null);
                        pay.setVisibility(View.GONE);
                        pay.setOnClickListener(null);
                        cancel.setVisibility(View.GONE);
                        cancel.setOnClickListener(null);
                        break;
                    case "0":                   //待付款
                        setPayOnClickListener(pay, item.getGroupid(), item.getAllianceid(), item.getCount(), item.getPrice(), item.getEndtime(), item.getOrderid());
                        setCancelOnClickListener(cancel, item.getOrderid());
                        del.setVisibility(View.GONE);
                        del.setOnClickListener(null);
                        break;
                    default:
                        break;
                }
                // The review button appears only for status 3 orders whose bbstatus is not 1. The
                // "" + concatenation compares bbstatus as text, so a null becomes "null" and does
                // not match 1.
                if ("3".equals(item.getOrderstatus()) && !"1".equals("" + item.getBbstatus())) {
                    comment.setVisibility(View.VISIBLE);
                    comment.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole item is serialized with Gson and passed under the
                            // groupGood extra.
                            startActivity(new Intent(GroupGoodMyListActivity.this, GroupGoodCommentActivity.class)
                                    .putExtra("groupGood", new Gson().toJson(item))
                            );
                        }
                    });
                } else if ("1".equals("" + item.getBbstatus())) {
                    // A reviewed order shows 已评价 as its status, whatever its order status.
                    state.setText("已评价");
                    comment.setVisibility(View.GONE);
                    comment.setOnClickListener(null);
                } else {
                    comment.setVisibility(View.GONE);
                    comment.setOnClickListener(null);
                }
            }
        };
    }

    //删除订单处理点击事件
    private void setDeleteOnClickListener(TextView textView, final String orderId) {
        // Clicking asks for confirmation first. Only the positive button sends the delete request,
        // and its reply reaches taskFinish, which reloads the list.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local dialog shadows the loading-dialog field, which is why the positive
                // handler reaches the field through GroupGoodMyListActivity.this.
                MyAlertDialog dialog = new MyAlertDialog(GroupGoodMyListActivity.this)
                        .builder(false)
                        .setTitle("温馨提示")
                        .setMsg("删除后无法恢复，您确认删除吗？")
                        .setView(null)
                        .setNegativeButton(
                                "取消",
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }
                        );
                dialog.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GroupGoodMyListActivity.this.dialog != null) {
                            GroupGoodMyListActivity.this.dialog.show();
                        }
                        HttpHelper.getInstance(GroupGoodMyListActivity.this).deleteGroupBuyingById(orderId);
                    }
                });
                dialog.show();
            }
        });
        textView.setText("删除订单");
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the text view a visible 立即支付 button. Clicking it shows the loading dialog and asks the
     * server to check the order using group, user, alliance, count, price, end time and order id.
     * The reply is handled under getGroupBuyingPayFor_success in taskFinish.
     */
    private void setPayOnClickListener(TextView textView, final String groupId, final String allianceId, final String count, final String price, final String endTime, final String orderId) {
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.show();
                }
                // The user id is read from shared preferences on each click, with an empty string
                // when none is stored.
                HttpHelper.getInstance(GroupGoodMyListActivity.this).getGroupBuyingPayFor(groupId, EightApplication.sharedPreferences.getString("userid", ""), allianceId, count, price, endTime, orderId);

            }
        });
        textView.setText("立即支付");
        textView.setVisibility(View.VISIBLE);
    }

    //取消订单处理点击事件
    private void setCancelOnClickListener(TextView textview, final String orderid) {
        // Same confirm-then-request flow as delete, but it sends cancelGroupBuyingById; the same
        // taskFinish branch handles its reply and reloads the list.
        textview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAlertDialog dialog = new MyAlertDialog(GroupGoodMyListActivity.this)
                        .builder(false)
                        .setTitle("温馨提示")
                        .setMsg("如需购买请再次下单，您确认取消吗？")
                        .setView(null)
                        .setNegativeButton(
                                "取消",
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }
                        );
                dialog.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GroupGoodMyListActivity.this.dialog != null) {
                            GroupGoodMyListActivity.this.dialog.show();
                        }
                        HttpHelper.getInstance(GroupGoodMyListActivity.this).cancelGroupBuyingById(orderid);
                    }
                });
                dialog.show();
            }
        });
        textview.setVisibility(View.VISIBLE);
        textview.setText("取消订单");
    }

    /**
     * Shows the loading dialog and requests the current page. The post-increment leaves pageIndex
     * naming the next page, so a caller that wants page 1 must set pageIndex to 1 first, as
     * refresh and the delete or cancel reply do.
     */
    private void getData() {
        if (dialog != null) {
            dialog.show();
        }
        HttpHelper.getInstance(this).getMyGroupBuyingGoodsList("" + (pageIndex++), pageSize, EightApplication.sharedPreferences.getString("userid", ""));
    }
}
