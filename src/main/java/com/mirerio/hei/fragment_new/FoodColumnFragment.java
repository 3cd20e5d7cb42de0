/*
 * Shows a paged list of news records for one category, with pull-to-refresh, scroll-to-load-more
 * and a tap that opens a web detail screen. Loading starts when the fragment becomes visible.
 * getFoodColumn first replays the cached first page through taskFinish, then passes this fragment
 * to HttpHelper and requests the page; results return through taskFinish or taskError. pageIndex
 * is the shared state: every request post-increments it, so taskFinish reads pageIndex == 2 as the
 * network's first page, caches it and replaces the list. refresh restarts at page 1, and isRefresh
 * makes the next success clear old rows.
 */
package com.mirerio.hei.fragment_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ContextToTop;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_webview.IndustryInformationItemWebActivity;
import com.mirerio.hei.adapter.CommonAdapter2;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.food_column_fragment.FoodColumn;
import com.mirerio.hei.data.food_column_fragment.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class FoodColumnFragment extends Fragment implements RefreshView.Refresh,
        HttpHelper.TaskListener, ListViewOnScrollListener.LoadMoreListener, ContextToTop {

    private View view;
    private CommonAdapter2<Records> adapter;
    private ListView listView;
    private RefreshView refreshView;
    private LoadingDialog dialog;
    private List<Records> list;
    /**
     * Next page to request; after page n is requested it holds n + 1.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private ListViewOnScrollListener listener;
    /**
     * Set by refresh and cleared by loadMoreData; while true, a successful result clears existing
     * rows before adding.
     */
    private boolean isRefresh = false;

    /**
     * Sent with every request and appended to the cache key, so each category caches its own first
     * page.
     */
    private String categoryid;
    private String newsTitle;

    public FoodColumnFragment() {
    }

    @SuppressLint("ValidFragment")
    public FoodColumnFragment(String categoryid, String newsTitle) {
        this.categoryid = categoryid;
        this.newsTitle = newsTitle;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the inflated view keeps the list, adapter and scroll listener, so initViews runs
        // once per instance.
        if (view != null) {
            return view;
        } else {
            view = inflater.inflate(R.layout.food_column_fragment, container,
                    false);
            initViews();
            return view;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, which keeps refreshView from being
        // touched before onCreateView. Once taskFinish has made refreshView visible, becoming
        // visible again does not reload.
        if (isVisibleToUser && isVisible()
                && refreshView.getVisibility() != View.VISIBLE) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity(), "正在加载中...",
                        R.anim.frame2);
            }
            dialog.show();
            getFoodColumn();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Covers a fragment that is already the visible one when created, when setUserVisibleHint
        // ran before the views existed.
        if (getUserVisibleHint()
                && refreshView.getVisibility() != View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...",
                    R.anim.frame2);
            dialog.show();
            getFoodColumn();
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 食品专栏列表
     */
    private void getFoodColumn() {
        // Only the first page replays the cache, under the key "getFoodColumn_success" plus
        // categoryid.
        if (pageIndex == 1) {
            getLocalData("getFoodColumn_success" + categoryid);
        }
        HttpHelper.getInstance(this);
        // Sends the current page, then advances; the first load sends 1 and leaves 2.
        HttpHelper.getFoodColumn(categoryid, pageIndex++, pageSize);
    }

    /**
     * 本地缓存
     */
    private void getLocalData(String key) {
        try {
            if (EightApplication.sharedPreferences.contains(key)) {
                // Cuts the category suffix to get the flag taskFinish matches, e.g.
                // "getFoodColumn_success12" becomes "getFoodColumn_success". pageIndex is still 1
                // here, so the cached rows are appended without being re-saved, and the network's
                // first page then clears and replaces them.
                taskFinish(key.substring(0, key.lastIndexOf("_success") + "_success".length()),
                        EightApplication.sharedPreferences.getString(key, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews() {
        refreshView = (RefreshView) view.findViewById(R.id.food_refresh_view);
        refreshView.setRefresh(this);
        list = new ArrayList<>();
        View.inflate(getActivity(), R.layout.food_column_top_layout, null);
        listView = (ListView) view.findViewById(R.id.food_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the list index; this code adds no header views
                // to the ListView.
                String newstitle = list.get(position).getNewstitle();
                String newsintro = list.get(position).getNewsintro();
                String newscontent = list.get(position).getNewscontent();
                String publishtime = list.get(position).getPublishtime();
                String mainimgpath = list.get(position).getMainimgpath();
                String newsid = list.get(position).getNewsid();
                Intent intent = new Intent();
                intent.putExtra("title", newsTitle);
                intent.putExtra("标题", newstitle);
                intent.putExtra("简介", newsintro);
                intent.putExtra("图片", mainimgpath);
                // The same id is sent under two extra keys.
                intent.putExtra("新闻链接后缀", newsid);
                intent.putExtra("newsId", newsid);
                intent.putExtra("newsType", list.get(position).getCategoryid());
                intent.setClass(getActivity(), IndustryInformationItemWebActivity.class);
                startActivity(intent);
            }
        });
        adapter = new CommonAdapter2<Records>(getActivity(), list, R.layout.industry_information_food_column_list_item, "") {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                helper.setText(R.id.title, item.getNewstitle());
                // Keeps the first two colon-separated parts, dropping seconds, e.g. "… 10:30:15"
                // shows "… 10:30"; publishtime needs at least one colon.
                String[] temp = item.getPublishtime().split(":");
                helper.setText(R.id.date, item.getVisitnum() + "阅读" + " | " + temp[0] + ":" + temp[1]);
                ImageView imageView = helper.getView(R.id.content_image);
                // The same gray drawable serves as placeholder and error image; dontAnimate skips
                // Glide's crossfade.
                Glide.with(getActivity())
                        .load(item.getMainimgpath())
                        .placeholder(R.drawable.activity_gray)
                        .error(R.drawable.activity_gray)
                        .dontAnimate()
                        .into(imageView);
            }
        };
        listView.setAdapter(adapter);
        listView.setLayoutAnimation(getAnimationController());
        listener = new ListViewOnScrollListener(adapter, 0);
        // The scroll listener calls loadMoreData, and loadMoreCompelete in taskFinish lets it ask
        // again.
        listener.setLoadMoreListener(this);
        listView.setOnScrollListener(listener);
    }

    private LayoutAnimationController getAnimationController() {
        int duration = 300;
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        // Each row slides down from one own height above its place while fading in over the same
        // 300 ms.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(duration);
        set.addAnimation(animation);

        // A delay of 0.5 starts each row half a duration, 150 ms, after the previous one.
        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

        return controller;
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        // Reset, then the post-increment sends page 1 and leaves 2, so taskFinish caches the
        // result and clears the list.
        pageIndex = 1;
        isRefresh = true;
        HttpHelper.getInstance(this);
        HttpHelper.getFoodColumn(categoryid, pageIndex++, pageSize);
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if (flag.equalsIgnoreCase("getFoodColumn_success")) {
                // True only for the network reply to page 1; the cached replay arrives while
                // pageIndex is still 1. commit writes synchronously.
                if (pageIndex == 2) {
                    EightApplication.editor.putString(flag+categoryid, jsonString);
                    EightApplication.editor.commit();
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                Gson gson = new Gson();
                FoodColumn food = gson.fromJson(jsonString, FoodColumn.class);
                // When opflag is false, only the dialog is closed; the refresh indicator and
                // load-more state are left as they are.
                if (food.getOpflag()) {
                    // After a refresh, replaces the rows even if the pageIndex == 2 branch did not
                    // clear them.
                    if (list != null && list.size() > 0 && isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    refreshView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    refreshView.stopRefresh();
                    listener.loadMoreCompelete();
                    List<Records> records = food.getData().getRecords();
                    // Null records add nothing and show no toast; an empty page shows "no more
                    // data".
                    if (records != null) {
                        if (records.size() != 0) {
                            list.addAll(records);
                            adapter.notifyDataSetChanged();
                            } else {
                            CustomToast.show(getActivity(), "没有更多数据了");
                        }
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            // Catches parse failures and missing data, stopping every indicator so the screen does
            // not stay in a loading state. pageIndex has already advanced, so the next request
            // asks for the following page.
            e.printStackTrace();
            if (dialog != null) {
                dialog.dismiss();
            }
            if (refreshView != null) {
                refreshView.stopRefresh();
            }
            if (listener != null) {
                listener.loadMoreCompelete();
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Unlike the catch in taskFinish, this does not reset the load-more state, and pageIndex
        // stays advanced.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (refreshView != null) {
            refreshView.stopRefresh();
        }
    }

    @Override
    public void loadMoreData() {
        // Clears isRefresh so the next page is appended; the dialog is shown only if one was
        // already created.
        isRefresh = false;
        if (dialog != null) {
            dialog.show();
        }
        getFoodColumn();
    }

    @Override
    public void toTop(int index) {
        // Acts only when index is 2 and the list is not GONE; setSelection(0) jumps to the first
        // row without scrolling.
        if (index == 2 && listView != null && listView.getVisibility() != View.GONE) {
            listView.setSelection(0);
        }
    }

}
