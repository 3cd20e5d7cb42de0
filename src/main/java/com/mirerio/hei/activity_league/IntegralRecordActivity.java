/*
 * Shows the user's points log, newest data as the server orders it, one page at a time, with the
 * balance passed in the "integral" extra shown at the top. The user id from shared preferences
 * goes with every request. getData shows the loading dialog and requests the page in pageIndex
 * before advancing it, and taskFinish or taskError handle the reply. refresh restarts at page one
 * with refresh_flag set so that the old rows are dropped, and loadMoreData fetches the next page.
 */
package com.mirerio.hei.activity_league;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.integral.IntegralRecordBean;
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
 *  积分记录页面
 */

public class IntegralRecordActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {

    private TextView title_textview;

    private ImageView left_imageview;

    private RefreshView integral_record_refreshview;
    private ListView integral_record_listview;

    private TextView integral_num_textview;

    private ImageView integral_nodate_imageview;

    private LoadingDialog dialog;

    private CommonAdapter<IntegralRecordBean.DataBean.RecordsBean> adapterIntegral;

    private boolean refresh_flag = false;

    private ListViewOnScrollListener listener;
    private int pageIndex = 1;

    private List<IntegralRecordBean.DataBean.RecordsBean> dataIntegral = new ArrayList<IntegralRecordBean.DataBean.RecordsBean>();

    /**
     * User id sent with each log request. It is empty if preferences hold no "userid".
     */
    private String farmerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_record_list_activity);

        // Must be read before getData so the first request carries the id.
        farmerId = EightApplication.sharedPreferences.getString("userid","");

        initView();
        getData();
    }

    private void initView(){
        dialog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);

        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);

        integral_num_textview = (TextView) findViewById(R.id.integral_num_textview);

        integral_nodate_imageview = (ImageView) findViewById(R.id.integral_nodate_imageview);

        integral_record_refreshview = (RefreshView) findViewById(R.id.integral_record_refreshview);
        integral_record_listview = (ListView) findViewById(R.id.integral_record_listview);

        title_textview.setText("我的积分");

        left_imageview.setOnClickListener(this);

        // The adapter reads dataIntegral directly, so the reply handler only edits that list and
        // notifies.
        adapterIntegral = getIntegralList(dataIntegral);
        integral_record_listview.setAdapter(adapterIntegral);

        integral_record_refreshview.setRefresh(this);

        // The scroll listener calls loadMoreData near the end of the list. Both reply handlers
        // call loadMoreCompelete on it.
        listener = new ListViewOnScrollListener(adapterIntegral,0);

        listener.setLoadMoreListener(this);

        integral_record_listview.setOnScrollListener(listener);

        // Shows the balance exactly as the caller passed it. IntegralListActivity passes either
        // its original extra or its locally reduced value.
        integral_num_textview.setText(getIntent().getStringExtra("integral"));
    }

    private void getData(){
        if(dialog != null){
            dialog.show();
        }
        HttpHelper.getInstance(IntegralRecordActivity.this);
        // Sends the current page and then increments it, so pageIndex always points at the page to
        // fetch next.
        HttpHelper.getIntegralLogPageList(farmerId,pageIndex++);
    }

    private CommonAdapter<IntegralRecordBean.DataBean.RecordsBean> getIntegralList(List<IntegralRecordBean.DataBean.RecordsBean> dataIntegral) {
        return new CommonAdapter<IntegralRecordBean.DataBean.RecordsBean>(IntegralRecordActivity.this, dataIntegral, R.layout.integral_record_list_item) {
            @Override
            public void convert(ViewHolder helper, IntegralRecordBean.DataBean.RecordsBean item, int position) {

                helper.setText(R.id.integral_title_textview,"" + item.getIntegralname());

                helper.setText(R.id.integral_date_textview,"" + item.getCreatetitme());

                TextView num = helper.getView(R.id.integral_num_textview);

                String intergralNum = item.getIntegralnum();

                // An empty integralnum is shown as 0, and any other value is shown as returned,
                // inside a colored font tag.
                num.setText(Html.fromHtml("<font color = \"#ff2150\">" + ((intergralNum.equals("") ? 0 : item.getIntegralnum())) + "</font>积分"));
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
        // Together with pageIndex 1, this makes the next reply replace the rows rather than extend
        // them.
        refresh_flag = true;
        pageIndex = 1;
        getData();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Only the log success reply is parsed. Other flags just close the dialog.
        if("getIntegralLogPageList_success".equals(flag)){
            IntegralRecordBean integralRecordBean = new Gson().fromJson(jsonString,IntegralRecordBean.class);
            if(integralRecordBean.isOpflag()){
                integral_record_refreshview.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                integral_record_refreshview.stopRefresh();
                if(integralRecordBean.getData().getRecords().size() > 0){
                    // The first non-empty page after a refresh clears the old rows, then the flag
                    // is reset.
                    if(refresh_flag){
                        dataIntegral.clear();
                        refresh_flag = false;
                    }
                    dataIntegral.addAll(integralRecordBean.getData().getRecords());
                }else{
                    // An empty refreshed page empties the list but leaves refresh_flag set, so the
                    // next non-empty page also starts from an empty list.
                    if(refresh_flag){
                        dataIntegral.clear();
                    }
                    // The toast is shown only when rows are still visible. An empty first load
                    // shows the no-data image instead.
                    if(dataIntegral.size() != 0){
                        CustomToast.show(IntegralRecordActivity.this,"没有更多数据了");
                    }
                }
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
        if(dialog != null){
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        CustomToast.show(IntegralRecordActivity.this,"网络请求失败，请稍后重试");
        // The failed page was not loaded, so request it again on the next call.
        if(pageIndex > 1){
            pageIndex--;
        }
        listener.loadMoreCompelete();
        integral_record_refreshview.stopRefresh();
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
