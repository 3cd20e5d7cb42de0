/*
 * Shows a paged list of alliances for one of four categories chosen by the "type" extra: 1 to 3
 * are fixed lists with built-in titles, and 4 filters by a "codevalue" code with a title from the
 * intent. getData asks for the next page of 10, the scroll listener's load-more calls getData
 * again, and refresh reloads every row loaded so far in a single request. All replies pass through
 * taskFinish or taskError, which use refresh_flag and pageIndex to choose between replacing and
 * appending rows and to roll back the page counter on failure. Tapping a row opens LeagueActivity
 * when its id equals the stored "village" preference, otherwise LeagueAnnouncementActivity.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter_league.LeagueListAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.league.leaguelistacitivty.MingXingLeagueListBean;
import com.mirerio.hei.data.league.leaguelistacitivty.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LeagueListActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener,
        RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {
    //参数
    private String type = "";
    private String codevalue="";
    /**
     * Next page to request: getData sends the current value and then advances it, and a failed
     * load-more moves it back, so after n successful loads it equals n + 1.
     */
    private int pageIndex = 1;
    /**
     * Set by refresh so that the next successful reply clears the old rows before appending,
     * rather than adding to them.
     */
    private boolean refresh_flag = false;

    //控件
    private ImageView back_imageview,nodata_imageview;
    private TextView title_textview;
    private RefreshView refreshView;
    private ListView listview;

    //数据相关
    private LoadingDialog dialog;
    private LeagueListAdapter adapter;
    private ListViewOnScrollListener listener;
    private List<Records> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaguelistactivity);
        initView();
        init();
    }

    private void initView() {
        back_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        refreshView = (RefreshView) findViewById(R.id.refreshView);
        listview = (ListView) findViewById(R.id.listview);
        nodata_imageview= (ImageView) findViewById(R.id.nodata_imageview);
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        data = new ArrayList<>();
        back_imageview.setOnClickListener(this);
        switch (type) {
            case "1":
                title_textview.setText("明星" + getString(R.string.league));
                break;
            case "2":
                title_textview.setText("活跃" + getString(R.string.league));
                break;
            case "3":
                title_textview.setText("最新" + getString(R.string.league));
                break;
            case "4":
                title_textview.setText(getIntent().getStringExtra("title"));
                codevalue=getIntent().getStringExtra("codevalue");
                break;
        }
        adapter = new LeagueListAdapter(this);
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        // Scrolling near the end calls loadMoreData; every reply path calls loadMoreCompelete on
        // this listener.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // The row's allianceid is compared with the "village" value stored in shared
                // preferences (default empty) to pick the target screen.
                if(EightApplication.sharedPreferences.getString("village","").equals(
                        data.get(position).getAllianceid())){
                    intent.setClass(LeagueListActivity.this,LeagueActivity.class);
                }else{
                    intent.setClass(LeagueListActivity.this,LeagueAnnouncementActivity.class);
                }
                intent.putExtra("allianceid",data.get(position).getAllianceid());
                startActivity(intent);
            }
        });
        dialog=new LoadingDialog(this,"正在加载中...", R.anim.frame2);
        getData();
    }

    private void getData() {
        if(dialog!=null){
            dialog.show();
        }
        switch (type) {
            case "1":
                HttpHelper.getInstance(this);
                // Post-increment: page pageIndex is sent with size "10", then the counter moves
                // on.
                HttpHelper.getMingXingLeagueListData(pageIndex++, "10");
                break;
            case "2":
                HttpHelper.getInstance(this);
                HttpHelper.getHuoYueLeagueListData(pageIndex++, "10");
                break;
            case "3":
                HttpHelper.getInstance(this);
                HttpHelper.getZuiXinLeagueListData(pageIndex++, "10");
                break;
            case "4":
                HttpHelper.getInstance(this);
                HttpHelper.getLeagueListDataByCode(pageIndex++, "10",codevalue);
                break;
        }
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
    public void loadMoreData() {
        getData();
    }

    /**
     * Reloads all rows shown so far in one request: page 1 with a size of (pageIndex - 1) * 10.
     * For example, after two loads pageIndex is 3, so page 1 of size 20 is requested; pageIndex is
     * not changed, so the next load-more still asks for page 3.
     */
    @Override
    public void refresh() {
        ((TextView)refreshView.mTextView).setText("正在刷新");
        ((FlashTextView)refreshView.flashView).setShowText("正在为您刷新");
        refresh_flag = true;
        if(dialog==null){
            dialog=new LoadingDialog(this,"正在加载中...", R.anim.frame2);
        }
        if(dialog!=null){
            dialog.show();
        }
        switch (type) {
            case "1":
                HttpHelper.getInstance(this);
                HttpHelper.getMingXingLeagueListData(1, (pageIndex - 1) * 10 + "");
                break;
            case "2":
                HttpHelper.getInstance(this);
                HttpHelper.getHuoYueLeagueListData(1, (pageIndex - 1) * 10 + "");
                break;
            case "3":
                HttpHelper.getInstance(this);
                HttpHelper.getZuiXinLeagueListData(1, (pageIndex - 1) * 10 + "");
                break;
            case "4":
                HttpHelper.getInstance(this);
                HttpHelper.getLeagueListDataByCode(1, (pageIndex - 1) * 10 + "",codevalue);
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        Gson gson=new Gson();
        if("getMingXingLeagueListData_success".equals(flag)||"getHuoYueLeagueListData_success".equals(flag)||
                "getZuiXinLeagueListData_success".equals(flag)||"getLeagueListDataByCode_success".equals(flag)){
            MingXingLeagueListBean mingxing=gson.fromJson(jsonString,MingXingLeagueListBean.class);
            if(mingxing.getOpflag()){
                refreshView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                // Old rows are cleared only once new ones have arrived, so a failed refresh keeps
                // the current list.
                if (refresh_flag) {
                    data.clear();
                    refresh_flag = false;
                }
                data.addAll(mingxing.getAlliancelist().getRecords());
                // "No more data" is shown only when the list already has rows and this reply
                // brought none.
                if(data.size()!=0){
                    if(mingxing.getAlliancelist().getRecords().size()==0){
                        CustomToast.show(this,"没有更多数据了");
                    }
                }
                // An empty list hides the refresh view and shows the no-data image instead.
                if(data.size()==0){
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }else{
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.setData(data);
            }else{
                // A failed load-more moves pageIndex back so the same page is asked for again; a
                // refresh never advanced it, so it is left alone. The flag is reset in both cases.
                if (!refresh_flag) {
                    pageIndex--;
                }
                refresh_flag = false;
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                CustomToast.show(this, mingxing.getOpmessage());
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        if("getMingXingLeagueListData_error".equals(flag)||"getHuoYueLeagueListData_error".equals(flag)||
                "getZuiXinLeagueListData_error".equals(flag)||"getLeagueListDataByCode_error".equals(flag)){
            // Network errors roll back the counter by the same rule as a server-reported failure.
            if (!refresh_flag) {
                pageIndex--;
            }
            refresh_flag = false;
            listener.loadMoreCompelete();
            refreshView.stopRefresh();
            CustomToast.show(this,"网络请求失败，请稍后重试");
        }
    }
}
