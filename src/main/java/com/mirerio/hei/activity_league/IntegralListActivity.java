/*
 * Shows a paged grid of goods that can be bought with points, along with the user's point balance
 * and links to the points log, the order list and a help page. getData shows the loading dialog
 * and asks HttpHelper for the page in pageIndex, then advances it. The reply reaches taskFinish or
 * taskError, which add rows to or replace rows in dataIntegral, the list the adapter draws from.
 * refresh restarts at page one and sets refresh_flag so that old rows are dropped, while
 * loadMoreData, triggered by the scroll listener, simply fetches the next page. The balance starts
 * from the "integral" extra and is lowered locally when the detail screen reports points spent.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.integral.IntegralBean;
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
 * 积分商城页面
 *
 */

public class IntegralListActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener, AdapterView.OnItemClickListener {

    private TextView title_textview;

    private ImageView left_imageview;

    private RefreshView integral_list_refreshview;
    private GridView integral_list_gridview;

    private ImageView integral_nodata_imageview;

    private LoadingDialog dialog;

    /**
     * Built over the same dataIntegral instance, so any change to that list followed by
     * notifyDataSetChanged is redrawn.
     */
    private CommonAdapter<IntegralBean.DataBean.RecordsBean> adapterIntegral;

    private TextView integral_num_textview;

    private TextView integral_order_textview;

    private TextView integral_help_textview;

    private ImageView integral_next_imageview;

    /**
     * True from refresh() until a non-empty page arrives. It tells taskFinish to clear the old
     * rows before adding new ones.
     */
    private boolean refresh_flag = false;

    private ListViewOnScrollListener listener;
    /**
     * Next page to request. getData sends this value and then increments it, so after the first
     * load it holds 2.
     */
    private int pageIndex = 1;

    private List<IntegralBean.DataBean.RecordsBean> dataIntegral = new ArrayList<>();

    /**
     * Screen width in pixels. Half of it is used as the height of each goods image.
     */
    private int width;

    /**
     * Used as the request code when opening the detail screen, as the result code expected back
     * from it, and as the result code handed to this screen's caller.
     */
    private int INTEGRAL_STATE = 700;

