/*
 * Shows the signed-in user's loan records as a paged list with pull-to-refresh and
 * scroll-to-load-more. onCreate binds the views. init then builds the adapter over the shared data
 * list, hooks up the refresh and scroll callbacks and requests the first page. Every request goes
 * through getData or refresh, which show the shared loading dialog and ask HttpHelper for rows.
 * The reply comes back in taskFinish or taskError, matched by flag string. taskFinish uses
 * refresh_flag and PageIndex to decide whether the rows replace or extend data, then switches the
 * empty-state image and redraws the list.
 */
package com.mirerio.hei.activity_new;

import android.os.Bundle;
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
import com.mirerio.hei.data.my_new_loan.MyLoanBean;
import com.mirerio.hei.data.my_new_loan.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 置糈金服
 */

public class MyLoanActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {
    /**
     * Created by the first getData or refresh call and reused by both; the response callbacks
     * dismiss it only when it exists.
     */
    private LoadingDialog dialog;


    private TextView title_textview;//标题
    private ImageView left_imageview;//返回键

    private ListView listview;//列表
    private RefreshView refreshView;//刷新组件
    private ImageView nodata_imageview;//没木有数据时显示的ImageView

    private CommonAdapter<Records> adapter;
    private List<Records> data;//数据
    private ListViewOnScrollListener listener;//滑动监听回调

    private String userid;//用户id
    /**
     * Set by refresh so that the next reply with rows replaces data instead of appending to it;
     * taskFinish clears the flag after that replacement.
     */
    private boolean refresh_flag = false;//是否刷新数据的Flag

    /**
     * Next page to request; getData posts the current value, which is advanced once that page
     * arrives with rows, so the first request is page 1.
     */
    private int PageIndex = 1;//加载页数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myloanactivity);
        initView();
        init();

    }

    private void initView() {
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        refreshView = (RefreshView) findViewById(R.id.refreshView);
        listview = (ListView) findViewById(R.id.listview);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
    }

    private void init() {
        data = new ArrayList<>();

        // Falls back to an empty string when no user id is stored, and is sent unchanged with
        // every request.
        userid = EightApplication.sharedPreferences.getString("userid", "");

        left_imageview.setOnClickListener(this);
        title_textview.setText("置糈金服");
        adapter = new CommonAdapter<Records>(MyLoanActivity.this, data, R.layout.myloan_listview_item) {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                helper.setText(R.id.code_textview, "贷款编号: " + item.getLoannum()); //贷款编号
                helper.setText(R.id.date_textview, "还款期限: " + item.getRepaymentdate());  //还款日期
                helper.setText(R.id.price_textview, item.getAmount() + "元"); //贷款金额
                helper.setText(R.id.time_textview, item.getCtime());  //申请时间
                helper.setText(R.id.status_textview, item.getLoanstatusname()); //当前状态
            }
        };
        listview.setAdapter(adapter);

        refreshView.setRefresh(this);

        // Calls loadMoreData when the list is scrolled for more rows; taskFinish and taskError
        // call loadMoreCompelete to end each load.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
        getData();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, so any click closes the screen.
        finish();
    }


    @Override
    public void taskFinish(String flag_str, String jsonString_str) {
        // A parse failure or a missing field in the reply is only printed, after the dialog has
        // already been dismissed.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            if ("getLoanistData_success".equals(flag_str)) {
                MyLoanBean myLoanBean = gson.fromJson(jsonString_str, MyLoanBean.class);
                // Both the load-more and pull-to-refresh indicators are ended on every
                // response, whichever one started the request.
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                // When opflag is false nothing else changes: the list, the page index and the
                // empty-state views stay as they were.
                if (myLoanBean.getOpflag()) {
                    refreshView.setVisibility(View.VISIBLE);
                    if (myLoanBean.getData().getRecords().size() > 0) {
                        // A refresh reply with rows swaps in the whole list and keeps PageIndex,
                        // because it re-fetched rows that were already counted; a normal page
                        // moves PageIndex on.
                        if (refresh_flag) {
                            data.clear();
                            refresh_flag = false;
                        } else {
                            PageIndex++;
                        }
                        data.addAll(myLoanBean.getData().getRecords());
                    } else {
                        // An empty refresh reply empties the list, while an empty page on a
                        // non-empty list means the end was reached, which is reported by a toast.
                        if (refresh_flag) {
                            data.clear();
                        }
                        if (data.size() != 0) {
                            CustomToast.show(MyLoanActivity.this, "没有更多数据了");
                        }

                    }
                    // Empty data hides the list container and shows the no-data image; any rows do
                    // the reverse.
                    if (data.size() == 0) {
                        nodata_imageview.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    } else {
                        nodata_imageview.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                CustomToast.show(MyLoanActivity.this, "网络请求失败，请稍后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void taskError(String flag_str, String customString) { //网络请求失败时回调
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only a failure of the loan-list request ends both indicators and shows the error toast;
        // other flags only close the dialog.
        if ("getLoanistData_error".equals(flag_str)) {
            listener.loadMoreCompelete();
            refreshView.stopRefresh();
            CustomToast.show(MyLoanActivity.this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void loadMoreData() {//上滑加载更多数据的回调
        getData();
    }

    @Override
    public void refresh() {//下滑刷新时的回调
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        refresh_flag = true;

        if (dialog == null) {
            dialog = new LoadingDialog(MyLoanActivity.this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(MyLoanActivity.this);
        // Re-fetches everything loaded so far as one page: after pages 1 and 2 have arrived
        // PageIndex is 3, so this asks for page 1 with 20 rows.
        HttpHelper.getLoanistData(userid, 1, (PageIndex - 1) * 10);
    }

    /**
     * Requests the page held in PageIndex at 10 rows per page, for the first load and for each
     * scroll-triggered load.
     */
    private void getData() {//公共获取数据的方法
        if (dialog == null) {
            dialog = new LoadingDialog(MyLoanActivity.this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(MyLoanActivity.this);
        HttpHelper.getLoanistData(userid, PageIndex, 10);
    }
}
