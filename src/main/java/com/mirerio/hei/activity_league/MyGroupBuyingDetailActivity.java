/*
 * Shows the detail of one group-buying order and lets the user pay for, review, cancel or delete
 * it. onCreate binds the views, then init sets up the participant grid and requests the detail
 * using orderId, groupId and allianceId from the launching intent. HttpHelper reports each result
 * to taskFinish or taskError with a flag string. A successful detail response fills the views and
 * stores the order status, prices, dates and a Records copy in fields, and the bottom buttons
 * later act on those fields. A loading dialog is shown before each request and dismissed when a
 * callback arrives.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_buying_pay.GroupBuyPayBean;
import com.mirerio.hei.data.group_my_buyging.Records;
import com.mirerio.hei.data.league.mygroupbuyingdetailactivity.DetailBean;
import com.mirerio.hei.data.league.mygroupbuyingdetailactivity.Farmerlist;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团购详情
 */

public class MyGroupBuyingDetailActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {
    private ImageView left_imageview;
    private TextView title_textview;
    private ScrollView scrollview;
    private ImageView good_imageview;
    private TextView name_textview;
    private TextView price_textview;
    private LinearLayout person_layout;
    private ImageView more_imageview;
    private RelativeLayout more_layout;
    private TextView person_textview;
    private GridView gridview;
    private TextView number_textview;
    private TextView total_price_textview;
    private TextView textview1, textview2, textview3;
    private TextView bottom_left_textview;
    private TextView bottom_right_textview;
    private List<Farmerlist> lists;
    private CommonAdapter<Farmerlist> adapter;
    private LoadingDialog dialog;
    /**
     * orderstatus starts as "", so a tap on the right button before the detail has loaded matches
     * no branch in onClick and does nothing; totalprice stays null until then, and the pay screen
     * receives "" in that case.
     */
    private String orderstatus = "", orderdate = "", totalprice;//订单状态：0待支付 3待评价 -1可删除
    /**
     * Null until a successful detail response builds it in taskFinish; it is sent as JSON to the
     * review screen.
     */
    private Records records;//团购评价必须字段
    /**
     * Holds the full participant list as JSON, while the grid shows at most five entries.
     */
    private String more_string = "";//团购参与人
    /**
     * All three stay null until the detail loads; the payment check sends "" in place of any null.
     */
    private String count, groupPrice, endTime;//团购必须字段

    /**
     * initView must run before init, because init attaches listeners to the views that initView
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_group_buying_detail_activity);
        initView();
        init();
    }

    /**
     * Each cast must match the widget type declared for that id in
     * my_group_buying_detail_activity, or the cast fails when the screen opens.
     */
    private void initView() {
        this.left_imageview = (ImageView) findViewById(R.id.left_imageview);
        this.title_textview = (TextView) findViewById(R.id.title_textview);
        this.scrollview = (ScrollView) findViewById(R.id.scrollview);
        this.good_imageview = (ImageView) findViewById(R.id.good_imageview);
        this.name_textview = (TextView) findViewById(R.id.name_textview);
        this.price_textview = (TextView) findViewById(R.id.price_textview);
        this.person_layout = (LinearLayout) findViewById(R.id.person_layout);
        this.more_layout = (RelativeLayout) findViewById(R.id.more_layout);
        this.more_imageview = (ImageView) findViewById(R.id.more_imageview);
        this.person_textview = (TextView) findViewById(R.id.person_textview);
        this.gridview = (GridView) findViewById(R.id.gridview);
        this.number_textview = (TextView) findViewById(R.id.number_textview);
        this.total_price_textview = (TextView) findViewById(R.id.total_price_textview);
        this.textview1 = (TextView) findViewById(R.id.textview1);
        this.textview2 = (TextView) findViewById(R.id.textview2);
        this.textview3 = (TextView) findViewById(R.id.textview3);
        this.bottom_left_textview = (TextView) findViewById(R.id.bottom_left_textview);
        this.bottom_right_textview = (TextView) findViewById(R.id.bottom_right_textview);
    }

