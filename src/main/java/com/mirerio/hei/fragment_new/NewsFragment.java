/*
 * Shows a paged news list for one category beneath a single-image banner header, fed by HttpHelper
 * callbacks and a local JSON cache. The first time the fragment is visible while refreshView is
 * still hidden, getZhiLiangRecommend replays any cached list and banner responses through
 * taskFinish, then requests the list page and the banner. taskFinish handles each response by its
 * flag: it caches page-one responses per category, fills the list or the header, and reveals
 * refreshView, which also marks the first load as done. Each request post-increments pageIndex, so
 * it holds the next page to ask for. refresh, loadMoreData and taskError adjust pageIndex and
 * isRefresh, and isRefresh decides whether a successful page replaces the list or extends it.
 */
package com.mirerio.hei.fragment_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mirerio.hei.Interface.ContextToTop;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_webview.IndustryInformationItemWebActivity;
import com.mirerio.hei.adapter.CommonAdapter2;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.carousel.Carousel;
import com.mirerio.hei.data.carousel.CarouselList;
import com.mirerio.hei.data.food_column_fragment.FoodColumn;
import com.mirerio.hei.data.food_column_fragment.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.other.GlideRoundTransform;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策追踪(新闻)
 *
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends Fragment implements RefreshView.Refresh,HttpHelper.TaskListener, ListViewOnScrollListener.LoadMoreListener, ContextToTop {

    private View view;
    private RefreshView refreshView;
    /**
     * Created by the first load in setUserVisibleHint or onActivityCreated; loadMoreData and
     * taskFinish then show and dismiss this same instance.
     */
    private LoadingDialog dialog;
    /**
     * Backing list shared with the adapter; pages are appended to it, it is cleared on refresh,
     * and item clicks index into it.
     */
    private List<Records> list;
    private CommonAdapter2<Records> adapter;
    private ListView listView;
    private View topView;
    private ListViewOnScrollListener listener;
    /**
     * Last banner response, kept in a field so the banner click listener reads the current first
     * item when tapped.
     */
    private Carousel carousel;
    /**
     * Next page to request. After page 1 is requested it reads 2, which taskFinish uses to
     * recognise a page-one response.
     */
    private int pageIndex=1;
    private int pageSize=15;
    /**
     * True after a pull-to-refresh and false after load-more; when true, a successful list
     * response clears the existing rows before the new page is added.
     */
    private boolean isRefresh=false;
    /**
     * Sent with every list request and appended to cache keys, so each category keeps its own
     * cached responses.
     */
    private String categoryid;
    private String newsTitle;
    public NewsFragment() {
    }
    /**
     * Stores the category to load and the title forwarded to the detail screen; the no-argument
     * constructor leaves both null.
     */
    public NewsFragment(String categoryid, String newsTitle) {
        this.categoryid=categoryid;
        this.newsTitle=newsTitle;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the first inflated view again, so initViews runs once per instance and the list,
        // adapter and loaded rows persist when the view is requested again.
        if(view!=null){
            return view;
        }
        view= inflater.inflate(R.layout.policy_pursuit_fragment, container,
                false);
        initViews();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // refreshView stays hidden until the first successful list response, so its visibility
        // acts as a loaded flag and this load runs only the first time the page becomes visible.
        if (isVisibleToUser && isVisible()
                && refreshView.getVisibility()!=View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            getZhiLiangRecommend();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(
            Bundle savedInstanceState) {
        // Covers a fragment that is already the visible page when its activity is created, a case
        // the isVisible() check in setUserVisibleHint can miss; the same hidden-refreshView check
        // keeps it to a single first load.
        if (getUserVisibleHint()
                &&refreshView.getVisibility()!=View.VISIBLE) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            dialog.show();
            getZhiLiangRecommend();
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews() {
        refreshView = (RefreshView) view
                .findViewById(R.id.policy_refresh_view);
        refreshView.setRefresh(this);
        list = new ArrayList<Records>();
        topView = View.inflate(getActivity(),
                R.layout.policy_top_layout, null);
        listView = (ListView) view.findViewById(R.id.polict_listview);
        // The banner is a non-selectable list header, which shifts every row by one.
        listView.addHeaderView(topView, null, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Example: tapping the first news row delivers position 1, which becomes index 0
                // in list.
                position--;
                String newstitle = list.get(position).getNewstitle();
                String newsintro = list.get(position).getNewsintro();
                String newscontent = list.get(position).getNewscontent();
                String publishtime = list.get(position).getPublishtime();
                String mainimgpath = list.get(position).getMainimgpath();
                String newsId = list.get(position).getNewsid();

                // The same news id goes under two keys, and "title" carries this fragment's
                // newsTitle while the row's own headline goes under 标题.
                Intent intent = new Intent();
                intent.putExtra("标题", newstitle);
                intent.putExtra("简介", newsintro);
                intent.putExtra("图片", mainimgpath);
                intent.putExtra("新闻链接后缀", newsId);
                intent.putExtra("title",
                        newsTitle);
                intent.putExtra("newsId",
                        newsId);
                intent.putExtra("newsType",
                        list.get(position).getCategoryid());
                intent.setClass(getActivity(),
                        IndustryInformationItemWebActivity.class);
                startActivity(intent);
            }

        });
        adapter = new CommonAdapter2<Records>(
                getActivity(), list,
                R.layout.industry_information_political_pursuit_list_item, "") {

            @Override
            public void convert(ViewHolder helper, Records item,
                                int position) {
                helper.setText(R.id.textView1, item.getNewstitle());
                // Keeps the time only up to the minutes: a value ending in "10:30:45" splits into
                // three parts and is shown ending in "10:30".
                String[] temp = item.getPublishtime().split(":");
                helper.setText(R.id.textView2, temp[0] + ":"
                        + temp[1]);
                helper.setText(R.id.textView3, item.getVisitnum() + " 阅读");
                ImageView contentImage = (ImageView) helper
                        .getView(R.id.imageView001);
                // Thumbnails are center-cropped and then rounded with radius 3, with the same gray
                // image used as the placeholder and on failure.
                Glide.with(getActivity()).load(item.getMainimgpath())
                        .transform(
                                new CenterCrop(getActivity()),
                                new GlideRoundTransform(getActivity(),
                                        3)).crossFade()
                        .placeholder(R.drawable.activity_gray)
                        .error(R.drawable.activity_gray)
                        .dontAnimate().into(contentImage);
            }

        };

        listView.setAdapter(adapter);
        // The scroll listener reports load-more requests to loadMoreData; taskFinish and taskError
        // call loadMoreCompelete to end each one.
        listener = new ListViewOnScrollListener(adapter, 1);
        listener.setLoadMoreListener(NewsFragment.this);
        listView.setOnScrollListener(listener);
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            // pageIndex is 2 just after page 1 was requested, so this branch caches the fresh
            // page-one response, list or banner, under flag plus categoryid. For the list, it also
            // drops rows shown from the cache before the fresh page is added. Cache replays run
            // while pageIndex is still 1, so they are not saved again.
            if (pageIndex == 2) {
                EightApplication.editor.putString(flag+categoryid, jsonString);
                EightApplication.editor.commit();
                if ("getPolicyPursuit_success".equals(flag)) {
                    if (list!=null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Cache replays from getLocalData arrive with the same flags as network responses, so
            // both are parsed the same way.
            if (flag.equalsIgnoreCase("getPolicyPursuit_success")) {
                Gson gson = new Gson();
                FoodColumn food = gson.fromJson(jsonString,
                        FoodColumn.class);
                // A false opflag leaves the list and refreshView as they are and only closes the
                // dialog.
                if (food.getOpflag()) {
                    if(list!=null && list.size()>0 && isRefresh){
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                    // Revealing refreshView marks the first load as done for setUserVisibleHint
                    // and onActivityCreated.
                    refreshView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    refreshView.stopRefresh();
                    listener.loadMoreCompelete();
                    List<Records> records = food.getData().getRecords();
                    if (records != null) {
                        // An empty page adds nothing and shows a no-more-data toast; a null
                        // records list is skipped without a toast.
                        if (records.size() != 0) {
                            list.addAll(records);
                            adapter.notifyDataSetChanged();
                        } else {
                            CustomToast.show(getActivity(), "没有更多数据了");
                        }
                    }
                }else{
                    dialog.dismiss();
                }
            } else if (flag
                    .equals("PolicyPursuitFragmentgetTopCarousel_success")) {
                Gson gson = new Gson();
                carousel = gson.fromJson(jsonString, Carousel.class);
                if (topView != null) {
                    // The header layout is hidden when the banner response is missing, has a false
                    // opflag or has no items; otherwise only the first item is shown.
                    if (carousel == null || !carousel.getOpflag()) {
                        topView.findViewById(R.id.policy_top_relativelayout)
                                .setVisibility(View.GONE);
                    } else {
                        if (carousel.getList() == null
                                || carousel.getList().size() <= 0) {
                            topView.findViewById(
                                    R.id.policy_top_relativelayout)
                                    .setVisibility(View.GONE);
                        } else {
                            topView.findViewById(
                                    R.id.policy_top_relativelayout)
                                    .setVisibility(View.VISIBLE);
                            ImageView imageView = (ImageView) topView
                                    .findViewById(R.id.policy_top_imageview);
                            Glide.with(
                                    getActivity())
                                    .load(carousel
                                            .getList()
                                            .get(0)
                                            .getImgurl())
                                    .placeholder(
                                            R.drawable.activity_gray)
                                    .error(R.drawable.activity_gray)
                                    .dontAnimate().into(imageView);
                            // The image becomes clickable only when the first item's visit URL
                            // starts with "http". The listener reads carousel at click time, so a
                            // later banner response changes where a tap leads.
                            if (carousel.getList().get(0).getVisiturl()
                                    .startsWith("http")) {
                                imageView.setClickable(true);
                                imageView.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        Intent intent = new Intent();
                                        intent.putExtra("share_flag",
                                                "false");
                                        intent.putExtra("url", carousel
                                                .getList().get(0)
                                                .getVisiturl());
                                        intent.putExtra("title",
                                                carousel.getList().get(0)
                                                        .getRemark());
                                        intent.setClass(
                                                getActivity(),
                                                IndustryInformationItemWebActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse or view errors, including those from a cache replay, are printed and otherwise
            // ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if(dialog!=null){
            dialog.dismiss();
        }
        if(refreshView!=null){
            refreshView.stopRefresh();
        }
        // A failed list request ends the load-more state and steps pageIndex back, so the next
        // attempt asks for the same page. For example, a failed page 3 request moves pageIndex
        // from 4 back to 3, and a failed page 1 request returns it to 1.
        if ("getPolicyPursuit_error".equals(flag)) {
            if (listener != null) {
                listener.loadMoreCompelete();
            }
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
        // A failed banner request hides the header layout.
        if (flag.equals("PolicyPursuitFragmentgetTopCarousel_error")) {
            if (topView != null) {
                topView.findViewById(R.id.policy_top_relativelayout)
                        .setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");

        // Requests page 1 and leaves pageIndex at 2, so the success handler caches the response
        // and clears the list; the banner is not refetched on this path.
        pageIndex = 1;
        isRefresh=true;
        HttpHelper.getInstance(this).getPolicyPursuit2(categoryid,pageIndex++, pageSize);

    }

    @Override
    public void loadMoreData() {
        // Load-more appends, so clear-on-success is switched off; dialog is the instance made by
        // the first load.
        isRefresh=false;
        dialog.show();
        getZhiLiangRecommend();
    }

    // 获取质量通报推荐内容
    private void getZhiLiangRecommend() {
        // On the first page, cached list and banner JSON are fed through taskFinish before the
        // network requests go out, so saved content is shown while they run.
        if (pageIndex == 1) {
            getLocalData("getPolicyPursuit_success"+categoryid);
            getLocalData("PolicyPursuitFragmentgetTopCarousel_success"+categoryid);

        }
        HttpHelper.getInstance(this).getPolicyPursuit2(categoryid, pageIndex++,
                pageSize);
        // The banner is requested on every call, including each load-more.
        HttpHelper.getInstance(this).getTopCarousel("PolicyPursuitFragment",
                "3", "0");
    }

    private void getLocalData(String key) {
        try {
            if (EightApplication.sharedPreferences.contains(key)) {
                // Strips the categoryid suffix to rebuild the flag taskFinish expects. For
                // example, "getPolicyPursuit_success" plus categoryid "7" has its last "_success"
                // at index 16, so substring(0, 24) returns the bare flag.
                taskFinish(key.substring(0,key.lastIndexOf("_success") + "_success".length()),
                        EightApplication.sharedPreferences.getString(key, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toTop(int position) {
        // Only the value 3 scrolls this list back to its first row; other positions are ignored.
        if (position == 3) {
            if (listView != null && listView.getVisibility() != View.GONE) {
                listView.setSelection(0);
            }
        }
    }

}
