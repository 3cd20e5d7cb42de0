/*
 * Runs the app's main screen: a four-page pager that cannot be swiped, with a bottom bar whose
 * icons and text colours follow the selected page, plus the instant-messaging session behind it.
 * onCreate must build the fragment list before initViews, because the adapter reads holderList,
 * and initViews must run before change, because setTabSelection uses the bar views. onResume
 * connects to Rong Cloud with a stored token. A failed connect asks the server for profile data,
 * and taskFinish2 reconnects with the id that comes back. Static fields share the live instance,
 * the foreground flag, the unread count and the connection state with other code, and
 * loginOutHandler carries out logout.
 */
package com.mirerio.hei.activity_new;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.SelectMarketInterface;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.activity_webview.PrefectureActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_new.MyFragmentNewBean;
import com.mirerio.hei.data.rong_cloud.UserInfoBean;
import com.mirerio.hei.fragment.home_page_activity.ShoppingCartFragmentNew2;
import com.mirerio.hei.fragment_league.PersonalFragment;
import com.mirerio.hei.fragment_new.HomeFragment5;
import com.mirerio.hei.fragment_new.QuestionFragment;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.HttpHelper2;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.rong_cloud.ReceiveMessageListener;
import com.mirerio.hei.rong_cloud.RongCloudListener;
import com.mirerio.hei.tool.IconUtil;
import com.mirerio.hei.view.BottomViewItem;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.NoScrollViewPager;
import com.mirerio.hei.view.more_window.MoreWindow;
import com.mirerio.hei.zzprotect.PermissionUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Arrays;
import java.util.List;