    /**
     * more_layout reaches this method only after taskFinish has attached the listener, which
     * happens when the list has five or more participants.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview: {//返回
                finish();
            }
            break;
            case R.id.bottom_left_textview: {//取消
                // The negative button's listener does nothing itself; only the positive button
                // sends the cancel request.
                MyAlertDialog dialog_cancel = new MyAlertDialog(this).builder(false)
                        .setTitle("温馨提示")
                        .setMsg("如需购买请再次下单，您确认取消吗？")
                        .setView(null)
                        .setNegativeButton("取消", new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.show();
                                }
                                // getInstance is called with this activity before every request in
                                // this class; the cancel result is handled in taskFinish under
                                // "cancelGroupBuyingById_success".
                                HttpHelper.getInstance(MyGroupBuyingDetailActivity.this);
                                HttpHelper.cancelGroupBuyingById(getIntent().getStringExtra("orderId"));
                            }
                        });
                dialog_cancel.show();
            }
            break;
            case R.id.bottom_right_textview: {//支付   评价   删除
                // orderstatus was set by the last detail response, and the same value chose this
                // button's label there.
                if ("0".equals(orderstatus)) {
                    // Disabling the button blocks a second payment check while one is pending;
                    // taskFinish re-enables it when opflag is false, and taskError re-enables it
                    // on "getGroupBuyingPayFor_error".
                    bottom_right_textview.setClickable(false);
                    if (dialog != null) {
                        dialog.show();
                    }
                    HttpHelper.getInstance(this);
                    // The user id comes from shared preferences and defaults to "", and the null
                    // fields are sent as "" so the request always gets strings.
                    HttpHelper.getGroupBuyingPayFor(getIntent().getStringExtra("groupId"), EightApplication.sharedPreferences.getString("userid", ""), getIntent().getStringExtra("allianceId"),
                            count == null ? "" : count, groupPrice == null ? "" : groupPrice, endTime == null ? "" : endTime, getIntent().getStringExtra("orderId"));
                } else if ("3".equals(orderstatus)) {

                    // The review screen receives the Records built from the detail under the
                    // "groupGood" key.
                    Intent intent = new Intent(this, GroupGoodCommentActivity.class);
                    intent.putExtra("groupGood", new Gson().toJson(records));
                    startActivity(intent);

                } else if ("-1".equals(orderstatus)) {
                    // The delete dialog is built in two steps, but it works the same way as the
                    // cancel dialog: only the positive button sends the request.
                    MyAlertDialog dialog_del = new MyAlertDialog(this).builder(false)
                            .setTitle("温馨提示")
                            .setMsg("删除后无法恢复，您确认删除吗？")
                            .setView(null)
                            .setNegativeButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    dialog_del.setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.show();
                            }
                            HttpHelper.getInstance(MyGroupBuyingDetailActivity.this);
                            // The result returns as "deleteGroupBuyingById_success" and shares its
                            // handling with cancel in taskFinish.
                            HttpHelper.deleteGroupBuyingById(getIntent().getStringExtra("orderId"));
                        }
                    });
                    dialog_del.show();
                }
            }
            break;
            case R.id.more_layout: {
                // Passes the full list JSON, so this screen can show participants that the
                // five-item grid leaves out.
                Intent intent = new Intent(this, GroupGoodFarmerListActivity.class);
                startActivity(intent.putExtra("farmerList", more_string));
            }
            break;
        }
    }

    private void init() {
        left_imageview.setOnClickListener(this);
        title_textview.setText("团购详情");
        bottom_left_textview.setOnClickListener(this);
        bottom_right_textview.setOnClickListener(this);
        // The adapter is bound to this list object, so taskFinish must clear and refill this same
        // list and then call notifyDataSetChanged, not replace the list.
        lists = new ArrayList<Farmerlist>();
        adapter = new CommonAdapter<Farmerlist>(this, lists, R.layout.group_user_list_item) {

            @Override
            public void convert(ViewHolder helper, Farmerlist item, int position) {

                // 头像
                CircleImageView head_imageview = helper.getView(R.id.group_img_imageview);
                EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(), head_imageview, EightApplication.getMineOptions());

                // The nickname falls back to the phone number when the farmer name is null or
                // empty; the "" + turns the chosen value into a String.
                helper.setText(R.id.group_nickname_textview, "" + ((item.getFarmername() == null || item.getFarmername().equals("")) ? item.getTel() : item.getFarmername()));
            }
        };
        gridview.setAdapter(adapter);
        // The dialog is created before the first request, so the later null checks only matter if
        // creation fails.
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        if (dialog != null) {
            dialog.show();
        }

        HttpHelper.getInstance(this);
        // All three ids come from the launching intent; if one is missing, getStringExtra gives
        // null, and that null is passed on.
        HttpHelper.getMyGroupBuyingGoodsDetail(getIntent().getStringExtra("orderId"), getIntent().getStringExtra("groupId"), getIntent().getStringExtra("allianceId"));
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // The loading dialog is dismissed first for every flag, including flags that none of the
        // blocks below handle.
        if (dialog != null) {
            dialog.dismiss();
        }
        Gson gson = new Gson();
        // The three flag checks are separate ifs, not else-ifs, but each response carries one
        // flag, so at most one block runs.
        if ("getMyGroupBuyingGoodsDetail_success".equals(flag)) {//我的团购详情
            DetailBean bean = gson.fromJson(jsonString, DetailBean.class);
            if (bean.getOpflag()) {
                // The whole list is saved as JSON before the grid takes at most its first five
                // entries.
                more_string = gson.toJson(bean.getFarmerlist());
                scrollview.setVisibility(View.VISIBLE);
                // Clearing first stops a second load from adding the same participants twice.
                lists.clear();
                // With 3 participants the label reads "3人参团", the grid shows all 3 and the more
                // arrow is hidden. With 7 the label reads "7人参团", the grid shows the first 5, and
                // the arrow opens all 7. Exactly 5 also shows the arrow, because the test is >= 5.
                if (bean.getFarmerlist().size() == 0) {
                    person_layout.setVisibility(View.GONE);
                    more_layout.setClickable(false);
                } else {
                    person_layout.setVisibility(View.VISIBLE);
                    person_textview.setText(bean.getFarmerlist().size() + "人参团");

                    if (bean.getFarmerlist().size() >= 5) {
                        more_layout.setClickable(true);//显示更多
                        more_layout.setOnClickListener(this);
                        more_imageview.setVisibility(View.VISIBLE);
                    } else {
                        more_layout.setClickable(false);
                        more_imageview.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < bean.getFarmerlist().size() && i < 5; i++) {
                        lists.add(bean.getFarmerlist().get(i));
                    }
                    adapter.notifyDataSetChanged();
                }

                // These fields are read later by the payment check in onClick and by the pay
                // screen launch in taskFinish.
                totalprice = bean.getOrderdetail().getTotalprice();
                orderdate = bean.getOrderdetail().getCtime();
                count = bean.getOrderdetail().getCount();
                groupPrice = bean.getOrderdetail().getGroupprice();
                endTime = bean.getOrderdetail().getEndtime();

                Glide.with(this)
                        .load(bean.getOrderdetail().getGoodimg())
                        .error(R.drawable.activity_gray)
                        .into(good_imageview);
                name_textview.setText(bean.getOrderdetail().getGoodname() + "  " + bean.getOrderdetail().getFeature());
                price_textview.setText("¥" + bean.getOrderdetail().getGroupprice());
                number_textview.setText(bean.getOrderdetail().getCount());
                total_price_textview.setText("¥" + bean.getOrderdetail().getTotalprice());
                textview1.setText("订单编号：" + bean.getOrderdetail().getOrdernum());
                textview2.setText("创建时间：" + bean.getOrderdetail().getCtime());
                textview3.setText("付款时间：" + bean.getOrderdetail().getPaytime());

                // The same status string decides the button label here and the action in onClick.
                // Any value other than "0", "-1" or "3" hides the right button.
                orderstatus = bean.getOrderdetail().getOrderstatus();
                if ("0".equals(orderstatus)) {//0 待支付
                    bottom_right_textview.setText("立即支付");
                    bottom_right_textview.setVisibility(View.VISIBLE);
                    bottom_right_textview.setBackgroundResource(R.drawable.group_btn_bg_red);
                    bottom_right_textview.setTextColor(getResources().getColor(R.color.red));
                    // The cancel button is made visible only for "0"; in the other branches its
                    // visibility is not changed here.
                    bottom_left_textview.setVisibility(View.VISIBLE);

                } else if ("-1".equals(orderstatus)) {// 删除订单
                    bottom_right_textview.setText("删除订单");
                    bottom_right_textview.setVisibility(View.VISIBLE);
                    bottom_right_textview.setBackgroundResource(R.drawable.group_btn_bg_gray);
                    bottom_right_textview.setTextColor(getResources().getColor(R.color.text_gray));

                } else if ("3".equals(orderstatus)) {//立即评价
                    bottom_right_textview.setText("评价");
                    bottom_right_textview.setVisibility(View.VISIBLE);
                    bottom_right_textview.setBackgroundResource(R.drawable.group_btn_bg_blue);
                    bottom_right_textview.setTextColor(getResources().getColor(R.color.title_background_color));

                } else {
                    bottom_right_textview.setVisibility(View.GONE);
                }

                // Copies the order fields that the review screen needs. The price is the order
                // total, not the per-item group price.
                records = new Records();
                records.setGoodsid(bean.getOrderdetail().getGoodsid());
                records.setOrderid(bean.getOrderdetail().getOrderid());
                records.setPrice(bean.getOrderdetail().getTotalprice());
                records.setOriginalprice(bean.getOrderdetail().getOriginalprice());
                records.setGoodname(bean.getOrderdetail().getGoodname());
                records.setFeature(bean.getOrderdetail().getFeature());
                records.setPersonnum(bean.getOrderdetail().getPersonnum());
                records.setCount(bean.getOrderdetail().getCount());
                records.setGoodimg(bean.getOrderdetail().getGoodimg());

            } else {
                CustomToast.show(this, bean.getOpmessage());

            }
        }

        if ("deleteGroupBuyingById_success".equals(flag)|| "cancelGroupBuyingById_success".equals(flag)) {
            OpFlagGsonBean opFlagGsonBean = gson.fromJson(jsonString, OpFlagGsonBean.class);
            // The server message is shown for success and failure alike; the screen closes only
            // when opflag is true.
            CustomToast.show(this, opFlagGsonBean.getOpmessage());
            if (opFlagGsonBean.isOpflag()) {
                finish();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        // Unlike the other flags, this one is compared with equalsIgnoreCase.
        if ("getGroupBuyingPayFor_success".equalsIgnoreCase(flag)) {
            try {
                GroupBuyPayBean groupBuyingBean = gson.fromJson(jsonString, GroupBuyPayBean.class);

                if (groupBuyingBean.getOpflag()) {
                    // The time flag is checked before the stock flag, so an expired order that is
                    // also out of stock shows only the expiry message.
                    if (!groupBuyingBean.getTimefalg()){ //已结束不让支付
                        CustomToast.show(this, "团购商品已过期，无法支付！");
                    }else if (!groupBuyingBean.getCountfalg()){//库存不足不给支付
                        CustomToast.show(this, "团购商品库存不足，无法支付！");
                    }else {

                        // The amount is the stored order total ("" if the detail never loaded);
                        // serial and orderNum are passed straight through from this screen's own
                        // intent.
                        startActivity(new Intent(this, PayActivity2.class)
                                .putExtra("ORDER_SELL_PRICE", totalprice == null ? "" : totalprice)
                                .putExtra("ORDER_SERIAL", getIntent().getStringExtra("serial"))
                                .putExtra("flag", "group")
                                .putExtra("orderId", getIntent().getStringExtra("orderId"))
                                .putExtra("groupId", getIntent().getStringExtra("groupId"))
                                .putExtra("allianceId", getIntent().getStringExtra("allianceId"))
                                .putExtra("orderDate", orderdate)
                                .putExtra("orderNum", getIntent().getStringExtra("orderNum")));
                        // After the pay screen starts, this screen closes, and so does the order
                        // list screen if its static reference is set.
                        finish();
                        if (GroupGoodMyListActivity.activity != null) {
                            GroupGoodMyListActivity.activity.finish();
                        }
                    }


                } else {
                    bottom_right_textview.setClickable(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Only detail and payment errors show a toast; cancel and delete errors only dismiss the
     * loading dialog.
     */
    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("getMyGroupBuyingGoodsDetail_error".equals(flag) || "getGroupBuyingPayFor_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试!");
            // Re-enables the pay button that onClick disabled before the payment check.
            if ("getGroupBuyingPayFor_error".equals(flag)) {
                bottom_right_textview.setClickable(true);
            }
        }
    }
}
