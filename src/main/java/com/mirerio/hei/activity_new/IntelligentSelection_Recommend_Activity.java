/*
 * Shows a paged list of recommended seeds for the latitude, longitude and grain type passed in the
 * starting Intent, with pull-to-refresh and load-on-scroll. Requests go through the static
 * HttpHelper with this activity as the TaskListener, and replies come back to taskFinish or
 * taskError. Those dismiss the loading dialog and end the refresh and load-more states. PageIndex
 * and refresh_flag are the shared paging state: getData advances the page, refresh reloads every
 * row shown so far, and taskFinish uses refresh_flag to decide whether to replace or append rows.
 * Tapping a row opens its detail page when logged in, otherwise the login screen.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.intelligentselection_recommend.IntelligentSelectionRecommendBean;
import com.mirerio.hei.data.intelligentselection_recommend.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class IntelligentSelection_Recommend_Activity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {

    private TextView title_textview;
    private ImageView left_imageview;
    private ListView listview;
    /**
     * Backing list for the adapter; rows are appended in place or cleared on refresh, and the
     * adapter is then notified.
     */
    private List<Records> data;
    private CommonAdapter<Records> adapter;
    private LoadingDialog dialog;
    private RefreshView refreshView;
    private ListViewOnScrollListener listener;
    /**
     * Set by refresh so that the next successful reply with records replaces the list instead of
     * appending to it; taskFinish resets it only in that case.
     */
    private boolean refresh_flag = false;
    /**
     * Next page to request, starting at 1; getData has already moved it past the last page asked
     * for.
     */
    private int PageIndex = 1;
    /**
     * Search parameters read once from the launching Intent and sent unchanged with every request.
     */
    private String lat, lon, graintype;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligentselection_recommend_activity);
        initView();
        init();
    }

    private void initView() {

        title_textview = findViewById(R.id.title_textview);
        left_imageview = findViewById(R.id.left_imageview);
        refreshView = findViewById(R.id.refreshView);
        listview = findViewById(R.id.listview);

    }

    private void init() {

        data = new ArrayList<>();

        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        graintype = getIntent().getStringExtra("graintype");

        left_imageview.setOnClickListener(this);
        title_textview.setText("种子");
        // Each row shows the image loaded by Glide, the title, the sowing time and the growth
        // period in days, all taken from the Records item.
        adapter = new CommonAdapter<Records>(IntelligentSelection_Recommend_Activity.this, data, R.layout.selection_listview_item) {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                ImageView imageView = helper.getView(R.id.item_imageview);
                Glide.with(IntelligentSelection_Recommend_Activity.this).load(item.getImg()).into(imageView);
                helper.setText(R.id.item_title_textview, item.getTitle());
                helper.setText(R.id.item_month_textview, "适时播种: " + item.getGsow());
                helper.setText(R.id.item_day_textview, "生育周期: 约" + item.getGgrowth() + "天");
            }
        };
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        listener = new ListViewOnScrollListener(adapter, 0);
        // taskFinish and taskError call loadMoreCompelete after each reply to end the pending load
        // started through loadMoreData.
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a logged-in user gets the detail page, whose URL carries the stored userid;
                // otherwise the login screen opens.
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    Intent intent = new Intent(IntelligentSelection_Recommend_Activity.this, AdvertisementWebActivity.class);
                    intent.putExtra("title", "种子介绍");
                    String price;
                    // A price containing "无" is sent as 0; any other price text is passed through
                    // as it is.
                    if (data.get(position).getPrice().contains("无")) {
                        price = "0";
                    } else {
                        price = data.get(position).getPrice();
                    }
                    intent.putExtra("url", "https://app.example/bada/ForWeiXinAppController/toSeedRecommendDetailApp.do?seedid=" + data.get(position).getId() + "&userid=" + EightApplication.sharedPreferences.getString("userid", "") + "&price=" + price);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(IntelligentSelection_Recommend_Activity.this, LoginActivityNew.class));
                }
            }
        });

        // The first page is requested as soon as the list is set up, so PageIndex is 2 once init
        // returns.
        getData();
    }


    @Override
    public void onClick(View v) {
        // The back image is the only view registered with this listener, so any click closes the
        // activity.
        finish();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            // The dialog is created lazily by getData or refresh, so it can be null here if no
            // request was sent from this activity.
            if (dialog != null) {
                dialog.dismiss();
            }
            Gson gson = new Gson();
            if ("getIntelligentSelectionRecommendSeedData_success".equals(flag)) {
                Log.e("数据源：", jsonString);
                IntelligentSelectionRecommendBean intelligentSelectionRecommendBean = gson.fromJson(jsonString, IntelligentSelectionRecommendBean.class);
                // A false opflag leaves the list, the refresh spinner and the load-more state
                // untouched.
                if (intelligentSelectionRecommendBean.getOpflag()) {
                    refreshView.setVisibility(View.VISIBLE);
                    listener.loadMoreCompelete();
                    refreshView.stopRefresh();
                    // For example, a refresh reply with 20 records clears the old rows first and
                    // resets refresh_flag, while a normal page of 10 is appended after what is
                    // shown.
                    if (intelligentSelectionRecommendBean.getData().getRecords().size() > 0) {
                        if (refresh_flag) {
                            data.clear();
                            refresh_flag = false;
                        }
                        data.addAll(intelligentSelectionRecommendBean.getData().getRecords());
                    } else {
                        // An empty reply to a refresh still empties the list, but refresh_flag
                        // stays set.
                        if (refresh_flag) {
                            data.clear();
                        }
                        CustomToast.show(this, "没有更多数据了");
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                CustomToast.show(this, "网络请求失败，请稍后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Both pending states are ended whatever the flag, so the user can retry by scrolling or
        // pulling.
        listener.loadMoreCompelete();
        refreshView.stopRefresh();
        if ("getIntelligentSelectionRecommendSeedData_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
            // A failed page request gives its page back; a refresh does not advance PageIndex.
            if (!refresh_flag && PageIndex > 1) {
                PageIndex--;
            }
        }
    }

    @Override
    public void loadMoreData() {
        // Scrolling near the end requests the next page through the same path as the first load.
        getData();
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        // Marks the coming reply as a replacement for the current list.
        refresh_flag = true;
        if (dialog == null) {
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(this);
        // Rather than going back to page 1 with 10 rows, this reloads everything shown so far in
        // one request. For example, after two loads PageIndex is 3, so this asks for page 1 with
        // 20 rows. PageIndex is not changed here.
        HttpHelper.getIntelligentSelectionRecommendSeedData(lon, lat, graintype, 1, (PageIndex - 1) * 10);
    }

    private void getData() {
        // One dialog is created and reused for every request, whether from getData or refresh.
        if (dialog == null) {
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(this);
        // The page number is incremented when the request is sent; taskError gives it back if the
        // request fails.
        HttpHelper.getIntelligentSelectionRecommendSeedData(lon, lat, graintype, PageIndex++, 10);
    }
}
