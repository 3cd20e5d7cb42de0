/*
 * Shows a paged list of policy news records for one category id and opens a detail screen when a
 * row is tapped. The first page is requested, behind a loading dialog, once the fragment is both
 * created and shown to the user. Pull-to-refresh restarts at page one and replaces the list, while
 * reaching the list end asks for the next page and appends it. Every request goes through
 * HttpHelper with this fragment as listener, and the shared pageIndex and isRefresh fields decide
 * which page is asked for and whether the reply replaces or extends list.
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
import com.mirerio.hei.Interface.ContextToTop;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.NewsDetailActivity;
import com.mirerio.hei.adapter.CommonAdapter2;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.carousel.Carousel;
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
 * 政策追踪
 */
public class PolicyPursuitFragment extends Fragment
		implements RefreshView.Refresh, HttpHelper.TaskListener, ListViewOnScrollListener.LoadMoreListener, ContextToTop {

	private View view;

	/**
	 * Stores the category id that is sent with every page request; the no-argument constructor
	 * leaves it null.
	 */
	@SuppressLint("ValidFragment")
	public PolicyPursuitFragment(String categoryid, String newsTitle) {
		this.categoryid = categoryid;
		this.newsTitle = newsTitle;
	}

	public PolicyPursuitFragment() {

	}
	
	/**
	 * listview 的头部
	 */
	private View topView;
	/**
	 * 轮播图 数据
	 */
	private Carousel carousel;
	/**
	 * 下拉刷新 view
	 */
	private RefreshView refreshView;
	/**
	 * listview 主页面的listview
	 */
	private ListView listView;
	/**
	 * listview 主页面的 适配器
	 */
	private CommonAdapter2<Records> adapter;
	/**
	 * listView 数据list
	 */
	private List<Records> list;
	/**
	 * 加载更多监听
	 */
	private ListViewOnScrollListener listener;
	
	/**
	 * 当前页面
	 */
	private int pageIndex = 1;
	/**
	 * 每页几个
	 */
	private int pageSize = 15;
	/**
	 * 是不是下拉刷新
	 */
	private boolean isRefresh = false;
	
	private LoadingDialog dialog;
	
	private String categoryid;
	private String newsTitle;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The inflated view is cached in the field, so when the fragment's view is recreated the
		// same view, list and adapter are reused and initViews runs only once.
		if (view != null) {
			return view;
		} else {
			view = inflater.inflate(R.layout.policy_pursuit_fragment, container, false);
			
			initViews();
		}
		
		return view;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisible() is false until the view is attached, which keeps refreshView from being read
		// before initViews. taskFinish sets refreshView visible after a successful reply, and once
		// it is visible no first-page request is made here.
		if (isVisibleToUser && isVisible()) {
			if (refreshView.getVisibility() != View.VISIBLE) {
				dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
				dialog.show();
				
				getZhiLiangRecommend();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Covers a fragment that is already the visible page when created, since
		// setUserVisibleHint can run before the view exists and then skips loading.
		if (getUserVisibleHint()) {
			if (refreshView.getVisibility() != View.VISIBLE) {
				dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
				dialog.show();
				
				getZhiLiangRecommend();
			}
		}
		
		super.onActivityCreated(savedInstanceState);
	}

	private void getPolicyPursuit() {
		HttpHelper.getInstance(this);
		HttpHelper.getPolicyPursuit(categoryid, pageIndex++, pageSize);
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {
		refreshView = (RefreshView) view.findViewById(R.id.policy_refresh_view);
		refreshView.setRefresh(this);

		list = new ArrayList<>();

		topView = View.inflate(getActivity(), R.layout.policy_top_layout, null);

		listView = (ListView) view.findViewById(R.id.polict_listview);
		// position is used directly as an index into list, so the rows shown must stay in the same
		// order as list.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
				intent.putExtra("newsTitle", list.get(position).getNewstitle());
				intent.putExtra("newsId", list.get(position).getNewsid());
				intent.putExtra("newsIntro", list.get(position).getNewsintro());
				intent.putExtra("newsImg", list.get(position).getMainimgpath());
				startActivity(intent);
			}
		});

		adapter = new CommonAdapter2<Records>(getActivity(), list,
				R.layout.industry_information_instant_news_list_item, "") {

			@Override
			public void convert(ViewHolder helper, Records item, int position) {
				helper.setText(R.id.title, item.getNewstitle());
				helper.setText(R.id.date, item.getPublishtime());
				helper.setText(R.id.comment_number, item.getNewscomment() + "条评论");

				ImageView contentImage = helper.getView(R.id.content_image);
				Glide.with(getActivity()).load(item.getMainimgpath()).placeholder(R.drawable.activity_gray).error(R.drawable.activity_gray)
						.dontAnimate().into(contentImage);
			}
		};
		listView.setAdapter(adapter);

		// Connects scroll-to-end detection to loadMoreData; loadMoreCompelete is called on both
		// branches of a success-flag reply and in taskError.
		listener = new ListViewOnScrollListener(adapter, 0);
		listener.setLoadMoreListener(this);
		listView.setOnScrollListener(listener);
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		// Only the success flag is handled, compared without regard to case; any other flag leaves
		// the dialog and indicators untouched.
		if (flag.equalsIgnoreCase("getPolicyPursuit_success")) {
			List<Records> records;
			Gson gson = new Gson();
			FoodColumn food = gson.fromJson(jsonString, FoodColumn.class);

			// When opflag is false the indicators are stopped but list is kept as it is.
			if (food.getOpflag()) {
				// 假如下拉刷新
				// 那么先清除之前的数据
				if (list != null && list.size() > 0) {
					// Clearing waits for the reply, so old rows stay on screen until the new page
					// arrives; isRefresh stays true until loadMoreData resets it.
					if (isRefresh) {
						list.clear();
						adapter.notifyDataSetChanged();
					}
				}
				dialog.dismiss();
				refreshView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				refreshView.stopRefresh();
				listener.loadMoreCompelete();
				// Non-empty records are appended after any rows kept from earlier pages, an empty
				// page shows a no-more-data toast, and a null records list changes nothing.
				if ((records = food.getData().getRecords()) != null) {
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
				refreshView.stopRefresh();
				listener.loadMoreCompelete();
			}
		}
	}
	
	@Override
	public void taskError(String flag, String customString) {
		if (dialog != null) {
			dialog.dismiss();
		}
		refreshView.stopRefresh();
		listener.loadMoreCompelete();
	}

	@Override
	public void refresh() {
		((TextView) refreshView.mTextView).setText("正在刷新");
		((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
		// Restarts paging: page 1 is requested and pageIndex moves to 2, so the next load-more
		// asks for page 2.
		pageIndex = 1;
		isRefresh = true;
		HttpHelper.getInstance(this);
		HttpHelper.getPolicyPursuit(categoryid, pageIndex++, pageSize);
	}

	@Override
	public void loadMoreData() {
		// Marks the reply as an append, then fetches pageIndex as already advanced by the previous
		// request; after page 1 loads, this asks for page 2 and leaves pageIndex at 3.
		isRefresh = false;
		if (dialog != null) {
			dialog.show();
		}
		getZhiLiangRecommend();
	}
	
	private void getZhiLiangRecommend() {
		// Post-increment sends the current page and moves pageIndex on, so each call requests the
		// next page not yet fetched.
		HttpHelper.getInstance(this);
		HttpHelper.getPolicyPursuit(categoryid, pageIndex++, pageSize);
	}

	/**
	 * 滑到顶部
	 */
	@Override
	public void toTop(int fragmentId) {
		// Reacts only to fragmentId 3, and only when the list exists and is not GONE;
		// setSelection(0) jumps straight to the first row.
		if (fragmentId == 3) {
			if (listView != null) {
				if (listView.getVisibility() != View.GONE) {
					listView.setSelection(0);
				}
			}
		}
	}
}
