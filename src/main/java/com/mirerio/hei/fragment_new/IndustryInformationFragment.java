/*
 * Shows the news section as a tabbed pager whose tabs come from a category list, first replayed
 * from the SharedPreferences cache and then fetched through HttpHelper2. Becoming visible before
 * anything is built calls getTitles, and both the cached replay and the network answer arrive in
 * taskFinish2. taskFinish2 builds the static holderList of per-category fragments, the indicator
 * bar, the pager and its adapter, then calls the registered static ViewIsVisible listener with 0
 * so the first page starts loading. The static viewPager and holderList are shared with the static
 * adapter class and with the scroll-to-top handler, which works from the current pager position.
 */
package com.mirerio.hei.fragment_new;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mirerio.hei.Interface.ContextToTop;
import com.mirerio.hei.Interface.IndustryInformationIsVisible;
import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.titles.Newscategory;
import com.mirerio.hei.data.titles.Titles;
import com.mirerio.hei.http.HttpHelper2;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IndicatorBar;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class IndustryInformationFragment extends Fragment implements
		IndustryInformationIsVisible, HttpHelper2.TaskListener2 {

	private View view;

	/**
	 * Assigned only in taskFinish2 after a successful parse, so it is null until the titles have
	 * loaded once.
	 */
	public static ViewPager viewPager;

	/**
	 * Static, so the page that registers last through setViewIsVisible is the one told to load; it
	 * is always called with 0.
	 */
	private static ViewIsVisible viewIsVisible;

	private InstantNewsFragment2 instantNewsFragment2;
	private FoodColumnFragment foodColumnFragment;
	private RelatedIndustryFragment relatedIndustryFragment;
	private PolicyPursuitFragment rolicyPursuitFragment;

	private FragmentAndPagerAdapter adapter;

	private ArrayList<String> fiveFragmentValues = new ArrayList<String>();

	/**
	 * Static so the static adapter can read it; getList replaces the whole list on each rebuild.
	 */
	private static List<Holder> holderList;

	private IndicatorBar indicatorBar;

	private ContextToTop contextToTop;

	private LoadingDialog loadingDialog;

	/**
	 * True once the tabs are built or a first-page load was triggered; setUserVisibleHint fetches
	 * only while it is false, and a failed response resets it so the next visibility retries.
	 */
	private boolean flagBoolean = false;

	public static void setViewIsVisible(ViewIsVisible v) {
		viewIsVisible = v;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and handed back on later calls, so initViews runs once per
		// instance.
		if (view != null) {
			return view;
		}
		view = inflater.inflate(R.layout.industry_information_fragment, container,
				false);
		initViews();
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Stored globally so industryInformationIsVisibleIsVisible acts only while this tab is
		// shown.
		EightApplication.industryInformationFragmentIsVisibleToUser = isVisibleToUser;
		if (isVisibleToUser && !flagBoolean) {
			getTitles();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 获取类型
	 */
	private void getTitles() {
		// Created once and reused for later loads.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
		}
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// Replaying the cache first lets the tabs appear before the network answers. That replay
		// also reaches taskFinish2, which dismisses the dialog right away on a cache hit.
		getLocalData("getTitles_success");
		// Registers this fragment as the listener before the request, so the result comes back to
		// taskFinish2 or taskError2.
		HttpHelper2.getInstance(this);
		HttpHelper2.getTitles();
	}

	/**
	 * 获取缓存的数据
	 * 
	 * @param key
	 */
	private void getLocalData(String key) {
		try {
			// The cached string is handed over under its own key, which is the same flag the
			// network success uses.
			if (EightApplication.sharedPreferences.contains(key)) {
				taskFinish2(key,
						EightApplication.sharedPreferences.getString(key, ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// If this tab is already visible when the activity is created, the load is marked as
		// started and the first page is told to load. A later visibility change then skips
		// getTitles.
		if (getUserVisibleHint() && !flagBoolean) {
			flagBoolean = true;
			if (viewIsVisible != null) {
				viewIsVisible.viewIsVisible(0);
			}
		}
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews() {
		/** 设置状态栏透明 */
		if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 根据分类创建各页的Fragment
	 * 
	 * @param titles
	 */
	private void getList(Titles titles) {
		// The first three categories get dedicated classes kept in fields for scroll-to-top, and
		// every later one gets a NewsFragment. With five categories the order is instant news,
		// food column, related industry, NewsFragment, NewsFragment.
		holderList = new ArrayList<Holder>();
		for (int i = 0; i < titles.getNewscategory().size(); i++) {
			if (i == 0) {
				instantNewsFragment2 = new InstantNewsFragment2(titles.getNewscategory().get(i).getCategoryid(), titles.getNewscategory().get(i).getCategoryname());
				holderList.add(new Holder(instantNewsFragment2));
			} else if (i == 1) {
				foodColumnFragment = new FoodColumnFragment(titles.getNewscategory().get(i).getCategoryid(), titles.getNewscategory().get(i).getCategoryname());
				holderList.add(new Holder(foodColumnFragment));
			} else if (i == 2) {
				relatedIndustryFragment = new RelatedIndustryFragment(titles.getNewscategory().get(i).getCategoryid(), titles.getNewscategory().get(i).getCategoryname());
				holderList.add(new Holder(relatedIndustryFragment));
			}else{
				holderList.add(new Holder(new NewsFragment(titles.getNewscategory().get(i).getCategoryid(), titles.getNewscategory().get(i).getCategoryname())));
			}
		}
	}

	private void setContextToTop(ContextToTop contextToTop) {
		this.contextToTop = contextToTop;
	}

	public static interface ViewIsVisible {
		public void viewIsVisible(int tab);
	}

	/**
	 * 滑动返回顶部
	 */
	@Override
	public void industryInformationIsVisibleIsVisible() {
		if (EightApplication.industryInformationFragmentIsVisibleToUser) {
			// The cases here are pager positions, and they follow the order used in getList. Each
			// page's toTop scrolls only for the fixed index it checks (1, 2 and 4), so that index
			// is passed. Position 3 uses rolicyPursuitFragment, which is never assigned in this
			// class, so nothing scrolls there.
			switch (viewPager.getCurrentItem()) {
			case 0:
				setContextToTop(instantNewsFragment2);
				contextToTop.toTop(1);
				break;
			case 1:
				setContextToTop(foodColumnFragment);
				contextToTop.toTop(2);
				break;
			case 3:
				setContextToTop(rolicyPursuitFragment);
				if (contextToTop != null) {
					contextToTop.toTop(viewPager.getCurrentItem());
				}
				break;
			case 2:
				setContextToTop(relatedIndustryFragment);
				contextToTop.toTop(4);
				break;
			}
		}
	}
	
	@Override
	public void taskFinish2(String flag, String jsonString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// For a cache replay the JSON equals the stored value, so the rebuild runs only while
		// nothing is built yet. A network answer identical to the cache is skipped once built, and
		// a different one rebuilds everything.
		if (flag.equals("getTitles_success")
				&& (!jsonString.equals(EightApplication.sharedPreferences.getString(flag, ""))
						|| holderList == null || holderList.size() <= 0 || adapter == null)) {
			// Saved before parsing, so a response with a false opflag is cached too.
			EightApplication.editor.putString(flag, jsonString);
			EightApplication.editor.commit();
			Gson gson = new Gson();
			Titles titles = gson.fromJson(jsonString, Titles.class);
			/** 请求成功 */
			if (titles.getOpflag()) {
				getList(titles);
				List<String> datas = getTitles(titles);
				indicatorBar = (IndicatorBar) view.findViewById(R.id.industry_information_indicatorbar);
				indicatorBar.setTitles(datas);
				viewPager = (ViewPager) view.findViewById(R.id.industry_information_viewpager);
				// Each rebuild creates a new adapter on the activity's fragment manager over the
				// fresh holderList.
				adapter = new FragmentAndPagerAdapter(getActivity()
						.getSupportFragmentManager());
				viewPager.setAdapter(adapter);
				// Keeps up to three pages on each side of the current one alive, so their loaded
				// lists survive swiping.
				viewPager.setOffscreenPageLimit(3);
				indicatorBar.setViewPager(viewPager);
				flagBoolean = true;
				view.setVisibility(View.VISIBLE);
				if (viewIsVisible != null) {
					viewIsVisible.viewIsVisible(0);
				}
				// 如果请求失败
			} else {
				CustomToast.show(getActivity(), "网络请求异常，请您稍后重试");
				flagBoolean = false;
			}
		}
	}

	private List<String> getTitles(Titles titles) {
		List<String> datas = new ArrayList<String>();
		for (int i = 0; i < titles.getNewscategory().size(); i++) {
			datas.add(titles.getNewscategory().get(i).getCategoryname());
		}
		return datas;
	}

	@Override
	public void taskError2(String flag, String customString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The dialog closes for any error, but only the titles error shows a toast.
		if (flag.equals("getTitles_error")) {
			CustomToast.show(getActivity(), "网络请求失败，请您稍后重试");
		}
	}

	private static class FragmentAndPagerAdapter extends
			FragmentStatePagerAdapter {

		public FragmentAndPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			/** 返回对应页面 */
			return holderList.get(position).fragment;
		}

		@Override
		public int getCount() {
			// The page count comes from the static list rebuilt in getList.
			return holderList.size();
		}
	}

	private static class Holder {
		private Fragment fragment;

		public Holder(Fragment fragment) {
			this.fragment = fragment;
		}
	}
}