@SuppressLint({"HandlerLeak", "InflateParams"})
public class HomeActivity extends ImmerseWhiteActivity implements
		View.OnClickListener, SelectMarketInterface, DialogInterface,
		HttpHelper.TaskListener, HttpHelper2.TaskListener2,
		ShoppingCartFragmentNew2.ShowDataBaseDatasCount {

	// Set to this instance in onCreate so other code can reach the activity.
	public static HomeActivity mainActivity = null;
	// Read in onDestroy: when true, the normal launcher icon is enabled whatever
	// IconUtil.canChange(true) returns.
	public static boolean updateFlag = false;

	// True only between onResume and onPause.
	public static boolean isForeground = false;

	// Value shown on the msgNum badge by updateUnreadLabel; 0 hides the badge.
	public static int unReadMessageNum = 0;
	// Set true in the connect success callback and false on destroy and logout; onResume and
	// reLoginRongCloud only act while it is false.
	public static boolean isRongCloudConnect = false;

	/**
	 * ViewPage 适配器
	 */
	private FragmentAndPagerAdapter adapter;
	public NoScrollViewPager viewPager;
	/**
	 * 集合，用以装载Fragment
	 */
	private static List<Holder> holderList;

	// Shared BottomViewItem singleton with parallel arrays of bar views, view ids and icon
	// resources, all indexed by page position.
	private BottomViewItem item;

	private MoreWindow mMoreWindow;

	private HomeFragment5 homeFragment5;
	private QuestionFragment questionFragment;
	private PersonalFragment personalFragment;

	// One object serves as the user and group info provider and as several IM observers; it is
	// registered in initRongCloud and removed again on destroy and logout.
	public RongCloudListener listener;

	private ShoppingCartFragmentNew2 shoppingCartFragmentNew2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		//初始化动态获取权限
		new PermissionUtils().initSetting(this);
		/**
		 * 获取定位、拍照等权限
		 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// If any one of the six permissions is missing, all six are requested together under
			// code 1, and that result always starts location in the home fragment.
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(HomeActivity.this, new String[]{
						Manifest.permission.ACCESS_COARSE_LOCATION,
						Manifest.permission.ACCESS_FINE_LOCATION,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA,
						Manifest.permission.CALL_PHONE}, 1);
			}
		}
		// Creates the fragments and fixes page order; the adapter built in initViews depends on
		// this list.
		holderList = getList();
		item = BottomViewItem.getInstance();
		initViews();
		change();
		mainActivity = HomeActivity.this;
		listener = new RongCloudListener();
		// A launch intent carrying visitUrl also opens PrefectureActivity on top, loading that
		// address.
		if (getIntent().hasExtra("visitUrl")) {
			startActivity(new Intent(HomeActivity.this,
					PrefectureActivity.class).putExtra("right", false)
					.putExtra("url", getIntent().getStringExtra("visitUrl")));
		}
	}

	// Chooses one of two icon sets from IconUtil.canChange(false) and writes it into the shared
	// bar arrays. setTabSelection(0) then redraws the bar so the new icons appear at once. In the
	// special set, icons get a transparent colour filter.
	public void change() {
		ImageView imageview = (ImageView) findViewById(R.id.middle_imageview);
		if (IconUtil.canChange(false)) {
			item.images_selected = new int[]{
					R.drawable.guonian_bottom_select0,
					R.drawable.guonian_bottom_select1,
					R.drawable.guonian_bottom_select2,
					R.drawable.guonian_bottom_select3,};
			item.images_unselected = new int[]{
					R.drawable.guonian_bottom_unselect0,
					R.drawable.guonian_bottom_unselect1,
					R.drawable.guonian_bottom_unselect2,
					R.drawable.guonian_bottom_unselect3,};
			imageview.setImageResource(R.drawable.guonian_bottom_middle);
			imageview.setColorFilter(Color.TRANSPARENT);
		} else {
			item.images_selected = new int[]{R.drawable.select_home,
					R.drawable.select_ask, R.drawable.select_live,
					R.drawable.select_mine};
			item.images_unselected = new int[]{R.drawable.unselect_home,
					R.drawable.unselect_ask, R.drawable.unselect_live,
					R.drawable.unselect_mine};
			imageview.setImageResource(R.drawable.middle);
		}
		setTabSelection(0);
	}

	// Counts profile refetches made after connect failures and is reset to 0 on success. The check
	// runs before the increment, so values 0 through 5 pass, and at most six refetches follow a
	// run of failures.
	private int reLoginTimes = 0;

	public void rongCloudConnect(String token) {
		io.rong.imkit.RongIM.connect(token, new RongIMClient.ConnectCallback() {
			@Override
			public void onTokenIncorrect() {
				Log.e("###", "融云登录onTokenIncorrect");
				// A rejected token and any other error both take the same retry path.
				reLoginRongCloud();
			}

			@Override
			public void onSuccess(String s) {
				Log.e("###", "融云登录成功");
				reLoginTimes = 0;
				isRongCloudConnect = true;
				// Listeners are registered only after a successful connect; initRongCloud does
				// nothing while disconnected.
				initRongCloud();
			}

			@Override
			public void onError(RongIMClient.ErrorCode e) {
				Log.e("###", "融云登录onError");
				reLoginRongCloud();
			}
		});
	}

	// Does not reconnect directly: it requests profile data, and taskFinish2 calls
	// rongCloudConnect with the id in the response. It runs only while disconnected, signed in,
	// and under the retry cap; for example, a counter of 5 passes and becomes 6, and the next
	// failure stops.
	private void reLoginRongCloud() {
		if (!isRongCloudConnect
				&& EightApplication.sharedPreferences.getBoolean("hasLogined", false)
				&& reLoginTimes <= 5) {
			reLoginTimes++;
			HttpHelper2.getInstance(this).getMyFragmentNewData(
					EightApplication.sharedPreferences.getString("userid", ""));
		}
	}

	public void initRongCloud() {
		if (isRongCloudConnect) {
			io.rong.imkit.RongIM.setUserInfoProvider(listener, true);
			io.rong.imkit.RongIM.setGroupInfoProvider(listener, true);
			// Unread-count changes for private, group and chatroom conversations are reported to
			// the shared listener.
			io.rong.imkit.RongIM.getInstance().addUnReadMessageCountChangedObserver(listener,
					Conversation.ConversationType.PRIVATE,
					Conversation.ConversationType.GROUP,
					Conversation.ConversationType.CHATROOM);
			io.rong.imkit.RongIM.getInstance()
					.setOnReceiveMessageListener(new ReceiveMessageListener());
			io.rong.imkit.RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
			io.rong.imkit.RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
			io.rong.imkit.RongIM.getInstance().setConnectionStatusListener(listener);
			io.rong.imkit.RongIM.getInstance().setConversationListBehaviorListener(listener);
			io.rong.imkit.RongIM.getInstance().setConversationBehaviorListener(listener);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		try {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			switch (requestCode) {
				case 1:
					// Code 1 is the startup request; location starts whether or not the user
					// granted anything.
					homeFragment5.startLocation();
					break;
				// Code 22 comes from the online option of the middle button. Video opens only if
				// every result is granted; an empty result array leaves the flag true.
				case 22:
					if (grantResults != null) {
						boolean permissionFlag = true;
						for (int i = 0; i < grantResults.length; i++) {
							if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
								permissionFlag = false;
								break;
							}
						}
						if (permissionFlag == true) {
							video();
						}
					}
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Wraps one page fragment; the adapter reads the field directly.
	private static class Holder {

		private Fragment fragment;

		public Holder(Fragment fragment) {

			this.fragment = fragment;
		}
	}

	// List order defines page indices: 0 home, 1 question, 2 cart, 3 personal. setTabSelection,
	// onRestart, onNewIntent and onActivityResult all rely on these numbers. The cart fragment
	// reports its count back through showDataBaseDatasCount, which does nothing here.
	private List<Holder> getList() {

		homeFragment5 = new HomeFragment5();
		questionFragment = new QuestionFragment();
		shoppingCartFragmentNew2 = new ShoppingCartFragmentNew2();
		shoppingCartFragmentNew2.setShowDataBaseDatasCount(this);
		personalFragment = new PersonalFragment();
		return Arrays.asList(new Holder(homeFragment5),
				new Holder(questionFragment),
				new Holder(shoppingCartFragmentNew2),
				new Holder(personalFragment));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		// The popup is built once on the first tap and reused. Its two option listeners are
		// reattached each time it is shown.
		findViewById(R.id.middle_imageview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				if (mMoreWindow == null) {
					mMoreWindow = new MoreWindow(HomeActivity.this);
					mMoreWindow.init();
				}
				mMoreWindow.showMoreWindow(view, 100);
				mMoreWindow.getContentView()
						.findViewById(R.id.more_window_local)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// Local option: opens the question editor with type 0 under
								// request 1000, handled in onActivityResult.
								startActivityForResult(
										new Intent(HomeActivity.this,
												ReleaseAskingQuestionsActivity.class)
												.putExtra("type", 0), 1000);
								mMoreWindow.dismiss();
							}
						});
				mMoreWindow.getContentView()
						.findViewById(R.id.more_window_online)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								mMoreWindow.dismiss();
								// Online option: below Android M, permissions granted at install
								// are assumed and video opens directly. On M and above, all four
								// permissions are needed; otherwise they are requested under code
								// 22, and onRequestPermissionsResult continues from there.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
									if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
											== PackageManager.PERMISSION_GRANTED
											&& checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
											== PackageManager.PERMISSION_GRANTED
											&& checkSelfPermission(Manifest.permission.CAMERA)
											== PackageManager.PERMISSION_GRANTED
											&& checkSelfPermission(Manifest.permission.RECORD_AUDIO)
											== PackageManager.PERMISSION_GRANTED) {
										video();
									} else {
										ActivityCompat.requestPermissions(HomeActivity.this, new String[]{
												Manifest.permission.WRITE_EXTERNAL_STORAGE,
												Manifest.permission.READ_EXTERNAL_STORAGE,
												Manifest.permission.CAMERA,
												Manifest.permission.RECORD_AUDIO}, 22);
									}
								} else {
									video();
								}
							}
						});
			}
		});

		/**
		 * viewpager的id
		 */
		viewPager = (NoScrollViewPager) findViewById(R.id.home_activity_viewpage);
		// With swiping off, pages change only through setCurrentItem, called from bar clicks, new
		// intents and activity results.
		viewPager.setNoScroll(true);
		adapter = new FragmentAndPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// Keeps the bar in step with every page change, and refreshes the question page whenever
		// it becomes selected.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				setTabSelection(position);
				if (position == 1) {
					judgeFresh();
				}
			}
		});
		// A limit of 4 with four pages keeps every page attached, so the fragment fields here stay
		// the live instances.
		viewPager.setOffscreenPageLimit(4);
		/**
		 * 获得底部各选项的控件
		 */
		for (int i = 0; i < item.viewNum; i++) {
			// Binds each of the viewNum bar slots; a click on a slot reaches this activity's
			// onClick.
			item.linears[i] = (LinearLayout) findViewById(item.linears_id[i]);
			item.linears[i].setOnClickListener(this);
			item.images[i] = (ImageView) findViewById(item.images_id[i]);
			item.texts[i] = (TextView) findViewById(item.texts_id[i]);
		}
		// Badge for the unread message count, updated by updateUnreadLabel.
		msgNum = (TextView) findViewById(R.id.avater_msg_num);
	}

	// Opens the question editor with type 1 under request 1000, the same result path as the local
	// option.
	private void video() {
		startActivityForResult(new Intent(HomeActivity.this,
				ReleaseAskingQuestionsActivity.class)
				.putExtra("type", 1), 1000);
	}

	// index must be below viewNum, since it indexes the bar arrays directly. Example: index 1
	// first turns all slots to unselected icons and #444444 text, then gives slot 1 its selected
	// icon and the theme colour.
	private void setTabSelection(int index) {

		// Page 2 reloads the cart every time it is shown.
		if (index == 2) {
			shoppingCartFragmentNew2.refresh();
		}
		clearSelection();
		item.images[index].setImageResource(item.images_selected[index]);
		if (IconUtil.canChange(false)) {
			item.images[index].setColorFilter(Color.TRANSPARENT);
		}
		item.texts[index].setTextColor(getResources().getColor(
				R.color.theme_color));
	}

	// Resets every slot to its unselected icon and grey text; setTabSelection relies on this
	// before highlighting one slot.
	private void clearSelection() {

		for (int i = 0; i < item.viewNum; i++) {
			item.images[i].setImageResource(item.images_unselected[i]);
			if (IconUtil.canChange(false)) {
				item.images[i].setColorFilter(Color.TRANSPARENT);
			}
			item.texts[i].setTextColor(Color.parseColor("#444444"));
		}
	}

	/**
	 * 为每个Linearlayout设置监听点击事件
	 */
	@Override
	public void onClick(View v) {

		// The index of the clicked id in linears_id is the page number; onPageSelected then
		// updates the bar.
		for (int i = 0; i < item.linears_id.length; i++) {
			if (v.getId() == item.linears_id[i]) {
				viewPager.setCurrentItem(i);
				break;
			}
		}
	}

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back twice within 2000 ms exits. Example: a first press at t shows the toast; a
			// second at t+1500 finishes, while one at t+2500 shows the toast again and restarts
			// the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				CustomToast.show(HomeActivity.this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				// Tells the analytics agent the process is ending before the activity finishes.
				MobclickAgent.onKillProcess(HomeActivity.this);
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes whichever page is on screen when the activity returns from the background; the
		// last index is checked first.
		if (viewPager.getCurrentItem() == item.viewNum - 1) {
			personalFragment.refresh();
		} else if (viewPager.getCurrentItem() == 0) {
			homeFragment5.reStart();
		} else if (viewPager.getCurrentItem() == 1) {
			judgeFresh();
		} else if (viewPager.getCurrentItem() == 2) {
			shoppingCartFragmentNew2.refresh();
		}
	}

	// Null check guards calls that may come before getList has run.
	private void judgeFresh() {
		if (questionFragment != null) {
			questionFragment.fresh();
		}
	}

	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String MESSAGE_RECEIVED_ACTION = "com.mirerio.hei.MESSAGE_RECEIVED_ACTION";
	public static final String Vibrator_RECEIVED_ACTION = "com.mirerio.hei.Vibrator_RECEIVED_ACTION";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {
			// The flag extra picks the action and unknown values are ignored. A null flag makes
			// the string switch throw, and the catch below absorbs it.
			if (intent != null && intent.hasExtra("flag")) {
				String flag = intent.getStringExtra("flag");
				switch (flag) {
					case "login": {
						viewPager.setCurrentItem(0);
					}
					break;
					case "toMyFragment": {
						// Sends what 1, so the handler logs out without the other-device dialog.
						loginOutHandler.sendEmptyMessage(1);
					}
					break;
					case "UAV_PAY": {
						startActivity(new Intent(HomeActivity.this,
								JavaScriptWebViewActivity.class)
								.putExtra("title", "植保飞防")
								.putExtra("isUrl",
										"https://service.example/bada/rapast/appHtml/uav_myorder_list.jsp"));
					}
					break;
					case "SellFood_Success_Activity": {
						// Moves to the last page, then opens the sell list on top of it.
						viewPager.setCurrentItem(item.viewNum - 1);
						startActivity(new Intent(HomeActivity.this,
								MySellFoodListActivity.class));
					}
					break;
					case "PayResultActivity": {
						viewPager.setCurrentItem(0);
					}
					break;
					case "ShopCart": {
						viewPager.setCurrentItem(2);
					}
					break;
					default:
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 1001 result from the question editor counts. If the question page is already
		// shown it is refreshed directly; otherwise switching to page 1 refreshes it through
		// onPageSelected.
		if (requestCode == 1000 && resultCode == 1001 && viewPager != null) {
			if (viewPager.getCurrentItem() == 1) {
				judgeFresh();
			} else {
				viewPager.setCurrentItem(1);
			}
		}
	}

	private TextView msgNum;


	/**
	 * 选择集市后回调
	 */
	@Override
	public void selectMarketOnclick(int index1, int index2) {

	}

	/**
	 * fragment适配器定义 FragmentAndPagerAdapter extends FragmentStatePagerAdapter
	 */
	private class FragmentAndPagerAdapter extends FragmentStatePagerAdapter {

		public FragmentAndPagerAdapter(FragmentManager fm) {

			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {

			// Returns the prebuilt fragment instead of creating one, so the fields above point at
			// the pages on screen.
			return holderList.get(pos).fragment;
		}

		@Override
		public int getCount() {

			return holderList.size();
		}
	}

	@Override
	protected void onResume() {
		// Set before super.onResume, so the flag is already true while the rest of this method
		// runs.
		isForeground = true;
		super.onResume();
		// Connects only when disconnected and a non-empty token is stored.
		if (!isRongCloudConnect
				&& EightApplication.sharedPreferences.contains("RongCloudToken")
				&& !"".equals(EightApplication.sharedPreferences.getString("RongCloudToken", ""))) {
			rongCloudConnect(EightApplication.sharedPreferences.getString("RongCloudToken", ""));
		}
		updateUnreadLabel();
		// For signed-in users, device and version details are sent when the stored ServersAPKCode
		// is missing or differs from the installed versionCode. That key is written only on
		// success in taskFinish2, so a failed send is retried on every resume.
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			PackageInfo info;
			try {
				info = this.getPackageManager().getPackageInfo(getPackageName(), 0);
				if (!EightApplication.sharedPreferences.contains("ServersAPKCode")
						|| !(info.versionCode + "").equals(
						EightApplication.sharedPreferences.getString("ServersAPKCode", ""))) {
					try {
						TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
						String deviceId = null;
						try {
							// Reading the device id can throw SecurityException; the id then stays
							// null and an empty string is sent.
							@SuppressLint("MissingPermission") String id = tm.getDeviceId();
							deviceId = id;
						} catch (SecurityException e) {
							e.printStackTrace();
						}
						HttpHelper2.getInstance(HomeActivity.this).sendServersAPKCode(
								EightApplication.sharedPreferences.getString("userid", ""),
								EightApplication.sharedPreferences.getString("nickname", ""),
								"Android",
								android.os.Build.VERSION.RELEASE,
								deviceId == null ? "" : deviceId,
								android.os.Build.BRAND,
								android.os.Build.MODEL,
								info.versionCode + "");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is removed and the session dropped before the flag is reset, so a later
		// onResume reconnects.
		if (RongIM.getInstance() != null) {
			try {
				RongIM.getInstance().removeUnReadMessageCountChangedObserver(listener);
				RongIM.getInstance().disconnect();
				isRongCloudConnect = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Chooses which launcher icon stays enabled as the activity closes.
		if (updateFlag || !IconUtil.canChange(true)) {
			IconUtil.normalEnable(HomeActivity.this);
		} else {
			IconUtil.specialEnable(HomeActivity.this);
		}
	}

	// 更新ui上的消息通知
	public void refreshUIWithMessage() {
		// Posts to the UI thread, so callers on other threads may use it; the personal page
		// refreshes chat only when it is the current page.
		runOnUiThread(new Runnable() {
			public void run() {
				updateUnreadLabel();
				if (viewPager.getCurrentItem() == item.viewNum - 1 && personalFragment != null) {
					personalFragment.refreshChatMsg();
				}
			}
		});
	}

	/**
	 * 刷新未读消息数
	 */

	private void updateUnreadLabel() {
		try {
			// The catch also covers a call made before initViews has assigned msgNum.
			if (unReadMessageNum == 0) {
				msgNum.setVisibility(View.GONE);
			} else {
				msgNum.setText(unReadMessageNum + "");
				msgNum.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dialogCancel(int position, String type, String otherMessage) {

	}

	@Override
	public void dialogConfirm(AlertDialog dialog, int position, String type, String otherMessage) {
		// Both dialog callbacks come from AskDialog; confirming just closes it.
		dialog.dismiss();
	}

	@Override
	public void taskFinish(String taskName, String msg) {

		// Handles only the name-and-avatar reply with opflag set. Farmer info refreshes the user
		// cache; otherwise alliance info refreshes the group cache, so farmer info wins when both
		// are present.
		if ("rongCloudGetNameAndHeadimg_success".equals(taskName)) {
			com.mirerio.hei.data.rong_cloud.UserInfoBean userInfo = new Gson().fromJson(msg, com.mirerio.hei.data.rong_cloud.UserInfoBean.class);
			if (userInfo.getOpflag()) {
				if (userInfo.getZlfarmerinfo() != null) {
					io.rong.imkit.RongIM.getInstance().refreshUserInfoCache(new UserInfo(
							userInfo.getZlfarmerinfo().getFarmerid(),
							userInfo.getZlfarmerinfo().getFarmername(),
							Uri.parse(userInfo.getZlfarmerinfo().getHeadimg())));
				} else if (userInfo.getZlallianceinfo() != null) {
					io.rong.imkit.RongIM.getInstance().refreshGroupInfoCache(new Group(
							userInfo.getZlallianceinfo().getAlliancegroupid(),
							userInfo.getZlallianceinfo().getAlliancename(),
							Uri.parse(userInfo.getZlallianceinfo().getAllianceimg())));
				}
			}
		}
	}

	@Override
	public void taskError(String taskName, String msg) {

	}

	// Both delegates do nothing until the home fragment exists.
	public void closeHomePagePop() {
		if (homeFragment5 != null) {
			homeFragment5.closeHomePagePop();
		}
	}

	public void jumpWeather() {
		if (homeFragment5 != null) {
			homeFragment5.jumpWeather();
		}
	}

	public Handler loginOutHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {
				PackageInfo info = HomeActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
				// clear() drops every stored key, including hasLogined, userid, the IM token and
				// ServersAPKCode. Only the current versionCode survives, stored under version.
				EightApplication.editor.clear();
				EightApplication.editor.putString("version", info.versionCode + "");
				EightApplication.editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (io.rong.imkit.RongIM.getInstance() != null) {
				try {
					io.rong.imkit.RongIM.getInstance().removeUnReadMessageCountChangedObserver(listener);
					io.rong.imkit.RongIM.getInstance().disconnect();
					// Logout also ends the server session, unlike onDestroy, which only
					// disconnects.
					io.rong.imkit.RongIM.getInstance().logout();
					isRongCloudConnect = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// This brings this activity (singleTask) back to the front, closing the screens above
			// it, and shows the home page. Message what 0 additionally tells
			// the user the account was signed in on another device. Any other value, as sent for
			// "toMyFragment", logs out silently.
			startActivity(new Intent(HomeActivity.this, HomeActivity.class));
			viewPager.setCurrentItem(0);
			if (msg.what == 0) {
				AskDialog.setDialogInterface(HomeActivity.this);
				AskDialog.showDialog(false, false, "温馨提示",
						"帐号已在其他设备登录", false,
						HomeActivity.this, 0, "service", "");
			}
		}
	};

	@Override
	public void taskFinish2(String taskName, String msg) {
		// A profile reply with opflag set reconnects, using easemobid as the token; this is the
		// second half of the retry loop started in reLoginRongCloud.
		if ("getMyFragmentNewData_success".equals(taskName)) {
			MyFragmentNewBean personalBean = new Gson().fromJson(msg, MyFragmentNewBean.class);
			if (personalBean.getOpflag()) {
				rongCloudConnect(personalBean.getData().getEasemobid());
			}
		}
		if ("sendServersAPKCode_success".equals(taskName)) {
			OpFlagGsonBean opflagG = new Gson().fromJson(msg, OpFlagGsonBean.class);
			// Storing the reported versionCode stops onResume from sending the details again for
			// this version.
			if (opflagG.isOpflag()) {
				PackageInfo info;
				try {
					info = this.getPackageManager().getPackageInfo(getPackageName(), 0);
					EightApplication.editor.putString("ServersAPKCode", info.versionCode + "");
					EightApplication.editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void taskError2(String taskName, String msg) {
	}

	@Override
	public void showDataBaseDatasCount(String count) {

	}

	// Removes the conversation and clears its messages as two separate calls. Only the clear's
	// success shows the toast, and failures of either call are ignored.
	public void delete(UIConversation data) {
		io.rong.imkit.RongIM.getInstance().removeConversation(data.getConversationType(), data.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {

			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {

			}
		});
		io.rong.imkit.RongIM.getInstance().clearMessages(data.getConversationType(), data.getConversationTargetId(), new RongIMClient.ResultCallback<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
				CustomToast.show(HomeActivity.this, "移除成功");
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {

			}
		});
	}
}
