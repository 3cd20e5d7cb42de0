/*
 * Shows a member list with four summary counters above it, in one of two modes picked by whether
 * the launching intent carries an "id" extra. With the extra, it asks HttpHelper for that id's
 * member list; without it, it asks for the invite list of the stored user id ten rows at a time,
 * loading the next page when the scroll view is released at its bottom. Replies arrive through
 * taskFinish and taskError, which fill the shared data list behind the adapter and set the
 * counters. Pull-to-refresh sets refreshFlag so the next successful reply replaces the list
 * instead of appending. At start a timer widens the search box.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_member_list.MemberListBean;
import com.mirerio.hei.data.my_member_list.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MemberTipPopWindow;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyMemberListActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, RefreshView.Refresh {

    private View top_view;
    private ImageView left_imageview;
    private TextView search_textview; //搜索
    private ScrollView scrollview;
    private LinearLayout content_layout;
    private TextView number_textview; //会员人数
    private TextView yjml_textview; //一键卖粮
    private TextView cgdd_textview; //商城订单
    private TextView zljf_textview; //金融服务
    private ListView listview;
    private RefreshView refreshView;
    private ImageView nodata_imageview;
    private LoadingDialog loadingDialog;
    /**
     * Layout weight of the search box; the timer raises it from 0.5 by 0.005 every 10 ms until it
     * reaches 1, about 100 ticks or one second, and top_view gets the rest (1 - weight).
     */
    private float weight = 0.5f;
    private Handler handler;
    private List<Records> data;
    private CommonAdapter<Records> adapter;
    /**
     * Next page to ask for in invite mode: getData posts it and then increments it, so it is 2
     * after the first load; an invite-mode error decrements it again. Member mode always sends its
     * current value without changing it.
     */
    private int pageIndex = 1;
    /**
     * True when launched with an "id" extra; it picks the endpoint, the search label and whether
     * scroll-to-load is attached. taskFinish and taskError take a parameter of the same name that
     * hides this field.
     */
    private boolean flag = true;
    /**
     * Set by refresh(); the next success or error callback clears it and stops the refresh
     * indicator, and a successful one also empties data first.
     */
    private boolean refreshFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_member_list_activity);
        initView();
        init();
    }

    private void initView() {
        top_view = findViewById(R.id.top_view);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        search_textview = (TextView) findViewById(R.id.search_textview);
        refreshView = (RefreshView) findViewById(R.id.swipe_container);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        content_layout = (LinearLayout) findViewById(R.id.content_layout);
        number_textview = (TextView) findViewById(R.id.number_textview);
        yjml_textview = (TextView) findViewById(R.id.yjml_textview);
        cgdd_textview = (TextView) findViewById(R.id.cgdd_textview);
        zljf_textview = (TextView) findViewById(R.id.zljf_textview);
        listview = (ListView) findViewById(R.id.listview);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
    }

    private void init() {
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        left_imageview.setOnClickListener(this);
        search_textview.setOnClickListener(this);
        number_textview.setOnClickListener(this);
        yjml_textview.setOnClickListener(this);
        cgdd_textview.setOnClickListener(this);
        zljf_textview.setOnClickListener(this);

        if (getIntent().hasExtra("id")) {
            flag = true;
            search_textview.setText("搜索会员");
        } else {
            flag = false;
            search_textview.setText("搜索被邀请人");
        }

        //搜索框变宽
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                search_textview.setLayoutParams(new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, weight));
                top_view.setLayoutParams(new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, 5, 1 - weight));
            }
        };
        // Runs on a Timer thread, first at once and then every 10 ms. Once weight reaches at least
        // 1 it is clamped to exactly 1, one last layout message is sent, and cancel() stops
        // further runs.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (weight >= 1) {
                    weight = 1;
                    handler.sendEmptyMessage(0);
                    cancel();
                } else {
                    weight = (float) (weight + 0.005);
                    handler.sendEmptyMessage(0);
                }
            }
        }, 0, 10);
        data = new ArrayList<Records>();
        // Adapter bound to the data list itself, so each change to data below is followed by
        // notifyDataSetChanged.
        adapter = new CommonAdapter<Records>(this, data, R.layout.my_member_list_listview_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, int n) {
                //头像
                ImageView head_imageview = (ImageView) helper.getView(R.id.head_imageview);
                // Rows are recycled, so an empty or null avatar cancels any Picasso load still
                // pending for this ImageView before setting the default image; otherwise an older
                // row's image could land in it later.
                if (item.getHeadimg() != null && !"".equals(item.getHeadimg())) {
                    Picasso.with(MyMemberListActivity.this).load(item.getHeadimg() != null && !"".equals(item.getHeadimg())
                            ? item.getHeadimg() : "http").placeholder(R.drawable.league_heading).error(R.drawable.league_heading).into(head_imageview);
                } else {
                    Picasso.with(MyMemberListActivity.this).cancelRequest(head_imageview);
                    head_imageview.setImageResource(R.drawable.league_heading);
                }
                //名称
                helper.setText(R.id.item_name_textview, item.getName());
                TextView item_tel_textview = (TextView) helper.getView(R.id.item_tel_textview);
                //电话号码
                item_tel_textview.setText(item.getTel());
                //点击拨打电话
                item_tel_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the phone number opens a confirm dialog. The negative button
                        // does nothing beyond its click; the positive one builds an ACTION_CALL
                        // intent with a "tel:" URI and passes it to IntentUtils.startCall.
                        final MyAlertDialog dialog = new MyAlertDialog(MyMemberListActivity.this).builder(false).setTitle("拨号").setMsg(item.getTel()).setView(null)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                        dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + item.getTel()));
                                IntentUtils.startCall(MyMemberListActivity.this, intent);
                            }
                        });
                        dialog.show();
                    }
                });
                //一键卖粮
                helper.setText(R.id.item_yjml_textview, item.getFarmerorder());
                //商城订单
                helper.setText(R.id.item_cgdd_textview, item.getShoporder());
                //金融服务
                helper.setText(R.id.item_zljf_textview, item.getFinancialservice());
                ImageView more_imageview = (ImageView) helper.getView(R.id.more_imageview);
                // "1" shows the more arrow and hides the message text, "0" does the reverse, and
                // any other value leaves both views as the recycled row had them.
                if ("1".equals(item.getIsmember())) {
                    more_imageview.setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_message_textview).setVisibility(View.GONE);
                } else if ("0".equals(item.getIsmember())) {
                    more_imageview.setVisibility(View.INVISIBLE);
                    helper.getView(R.id.item_message_textview).setVisibility(View.VISIBLE);
                }
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes data directly. Members ("1") open the detail screen with their
                // userid as "farmerid", "0" only shows a toast, and other values do nothing.
                if ("1".equals(data.get(position).getIsmember())) {
                    startActivity(new Intent(MyMemberListActivity.this, MyMemberDetailActivity.class).putExtra("farmerid",
                            data.get(position).getUserid()));
                } else if ("0".equals(data.get(position).getIsmember())) {
                    CustomToast.show(MyMemberListActivity.this, "该用户信息未完善");
                }
            }
        });
        //设置下拉刷新
        refreshView.setRefresh(this);
        refreshView.setContentView(scrollview);
        //上滑加载
        if (!flag) {
            scrollview.setOnTouchListener(new View.OnTouchListener() {
                private int lastY = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On finger lift, the view is at the bottom when scrollY equals the content
                    // height minus the viewport height. Example: content 2000 px and viewport 800
                    // px gives a bottom at scrollY 1200. Returning false lets the ScrollView still
                    // handle the touch itself.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        lastY = scrollview.getScrollY();
                        if (lastY == (content_layout.getHeight() - scrollview.getHeight())) {
                            if(loadingDialog==null){
                                loadingDialog = new LoadingDialog(MyMemberListActivity.this, "正在加载中...", R.anim.frame2);
                            }
                            loadingDialog.show();
                            getData();
                        }
                        // At the top after a lift the refresh view is shown, on top of the pull
                        // gesture RefreshView already watches.
                        if (scrollview.getScrollY() == 0) {
                            refreshView.setShowRefreshView(true);
                        }
                    }
                    return false;
                }
            });
        }
        getData();
    }

    //请求数据
    private void getData() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }

        if (flag) {
            HttpHelper.getInstance(this);
            HttpHelper.getMemberListData(getIntent().getStringExtra("id"), "", pageIndex, -1);
        } else {
            HttpHelper.getInstance(this);
            HttpHelper.getZlFarmerInfoInvitePersonListNew(EightApplication.sharedPreferences.getString("userid", ""), pageIndex++, 10, "");
        }
    }

    @Override
    public void onClick(View v) {
        // Search keeps member mode scoped by passing the same "id" along. The four counters each
        // open a tip popup anchored under the tapped view.
        switch (v.getId()) {
            case R.id.search_textview:
                Intent intent = new Intent(this, MyMemberSearchActivity.class);
                if (flag) {
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                }
                startActivity(intent);
                break;
            case R.id.number_textview:
                new MemberTipPopWindow(this, "会员人数").showPopupWindow(number_textview);
                break;
            case R.id.left_imageview:
                finish();
                break;
            case R.id.yjml_textview:
                //一键卖粮
                new MemberTipPopWindow(this, "一键卖粮").showPopupWindow(yjml_textview);
                break;
            case R.id.cgdd_textview:
                //商城订单
                new MemberTipPopWindow(this, "商城订单").showPopupWindow(cgdd_textview);
                break;
            case R.id.zljf_textview:
                //金融服务
                new MemberTipPopWindow(this, "金融服务").showPopupWindow(zljf_textview);
                break;
        }
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) (refreshView.flashView)).setShowText("正在为您刷新");
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        refreshFlag = true;

        if (flag) {
            HttpHelper.getInstance(this);
            HttpHelper.getMemberListData(getIntent().getStringExtra("id"), "", pageIndex, -1);
        } else {
            HttpHelper.getInstance(this);
            HttpHelper.getZlFarmerInfoInvitePersonListNew(EightApplication.sharedPreferences.getString("userid", ""), 1,
                    (pageIndex - 1) * 10, "");
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();
        if ("getMemberListData_success".equals(flag) || "getZlFarmerInfoInvitePersonListNew_success".equals(flag)) {
            MemberListBean bean = gson.fromJson(jsonString, MemberListBean.class);
            if (bean.getOpflag()) {
                //会员人数
                number_textview.setText(change(bean.getMembernum() + "(" + bean.getMemberunit() + ")"));
                //一键卖粮
                yjml_textview.setText(change(bean.getFarmerorder() + "(" + bean.getFarmerorderunit() + ")"));
                //商城订单
                cgdd_textview.setText(change(bean.getShoporder() + "(" + bean.getShoporderunit() + ")"));
                //金融服务
                zljf_textview.setText(change(bean.getFinancialservice() + "(" + bean.getFinancialserviceunit() + ")"));
                //会员列表
                if(bean.getMemberlist().getRecords().size() == 0){
                    if(refreshFlag){
                        refreshFlag = false;
                        data.clear();
                        refreshView.stopRefresh();
                    }
                    if(data.size() != 0){
                        CustomToast.show(this, "没有更多数据了");
                        refreshView.setVisibility(View.VISIBLE);
                        nodata_imageview.setVisibility(View.GONE);
                    }else{
                        nodata_imageview.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                }else{
                    // A refresh replaces the list while a scroll load appends to it; in both cases
                    // the list is shown and the no-data image hidden.
                    if (refreshFlag) {
                        refreshFlag = false;
                        data.clear();
                        refreshView.stopRefresh();
                    }
                    refreshView.setVisibility(View.VISIBLE);
                    nodata_imageview.setVisibility(View.GONE);
                    data.addAll(bean.getMemberlist().getRecords());
                }
                adapter.notifyDataSetChanged();
            } else {
                // opflag false leaves data and counters unchanged and shows the server's
                // opmessage.
                if (refreshFlag) {
                    refreshFlag = false;
                    refreshView.stopRefresh();
                }
                CustomToast.show(this, bean.getOpmessage());
            }
        }
        // Reached for every callback tag, so the dialog shown by getData or refresh is always
        // closed here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 将 "a/b(单位)" 格式的数据着色：a 小于 b 时用橙色，否则用主题色，其余部分用灰色
     */
    private CharSequence change(String str) {
        CharSequence string = "";
        if (str != null) {
            StringBuffer sb = new StringBuffer();
            if (str.contains("/") && str.contains("(")) {
                String[] split = str.split("/");
                if (split.length > 1) {
                    String[] split2 = split[1].split("[(]");
                    if (split2.length > 1) {
                        try {
                            double num1 = Double.parseDouble(split[0]);
                            double num2 = Double.parseDouble(split2[0]);
                            if (num1 < num2) {
                                sb.append("<font color=\"" + getResources().getColor(R.color.orange) + "\">");
                            } else {
                                sb.append("<font color=\"" + getResources().getColor(R.color.theme_color) + "\">");
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            // A missing color resource falls back to gray for a.
                            e.printStackTrace();
                            sb.append("<font color=\"" + getResources().getColor(R.color.gray_3) + "\">");
                        }

                        sb.append(split[0]);
                        sb.append("</font>");
                        sb.append("<font color=\"" + getResources().getColor(R.color.gray_3) + "\">");
                        sb.append("/" + split[1]);
                        sb.append("</font>");

                    } else {
                        // Every shape other than "a/b(...)" is shown whole in gray.
                        sb.append("<font color=\"" + getResources().getColor(R.color.gray_3) + "\">");
                        sb.append(str);
                        sb.append("</font>");
                    }
                } else {
                    sb.append("<font color=\"" + getResources().getColor(R.color.gray_3) + "\">");
                    sb.append(str);
                    sb.append("</font>");
                }
            } else {
                sb.append("<font color=\"" + getResources().getColor(R.color.gray_3) + "\">");
                sb.append(str);
                sb.append("</font>");
            }
            // The HTML built above becomes a Spanned for setText; null input returns the empty
            // string instead.
            string = Html.fromHtml(sb.toString());
        }
        return string;
    }

    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if ("getMemberListData_error".equals(flag) || "getZlFarmerInfoInvitePersonListNew_error".equals(flag)) {
            if (refreshFlag) {
                refreshFlag = false;
                refreshView.stopRefresh();
            } else if ("getZlFarmerInfoInvitePersonListNew_error".equals(flag)) {
                pageIndex--;
            }
            CustomToast.show(this, "网络请求失败，请稍后重试!");
        }
    }
}
