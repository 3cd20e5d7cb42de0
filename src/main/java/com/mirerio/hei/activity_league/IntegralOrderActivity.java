/*
 * Lists the current user's point-exchange orders page by page, with pull-to-refresh and load-more
 * on scroll. The user id read from shared preferences is sent with every request. getData shows
 * the loading dialog and requests the page in pageIndex before advancing it, and taskFinish or
 * taskError handle the reply. refresh restarts at page one and sets refresh_flag so that the old
 * rows are dropped, while loadMoreData fetches the next page. Tapping an order opens the goods
 * detail screen with that order's good id and shipping details.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.integral.IntegralOrderBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  积分兑换商品记录列表页面
 */

public class IntegralOrderActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener, AdapterView.OnItemClickListener {

    private TextView title_textview;

    private ImageView left_imageview;

    private RefreshView integral_record_refreshview;
    private ListView integral_record_listview;

    private ImageView integral_nodate_imageview;

    private LoadingDialog dialog;

    private CommonAdapter<IntegralOrderBean.DataBean.RecordsBean> adapterIntegral;

    private boolean refresh_flag = false;

    private ListViewOnScrollListener listener;
    private int pageIndex = 1;

    private List<IntegralOrderBean.DataBean.RecordsBean> dataIntegral = new ArrayList<IntegralOrderBean.DataBean.RecordsBean>();

    /**
     * User id sent with every order-list request. It is empty when preferences hold no "userid".
     */
    private String farmerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_order_list_activity);

        // Read before getData so the first request already carries the id.
        farmerId = EightApplication.sharedPreferences.getString("userid","");

        initView();
        getData();
    }

    private void initView(){
        dialog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);

        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);

        integral_nodate_imageview = (ImageView) findViewById(R.id.integral_nodate_imageview);

        integral_record_refreshview = (RefreshView) findViewById(R.id.integral_record_refreshview);
        integral_record_listview = (ListView) findViewById(R.id.integral_record_listview);

        title_textview.setText("兑换记录");

        left_imageview.setOnClickListener(this);

        // The adapter draws dataIntegral itself, so taskFinish only needs to change that list and
        // call notifyDataSetChanged.
        adapterIntegral = getIntegralList(dataIntegral);
        integral_record_listview.setAdapter(adapterIntegral);
        integral_record_listview.setOnItemClickListener(this);

        integral_record_refreshview.setRefresh(this);

        // The scroll listener calls loadMoreData near the list end. Both reply handlers call
        // loadMoreCompelete on it.
        listener = new ListViewOnScrollListener(adapterIntegral,0);

        listener.setLoadMoreListener(this);

        integral_record_listview.setOnScrollListener(listener);
    }

    private void getData(){
        if(dialog != null){
            dialog.show();
        }
        HttpHelper.getInstance(IntegralOrderActivity.this);
        // Sends the current page and then advances pageIndex. For example, the first call asks for
        // page 1 and leaves 2.
        HttpHelper.getIntegralGoodsOrderList(farmerId,pageIndex++);
    }

    private CommonAdapter<IntegralOrderBean.DataBean.RecordsBean> getIntegralList(List<IntegralOrderBean.DataBean.RecordsBean> dataIntegral) {
        return new CommonAdapter<IntegralOrderBean.DataBean.RecordsBean>(IntegralOrderActivity.this, dataIntegral, R.layout.integral_order_list_item) {
            @Override
            public void convert(ViewHolder helper, IntegralOrderBean.DataBean.RecordsBean item, int position) {

                helper.setText(R.id.integral_order_title_textview,"" + item.getGoodname());

                // Status and creation time are shown as returned, and a null value prints as
                // "null" through string concatenation.
                helper.setText(R.id.integral_state_textview,"" + item.getOrderstatus());

                helper.setText(R.id.integral_order_date_textview,"" + item.getCtime());

                TextView num = helper.getView(R.id.integral_num_textview);

                // A null or empty unit price is shown as 0. The value sits inside a colored font
                // tag before the points label.
                num.setText(Html.fromHtml("<font color = \"#ff2150\">" + ((item.getUnitprice() == null || item.getUnitprice().equals("")) ? 0 : item.getUnitprice()) + "</font>积分"));

                ImageView img = helper.getView(R.id.integral_order_img_imageview);

                // When the image fails to load, the gray placeholder drawable is shown.
                Glide.with(IntegralOrderActivity.this).load(item.getImg()).error(R.drawable.activity_gray).into(img);
            }
        };
    }

    @Override
    public void loadMoreData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void refresh() {
        ((TextView) integral_record_refreshview.mTextView).setText("正在刷新");
        ((FlashTextView) integral_record_refreshview.flashView).setShowText("正在为您刷新");
        // Together with pageIndex 1, this makes the next reply replace the rows instead of
        // appending to them.
        refresh_flag = true;
        pageIndex = 1;
        getData();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Only the order-list success reply is parsed. Other flags just close the dialog below.
        if("getIntegralGoodsOrderList_success".equals(flag)){
            IntegralOrderBean integralOrderBean = new Gson().fromJson(jsonString,IntegralOrderBean.class);
            if(integralOrderBean.isOpflag()){
                integral_record_refreshview.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                integral_record_refreshview.stopRefresh();
                // A non-empty page is appended, or replaces the old rows when it answers a
                // refresh.
                if(integralOrderBean.getData().getRecords().size() > 0){
                    if(refresh_flag){
                        dataIntegral.clear();
                        refresh_flag = false;
                    }
                    dataIntegral.addAll(integralOrderBean.getData().getRecords());
                }else{
                    // An empty refreshed page clears the rows but keeps refresh_flag set until a
                    // non-empty page arrives.
                    if(refresh_flag){
                        dataIntegral.clear();
                    }
                    // The "no more data" toast appears only when earlier rows remain. An empty
                    // first page shows the no-data image instead.
                    if(dataIntegral.size() != 0){
                        CustomToast.show(IntegralOrderActivity.this,"没有更多数据了");
                    }
                }
                // The no-data image and the list swap visibility based on the final row count.
                if(dataIntegral.size() == 0){
                    integral_nodate_imageview.setVisibility(View.VISIBLE);
                    integral_record_refreshview.setVisibility(View.GONE);
                }else{
                    integral_nodate_imageview.setVisibility(View.GONE);
                    integral_record_refreshview.setVisibility(View.VISIBLE);
                }
                adapterIntegral.notifyDataSetChanged();
            }
        }
        // The dialog closes after any finished task; taskError closes it as well.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Steps back for any error flag, so the page that failed is requested again. For example,
        // a failed page 2 left pageIndex at 3, and it returns to 2.
        pageIndex--;
        listener.loadMoreCompelete();
        integral_record_refreshview.stopRefresh();
        if(dialog != null){
            dialog.dismiss();
        }
        CustomToast.show(IntegralOrderActivity.this,"网络请求失败，请稍后重试");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dataIntegral, the list the adapter draws.
        IntegralOrderBean.DataBean.RecordsBean recordsBean = dataIntegral.get(position);
        // Opens the detail screen with the good id and this order's delivery details. No result is
        // expected back.
        startActivity(new Intent(IntegralOrderActivity.this,IntegralInfoActivity.class)
        .putExtra("goodId",recordsBean.getGoodid())
        .putExtra("tel",recordsBean.getTel())
        .putExtra("address",recordsBean.getAddress())
        .putExtra("consignee",recordsBean.getConsignee()));
    }
}
