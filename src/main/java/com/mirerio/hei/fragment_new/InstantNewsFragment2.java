/*
 * Shows the news list for one category: a ListView with a banner carousel as its header, built
 * from the first three records of a first page, while the remaining records become rows with
 * image, time and read count. Loads start from viewIsVisible(0) sent by the parent pager, from
 * setUserVisibleHint, from pull-to-refresh and from scrolling to the end. Each load requests page
 * pageIndex and then post-increments it, with results arriving in taskFinish or taskError. The
 * first page is cached in SharedPreferences under the flag plus categoryid and replayed before its
 * request. isFirstGetDatas marks that the next successful page is a first page, which feeds the
 * carousel through handler message 0, and isRefresh marks that old rows must be dropped.
 */
package com.mirerio.hei.fragment_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.mirerio.hei.data.food_column_fragment.FoodColumn;
import com.mirerio.hei.data.food_column_fragment.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.other.GlideRoundTransform;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.home_page_carousel.BGABanner;
import com.mirerio.hei.view.home_page_carousel.ZoomPageTransformer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义Fragment,继承Fragment
 */
@SuppressLint("HandlerLeak")
public class InstantNewsFragment2 extends Fragment implements RefreshView.Refresh,
		HttpHelper.TaskListener, IndustryInformationFragment.ViewIsVisible,
		LocationFragment.LocationInformationReturnListener,
		ListViewOnScrollListener.LoadMoreListener, ContextToTop {

	private View view;

	/** 第几页 */
	private int pageIndex = 1;
	/** 每页几条数据 */
	private int pageSize = 15;

	/** 下拉刷新 */
	private RefreshView refreshView;

	/** 轮播 */
	private BGABanner mContentBanner;
	private View carouselLayout;

	/**
	 * Rows backing the adapter. A first page's three carousel records are removed, and ListView
	 * positions are one higher because of the header.
	 */
	private List<Records> list;
	private ListView listView;
	private CommonAdapter2<Records> adapter;
	private ListViewOnScrollListener listener;

	private Handler handler;

	private String categoryid;// 类型id
	private List<Records> carouselList;
	private String newsTitle;
	/**
	 * Banner items are filled and clicked by banner position, indexing this list in the same order
	 * as the image paths.
	 */
	private List<Records> totalCarouselList = new ArrayList<Records>();

	private LoadingDialog dialog;// 加载

	/** 第一次获取数据 */
	private boolean isFirstGetDatas = true;
	/** 判断是刷新加载数据还是点击加载更多 */
	private boolean isRefresh = false;

	private String weatherJson = "";

	public InstantNewsFragment2() {
	}

	/**
	 * Category id and title are kept only in fields; the no-argument constructor leaves both null.
	 */
	@SuppressLint("ValidFragment")
	public InstantNewsFragment2(String categoryid, String newsTitle) {
		this.categoryid = categoryid;
		this.newsTitle = newsTitle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			return view;
		}
		view = inflater.inflate(R.layout.instant_news_fragment, container,
				false);
		initViews();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// refreshView only becomes VISIBLE after a first successful load, so this loads a page
		// that has not loaded yet. isVisible() is false until the view exists, which keeps
		// refreshView from being read while null.
		if (isVisibleToUser && isVisible() && refreshView.getVisibility() != View.VISIBLE) {
			dialog = new LoadingDialog(getActivity(),
					"正在加载中...", R.anim.frame2);
			dialog.show();
			getInstantNews();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@SuppressWarnings("unchecked")
	private void initViews() {

		// Registers this page as the parent's static listener, which the parent calls with 0 once
		// the tabs are built.
		IndustryInformationFragment.setViewIsVisible(this);

		refreshView = (RefreshView) view
				.findViewById(R.id.instant_news_refresh_view);
		refreshView.setRefresh(this);

		carouselLayout = View.inflate(getActivity(), R.layout.loop_layout2, null);
		carouselLayout.findViewById(R.id.weather_layout)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					/** 更新轮播 */
					if (isFirstGetDatas) {
						try {
							totalCarouselList.clear();
							List<Records> carouselListNew = carouselList.subList(0, 3);
							totalCarouselList.addAll(carouselListNew);
							initCarousel();
							isFirstGetDatas = false;
						} catch (Exception e) {
							e.printStackTrace();
							Log.e("InstantNewsFragment2", e.getMessage());
						}
					}
					break;
				case 1:
					break;
				case 2:
					break;
				}
			}
		};

		/** 获取布局ID */
		list = new ArrayList<Records>();
		listView = (ListView) view.findViewById(R.id.news_listview);
		// The header is not selectable, and clicked positions count it. Tapping the first row
		// gives position 1, which reads list.get(0).
		listView.addHeaderView(carouselLayout, null, false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 标题
				String newstitle = list.get(position-1).getNewstitle();
				// 简介
				String newsintro = list.get(position-1).getNewsintro();
				// 图片地址
				String mainimgpath = list.get(position-1).getMainimgpath();
				String newsId = null;
				newsId = list.get(position-1).getNewsid();
				Intent intent = new Intent();
				intent.putExtra("标题", newstitle);
				intent.putExtra("简介", newsintro);
				intent.putExtra("图片", mainimgpath);
				intent.putExtra("新闻链接后缀", newsId);
				intent.putExtra("title", newsTitle);
				intent.putExtra("newsId", newsId);
				intent.putExtra("newsType",
						list.get(position - 1).getCategoryid());
				intent.setClass(getActivity(),
						IndustryInformationItemWebActivity.class);
				startActivity(intent);
			}
		});
		adapter = new CommonAdapter2<Records>(getActivity(), list,
				R.layout.industry_information_instant_news_list_item, "") {
			@Override
			public void convert(ViewHolder helper, Records item,int position) {
				helper.setText(R.id.title, item.getNewstitle());
				// Keeps the text up to the minutes, so a time such as 08:30:15 shows as 08:30 with
				// whatever precedes the first colon. The value needs at least one colon.
				String[] temp = item.getPublishtime().split(":");
				helper.setText(R.id.date, temp[0] + ":"+ temp[1]);
				helper.setText(R.id.comment_number, item.getVisitnum()+ " 阅读");
				ImageView contentImage = (ImageView) helper.getView(R.id.content_image);
				// Center-crops, then rounds the corners with radius 3, showing the gray drawable
				// while loading and on error.
				Glide.with(getActivity())
						.load(item.getMainimgpath()).transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 3)).crossFade().placeholder(R.drawable.activity_gray).error(R.drawable.activity_gray).dontAnimate().into(contentImage);
			}
		};
		listView.setAdapter(adapter);

		// Calls loadMoreData when the list is scrolled far enough.
		listener = new ListViewOnScrollListener(adapter, 1);
		listener.setLoadMoreListener(this);
		listView.setOnScrollListener(listener);
	}

	/**
	 * 设置轮播
	 */
	private void initCarousel() {
		if (mContentBanner == null) {
			mContentBanner = (BGABanner) carouselLayout.findViewById(R.id.highquality_area_carousel);
		}
		ProportionRelativeLayout carousel_layout = (ProportionRelativeLayout) view.findViewById(R.id.carousel_layout);
		List<String> picPaths = new ArrayList<String>();
		List<String> picTitles = new ArrayList<String>();
		for (int i = 0; i < totalCarouselList.size(); i++) {
			picPaths.add(totalCarouselList.get(i).getMainimgpath());
			// Titles are left empty here because fillBannerItem sets each title from
			// totalCarouselList.
			picTitles.add("");
		}
		if (picPaths.size() == 0) {
			carousel_layout.setVisibility(View.GONE);
			mContentBanner.setVisibility(View.GONE);
		} else {
			// With a single image the banner does not auto-play.
			if(picPaths.size()==1){
				mContentBanner.setAutoPlayAble(false);
			}
			mContentBanner.setData(R.layout.banner_viewpager_item, picPaths, picTitles);

			mContentBanner.setAdapter(new BGABanner.Adapter() {

				@Override
				public void fillBannerItem(BGABanner banner, View view,
						Object model, int position) {
					TextView textView = (TextView) view.findViewById(R.id.title);
					textView.setText(totalCarouselList.get(position).getNewstitle());// 标题设置
					ImageView mainimage = (ImageView) view.findViewById(R.id.mainimage);
					try {
						Glide.with(getActivity())
								.load((String) model).placeholder(R.drawable.activity_gray).error(R.drawable.activity_gray).dontAnimate().into(mainimage);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			mContentBanner.setOnItemClickListener(new BGABanner.OnItemClickListener2() {

				@Override
				public void onBannerItemClick2(BGABanner banner, View view,
						Object model, int position) {
					// 标题
					String newstitle = totalCarouselList.get(position).getNewstitle();
					// 简介
					String newsintro = totalCarouselList.get(position).getNewsintro();
					// 图片地址
					String mainimgpath = totalCarouselList.get(position).getMainimgpath();
					String newsId = null;
					newsId = totalCarouselList.get(position).getNewsid();
					Intent intent = new Intent();
					intent.putExtra("title", newsTitle);
					intent.putExtra("标题", newstitle);
					intent.putExtra("简介", newsintro);
					intent.putExtra("图片", mainimgpath);
					intent.putExtra("新闻链接后缀", newsId);
					intent.putExtra("newsId", newsId);
					intent.putExtra("newsType",
							totalCarouselList.get(position).getCategoryid());
					intent.setClass(getActivity(),
							IndustryInformationItemWebActivity.class);
					getActivity().startActivity(intent);
				}
			});

			mContentBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

			mContentBanner.setPageTransformer(new ZoomPageTransformer());
		}
	}

	private void getInstantNews() {
		// Only a first page is replayed from the cache, stored under the flag plus categoryid.
		if (pageIndex == 1) {
			getLocalData("getInstantNews_success" + categoryid);
		}
		HttpHelper.getInstance(this);
		// The request uses the current value and the next call asks for the following page. The
		// first call sends 1 and leaves 2, which taskFinish reads as a first-page response.
		HttpHelper.getInstantNews(categoryid, pageIndex++, pageSize);
	}

	/**
	 * 获取缓存的数据
	 * 
	 * @param key
	 */
	private void getLocalData(String key) {
		try {
			if (EightApplication.sharedPreferences.contains(key)) {
				// Cuts the categoryid off after the last "_success", so "getInstantNews_success7"
				// is passed as "getInstantNews_success", the flag taskFinish checks.
				taskFinish(
						key.substring(0, key.lastIndexOf("_success") + "_success".length()),
								EightApplication.sharedPreferences.getString(key, ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			if (flag.equalsIgnoreCase("getInstantNews_success")) {
				// pageIndex is 2 after a page-1 request, so both the cache replay and the network
				// first page store the JSON, clear the rows and mark the next result as a first
				// page.
				if (pageIndex == 2) {
					EightApplication.editor.putString(flag + categoryid, jsonString);
					EightApplication.editor.commit();
					if (list != null) {
						list.clear();
						adapter.notifyDataSetChanged();
					}
					isFirstGetDatas = true;
				}
				Gson gson = new Gson();
				FoodColumn food = gson.fromJson(jsonString, FoodColumn.class);
				/** 请求成功 */
				if (food.getOpflag()) {
					// 刷新时清空旧数据
					if (list != null && list.size() > 0 && isRefresh) {
						list.clear();
						adapter.notifyDataSetChanged();
					}
					/** 加载框消失 */
					if (dialog != null) {
						dialog.dismiss();
					}
					/** 去掉刷新 */
					refreshView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.VISIBLE);
					refreshView.stopRefresh();
					listener.loadMoreCompelete();
					List<Records> records = food.getData().getRecords();
					if (records != null) {
						// Three or fewer records on the first page count as no more data, because
						// the first three are always taken for the carousel. A load-more page
						// counts as no more data only when it is empty.
						if (records.size() == 0 || (isFirstGetDatas && records.size() <= 3)) {
							CustomToast.show(getActivity(), "没有更多数据了");
						} else {
							/** 第一次获取数据 */
							if (isFirstGetDatas) {
								// All records are added, then the first three are removed because
								// they go to the carousel. Fifteen records give three banner items
								// and twelve rows.
								list.addAll(records);
								carouselList = records;// 设置轮播
								// carouselList is this same records list, read later by the
								// handler.
								handler.sendEmptyMessage(0);// 更新轮播
								list.remove(0);
								list.remove(0);
								list.remove(0);
								adapter.notifyDataSetChanged();
								/** 不是第一次,将加载更多的数据加入到list */
							} else {
								list.addAll(records);
								adapter.notifyDataSetChanged();
							}
						}
					}
					/** 如果请求失败 */
				} else {
					/** 加载框消失 */
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			}
		} catch (Exception e) {
			// Parse failures and null data are printed and otherwise ignored.
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		/** 关闭加载框 */
		if (dialog != null) {
			dialog.dismiss();
		}
		/** 停止刷新 */
		if (refreshView != null) {
			refreshView.stopRefresh();
		}
		if (listener != null) {
			listener.loadMoreCompelete();
		}
		// Undoes the post-increment so the failed page is requested again. A page-3 failure takes
		// pageIndex from 4 back to 3.
		if ("getInstantNews_error".equals(flag) && pageIndex > 1) {
			pageIndex--;
		}
	}

	/**
	 * 下拉刷新的回调
	 */
	@Override
	public void refresh() {
		((TextView) refreshView.mTextView).setText("正在刷新");
		((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
		// Unlike getInstantNews, this path requests page 1 without replaying the cache and leaves
		// pageIndex at 2.
		pageIndex = 1;
		isRefresh = true;
		isFirstGetDatas = true;
		HttpHelper.getInstance(this);
		HttpHelper.getInstantNews(categoryid, pageIndex++, pageSize);
	}

	/**
	 * 加载
	 */
	@Override
	public void viewIsVisible(int position) {
		// The parent always passes 0, and only 0 starts a load.
		if (position == 0) {
			dialog = new LoadingDialog(
					getActivity(), "正在加载中...", R.anim.frame2);
			dialog.show();
			getInstantNews();
		}
	}

	/**
	 * 定位信息返回
	 * 
	 * @param address
	 *            地址
	 */
	@Override
	public void returnInformation(String address, String lat, String lon,
			String province, String city) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void parseWeatherJsonData(String jsonResult) {
		weatherJson = jsonResult;
		handler.sendEmptyMessage(1);
	}

	@Override
	public void loadMoreData() {
		// Appends the next page instead of replacing rows, reusing any dialog already created.
		isRefresh = false;
		if (dialog != null) {
			dialog.show();
		}
		getInstantNews();
	}

	@Override
	public void toTop(int index) {
		// 新闻页的回到顶部
		if (index == 1) {
			// The parent passes 1 for this page, and selecting position 0 brings the banner header
			// back into view.
			if (listView != null && listView.getVisibility() != View.GONE) {
				listView.setSelection(0);
			}
		}
	}
}
