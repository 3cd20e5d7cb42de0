/*
 * Shows one shop's page: a header and image carousel from a details request, and a grid of the
 * shop's goods loaded ten at a time. HttpHelper sends every request, and its answers come back to
 * taskFinish or taskError, told apart by flag strings. The grid's list is emptied or added to
 * there, and pageIndex, refresh_flag and net_num are shared between the touch listener, refresh,
 * onRestart and those callbacks. Tapping the service area asks for the call permission first and
 * then offers to dial the service number.
 */
package com.mirerio.hei.activity_mall;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.Classification_Activity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.home_page_fragment.ShopDetailsGoodsListBean;
import com.mirerio.hei.data.home_page_fragment.ShopDetailsGoodsListBean.DataBean.RecordsBean;
import com.mirerio.hei.data.home_page_fragment.ShopDetailsGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.SharePopupWindow;
import com.mirerio.hei.view.home_page_carousel.BGABanner;
import com.mirerio.hei.view.home_page_carousel.ZoomPageTransformer;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NewShopDetailsActivity extends ImmerseWhiteActivity implements
		HttpHelper.TaskListener,View.OnClickListener,RefreshView.Refresh {

	private ImageView back_imageview, collect_imageview, share_imageview,
			logo_imageview;
	private LinearLayout classify_layout, service_layout, content_layout;
	private GridView gridview;
	private ScrollView scrollview;
	private TextView title_textview, name_textview, browse_textview,
			collect_textview, sale_textview, memo_textview;
	/**
	 * Renders each entry of data into a grid cell; data is the same list object, so
	 * notifyDataSetChanged after changing data is enough to redraw.
	 */
	private CommonAdapter<RecordsBean> adapter;
	private List<RecordsBean> data;
	/**
	 * shopid comes from the "SHOP_ID" intent extra; farmerid is the stored "userid", or "" when
	 * none is stored, and is sent with detail and follow requests.
	 */
	private String shopid = "", farmerid = "";
	/**
	 * pageIndex is the next page to ask for and is post-incremented on each page request, so after
	 * pages 1 and 2 it is 3 and (pageIndex - 1) * 10 = 20 covers every loaded item. net_num counts
	 * answered requests and is never reset, so once it reaches 2 every later callback dismisses
	 * the loading dialog.
	 */
	private int pageIndex = 1, net_num = 0;
	/**
	 * refresh_flag makes the next goods-list answer replace data instead of appending to it;
	 * isattention holds the follow state from the last details answer and picks cancel or add on
	 * tap.
	 */
	private boolean refresh_flag = false, isattention = false;
	private LoadingDialog loadingDialog;
	private RefreshView refreshView;
	/**
	 * Null until the first details answer is parsed.
	 */
	private ShopDetailsGsonBean shopDetailsGsonBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_shop_details_activity);
		// initView must run first, because init attaches listeners to the views it finds.
		initView();
		init();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		back_imageview = (ImageView) findViewById(R.id.back_imageview);
		title_textview = (TextView) findViewById(R.id.title_textview);
		collect_imageview = (ImageView) findViewById(R.id.collect_imageview);
		share_imageview = (ImageView) findViewById(R.id.share_imageview);
		refreshView = (RefreshView) findViewById(R.id.swipe_container);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		content_layout = (LinearLayout) findViewById(R.id.content_layout);
		logo_imageview = (ImageView) findViewById(R.id.logo_imageview);
		name_textview = (TextView) findViewById(R.id.name_textview);
		browse_textview = (TextView) findViewById(R.id.browse_textview);
		collect_textview = (TextView) findViewById(R.id.collect_textview);
		sale_textview = (TextView) findViewById(R.id.sale_textview);
		memo_textview = (TextView) findViewById(R.id.memo_textview);
		gridview = (GridView) findViewById(R.id.gridview);
		classify_layout = (LinearLayout) findViewById(R.id.classify_layout);
		service_layout = (LinearLayout) findViewById(R.id.service_layout);
	}

	/**
	 * 初始化
	 */
	private void init() {
		loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		shopid = getIntent().getStringExtra("SHOP_ID");
		farmerid = EightApplication.sharedPreferences.getString("userid", "");// 用户ID
		back_imageview.setOnClickListener(this);
		share_imageview.setOnClickListener(this);
		collect_imageview.setOnClickListener(this);
		classify_layout.setOnClickListener(this);
		service_layout.setOnClickListener(this);
		refreshView.setRefresh(this);// 下拉刷新
		refreshView.setContentView(scrollview);
		// 滚动监听
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					lastY = scrollview.getScrollY();
					if (lastY == (content_layout.getHeight() - scrollview
							.getHeight())) {// 已经滑动到底部
						if (loadingDialog != null)
							loadingDialog.show();
						HttpHelper.getInstance(NewShopDetailsActivity.this).getShopGoodsList(
								shopid, pageIndex++, 10);
					}
					// At the very top the refresh view is shown so a pull can start a refresh.
					if (scrollview.getScrollY() == 0) { // ScrollView滚动到顶部
						refreshView.setShowRefreshView(true);
					}
					break;
				}
				return false;
			}
		});
		data = new ArrayList<RecordsBean>();
		adapter = new CommonAdapter<RecordsBean>(this,
				data, R.layout.shop_details_item) {

			@Override
			public void convert(ViewHolder helper, RecordsBean item, int position) {
				// 推荐标记
				TextView recommendation_textview = helper
						.getView(R.id.recommendation_textview);
				// The badge shows only for the exact string "1"; any other value hides it.
				if ("1".equals(item.getRecommendation())) {
					recommendation_textview.setVisibility(View.VISIBLE);
				} else {
					recommendation_textview.setVisibility(View.GONE);
				}
				ImageView imageview = helper
						.getView(R.id.shop_details_list_img);// 商品图片
				Glide.with(NewShopDetailsActivity.this).load(item.getImg()).error(R.drawable.activity_gray).into(imageview);
				helper.setText(R.id.shop_details_list_name, item.getGoodname());// 商品名称
				helper.setText(R.id.visit_textview,
						"浏览量：" + item.getPageview());
				TextView shop_details_list_price = helper
						.getView(R.id.shop_details_list_price);
				// 设置价格
				PriceUtil.setPrice(shop_details_list_price,
						item.getCommissionerprice(), item.getDiscountprice(),
						false, false);
				// The same price field that PriceUtil.isCommissionerPrice() selects is checked.
				// When its text contains "客服", the sales count is hidden with INVISIBLE, which
				// keeps its space in the cell.
				String string;
				if (PriceUtil.isCommissionerPrice()) {
					string = item.getCommissionerprice();
				} else {
					string = item.getDiscountprice();
				}
				TextView shop_details_list_num = helper
						.getView(R.id.shop_details_list_num);
				if (string.contains("客服")) {
					shop_details_list_num.setVisibility(View.INVISIBLE);
				} else {
					shop_details_list_num.setText(item.getVolume() + "人付款");
					shop_details_list_num.setVisibility(View.VISIBLE);// 销量
				}
			}
		};
		gridview.setAdapter(adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 商品列表点击事件
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = null;
						intent = new Intent(EightApplication.getContext(),
								CommodityDetailsActivityNew.class);
						// The clicked position indexes data directly, since the grid and the
						// adapter share that list.
						intent.putExtra("goodsID", data.get(position).getGoodsid());
						startActivity(intent);
					}
				});
		// Starts the first load: details plus page 1.
		getShopGoodsList();
	}

	/**
	 * 获取商品列表
	 */
	private void getShopGoodsList() {
		// Sends two requests, and their two answers bring net_num to 2, which closes the dialog.
		// pageIndex goes from 1 to 2 here.
		if (loadingDialog != null)
			loadingDialog.show();
		HttpHelper.getInstance(this).getShopDetails(shopid,farmerid);
		HttpHelper.getInstance(this).getShopGoodsList(shopid, pageIndex++,10);
	}

	/**
	 * Builds three lists of equal length for the banner, with an empty title and an empty click
	 * URL per image. An empty imgs string splits into one empty entry, not zero, so it reaches the
	 * banner as a single item.
	 */
	private void initCarousel(String[] imgs) {
		BGABanner mContentBanner;
		ProportionRelativeLayout carousel_layout;
		mContentBanner = (BGABanner) findViewById(R.id.banner);
		carousel_layout = (ProportionRelativeLayout) findViewById(R.id.carousel_layout);
		List<String> picPaths = new ArrayList<>();
		List<String> picVisitUrl = new ArrayList<>();
		List<String> picTitles = new ArrayList<>();
		for (int i = 0; i < imgs.length; i++) {
			picVisitUrl.add("");//图片点击url
			picPaths.add(imgs[i]);//图片url
			picTitles.add("");//图片title
		}
		if (picPaths.size() == 0) {
			carousel_layout.setVisibility(View.GONE);
			mContentBanner.setVisibility(View.GONE);
		} else {
			// A single image has autoplay turned off; two or more keep the banner's default.
			if (picPaths.size() == 1) {
				mContentBanner.setAutoPlayAble(false);
				mContentBanner.setVisibility(View.VISIBLE);
			}
			if (picPaths.size() > 1) {
				mContentBanner.setVisibility(View.VISIBLE);
			}
			mContentBanner.setData(picPaths, picTitles, picVisitUrl);
			mContentBanner.setAdapter(new BGABanner.Adapter() {

				@Override
				public void fillBannerItem(BGABanner banner, View view,
						Object nodel, int position) {
				
					// Picasso rejects an empty path, so an empty entry is loaded as "http"
					// instead.
					Picasso.with(NewShopDetailsActivity.this)
							.load((nodel.toString() != null && !"".equals(nodel.toString()))?nodel.toString():"http")
							.into((ImageView) view);
				}

			});
			mContentBanner.setPageTransformer(new ZoomPageTransformer());

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A user who is not logged in is sent to the login screen. Otherwise the follow state
		// flips through the server, and the matching success callback reloads the details to
		// update the icon and isattention.
		case R.id.collect_imageview:
			if (!EightApplication.sharedPreferences.getBoolean("hasLogined",
					false)) {
				startActivity(new Intent(this, LoginActivityNew.class));
			} else {
				if (isattention) {
					HttpHelper.getInstance(NewShopDetailsActivity.this).cancleAttentionShop(shopid,
							farmerid);
				} else {
					HttpHelper.getInstance(NewShopDetailsActivity.this).addAttentionShop(shopid, farmerid);
				}

			}
			break;
		case R.id.service_layout:
			// Any exception from the permission check or the dialog shows a toast asking the user
			// to allow phone calls in settings.
			try {
				accessibility();
			} catch (Exception e) {
				CustomToast.show(this, "请到设置中允许\"拨打电话\"权限 ");
			}

			break;
		case R.id.back_imageview:
			finish();
			break;
		case R.id.share_imageview:
			// These reads need a details answer first; tapping share before it arrives does nothing.
			if (shopDetailsGsonBean == null)
				break;
			String newstitle = shopDetailsGsonBean.getData().getShopname();
			String newsintro = shopDetailsGsonBean.getData().getShopmemo();
			// The share link carries the shop id from the details answer, and the title, intro and
			// image come from the same bean.
			String newsId ="https://mall.example/shop_index/shop_index.jsp?shopid="
							+ shopDetailsGsonBean.getData().getShopid();
			String imaPath = shopDetailsGsonBean.getData().getImg();
			SharePopupWindow share = new SharePopupWindow(this, newstitle,
					newsId, newsintro, imaPath, true);
			share.showShareWindow();
			share.showAtLocation(content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					0, 0);
			break;
		case R.id.classify_layout:// 商品分类
			startActivity(new Intent(this, Classification_Activity.class));

			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		farmerid = EightApplication.sharedPreferences.getString("userid", "");
		if (!"".equals(farmerid)) {// 刷新数据
			if (loadingDialog != null)
				loadingDialog.show();
			refresh_flag = true;
			HttpHelper.getInstance(this).getShopDetails(shopid,farmerid);
			HttpHelper.getInstance(this).getShopGoodsList(shopid, 1, (pageIndex - 1) * 10);
		}
	}

	/**
	 * 拨打电话
	 */
	private void accessibility() {
		if (Build.VERSION.SDK_INT >= 16
				&& ActivityCompat.checkSelfPermission(this,
						Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			requestPermission(Manifest.permission.CALL_PHONE,
					"需要您提供拨打电话的权限", 101);
		} else {
			MyAlertDialog dialog = new MyAlertDialog(this).builder(false)
					.setTitle("客服")
					.setMsg(getResources().getString(R.string.service_tel))
					.setView(null)
					.setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			dialog.setPositiveButton("呼叫", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.CALL");
					intent.setData(Uri.parse("tel:"
							+ getResources().getString(R.string.service_tel)));
					startActivity(intent);
				}
			});
			dialog.show();
		}
	}

	/**
	 * 申请权限，需要时先显示权限说明
	 *
	 * @param permission
	 *            要申请的权限
	 * @param rationale
	 *            权限说明
	 * @param requestCode
	 *            请求码
	 */
	private void requestPermission(final String permission, String rationale,
			final int requestCode) {
		// When the system says an explanation is due, the request is sent only after the user taps
		// OK in the explanation dialog; cancel requests nothing.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				permission)) {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.mis_permission_dialog_title)
					.setMessage(rationale)
					.setPositiveButton(R.string.mis_permission_dialog_ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									ActivityCompat.requestPermissions(
											NewShopDetailsActivity.this,
											new String[] { permission },
											requestCode);
								}
							}).setNegativeButton(
							R.string.mis_permission_dialog_cancel, null)
					.create();
			if (dialog != null)
				dialog.show();
		} else {
			ActivityCompat.requestPermissions(this, new String[] { permission },
					requestCode);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only a grant for code 101 goes on to the call dialog; a denial ends quietly, and other
		// codes go to the superclass.
		if (requestCode == 101) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				accessibility();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}
	/**
	 * Pull-to-refresh runs the same full reload as onRestart, without showing the loading dialog
	 * and whatever farmerid holds.
	 */
	@Override
	public void refresh() {
		((TextView) refreshView.mTextView).setText("正在刷新");
		((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
		refresh_flag = true;
		HttpHelper.getInstance(this).getShopDetails(shopid,farmerid);
		HttpHelper.getInstance(this).getShopGoodsList(shopid, 1, (pageIndex - 1) * 10);
	}
	/**
	 * Flags are checked with separate ifs, and each answer matches at most one. Any parse or null
	 * failure is caught and printed, and that answer then skips the dismiss check at the end.
	 */
	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			Gson gson = new Gson();
			if (flag.equals("getShopDetails_success")) {// 获取店铺详情
				net_num++;
				shopDetailsGsonBean = gson.fromJson(jsonString,
						ShopDetailsGsonBean.class);
				// The carousel images arrive as one comma-separated string.
				initCarousel(shopDetailsGsonBean.getData().getImgs().split(","));
				title_textview.setText(shopDetailsGsonBean.getData()
						.getShopname());// 店铺名称
				name_textview.setText(shopDetailsGsonBean.getData()
						.getShopname());
				if(!"".equals(shopDetailsGsonBean.getData().getImg())){
					Glide.with(this).load(shopDetailsGsonBean.getData().getImg()).into(logo_imageview);
				}

				browse_textview.setText(shopDetailsGsonBean.getData()
						.getPageview());// 浏览量
				// The count shown here comes from getZlMallShopattentionflag on the top-level
				// bean, not from getData().
				collect_textview.setText(shopDetailsGsonBean
						.getZlMallShopattentionflag());// 收藏量
				sale_textview.setText(shopDetailsGsonBean.getData().getVolume());// 销售量
				if ("".equals(shopDetailsGsonBean.getData().getShopmemo())) {
					memo_textview.setVisibility(View.GONE);
				} else {
					// The span covers indices 0 to 3, exactly the three characters of "简介：", which
					// are drawn orange.
					SpannableString sp = new SpannableString("简介："
							+ shopDetailsGsonBean.getData().getShopmemo());
					sp.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.orange)), 0, 3,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					memo_textview.setText(sp);
				}
				// Values other than "0" or "1" leave both isattention and the icon as they were.
				if("0".equals(shopDetailsGsonBean.getIsattention())){
					isattention=false;
					collect_imageview.setImageResource(R.drawable.good_uncollect);
				}else if("1".equals(shopDetailsGsonBean.getIsattention())){
					isattention=true;
					collect_imageview.setImageResource(R.drawable.good_collect);
				}
			}
			if (flag.equals("getShopGoodsList_success")) {// 获取店铺商品列表
				net_num++;
				if (scrollview != null && refreshView != null) {
					refreshView.setVisibility(View.VISIBLE);
					refreshView.stopRefresh();
				}
				ShopDetailsGoodsListBean shopDetailsGoodsListBean = gson
						.fromJson(jsonString, ShopDetailsGoodsListBean.class);
				// The toast shows only when items are already listed and the page is empty; the
				// first empty page shows no toast.
				if (data.size() != 0
						&& shopDetailsGoodsListBean.getData().getRecords()
								.size() == 0) {
					CustomToast.show(this, "没有更多数据了");
				}
				// Clearing here, after the answer arrives, keeps the old items visible until their
				// replacement is ready.
				if (refresh_flag) {
					data.clear();
					refresh_flag = false;
				}
				data.addAll(shopDetailsGoodsListBean.getData().getRecords());
				adapter.notifyDataSetChanged();
			}
			// The server's message is shown either way; on success only the details are reloaded,
			// which updates the icon and follow state.
			if("cancleattentionshop_success".equals(flag)){//取消关注
				OpFlagGsonBean bean=gson.fromJson(jsonString, OpFlagGsonBean.class);
				CustomToast.show(this, bean.getOpmessage());
				if(bean.isOpflag()){//刷新数据
					if (loadingDialog != null)
						loadingDialog.show();
					HttpHelper.getInstance(NewShopDetailsActivity.this).getShopDetails(shopid,
							farmerid);
				}
			}
			if("addattentionshop_success".equals(flag)){//添加关注
				OpFlagGsonBean bean=gson.fromJson(jsonString, OpFlagGsonBean.class);
				CustomToast.show(this, bean.getOpmessage());
				if(bean.isOpflag()){//刷新数据
					if (loadingDialog != null)
						loadingDialog.show();
					HttpHelper.getInstance(NewShopDetailsActivity.this).getShopDetails(shopid,
							farmerid);
				}
			}
			if (net_num >= 2 && loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		// Only these four error flags count toward net_num. A failed list request resets
		// refresh_flag, so a later page answer is appended rather than wiping the list.
		if("getShopDetails_error".equals(flag)||
				"getShopGoodsList_error".equals(flag)||
				"cancleattentionshop_error".equals(flag)||
				"addattentionshop_error".equals(flag)){
			net_num++;
			if ("getShopGoodsList_error".equals(flag))
				refresh_flag = false;
			CustomToast.show(this, "网络请求失败，请稍后重试");
		}
		// Checked for every flag, so any error after the first two answers also closes the dialog.
		if (net_num >= 2 && loadingDialog != null) {
			loadingDialog.dismiss();
		}
		
	}
}
