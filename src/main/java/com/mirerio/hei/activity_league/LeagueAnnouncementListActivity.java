/*
 * Pages through a league's announcements ten at a time, with pull-to-refresh, load-more on scroll
 * and, for isAm users, a publish button and delete controls in the adapter. getData requests the
 * page in pageIndex and advances it. taskFinish appends that page to data, or replaces data when
 * refresh_flag is set, and hands the list to the adapter. refresh reloads every page loaded so far
 * in one request, and a successful delete reply or a returned publish result triggers a reload.
 * listRequestFailed rewinds pageIndex after a failed load-more so the same page is requested
 * again.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter_league.LeagueAnnouncementAdapter;
import com.mirerio.hei.data.league.leagueannouncementactivity.LeagueAnnouncementListBean;
import com.mirerio.hei.data.league.leaguelistacitivty.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueAnnouncementListActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener,
        RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {

    private ImageView back_imageview, nodata_imageview;
    private TextView title_textview, right_textview;
    private RefreshView refreshView;
    private ListView listview;

    private LoadingDialog dialog;
    private List<Records> data;
    private LeagueAnnouncementAdapter adapter;
    private ListViewOnScrollListener listener;

    private String allianceid = "";
    /**
     * Page number for the next request; after a successful first load it is 2, so pageIndex - 1 is
     * the number of pages already requested.
     */
    private int pageIndex = 1;
    private boolean refresh_flag = false;//标记是否刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leagueannouncementlistactivity);
        initView();
        init();
    }

    private void initView() {
        back_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        right_textview = (TextView) findViewById(R.id.right_textview);
        refreshView = (RefreshView) findViewById(R.id.refreshView);
        listview = (ListView) findViewById(R.id.listview);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
    }

    private void init() {
        data = new ArrayList<Records>();
        back_imageview.setOnClickListener(this);
        title_textview.setText(getIntent().getStringExtra("title"));
        right_textview.setOnClickListener(this);
        allianceid = getIntent().getStringExtra("allianceid");
        /**
         * 构造adapter传递2  判断Item布局显示条目
         */
        adapter = new LeagueAnnouncementAdapter(this, 2);
        // Defaults to false when the extra is missing, which hides the publish button and leaves
        // the adapter's delete controls off.
        if (getIntent().getBooleanExtra("isAm", false)) {
            right_textview.setText("发布");
            right_textview.setVisibility(View.VISIBLE);

            //显示删除按钮
            adapter.setDel_flag(true);

        } else {
            right_textview.setVisibility(View.GONE);
        }
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        // The scroll listener calls loadMoreData on this activity; loadMoreCompelete is called on
        // every list reply, success or failure.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        if (dialog != null) {
            dialog.show();
        }
        HttpHelper.getInstance(this);
        // Page size is 10. The post-increment advances pageIndex; a failed load-more steps it back.
        HttpHelper.getLeagueAnnouncementListData(pageIndex++, 10, allianceid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_textview:
                startActivityForResult(new Intent(this, LeagueAnnouncementListIssueActivity.class)
                .putExtra("allianceid", allianceid), 200);
                break;

        }
    }

    @Override
    public void loadMoreData() {
        getData();
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");


        refresh_flag = true;

        if (dialog == null) {
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        }

        if (dialog != null) {
            dialog.show();
        }

        HttpHelper.getInstance(this);
        //因为加载更多时pageIndex开始为1，请求数据后self++，所以此时点击刷新应该使用未++的pageIndex，所以使用pageIndex-1
        HttpHelper.getLeagueAnnouncementListData(1, (pageIndex - 1) * 10, allianceid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used to open the publish screen and 201 is the result it sets
        // after a successful publish; the list then restarts from page 1 and replaces its
        // contents.
        if (requestCode == 200 && resultCode == 201) {
            refresh_flag = true;

            pageIndex = 1;
            getData();
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Dismissed for any reply flag, before the flag is checked.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        Gson gson = new Gson();
        if ("getLeagueAnnouncementListData_success".equals(flag)) {
            LeagueAnnouncementListBean bean = gson.fromJson(jsonString, LeagueAnnouncementListBean.class);
            if (bean.getOpflag()) {
                refreshView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                // data is cleared only after a successful reply, so the old rows stay visible if a
                // refresh fails.
                if (refresh_flag) {
                    data.clear();
                    refresh_flag = false;
                }

                data.addAll(bean.getAlliancelist().getRecords());
                // The toast appears when a load-more returns an empty page while rows are already
                // shown; an empty first page instead falls through to the no-data image.
                if (data.size() != 0 && bean.getAlliancelist().getRecords().size() == 0) {
                    CustomToast.show(this, "没有更多数据了");
                }

                /**
                 * 暂无数据设置
                 */
                if (data.size() == 0) {
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }

                adapter.setData(data);
            } else {
                // A reply with opflag false is handled like a network failure: the page is rewound
                // and the spinners are stopped.
                listRequestFailed();
                CustomToast.show(this, "网络请求失败，请稍后重试");
            }
        }

        // On a delete reply the server message is shown either way, and only an opflag of "true"
        // reloads the list through refresh; a reply that is not valid JSON is only logged.
        if ("delLeagueAnnouncement_success".equals(flag)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
                CustomToast.show(this, jsonObject.optString("opmessage"));
                if ("true".equals(jsonObject.optString("opflag"))) {
                    refresh();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Only list errors rewind paging state; the toast below is shared with delete errors.
        if ("getLeagueAnnouncementListData_error".equals(flag)) {
            listRequestFailed();
        }

        if ("getLeagueAnnouncementListData_error".equals(flag) || "delLeagueAnnouncement_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }

    /**
     * Worked example: a load-more for page 3 leaves pageIndex at 4; on failure it drops back to 3,
     * so the next scroll asks for page 3 again. A failed refresh leaves pageIndex alone because
     * refresh never advanced it.
     */
    private void listRequestFailed() {
        listener.loadMoreCompelete();
        refreshView.stopRefresh();
        if (!refresh_flag) {
            pageIndex--;
        }
        refresh_flag = false;
    }
}
