/*
 * Shows the paid amount passed in by the caller, then fills a grid with commodities fetched from
 * the server. onCreate binds views, then click listeners, then init builds an adapter over the
 * shared lists field, shows a loading dialog and sends the request. HttpHelper answers through
 * taskFinish or taskError; both close the dialog, and taskFinish appends the parsed records to
 * lists and refreshes the grid. Tapping a cell's image opens that commodity's details, and the two
 * text buttons close this screen before opening the order list or the home screen.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_mall.CommodityOrderActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commoditylists.CommodityLists;
import com.mirerio.hei.data.commoditylists.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*
类名: PayResultActivity.java
类说明: 支付结果界面
*/
public class PayResultActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener {

    //返回按钮
    private ImageView back_image;
    //查看订单
    private TextView review_order_textview;
    //返回首页
    private TextView back_homepage_textview;
    //适配器
    private CommonAdapter<Records> adapter;
    //集合
    private List<Records> lists;
    //价格
    private TextView price_textview;
    //网络返回的数据
    private CommodityLists commodityLists;
    //GridView
    private GridView main_gridview;
    //对话框
    private LoadingDialog loadingDialog;

    //生命周期
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payresultactivity);
        // initView must run before initClick and init, because both use the view fields it fills.
        initView();
        initClick();
        init();
    }

    //初始化
    private void init() {
        // The adapter below holds this same list object, so taskFinish can add to it and just call
        // notifyDataSetChanged.
        lists = new ArrayList<>();
        // The "price" extra is shown as given, with no formatting; a missing extra gives null,
        // which string concatenation renders as "null".
        price_textview.setText("¥ " + getIntent().getStringExtra("price"));
        adapter = new CommonAdapter<Records>(this, lists, R.layout.payresultactivity_gridview_item) {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                // A final copy of this cell's record, so the click listener below can read its
                // goods id.
                final Records records = item;
                //照片
                ImageView imageview = helper.getView(R.id.imageview);
                EightApplication.getNostra13ImageLoader().displayImage(item.getImg(), imageview, EightApplication.getNostra13DisplayImageOptions());
                // The listener is replaced on every bind, so a recycled cell always opens the
                // record it currently shows.
                imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PayResultActivity.this, CommodityDetailsActivityNew.class);
                        intent.putExtra("goodsID", records.getGoodsid());
                        startActivity(intent);
                    }
                });
                //介绍
                helper.setText(R.id.introduce_textview, item.getGoodname());
                TextView now_price_textview = helper.getView(R.id.now_price_textview);
                TextView original_price_textview = helper.getView(R.id.original_price_textview);
                // Which price is shown as current and which as original is decided inside
                // PriceUtil from the three prices and the two flags.
                PriceUtil.setPrice(now_price_textview, original_price_textview, item.getCommissionerprice(), item.getDiscountprice(), item.getPrice(), false, true);
            }
        };
        main_gridview.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        loadingDialog.show();
        // Called only for its side effect before the static request; the returned instance is not
        // used.
        HttpHelper.getInstance(this);
        // The reply comes back later in taskFinish, with flag "getPayResultCommodityLists_success"
        // on success, or in taskError.
        HttpHelper.getPayResultCommodityLists();
    }

    //初始化
    private void initView() {
        back_image = (ImageView) findViewById(R.id.back_image);
        review_order_textview = (TextView) findViewById(R.id.review_order_textview);
        back_homepage_textview = (TextView) findViewById(R.id.back_homepage_textview);
        price_textview = (TextView) findViewById(R.id.price_textview);
        main_gridview = (GridView) findViewById(R.id.main_gridview);
    }

    //绑定点击事件
    private void initClick() {
        back_image.setOnClickListener(this);
        review_order_textview.setOnClickListener(this);
        back_homepage_textview.setOnClickListener(this);
    }

    //网络返回
    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            // Any other flag skips parsing but still reaches the dialog dismissal below.
            if ("getPayResultCommodityLists_success".equals(flag)) {
                Gson gson = new Gson();
                commodityLists = gson.fromJson(jsonString, CommodityLists.class);
                // When opflag is false, nothing is added and no message is shown.
                if (commodityLists.getOpflag()) {
                    List<Records> list = commodityLists.getData().getRecords();
                    if (list != null) {
                        // Records are appended, not swapped in, so each successful reply adds to
                        // what the grid already shows; an empty page only shows a toast.
                        if (list.size() != 0) {
                            lists.addAll(list);
                        } else {
                            CustomToast.show(this, "没有更多数据");
                        }
                        // Runs for both the empty and the non-empty case.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //网络错误
    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image://返回按钮
                finish();
                break;
            case R.id.review_order_textview:
                // Finishing first takes this screen off the back stack, so going back from the
                // order list does not return here.
                finish();
                Intent intent = new Intent();
                intent.putExtra("index", 0);
                intent.setClass(this, CommodityOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.back_homepage_textview:
                finish();
                Intent intent2 = new Intent(this, HomeActivity.class);
                // Tells HomeActivity which screen opened it.
                intent2.putExtra("flag", "PayResultActivity");
                startActivity(intent2);
                break;
        }
    }

}