    /**
     * -1 means no purchase has happened on this screen yet, so the "integral" extra is still the
     * balance. Otherwise it holds the locally reduced balance.
     */
    private int integralNum = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_list_activity);

        // initView must run before getData, because getData shows the dialog created there and the
        // reply handlers use the listener and views set up there.
        initView();
        getData();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Read after the request has started. It is only used when rows are drawn in convert.
        width = displayMetrics.widthPixels;
    }

    private void initView(){
        dialog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);

        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);

        integral_num_textview = (TextView) findViewById(R.id.integral_num_textview);
        integral_order_textview = (TextView) findViewById(R.id.integral_order_textview);
        integral_help_textview = (TextView) findViewById(R.id.integral_help_textview);
        integral_next_imageview = (ImageView) findViewById(R.id.integral_next_imageview);

        integral_nodata_imageview = (ImageView) findViewById(R.id.integral_nodata_imageview);

        integral_list_refreshview = (RefreshView) findViewById(R.id.integral_list_refreshview);
        integral_list_gridview = (GridView) findViewById(R.id.integral_list_gridview);

        title_textview.setText("积分商城");

        left_imageview.setOnClickListener(this);

        adapterIntegral = getIntegralList(dataIntegral);
        integral_list_gridview.setAdapter(adapterIntegral);

        integral_list_refreshview.setRefresh(this);

        // The scroll listener calls loadMoreData near the end of the grid. Every reply, success or
        // error, calls loadMoreCompelete on it.
        listener = new ListViewOnScrollListener(adapterIntegral,0);

        listener.setLoadMoreListener(this);

        integral_list_gridview.setOnScrollListener(listener);

        integral_list_gridview.setOnItemClickListener(this);

        integral_num_textview.setOnClickListener(this);

        // The number is wrapped in a colored font tag and parsed with Html.fromHtml, so only the
        // value is colored.
        integral_num_textview.setText(Html.fromHtml("积分<font color = \"#ff2150\">" + getIntent().getStringExtra("integral") + "</font>"));

        integral_help_textview.setOnClickListener(this);

        integral_order_textview.setOnClickListener(this);
    }

    private void getData(){
        if(dialog != null){
            dialog.show();
        }
        // This activity implements HttpHelper.TaskListener, and its taskFinish and taskError
        // handle the reply to the request below.
        HttpHelper.getInstance(IntegralListActivity.this);
        // Post-increment sends the current page and then advances. For example, with pageIndex 3
        // the request asks for page 3 and pageIndex becomes 4.
        HttpHelper.getIntegralGoodsList(pageIndex++);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Passes the current balance: integralNum once a purchase has lowered it, otherwise
            // the original extra.
            case R.id.integral_num_textview:
                //积分记录
                startActivity(new Intent(this,IntegralRecordActivity.class).putExtra("integral",(integralNum < 0 ? getIntent().getStringExtra("integral") : integralNum + "")));
                break;
            case R.id.integral_order_textview:
                //我的订单
                startActivity(new Intent(this,IntegralOrderActivity.class));
                break;
            case R.id.integral_help_textview:
                //帮助界面
                startActivity(new Intent(this, AdvertisementWebActivity.class)
                        .putExtra("title", "如何获得积分")
                        .putExtra("url", "https://mall.example/weixin/jsp/zlmallIntegralIntro.jsp"));
                break;
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Only the goods-list success reply is parsed. Any other flag falls through to closing the
        // dialog.
        if("getIntegralGoodsList_success".equals(flag)){
            IntegralBean integralBean = new Gson().fromJson(jsonString,IntegralBean.class);
            // When opflag is false, the rows, the refresh state and the pull-to-refresh view are
            // left as they were.
            if(integralBean.isOpflag()){
                integral_list_refreshview.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                integral_list_refreshview.stopRefresh();
                if(integralBean.getData().getRecords().size() > 0){
                    // On a refresh, the first non-empty page replaces the old rows. For example,
                    // 20 old rows plus a refreshed page of 10 leaves 10 rows.
                    if(refresh_flag){
                        dataIntegral.clear();
                        refresh_flag = false;
                    }
                    dataIntegral.addAll(integralBean.getData().getRecords());
                }else{
                    // An empty page during a refresh clears the rows but leaves refresh_flag set,
                    // so the next non-empty page also clears before adding.
                    if(refresh_flag){
                        dataIntegral.clear();
                    }
                    // The toast appears only when rows are already shown. An empty first load
                    // shows the no-data image instead.
                    if(dataIntegral.size() != 0){
                        CustomToast.show(IntegralListActivity.this,"没有更多数据了");
                    }
                }
                if(dataIntegral.size() == 0){
                    integral_nodata_imageview.setVisibility(View.VISIBLE);
                    integral_list_refreshview.setVisibility(View.GONE);
                }else{
                    integral_nodata_imageview.setVisibility(View.GONE);
                    integral_list_refreshview.setVisibility(View.VISIBLE);
                }
                adapterIntegral.notifyDataSetChanged();
            }
        }
        // The loading dialog is dismissed for any finished task, even one whose flag or opflag did
        // not match. taskError dismisses it as well.
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
       // Every error shows the toast, but pageIndex steps back only for the goods-list error. This
       // way the failed page is asked for again; for example, a failed request for page 3 left
       // pageIndex at 4, and it returns to 3.
       CustomToast.show(IntegralListActivity.this,"网络请求失败，请稍后重试");
       listener.loadMoreCompelete();
       integral_list_refreshview.stopRefresh();
       if("getIntegralGoodsList_error".equals(flag)){
           pageIndex--;
       }
       if(dialog != null){
           dialog.dismiss();
       }
    }

    /**
     * Builds the grid adapter. Its convert fills one cell from a record each time the grid draws
     * it.
     */
    private CommonAdapter<IntegralBean.DataBean.RecordsBean> getIntegralList(List<IntegralBean.DataBean.RecordsBean> dataIntegral) {
        return new CommonAdapter<IntegralBean.DataBean.RecordsBean>(IntegralListActivity.this, dataIntegral, R.layout.integral_list_item) {
            @Override
            public void convert(ViewHolder helper, IntegralBean.DataBean.RecordsBean item, int position) {
                helper.setText(R.id.integral_title,"" + item.getGoodname());
                // A null or empty point price is shown as 0.
                helper.setText(R.id.integral_integration, Html.fromHtml("<font color = \"#ff2150\">" + ((item.getIntegral() == null || item.getIntegral().equals("")) ? 0 :item.getIntegral()) + "</font>积分").toString());

                ImageView img = helper.getView(R.id.integral_img);

                Glide.with(getApplicationContext()).load(item.getImg()).error(R.drawable.activity_gray).into(img);
                // Each image is as tall as half the screen width, for example 540 px on a 1080 px
                // wide screen.
                img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width / 2));
            }
        };
    }

    @Override
    public void refresh() {
        ((TextView) integral_list_refreshview.mTextView).setText("正在刷新");
        ((FlashTextView) integral_list_refreshview.flashView).setShowText("正在为您刷新");
        // Together with the reset to page 1, this makes getData fetch the first page and
        // taskFinish replace the rows rather than append to them.
        refresh_flag = true;
        pageIndex = 1;
        getData();
    }

    @Override
    public void loadMoreData() {
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes dataIntegral directly, because the adapter draws that same list in
        // order.
        startActivityForResult(new Intent(this,IntegralInfoActivity.class)
                .putExtra("integral",(integralNum < 0 ? getIntent().getStringExtra("integral") :  integralNum + ""))
                .putExtra("goodId",dataIntegral.get(position).getId()),INTEGRAL_STATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code.
        if(resultCode == INTEGRAL_STATE){
            if(data != null){
                if(!"".equals("" + data.getStringExtra("integral"))){
                    // The new balance is the current balance minus the points returned. For
                    // example, an extra of "500" and a returned "120" give 380.
                    int integralTemp = integralNum >= 0 ? integralNum : Integer.parseInt(getIntent().getStringExtra("integral"));
                    int integralRed = Integer.parseInt(data.getStringExtra("integral"));
                    integralNum = integralTemp - integralRed;

                    integral_num_textview.setText(Html.fromHtml("积分<font color = \"#ff2150\">" + integralNum + "</font>"));

                    // Hands the reduced balance to the screen that opened this one, using the same
                    // code it expects from its own child.
                    setResult(INTEGRAL_STATE,new Intent().putExtra("integral",integralNum + ""));
                }
            }
        }

    }
}
