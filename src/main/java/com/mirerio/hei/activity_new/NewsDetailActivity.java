/*
 * Shows one news item as a two-page ViewPager: page 0 holds the article content and page 1 holds
 * its comments. onCreate shows a loading dialog and requests the detail data for the "newsId"
 * intent extra. taskFinish then parses the reply, builds both fragments from one shared Bundle,
 * adds them to the data list and attaches the adapter. The page listener fades and slides the
 * title bar and the tab label as the pager moves. Posting a comment needs the "hasLogined"
 * preference; on success the pager jumps to the comments page and refreshes it.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.news.News;
import com.mirerio.hei.fragment_new.NewsDetailCommendFragment;
import com.mirerio.hei.fragment_new.NewsDetailContentFragment;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyInputDialog;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 主题：新闻详情页
 */
public class NewsDetailActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {
	private ImageView left_imageview, right_imageview, share_imageview;
	private LinearLayout title_linearlayout, tab_layout;
	private TextView title_left_textview, title_textview, commend_textview, tab_commend_textview, tab_content_textview;
	private ViewPager viewpager;
	/**
	 * Created in init and shown once for the detail request and again for each comment post; both
	 * network callbacks dismiss it.
	 */
	private LoadingDialog loadingDialog;
	// ViewPager中的页面
	private List<Fragment> data;
	/**
	 * Created only after a successful detail reply, so the pager has no adapter until then.
	 */
	private FragmentAndPagerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail_activity);
		initView();
		init();
	}

	// 控件初始化
	private void initView() {
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		title_linearlayout = (LinearLayout) findViewById(R.id.title_linearlayout);
		title_left_textview = (TextView) findViewById(R.id.title_left_textview);
		title_textview = (TextView) findViewById(R.id.title_textview);
		right_imageview = (ImageView) findViewById(R.id.right_imageview);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		commend_textview = (TextView) findViewById(R.id.commend_textview);
		tab_layout = (LinearLayout) findViewById(R.id.tab_layout);
		tab_commend_textview = (TextView) findViewById(R.id.tab_commend_textview);
		tab_content_textview = (TextView) findViewById(R.id.tab_content_textview);
		share_imageview = (ImageView) findViewById(R.id.share_imageview);
	}

	// 初始化
	private void init() {
		// The activity handles all six clicks in onClick, keyed by view id.
		left_imageview.setOnClickListener(this);
		right_imageview.setOnClickListener(this);
		commend_textview.setOnClickListener(this);
		tab_commend_textview.setOnClickListener(this);
		tab_content_textview.setOnClickListener(this);
		share_imageview.setOnClickListener(this);
		
		// 加载框初始化并显示
		loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

		// Empty until the detail reply arrives; code that reads index 1 expects it to hold the
		// comments fragment.
		data = new ArrayList<>();

		loadingDialog.show();
		// 发起请求，获取网络数据
		HttpHelper.getInstance(this);
		// getInstance receives this activity, a TaskListener, before the static request call; the
		// outcome is matched by flag in taskFinish or taskError.
		HttpHelper.getNewsDetailData(getIntent().getStringExtra("newsId"));

		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			// 参数：当前页面；页面的偏移量；像素偏移量
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 指示器动画
				if (positionOffset != 0) {
					// The tab strip scrolls by the offset times one tab width and cross-fades the
					// two labels, e.g. offset 0.5 scrolls half a tab and gives both labels alpha
					// 0.5.
					tab_layout.scrollTo((int) (positionOffset * tab_commend_textview.getWidth()), 0);
					tab_content_textview.setVisibility(View.VISIBLE);
					tab_commend_textview.setVisibility(View.VISIBLE);
					tab_commend_textview.setAlpha(1 - positionOffset);
					tab_content_textview.setAlpha(positionOffset);
				}
				// Textivew滑动
				if (positionOffset > 0.5f) {
					// Past the halfway point the title fades in and the left text fades out, e.g.
					// offset 0.75 gives both alpha 0.5 and scrolls the title bar 0.75 title
					// widths, reaching 1.5 widths at offset 1 to match the settled state below.
					title_textview.setVisibility(View.VISIBLE);
					title_textview.setAlpha(2 * (positionOffset - 0.5f));
					title_left_textview.setVisibility(View.VISIBLE);
					title_left_textview.setAlpha(1 - 2 * (positionOffset - 0.5f));
					title_linearlayout.scrollTo((int) (3 * title_textview.getWidth() * (positionOffset - 0.5f)), 0);
				} else if (positionOffset == 0) {
					// At rest the state is snapped to the current page so no partial alpha or
					// scroll from an interrupted drag remains.
					if (position == 0) {
						title_textview.setVisibility(View.INVISIBLE);
						title_left_textview.setVisibility(View.VISIBLE);
						title_linearlayout.scrollTo(0, 0);
						title_left_textview.setAlpha(1f);
						tab_content_textview.setVisibility(View.INVISIBLE);
						tab_commend_textview.setVisibility(View.VISIBLE);
						tab_commend_textview.setAlpha(1f);
						tab_layout.scrollTo(0, 0);
					} else {
						title_textview.setVisibility(View.VISIBLE);
						title_left_textview.setVisibility(View.INVISIBLE);
						title_textview.setAlpha(1f);
						title_linearlayout.scrollTo(3 * title_textview.getWidth() / 2, 0);
						tab_commend_textview.setVisibility(View.INVISIBLE);
						tab_content_textview.setVisibility(View.VISIBLE);
						tab_content_textview.setAlpha(1f);
						tab_layout.scrollTo(tab_commend_textview.getWidth(), 0);
					}
				} else if (positionOffset < 0.5f) {
					// Below halfway the title stays hidden and the bar unscrolled; the left text
					// keeps whatever alpha it last had.
					title_textview.setVisibility(View.INVISIBLE);
					title_left_textview.setVisibility(View.VISIBLE);
					title_linearlayout.scrollTo(0, 0);
				}
			}

			@Override
			public void onPageSelected(int position) {
				// 设置选中后的状态
				if (position == 0) {
					title_textview.setVisibility(View.INVISIBLE);
					title_left_textview.setVisibility(View.VISIBLE);
					title_linearlayout.scrollTo(0, 0);
					title_left_textview.setAlpha(1f);
					tab_content_textview.setVisibility(View.INVISIBLE);
					tab_commend_textview.setVisibility(View.VISIBLE);
					tab_commend_textview.setAlpha(1f);
					tab_layout.scrollTo(0, 0);
				} else if (position == 1) {
					title_textview.setVisibility(View.VISIBLE);
					title_left_textview.setVisibility(View.INVISIBLE);
					title_textview.setAlpha(1f);
					title_linearlayout.scrollTo(3 * title_textview.getWidth() / 2, 0);
					tab_commend_textview.setVisibility(View.INVISIBLE);
					tab_content_textview.setVisibility(View.VISIBLE);
					tab_content_textview.setAlpha(1f);
					tab_layout.scrollTo(tab_commend_textview.getWidth(), 0);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

		});
	}

	// ViewPager数据适配器
	private class FragmentAndPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Pages come straight from the activity's data list, so it must be filled before this
		 * adapter is set.
		 */
		public FragmentAndPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public android.support.v4.app.Fragment getItem(int position) {
			return data.get(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imageview:
			close();
			break;
		case R.id.share_imageview:
		case R.id.right_imageview:
			share();
			break;
		// The comments label is the one visible on page 0, so tapping it moves to page 1; the
		// content label is visible on page 1 and moves back.
		case R.id.tab_commend_textview:
			viewpager.setCurrentItem(1);
			break;
		case R.id.tab_content_textview:
			viewpager.setCurrentItem(0);
			break;
		case R.id.commend_textview:
			// builder(false) and the hint set up a bottom-anchored input dialog; its commit button
			// does the login check and the post.
			MyInputDialog dialog = new MyInputDialog(this).builder(false).setEditTextHint("优质评论将会被优先展示").setGravity(Gravity.BOTTOM);
			dialog.setCommitOnclickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 检查登录状态
					if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
						// Not logged in: opens the login screen instead of posting; onRestart
						// refreshes the comments on return if login succeeded.
						startActivity(new Intent(NewsDetailActivity.this, LoginActivityNew.class));
					}else {
						if (loadingDialog != null) {
							loadingDialog.show();
						}
						HttpHelper.getInstance(NewsDetailActivity.this);
						// The user id falls back to an empty string if the preference is absent.
						HttpHelper.commitNewsCommend(getIntent().getStringExtra("newsId"), EightApplication.sharedPreferences.getString("userid", ""), dialog
								.getCommitMessage());
					}
				}
			});
			dialog.show();
			break;
		}
	}

	// 分享
	private void share() {
		// All share details come from intent extras rather than from the loaded news, so sharing
		// works before the detail reply arrives.
		SharePopupWindow share = new SharePopupWindow(NewsDetailActivity.this, getIntent().getStringExtra("newsTitle"), getIntent().getStringExtra("newsId"),
				getIntent().getStringExtra("newsIntro"), getIntent().getStringExtra("newsImg"), "news");
		share.showShareWindow();
		share.showAtLocation(viewpager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	// 返回监听
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean result = true;
			switch (keyCode) {
			// Back is consumed (true) and handled like the left arrow; other keys go to the
			// default handling.
			case KeyEvent.KEYCODE_BACK:
				close();
				break;
			default:
				result = super.onKeyDown(keyCode, event);
			}
			return result;
		}

		// 关闭
		private void close() {
			// From the comments page, back returns to the content page first; only from page 0
			// does it finish the activity.
			if (viewpager.getCurrentItem() == 1) {
				viewpager.setCurrentItem(0);
			}else {
				finish();
			}
		}

	// 网络请求成功时的回调函数
	@Override
	public void taskFinish(String flag, String jsonString) {
		// The loader is dismissed for both request types before the flag is examined.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// 判断事务
		if ("commitNewsCommend_success".equals(flag)) {
			try {
				// 获取参数
				JSONObject jsonObject = new JSONObject(jsonString);
				// The server's message is shown whether or not the post succeeded; when opflag is
				// true the pager switches to comments and reloads them.
				CustomToast.show(this, jsonObject.getString("opmessage"));
				// 如果提交成功
				if (jsonObject.getBoolean("opflag")) {
					// 跳转并刷新评论
					viewpager.setCurrentItem(1);
					((NewsDetailCommendFragment) data.get(1)).refresh();
				}
				// 奖励信息
				jsonObject.getBoolean("integarltag");
			} catch (Exception e) {
				// Any JSON error is only logged, so a malformed reply leaves the page unchanged.
				e.printStackTrace();
			}
		}
		if ("getNewsDetailData_success".equals(flag)) {
			Gson gson = new Gson();
			News news = gson.fromJson(jsonString, News.class);
			// A false opflag shows the server message and builds no pages, leaving the pager
			// empty.
			if (news.getOpflag()) {
				// 设置页面参数（含评论数量）
				Bundle bundle = new Bundle();
				// The same Bundle goes to both fragments, so they see identical id, title, time,
				// comment-count and content values.
				bundle.putString("newsId", this.getIntent().getStringExtra("newsId"));
				bundle.putString("newsTitle", news.getEntity().getNewstitle());
				bundle.putString("newsPublishtime", news.getEntity().getPublishtime());
				// Holds the comment count followed by the 条评论 suffix, e.g. "12" becomes "12条评论".
				bundle.putString("newsVisitNum", ("".equals(news.getEntity().getNewscomment()) ? "" : news.getEntity().getNewscomment()) + "条评论");
				bundle.putString("newsContent", news.getEntity().getNewscontent());

				NewsDetailContentFragment fragment = new NewsDetailContentFragment();
				fragment.setArguments(bundle);
				data.add(fragment);

				NewsDetailCommendFragment fragment1 = new NewsDetailCommendFragment();
				fragment1.setArguments(bundle);
				data.add(fragment1);

				// 设置适配器
				adapter = new FragmentAndPagerAdapter(getSupportFragmentManager());
				viewpager.setAdapter(adapter);
				// With two pages a limit of 1 keeps the page not in view alive, so switching does
				// not recreate either fragment.
				viewpager.setOffscreenPageLimit(1);
			} else {
				CustomToast.show(this, news.getOpmessage());
			}

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when returning from another activity such as login; the size check skips the
		// refresh until the detail reply has created the comments fragment.
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			// 评论页加载完成后才刷新
			if (data != null && data.size() > 1) {
				((NewsDetailCommendFragment) data.get(1)).refresh();
			}
		}
	}

	// 网络错误回调函数
	@Override
	public void taskError(String flag, String customString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Only a failed comment post shows a toast; a failed detail load just dismisses the
		// loader.
		if ("commitNewsCommend_error".equals(flag)) {
			CustomToast.show(NewsDetailActivity.this, "网络请求失败，请稍后重试！");
		}
	}

}
