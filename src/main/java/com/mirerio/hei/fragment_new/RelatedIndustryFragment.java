/*
 * Shows a paged list of news records for one category, loaded through HttpHelper, which reports
 * back through taskFinish and taskError. The cached copy of the first page is read from
 * SharedPreferences and shown before the network reply arrives. Each successful live first-page
 * reply overwrites that cache under the key "getRelatedIndustry_success" plus categoryid.
 * pageIndex holds the next page to request and is post-incremented when a request is sent, so a
 * reply arriving while pageIndex is 2 belongs to page 1. Loading starts when the fragment first
 * becomes visible, pull-to-refresh restarts at page 1, and reaching the end of the list fetches
 * the next page.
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

/**
 *
 * @func 相关产业资讯
 */
public class RelatedIndustryFragment extends Fragment implements RefreshView.Refresh,
        HttpHelper.TaskListener,
        ListViewOnScrollListener.LoadMoreListener,
        ContextToTop {

    /**
     * Set true by refresh and false by loadMoreData; when true, taskFinish empties the list before
     * adding the reply's records, so a refresh replaces the rows rather than appending to them.
     */
    private boolean isRefresh = false;
    /**
     * pageIndex is the next page to ask for, starting at 1; each request asks for pageSize
     * records.
     */
    private int pageIndex = 1, pageSize = 15;
    private View view;
    private RefreshView refreshView;
    private List<Records> list;
    private ListView listView;
    private CommonAdapter2<Records> adapter;
    private LoadingDialog dialog;
    private ListViewOnScrollListener listener;
    /**
     * categoryid selects the records requested and is part of the cache key; newsTitle goes to the
     * detail screen as its "title" extra.
     */
    private String categoryid;
    private String newsTitle;

    /**
     * Leaves categoryid and newsTitle null; only the two-argument constructor sets them.
     */
    public RelatedIndustryFragment() {}

    @SuppressLint("ValidFragment")
    public RelatedIndustryFragment(String categoryid, String newsTitle) {
        this.categoryid = categoryid;
        this.newsTitle = newsTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built by an earlier call is returned as is, so the list, adapter and loaded
        // records survive the view being requested again.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.related_industry_fragment, container, false);
        initViews();

        return view;
    }

    /**
     * isVisible() is false until the view is attached, and refreshView only becomes VISIBLE after
     * a successful reply, so this loads on first display and skips a fragment that already shows
     * data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible() && refreshView.getVisibility() != View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            getRelatedIndustry();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Covers a fragment that was already marked visible before its view existed, when
        // setUserVisibleHint could not start the load.
        if (getUserVisibleHint() && refreshView.getVisibility() != View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            getRelatedIndustry();
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {

        // refreshView stays hidden until taskFinish receives data, and the visibility checks in
        // setUserVisibleHint and onActivityCreated rely on that.
        refreshView = (RefreshView) view.findViewById(R.id.food_refresh_view);
        refreshView.setRefresh(this);
        list = new ArrayList<Records>();

        View.inflate(getActivity(), R.layout.food_column_top_layout, null);
        listView = (ListView) view.findViewById(R.id.food_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, so the adapter must show list in the same order,
                // with no header rows.
                String title = list.get(position).getNewstitle();
                String summary = list.get(position).getNewsintro();
                String content = list.get(position).getNewscontent();
                String time = list.get(position).getPublishtime();
                String str = list.get(position).getMainimgpath();
                // 新闻ID，作为链接后缀
                String newsid = list.get(position).getNewsid();
                Intent i = new Intent(getActivity(), IndustryInformationItemWebActivity.class);
                i.putExtra("title", newsTitle);
                i.putExtra("标题", title);
                i.putExtra("简介", summary);
                i.putExtra("图片", str);
                // The news id goes out under two extra keys, "新闻链接后缀" and "newsId".
                i.putExtra("新闻链接后缀", newsid);
                i.putExtra("newsId",newsid);
                i.putExtra("newsType",list.get(position).getCategoryid());
                startActivity(i);
            }
        });
        adapter = new CommonAdapter2<Records>(getActivity(), list, R.layout.industry_information_food_column_list_item,"") {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                // 标题
                helper.setText(R.id.title, item.getNewstitle());
                // 时间
                String[] temp = item.getPublishtime().split(":");
                // Keeps the publish time only up to its second colon-separated part, so a time
                // ending in "12:30:45" shows as "12:30".
                helper.setText(R.id.date, item.getVisitnum() + "阅读 | " + temp[0] + ":" + temp[1]);

                // 图片
                ImageView contentImage = (ImageView) helper.getView(R.id.content_image);
                // Glide shows the gray image while loading and on failure; dontAnimate skips the
                // fade-in.
                Glide.with(getActivity()).load(item.getMainimgpath())
                        .placeholder(R.drawable.activity_gray)
                        .error(R.drawable.activity_gray)
                        .dontAnimate()
                        .into(contentImage);
            }
        };
        listView.setAdapter(adapter);
        listView.setLayoutAnimation(getAnimationController());

        // Through this listener, loadMoreData is called when the list is scrolled for more, and
        // taskFinish and taskError report back to it through loadMoreCompelete.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listView.setOnScrollListener(listener);
    }

    // listview加载动画
    private LayoutAnimationController getAnimationController() {
        // Each row fades from transparent to opaque while sliding down from one row height above
        // its place, both over 300 ms.
        int duration = 300;
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(duration);
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, -1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(duration);
        set.addAnimation(animation);
        // A delay of 0.5 staggers the rows by half the duration, so each row starts 150 ms after
        // the one before; order 0 runs them in list order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5F);
        controller.setOrder(0);
        return controller;
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        // Resets to page 1 and requests it; the post-increment leaves pageIndex at 2, which
        // taskFinish takes as a first-page reply and caches. Unlike getRelatedIndustry, this does
        // not show the cache first.
        pageIndex = 1;
        isRefresh = true;
        HttpHelper.getInstance(this);
        HttpHelper.getRelatedIndustry(categoryid, pageIndex++, pageSize);
    }

    /**
     * 网络访问成功
     *
     * @param flag
     * @param jsonString
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        // Parse errors and null fields in the reply are printed and otherwise ignored, leaving the
        // list as it was.
        try {
            if (flag.equalsIgnoreCase("getRelatedIndustry_success")) {
                Gson gson = new Gson();
                FoodColumn food = gson.fromJson(jsonString, FoodColumn.class);
                // pageIndex is 2 only after a page-1 request, so only a live first-page reply with
                // opflag true is saved. Cached data replayed by getLocalData arrives while
                // pageIndex is still 1 and is not written back.
                if (pageIndex == 2 && food.getOpflag()) {
                    EightApplication.editor.putString(flag+categoryid, jsonString);
                    EightApplication.editor.commit();
                    // Drops the rows shown from the cache so the fresh first page replaces them
                    // instead of following them.
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                if (food.getOpflag()) {
                    // On a refresh, any rows still listed are cleared so page 1 is not appended
                    // after older pages.
                    if (list != null && list.size() > 0 && isRefresh) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Also runs for replayed cached data, so the loading dialog closes as soon as
                    // the cache is shown, before the network reply.
                    dialog.dismiss();
                    refreshView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    refreshView.stopRefresh();
                    listener.loadMoreCompelete();
                    List<Records> records = food.getData().getRecords();
                    if (records != null) {
                        // An empty page means the end of the data was reached; a null records list
                        // is passed over without a message.
                        if (records.size() != 0) {
                            list.addAll(records);
                            adapter.notifyDataSetChanged();
                        } else {
                            CustomToast.show(getActivity(), "没有更多数据了");
                        }
                    }
                } else {
                    dialog.dismiss();
                }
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
        if (refreshView != null) {
            refreshView.stopRefresh();
        }
        if (listener != null) {
            listener.loadMoreCompelete();
        }
        // Gives back the page that failed so the next request asks for it again: a failed request
        // for page 3 left pageIndex at 4, and this returns it to 3.
        if ("getRelatedIndustry_error".equals(flag) && pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * 滑动加载更多
     */
    @Override
    public void loadMoreData() {
        // Clears isRefresh so taskFinish appends the next page instead of replacing the list.
        isRefresh = false;
        dialog.show();
        getRelatedIndustry();
    }

    /**
     * On page 1, the cached first page is shown synchronously through taskFinish before the
     * network request goes out; the request then sends pageIndex and moves it on by one.
     */
    private void getRelatedIndustry() {
        if (pageIndex == 1) {
            getLocalData("getRelatedIndustry_success"+categoryid);
        }
        HttpHelper.getInstance(this);
        HttpHelper.getRelatedIndustry(categoryid, pageIndex++, pageSize);
    }


    // 先显示本地缓存的数据
    private void getLocalData(String key) {
        // Rebuilds the reply flag by cutting the key right after its last "_success".
        // "getRelatedIndustry_success" plus categoryid yields "getRelatedIndustry_success", so
        // taskFinish handles the stored JSON as a success reply.
        try {
            if (EightApplication.sharedPreferences.contains(key)) {

                taskFinish(key.substring(0,key.lastIndexOf("_success")+"_success".length()), EightApplication.sharedPreferences.getString(key, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only index 4 scrolls this list back to its first row, and only while the list is not GONE.
     */
    @Override
    public void toTop(int index) {
        if (4 == index) {
            if (listView != null && listView.getVisibility() != View.GONE) {
                listView.setSelection(0);
            }
        }
    }
}
