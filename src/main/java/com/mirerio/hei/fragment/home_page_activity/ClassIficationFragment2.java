/*
 * Builds the mall's category screen from two chained server requests: initViews starts the
 * category download, a successful category reply triggers the carousel-picture request, and
 * screenDatas runs only when that second request also succeeds, so cIfication is parsed before it
 * is used. screenDatas sorts the flat category list into levels one, two and three by each item's
 * level and parentid. It then wraps a single CommodityClassificationFragment3 in a Holder and
 * shows it through a ViewPager with a tab layout and an IndicatorBar. The static holderList is
 * what the static pager adapter reads, so it must be filled before the adapter is attached.
 */
package com.mirerio.hei.fragment.home_page_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.CaptureActivity;
import com.mirerio.hei.activity_mall.MallGoodSearchActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.classification.ClassIfication;
import com.mirerio.hei.data.classification.Data;
import com.mirerio.hei.data.classification_fragment_top_pic.AdvertisementPic;
import com.mirerio.hei.fragment.class_ification_fragment.CommodityClassificationFragment3;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IndicatorBar;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassIficationFragment2 extends Fragment implements HttpHelper.TaskListener, View.OnClickListener {
	public ViewPager viewPager;
	private IndicatorBar indicatorBar;
	private View view;

	private FragmentAndPagerAdapter adapter;
	private ImageView back;
	private ImageView category_scan;

	/**
	 * Together with open, this lets the body of screenDatas run only on its first call: the first
	 * call sets both true and the body runs, then flag is reset to false while open stays true, so
	 * later calls skip the body.
	 */
	private boolean flag = false;
	/**
	 * 本地一级分类
	 */
	private static List<Data> oneMenus = Collections
			.synchronizedList(new ArrayList<Data>());
	/**
	 * Level-two items whose parentid matches the chosen level-one id; refilled by getTwoMenuDatas
	 * and handed to the child fragment in getList.
	 */
	private List<Data> twoMenus = Collections
			.synchronizedList(new ArrayList<Data>());

	private ClassIfication cIfication;

	/**
	 * Level-three items under one level-two id; refilled only by getThreeMenuDatas.
	 */
	private List<Data> threeMenus = Collections
			.synchronizedList(new ArrayList<Data>());

	private FragmentPagerItemAdapter mAdapter;

	/**
	 * Index into oneMenus of the level-one item whose fname equals groupName; -1 means none
	 * matched, and callers then fall back to index 0.
	 */
	private int levelOne = -1;

	/**
	 * URL of the first carousel picture, left null when the reply has no pictures; passed to the
	 * child fragment.
	 */
	private String topPicPath;

	/**
	 * Static so the static FragmentAndPagerAdapter can read it; both getItem and getCount go
	 * through it.
	 */
	private static List<Holder> holderList;

	private SmartTabLayout category_tablayout;

	private boolean open = false;

	private LinearLayout lLayout;
	/**
	 * Returns false, so key presses are never consumed here and continue to the normal handling.
	 */
	private View.OnKeyListener backListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			return false;
		}
	};
	private String groupName;

	private String childName;

	private int groupiIndex;

	private int childIndex;

	public ClassIficationFragment2() {
		super();
	}

	/**
	 * Stores the selection to open: groupName picks levelOne in getOneMenuDatas, childName may
	 * overwrite childIndex in getTwoMenuDatas, and childIndex is passed to the child fragment.
	 */
	@SuppressLint("ValidFragment")
	public ClassIficationFragment2(int childIndex, int groupiIndex,
			String childName, String groupName) {
		super();
		this.childIndex = childIndex;
		this.groupiIndex = groupiIndex;
		this.childName = childName;
		this.groupName = groupName;

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && !isVisible()) {

		}

		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is cached, so widgets are looked up and data requested only on the
		// first call; later calls return the same view.
		if (view != null) {
			return view;
		} else {
			view = inflater.inflate(R.layout.class_ification_fragment2, null);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.setOnKeyListener(backListener);
			initViews();
		}
		return view;
	}

	/**
	 * 获取商城的所有数据用于分类,由于也要获取轮播的商品数据所以这个界面的数据由两个接口写成
	 */
	private void getAllDatas() {
		// Passing this fragment as the listener makes the reply arrive in taskFinish or taskError.
		HttpHelper.getInstance(this);
		HttpHelper.getClassIficationFragmentAllDatas();
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		Gson gson = new Gson();
		// First stage: a successful category reply starts the carousel request; when opflag is
		// false the picture request is never sent.
		if (flag
				.equalsIgnoreCase("getClassIficationFragmentAllDatas_success")) {
			cIfication = gson.fromJson(jsonString, ClassIfication.class);
			if (cIfication.getOpflag()) {
				HttpHelper.getInstance(this);
				HttpHelper.getShufflingPic("1", "0", "1");
			} else {
				CustomToast.show(getActivity(), "网络请求失败，请稍后重试");
			}
		}
		// Second stage: reached only after the first stage succeeded, so cIfication is already set
		// when screenDatas runs; the class layout stays hidden until this point.
		if (flag.equals("getShufflingPic_success1")) {
			AdvertisementPic pic = gson.fromJson(jsonString,
					AdvertisementPic.class);
			if (pic.getOpflag()) {
				if (pic.getData().size() > 0) {
					topPicPath = pic.getData().get(0).getImgurl();
				}
				lLayout.setVisibility(View.VISIBLE);

				screenDatas(cIfication);

			} else {
				CustomToast.show(getActivity(), "网络请求失败，请稍后重试");
			}
		}

	}

	/**
	 * 将请求的结果分类
	 * 
	 * @param cIfication
	 */
	private void screenDatas(ClassIfication cIfication) {
		if (!open) {
			flag = true;
			open = true;
		}
		if (flag) {
			// Fills level one, then the level-two and level-three lists for the selected level-one
			// item, before getList hands those lists to the child fragment.
			getOneMenuDatas();
			if (oneMenus.size() != 0) {
				updateTwoThreeMenusDatas(levelOne == -1 ? 0 : levelOne);
			}
			holderList = getList(oneMenus);
			// Titles start with an empty entry followed by each level-one name, so one level-one
			// item named X gives ["", X]; the pager's single page takes the empty title.
			List<String> titles = new ArrayList<String>();
			titles.add("");
			for (int i = 0; i < oneMenus.size(); i++) {
				titles.add(oneMenus.get(i).getClassname());
			}
			indicatorBar = (IndicatorBar) view
					.findViewById(R.id.class_indicatorbar);
			indicatorBar.setNum(1);
			indicatorBar.setTitles(titles);
			// The adapter reads the static holderList, which was assigned just above.
			adapter = new FragmentAndPagerAdapter(getChildFragmentManager(), titles);

			viewPager.setAdapter(adapter);
			viewPager.setOffscreenPageLimit(oneMenus.size() - 1);
			indicatorBar.setViewPager(viewPager);
			indicatorBar.onPageSelected(levelOne);

			viewPager.setAdapter(adapter);

			category_tablayout.setViewPager(viewPager);
			category_tablayout.setDividerColors(R.color.theme_color);
			category_tablayout.setDefaultTabTextColor(R.color.text_gray);
			category_tablayout.setSelectedIndicatorColors(R.color.theme_color);
			category_tablayout
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageSelected(int position) {
						}

						@Override
						public void onPageScrolled(int position, float positionOffset,
								int positionOffsetPixels) {
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
			viewPager.setCurrentItem(levelOne);

			// Picks the page's fragment, using index 0 when no level-one name matched.
			CommodityClassificationFragment3 fragment = (CommodityClassificationFragment3) holderList
					.get(levelOne == -1 ? 0 : levelOne).fragment;

			// Clamps a childIndex past the end to the last level-two item, for example childIndex
			// 5 with 3 items gives 2. With an empty list nothing is clamped and level three is
			// not loaded.
			if (childIndex > fragment.getTwoMenus().size() - 1
					&& fragment.getTwoMenus().size() != 0) {
				fragment.mPosition = fragment.getTwoMenus().size() - 1;
				fragment.getListViewAdapter().mPosition = fragment
						.getTwoMenus().size() - 1;
			}
			// Redraws the level-two list, then loads level three for whichever level-two position
			// is selected and redraws the grid.
			fragment.getListViewAdapter().notifyDataSetChanged();

			if (fragment.getTwoMenus().size() != 0) {
				fragment.getThreeMenuDatas(fragment.getTwoMenus().get(
						fragment.getListViewAdapter().mPosition).getId());
			}

			fragment.getGridViewAdapter().notifyDataSetChanged();
		}
		if (flag) {
			flag = false;
		}
	}

	/**
	 * 填充list
	 * 
	 * @param oneMenus
	 */
	private List<Holder> getList(List oneMenus) {
		// Always one page. The fragment receives the level-two and level-three lists, the parsed
		// reply, the pager, the top picture URL and the current childIndex, so all of these must
		// be set before this runs.
		List<Holder> list = new ArrayList<Holder>();
		list.add(new Holder(new CommodityClassificationFragment3(oneMenus,
				twoMenus, threeMenus, cIfication, viewPager, topPicPath,
				childIndex)));
		return list;
	}

	/**
	 * Static, so it holds no reference to the outer fragment and reads its pages from the static
	 * holderList; titles come from the list passed in.
	 */
	private static class FragmentAndPagerAdapter extends
			FragmentStatePagerAdapter {
		private List<String> title;

		public FragmentAndPagerAdapter(FragmentManager fm, List<String> title) {
			super(fm);
			this.title = title;
		}

		@Override
		public Fragment getItem(int position) {
			return holderList.get(position).fragment;
		}

		@Override
		public int getCount() {
			return holderList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return title.get(position);
		}
	}

	/**
	 * Fills level two for the level-one item at position, then level three for the first level-two
	 * item; when level two is empty, threeMenus keeps whatever it held before.
	 */
	private void updateTwoThreeMenusDatas(int position) {
		Data data = oneMenus.get(position);
		Log.e("一级分类名称", data.getClassname());
		getTwoMenuDatas(data.getId());
		if (twoMenus.size() != 0) {
			Data twoDatas = twoMenus.get(0);
			getThreeMenuDatas(twoDatas.getId());
		}
	}

	/**
	 * 得到一级分类信息
	 */
	private void getOneMenuDatas() {
		// Returns without touching oneMenus when there is no reply, so the previous static
		// contents remain.
		if (cIfication == null || cIfication.getData() == null) {
			return;
		}
		oneMenus.clear();
		if (cIfication.getData().size() > 0) {
			// Only the first item of the reply is examined, so oneMenus ends with at most one
			// entry, and only when that item's level is "1"; levelOne becomes 0 when its fname
			// equals groupName.
			for (int i = 0; i < 1; i++) {
				if (cIfication.getData().get(i).getLevel().equals("1")) {
					oneMenus.add(cIfication.getData().get(i));
					if (cIfication.getData().get(i).getFname().equals(groupName)) {
						if (levelOne == -1) {
							levelOne = oneMenus.size() - 1;
						}
					}
				}
			}
		}

	}

	/**
	 * 动态的填充二级分类信息
	 * 
	 * @param id
	 */
	private void getTwoMenuDatas(String id) {
		twoMenus.clear();
		for (int i = 0; i < cIfication.getData().size(); i++) {
			if (cIfication.getData().get(i).getLevel().equals("2")
					&& cIfication.getData().get(i).getParentid().equals(id)) {
				twoMenus.add(cIfication.getData().get(i));
			}
		}
		// There is no break: when several names equal childName, childIndex takes the last
		// matching position, and with no match it keeps its earlier value.
		for (int j = 0; j < twoMenus.size(); j++) {
			if (twoMenus.get(j).getSname().equals(childName)) {

				childIndex = j;
			}
		}
	}

	/**
	 * 动态的填充三级分类信息
	 * 
	 * @param id
	 */
	private void getThreeMenuDatas(String id) {
		threeMenus.clear();
		String grandFatherId = id;
		// Keeps only level-three items whose parentid equals the given level-two id, in reply
		// order.
		for (int i = 0; i < cIfication.getData().size(); i++) {
			if (cIfication.getData().get(i).getLevel().equals("3")
					&& cIfication.getData().get(i).getParentid()
							.equals(grandFatherId)) {
				threeMenus.add(cIfication.getData().get(i));
			}
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		// Only the two request error flags are shown; the toast text is the message HttpHelper
		// supplies.
		if (flag.equalsIgnoreCase("getClassIficationFragmentAllDatas_error")
				|| flag.equalsIgnoreCase("getShufflingPic_error1")) {
			CustomToast.show(getActivity(), customString);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		back = (ImageView) view.findViewById(R.id.back);
		back.setOnClickListener(this);
		lLayout = (LinearLayout) view.findViewById(R.id.class_layout);
		RelativeLayout serchLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
		serchLayout.setOnClickListener(this);
		viewPager = (ViewPager) view.findViewById(R.id.class_viewpager);
		category_tablayout = (SmartTabLayout) view
				.findViewById(R.id.category_tablayout);
		getAllDatas();

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			getActivity().finish();
			break;
		case R.id.category_scan:
			startActivity(new Intent(getActivity(), CaptureActivity.class));
			break;
		case R.id.search_layout:
			intent.setClass(getActivity(), MallGoodSearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Wraps one page fragment for holderList.
	 */
	private static class Holder {
		private Fragment fragment;

		public Holder(Fragment fragment) {
			this.fragment = fragment;

		}
	}

	public void selectMarket(int groupiIndex, int childIndex) {
	}

	/**
	 * Builds a list adapter in which tapping an item's text moves the pager to that item's
	 * position.
	 */
	private CommonAdapter<String> getTitleList(List<String> data) {
		return new CommonAdapter<String>(getContext(), data,
				R.layout.item_fragment_category) {
			@Override
			public void convert(ViewHolder helper, String item,
					final int position) {
				helper.setText(R.id.item_category_textview, item);
				helper.getView(R.id.item_category_textview).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								viewPager.setCurrentItem(position);
							}
						});
			}
		};
	}

	/**
	 * Spins image about its centre from fYaw to tYaw degrees in 100 ms and keeps the end angle,
	 * while gridView slides vertically from fyType to tyType times its own height over 500 ms; for
	 * example, fyType -1 and tyType 0 slide it down from one height above into place.
	 */
	private void showAnim(final ImageView image, final GridView gridView,
			final TextView textView, float fYaw, float tYaw, float fyType,
			float tyType, final boolean isShow) {

		Animation animation = new RotateAnimation(fYaw, tYaw,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(100);
		animation.setRepeatCount(0);
		animation.setFillAfter(true);

		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fyType,
				Animation.RELATIVE_TO_SELF, tyType);
		translateAnimation.setDuration(500);
		translateAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation anim) {

			}

			@Override
			public void onAnimationRepeat(Animation anim) {

			}

			// The grid and text change visibility only after the slide ends, according to isShow.
			@Override
			public void onAnimationEnd(Animation anim) {
				if (isShow) {
					gridView.setVisibility(View.VISIBLE);
					textView.setVisibility(View.VISIBLE);
				} else {
					gridView.setVisibility(View.GONE);
					textView.setVisibility(View.GONE);
				}

			}
		});
		image.startAnimation(animation);
		gridView.startAnimation(translateAnimation);
	}
}
