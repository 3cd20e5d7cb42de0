/*
 * Lists the current user's protocols and opens the chosen one in a web view. getData() and
 * refresh() both show the loading dialog and send the same list request for the userid stored in
 * shared preferences, and HttpHelper answers through taskFinish or taskError. refresh_flag decides
 * whether the answer replaces data or is appended to it. taskFinish then switches between the list
 * and the no-data image and ends both the pull-to-refresh and the scroll listener's load-more
 * state.
 */
package com.mirerio.hei.activity_new;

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
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_new_protocol.Entitylist;
import com.mirerio.hei.data.my_new_protocol.MyProtocolListBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyProtocolActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener{
    private TextView title_textview;
    private ImageView left_imageview;
    private RefreshView refreshView;
    private ListView listview;
    private CommonAdapter<Entitylist> adapter;
    private List<Entitylist> data;
    private LoadingDialog dialog;
    /**
     * Set by refresh() and loadMoreData() so that the next non-empty successful answer replaces
     * data. It is false for the first call from init, so that answer is appended to the empty
     * list.
     */
    private boolean refresh_flag = false;
    private ImageView nodata_imageview;
    private ListViewOnScrollListener listener;
    private int PageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprotocolactivity);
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
        left_imageview.setOnClickListener(this);
        title_textview.setText("我的协议");
        adapter = new CommonAdapter<Entitylist>(MyProtocolActivity.this, data, R.layout.myprotocol_listview_item) {
            @Override
            public void convert(ViewHolder helper, Entitylist item, int position) {
                helper.setText(R.id.year_textview,item.getAgreementyear());
                // Row text puts the category in brackets, followed by the acreage with the mu
                // unit; category X with acreage 5 gives "【X】5亩".
                helper.setText(R.id.num_textview,"【"+item.getFoodcategory()+"】"+item.getAcreage()+"亩");
                helper.setText(R.id.time_textview,"签订时间: "+item.getCreatetime());
            }
        };
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);


        // The scroll listener calls loadMoreData() on this activity, and taskFinish and taskError
        // call loadMoreCompelete() to end each load.
        listener = new ListViewOnScrollListener(adapter,0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the agreement page in a web view, appending the selected row's id as the
                // id query parameter; position indexes data directly.
                Intent intent = new Intent(MyProtocolActivity.this,JavaScriptWebViewActivity.class);
                intent.putExtra("title","我的协议");
                intent.putExtra("isUrl","https://app.example/bada/rapast/weixin/jsp/agreement_text_forapp.jsp?id="+data.get(position).getId());
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {
        // The dialog is created once on first use and reused for later loads.
        if (dialog == null) {
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(MyProtocolActivity.this).getMyProtocolListData(EightApplication.sharedPreferences.getString("userid", ""));


    }

    @Override
    public void loadMoreData() {
        // The request has no page argument, so each load-more replaces the list instead of appending.
        refresh_flag = true;
        getData();
    }

    @Override
    public void onClick(View v) {
        // Only left_imageview is given this listener, so any click that reaches here closes the
        // screen.
        finish();
    }

    @Override
    public void refresh() {
        ((TextView) (refreshView.mTextView)).setText("正在刷新");
        ((FlashTextView) (refreshView.flashView)).setShowText("正在为您刷新");
        refresh_flag = true;
        if (dialog == null) {
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(MyProtocolActivity.this).getMyProtocolListData(EightApplication.sharedPreferences.getString("userid", ""));
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // The dialog is dismissed first, so every answer hides it, including tags this method does
        // not handle.
        if (dialog != null)
            dialog.dismiss();
        Gson gson = new Gson();
        if ("getMyProtocolListData_success".equals(flag)) {
            MyProtocolListBean myProtocolListBean = gson.fromJson(jsonString, MyProtocolListBean.class);
            if (myProtocolListBean.getOpflag()) {
                refreshView.setVisibility(View.VISIBLE);
                // Both the load-more and the pull-to-refresh states end on any answer with opflag
                // true, whether or not it carried rows.
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                // A non-empty answer replaces the list when refresh_flag is set, and resets the
                // flag; otherwise its rows are appended.
                if(myProtocolListBean.getEntitylist().size()>0){
                    if(refresh_flag){
                        data.clear();
                        refresh_flag = false;
                    }
                    data.addAll(myProtocolListBean.getEntitylist());
                }else{
                    // An empty answer during a refresh clears the list, so the no-data image is
                    // shown below.
                    if(refresh_flag){
                        data.clear();
                    }
                    if(data.size()!=0){
                        CustomToast.show(MyProtocolActivity.this, "没有更多数据了");
                    }
                }
                // Visibility follows data alone: an empty list shows the no-data image, otherwise
                // the list is shown.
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
            // Any tag other than the list request's success tag is reported as a network failure.
            CustomToast.show(MyProtocolActivity.this,"网络请求失败，请稍后重试");
        }

    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null)
            dialog.dismiss();
        // Only the list request's error tag ends the refresh and load-more states and shows the
        // failure toast; the dialog is dismissed for every tag.
        if ("getMyProtocolListData_error".equals(flag)) {
            refreshView.stopRefresh();
            listener.loadMoreCompelete();
            CustomToast.show(MyProtocolActivity.this,"网络请求失败，请稍后重试");
        }

    }
}
