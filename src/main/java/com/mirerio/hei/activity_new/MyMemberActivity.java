/*
 * Shows the members for the id passed in the "id" extra as a paged, pull-to-refresh list, and each
 * row offers to dial that member's phone. init builds the adapter on the shared data list and
 * connects the refresh view and scroll listener to this activity. getData and refresh send
 * requests through HttpHelper, and the replies come back to taskFinish or taskError. PageIndex and
 * refresh_flag carry the paging state between those calls: load-more appends a page of 10, while
 * refresh reloads everything requested so far as a single page and replaces the list.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.my_new_member.MyMemberBean;
import com.mirerio.hei.data.my_new_member.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会员
 */

public class MyMemberActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener,View.OnClickListener,RefreshView.Refresh,ListViewOnScrollListener.LoadMoreListener{
    private ImageView left_imageview;//返回控件
    private TextView title_textview;//标题控件
    private RefreshView refreshView;//刷新控件
    private ListView listview;//列表控件
    private CommonAdapter<Records> adapter;//列表适配器
    /**
     * Same list instance the adapter was built on, so changes made here show up after
     * notifyDataSetChanged.
     */
    private List<Records> data;//我的会员数据
    /**
     * Created on first use by getData or refresh and then reused; both reply callbacks dismiss it.
     */
    private LoadingDialog dialog;//进度条
    private ListViewOnScrollListener listener;//滚动监听器
    /**
     * Set by refresh so that the next non-empty success replaces data instead of appending to it.
     */
    private boolean refresh_flag=false;//刷新标记
    private String commissionerid ="";//commissionerid
    /**
     * Next page number that getData will ask for.
     */
    private int PageIndex =1;//分页参数,自加
    private ImageView nodata_imageview;//没有数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymemberactivity);
        // initView has to run first, because init uses the views it looks up.
        initView();
        init();
    }
    //控件初始化
    private void initView() {
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        refreshView = (RefreshView) findViewById(R.id.refreshView);
        listview = (ListView) findViewById(R.id.listview);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
    }
    //数据初始化
    private void init() {
        data = new ArrayList<Records>();
        commissionerid =getIntent().getStringExtra("id");
        left_imageview.setOnClickListener(this);
        title_textview.setText("我的会员");
        // Each row shows the member's name and phone; the head image only gets a zero border
        // colour here, and no picture is set on it.
        adapter =new CommonAdapter<Records>(MyMemberActivity.this,data,R.layout.mymember_listivew_item) {
            @Override
            public void convert(ViewHolder helper, Records item,int position) {
                CircleImageView head_imageview = helper.getView(R.id.head_imageview);
                head_imageview.setBorderColor(0);
                    helper.setText(R.id.name_textview,item.getName());
                    helper.setText(R.id.tel_textview,item.getTel());
            }
        };
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
                // position is used directly as an index into data, both for the dialog message
                // and, later, for the dialled number.
                MyAlertDialog dialog = new MyAlertDialog(MyMemberActivity.this).builder(false).setTitle("拨号").setMsg(data.get(position).getTel()).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent();
                        //设置拨打的动作
                        intent.setAction(Intent.ACTION_CALL);
                        //设置拨打的号码
                        intent.setData(Uri.parse("tel:"+data.get(position).getTel()));
                        // ACTION_CALL with a tel: URI asks to place the call itself rather than
                        // open the dialer; the start goes through IntentUtils.startCall.
                        IntentUtils.startCall(MyMemberActivity.this, intent);
                    }
                });
                dialog.show();
            }
        });
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        // The listener shares this adapter and has this activity registered as its load-more
        // callback.
        listener =new ListViewOnScrollListener(adapter,0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
        getData();


    }

    //被用于点击事件
    @Override
    public void onClick(View v) {
        // The back image is the only view given this listener, so any click closes the screen.
        finish();
    }
   //当网络请求完毕后会在此回调函数中返回
    @Override
    public void taskFinish(String flag, String jsonString) {
        if (null!= dialog) {
            dialog.dismiss();
        }
        Gson gson =new Gson();
        //获取我的会员
        if ("getMyMemberData_success".equals(flag)) {
            MyMemberBean myMemberBean = gson.fromJson(jsonString,MyMemberBean.class);
            if (myMemberBean.getOpflag()) {
                refreshView.setVisibility(View.VISIBLE);
                // The load-more and refresh indicators are stopped here only when opflag is true;
                // a request error stops them in taskError. On a false opflag they are left running.
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                //如果返回大于0的数据
                if (myMemberBean.getData().getRecords().size() > 0) {
                    //下拉刷新清空
                    if (refresh_flag) {
                        data.clear();
                        refresh_flag=false;
                    }
                    // Load-more pages are appended: after two pages of 10 rows, data holds 20
                    // records.
                    data.addAll(myMemberBean.getData().getRecords());
                }else {
                    // An empty reply to a refresh clears the list, which then leads to the no-data
                    // image below.
                    if (refresh_flag) {
                        data.clear();
                    }
                    //没有更多数据
                    if(data.size()!=0){
                        // The "no more data" toast appears only when rows are already shown; an
                        // empty first load shows the no-data image instead.
                        CustomToast.show(MyMemberActivity.this,"没有更多数据了");
                    }

                }
                //判断是否加载过数据如果加载过数据就不显示
                if (data.size() == 0) {
                    // With nothing to show, the no-data image replaces the whole refresh view.
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }else {
            // Any flag other than the success flag lands here and only shows the failure toast.
            CustomToast.show(MyMemberActivity.this,"网络请求失败，请稍后重试");
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (null != dialog) {
            dialog.dismiss();
        }
        // Other error flags close the dialog without showing a toast.
        if ("getMyMemberData_error".equals(flag)) {
            listener.loadMoreCompelete();
            refreshView.stopRefresh();
            // A failed page request gives its page back; a refresh does not advance PageIndex.
            if (!refresh_flag && PageIndex > 1) {
                PageIndex--;
            }
            CustomToast.show(MyMemberActivity.this,"网络请求失败，请稍后重试");
        }
    }
    //接口接口，上拉加载更多执行的函数
    @Override
    public void loadMoreData() {
            // Asks for the next page at the current PageIndex.
            getData();
    }
    //接口，下拉刷新执行的函数
    @Override
    public void refresh() {
        //下拉刷新显示的文字
        ((TextView)refreshView.mTextView).setText("正在刷新");
        ((FlashTextView)refreshView.flashView).setShowText("正在为您刷新");
        // Marks the coming reply as a replacement for the current list.
        refresh_flag=true;
        if (null == dialog) {
            dialog = new LoadingDialog(MyMemberActivity.this, "正在加载中...",R.anim.frame2);
        }
        dialog.show();
        //刷新数据
        HttpHelper.getInstance(MyMemberActivity.this);
        // Reloads page 1 with a page size of (PageIndex - 1) * 10, which covers everything
        // requested so far. For example, after pages 1 and 2, PageIndex is 3, so the request is
        // page 1 with a size of 20.
        HttpHelper.getMyMemberData(commissionerid, 1, (PageIndex -1) * 10);
    }

    //获取数据
    private void getData() {
        if (null == dialog) {
            dialog = new LoadingDialog(MyMemberActivity.this, "正在加载中...",R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(MyMemberActivity.this);
        // PageIndex is incremented after being passed, so the first call asks for page 1 and
        // leaves PageIndex at 2. A failed request gives the page back in taskError, so a later
        // load-more fetches it again.
        HttpHelper.getMyMemberData(commissionerid,PageIndex++, 10);
    }
}
