/*
 * Shows a flash-sale product's detail page. Startup sends a sale-detail request for the goodsID
 * extra. Its success triggers a shop-information request, and only after both succeed are the top
 * and bottom fragments added inside the DragLayout and the bottom bar shown. Taps route to the
 * cart, to login, or to collect, call service, add to cart and buy now. Adding to the cart writes
 * a local database row, refreshes the badge and flies a copy of the picture to the cart icon. The
 * click paths read topFragmentDatas, infor and the top fragment's count text, all filled by the
 * network callbacks. The number counter and the isClean flag decide when the animation layer is
 * emptied.
 */
package com.mirerio.hei.activity_mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.Interface.ShopcarInterface;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.ShoppingCart_Activity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commodity_details_shop_information.CommodityDetailsShopInformations;
import com.mirerio.hei.data.commodity_details_top.CommodityDetailsTop;
import com.mirerio.hei.data.commodity_details_top.PanicBuyingBean;
import com.mirerio.hei.data.shopping_cart.Good;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.data.shopping_cart.Shopp;
import com.mirerio.hei.fragment.commodity_details.CommodityDetailsBottomFragment;
import com.mirerio.hei.fragment.commodity_details.CommodityDetailsTopFragment;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.DataBaseUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DragLayout;
import com.mirerio.hei.view.DragLayout.ShowNextPageNotifier;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢购商品详情
 */
public class PanicBuyingDetailActivity extends ImmerseWhiteActivity implements
		HttpHelper.TaskListener, OnClickListener,
		DragLayout.ChangeTextContent,ShopcarInterface {
	private ImageView backImage;
	private TextView titleText;
	private RelativeLayout collection_layout;
	private ImageView collection_image;
	private RelativeLayout count_number_layout, cartLayout,servicet_layout;// 购物车数量layout、购物车layout、客服layout;
	private TextView count_number_text;// 购物车数量
	private TextView addShoppingCartText;
	private ImageView cartImage; // 购物车
	private TextView immediately_buyTextView;// 立即购买
	private String goodsID;// 商品货号

	private CommodityDetailsTopFragment topFragment;
	private CommodityDetailsBottomFragment bottomFragment;

	private DragLayout dragLayout;

	private RelativeLayout root_layout;

	private CommodityDetailsTop topFragmentDatas;// 商品详情数据
	private CommodityDetailsShopInformations infor;// 商品详情店铺信息

	// ==============================加入购物车动画相关==============================
	private int id = 0;// 用于判断购物车中存在与否
	/**
	 * Transparent full-window FrameLayout added to the decor view, so animated copies float above
	 * all page content.
	 */
	private FrameLayout animation_viewGroup;
	private boolean isClean = false;// 动画view是否需要清空 默认为false
	/**
	 * Milliseconds shared by the rotate, scale and translate animations, so all three finish
	 * together.
	 */
	private int AnimationDuration = 1000;
	// ====================================================================

	private Handler myHandler = new Handler() {
		// Message 0 is sent by onAnimationEnd once the last running animation ends. Removal is
		// posted through the queue, so it runs after that callback returns. Any exception from
		// removeAllViews is swallowed, and isClean drops back to false so the next doAnim adds
		// views without clearing first.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					animation_viewGroup.removeAllViews();
				} catch (Exception e) {
				}
				isClean = false;
				break;
			}
		}
	};
	/**
	 * Count of add-to-cart animations in flight: each start adds one and each end subtracts one.
	 */
	private int number = 0;

	/**
	 * Set after a successful collect request, so later taps show the already-collected toast even
	 * though topFragmentDatas still reports status "0".
	 */
	private boolean isCollect = false;

	/**
	 * Row for this goodsID, loaded by getShoppingCartNumber; addPhoppingCart reads its goodcount
	 * when adding to an existing row.
	 */
	private Good_DataBase good_DataBase;
	private DataBaseUtil dbUtil;

	/**
	 * Filled at buy-now time as unit price times entered quantity, then formatted for the order
	 * page.
	 */
	private double price = 0;// 总价
	private double originalPrice = 0;// 总原价

	private PanicBuyingBean panicBuyingBean;

	/**
	 * Always two decimals and at least one integer digit, e.g. 3 × 19.9 = 59.699999… formats as
	 * "59.70".
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");

	private int insertReturnID = 0;

	/**
	 * The animation layer is created before initViews, whose final step fires the detail request
	 * answered in taskFinish.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commodity_details);
		animation_viewGroup = createAnimLayout();
		initViews();
	}

	// 初始化控件
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText = (TextView) findViewById(R.id.commodity_name);
		// This extra keys the detail request, the local cart lookup and the collect request.
		goodsID = getIntent().getStringExtra("goodsID");

		collection_layout = (RelativeLayout) findViewById(R.id.collection_layout);
		collection_layout.setOnClickListener(this);
		collection_image = (ImageView) findViewById(R.id.collection_image); // 收藏图标


		count_number_layout = (RelativeLayout) findViewById(R.id.count_number_layout);
		count_number_text = (TextView) findViewById(R.id.count_number_text);
		// Badge rule, repeated in onRestart and addToShopcar: 0 hides the badge, over 99 shows
		// "99+" (150 → "99+"), otherwise the exact total (7 → "7").
		int goodNumber = getAllGoodsInDataBase();// 商品总数数量
		if(goodNumber==0){
			count_number_layout.setVisibility(View.GONE);
		}else{
			count_number_layout.setVisibility(View.VISIBLE);
			if(goodNumber>99){
				count_number_text.setText("99+");
			}else{
				count_number_text.setText("" + goodNumber);
			}
		}

		addShoppingCartText = (TextView) findViewById(R.id.add_shopping_cart);
		addShoppingCartText.setBackgroundResource(R.color.gray);
		cartImage = (ImageView) findViewById(R.id.shopping_cart_image);
		cartLayout = (RelativeLayout) findViewById(R.id.cart_layout);
		cartLayout.setOnClickListener(this);
		
		servicet_layout = (RelativeLayout) findViewById(R.id.servicet_layout);
		servicet_layout.setOnClickListener(this);

		immediately_buyTextView = (TextView) findViewById(R.id.immediately_buy);
		immediately_buyTextView.setOnClickListener(this);

		root_layout = (RelativeLayout) findViewById(R.id.root_layout);

		// Defaults to "" when no user id is stored; the request is sent either way.
		String userID = EightApplication.sharedPreferences.getString("userid", "");
		HttpHelper.getInstance(this).getPanicBuyingDetail(goodsID,userID);
	}
	
	@Override
	protected void onRestart() {
		// Recounts the badge on return from another activity, such as the cart, where quantities
		// may have changed.
		super.onRestart();
		int goodNumber = getAllGoodsInDataBase();// 商品总数数量
		if(goodNumber==0){
			count_number_layout.setVisibility(View.GONE);
		}else{
			count_number_layout.setVisibility(View.VISIBLE);
			if(goodNumber>99){
				count_number_text.setText("99+");
			}else{
				count_number_text.setText("" + goodNumber);
			}
		}
	}
	
	// 通过商品id来判断购物车数据库中有无该商品
	private int getShoppingCartNumber() {
		// Returns 1 and stores the row id in id when the lookup yields a non-null goodcount.
		// Otherwise it returns 0 and resets id to 0. Either way the fetched row is kept in
		// good_DataBase.
		int flag = 0;// 标志本地数据库中是否有该商品
		dbUtil = new DataBaseUtil(this);
		good_DataBase = dbUtil.getGoodByGoodID(goodsID);
		if (good_DataBase.goodcount == null) {
			flag = 0;
			id = 0;
		} else {
			id = good_DataBase.id;
			flag = 1; // 有时flag标志为1；
		}
		return flag;
	}

	/**
	 * Dispatches on the flag string. Detail success stores topFragmentDatas and asks for shop info
	 * using its shopid. Shop-info success then builds the fragments, so topFragmentDatas is always
	 * set before infor is read there.
	 */
	@Override
	public void taskFinish(String flag, String jsonString) {
		Gson gson = new Gson();
		if (flag.equalsIgnoreCase("getPanicBuyingDetail_success")) {
			panicBuyingBean = gson.fromJson(jsonString, PanicBuyingBean.class);
			if (panicBuyingBean.isOpflag()) {
				// A collect status of "1" shows the filled icon; any other value shows the empty
				// one.
				if("1".equals(panicBuyingBean.getCollectstatus().getStatus())){
					collection_image.setImageResource(R.drawable.collected);
				}else{
					collection_image.setImageResource(R.drawable.collect);
				}
				topFragmentDatas = panicBuyingBean.getCommodityDetailsTop();
				HttpHelper.getInstance(this).getCommodityDetailsShopInformations(
						panicBuyingBean.getData().getShopid());
			} else {
				CustomToast.show(this,panicBuyingBean
						.getOpmessage());
				
			}
		}
		if (flag.equalsIgnoreCase("getCommodityDetailsShopInformations_success")) {
			// 通过Gson解析下载到的店铺信息并赋值给infor
			infor = gson.fromJson(jsonString, CommodityDetailsShopInformations.class);
			if (infor.getOpflag()) {
				// 将数据传递给Fragment，并将Fragment添加到页面
				topFragment = new CommodityDetailsTopFragment(topFragmentDatas, infor);
				bottomFragment = new CommodityDetailsBottomFragment(topFragmentDatas, goodsID);
				// Both fragments get the same detail data; the bottom one also gets goodsID, and
				// the top one also gets the shop info.
				getSupportFragmentManager().beginTransaction()
						.add(R.id.top_fragment, topFragment)
						.add(R.id.bottom_fragment, bottomFragment).commit();

				// The bottom fragment's view is initialised only when the user drags to the next
				// page.
				ShowNextPageNotifier nextIntf = new ShowNextPageNotifier() {
					@Override
					public void onDragNext() {
						bottomFragment.initView();
					}
				};

				dragLayout = (DragLayout) findViewById(R.id.draglayout);
				// The drag layout calls back changeTextContent to swap the hint text as the user
				// drags.
				dragLayout.setChangeTextContent(this);
				dragLayout.setVisibility(View.VISIBLE);
				dragLayout.setNextPageListener(nextIntf);
				LinearLayout bottomLayout = (LinearLayout)findViewById(R.id.commodity_details_bottom_layout);
				bottomLayout.setVisibility(View.VISIBLE);
				// Only when launched with flag "shopcar" does the top fragment receive this
				// activity as its ShopcarInterface, routing its addGood calls to addToShopcar.
				if(getIntent().hasExtra("flag")&&"shopcar".equals(getIntent().getStringExtra("flag"))){
					topFragment.setShopcarInterface(this);
				}
			} else {
				CustomToast.show(this,infor
						.getOpmessage());
			}
		}

		// Reply to the collect request: opflag true marks the good collected; false or unparsable
		// JSON shows the failure toast.
		if (flag.equalsIgnoreCase("collectionShop_success")) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.getBoolean("opflag")) {
					CustomToast.show(this, "收藏商品成功");
					isCollect = true;
					collection_image.setImageResource(R.drawable.collected);
				} else {
					CustomToast.show(this, "收藏商品失败，请稍后重试");
				}
			} catch (JSONException e) {
				CustomToast.show(this, "收藏商品失败，请稍后重试");
				e.printStackTrace();
			}
		}
	}

	@Override
	public void taskError(String flag, String customString) {

	}

	// =================================加入购物车动画相关=================================
	// 创建一个空的FrameLayout作为动画层
	private FrameLayout createAnimLayout() {
		// Added to the decor view with MATCH_PARENT size, so the layer covers the whole window,
		// including the content view.
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		FrameLayout animLayout = new FrameLayout(this);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	@Override
	public void onLowMemory() {
		// Clears any leftover animation copies when memory is low; isClean is raised around the
		// clear and lowered after.
		isClean = true;
		try {
			animation_viewGroup.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isClean = false;
		super.onLowMemory();
	}

	// =================================加入购物车动画相关=================================
	@Override
	public void onClick(View v) {
		// The cart opens without a login check; every other id needs the hasLogined preference,
		// else the login screen opens.
		if (v.getId() == R.id.cart_layout) {
			Intent it = new Intent(this, ShoppingCart_Activity.class);
			startActivity(it);
		} else {
			boolean hasLogined =  EightApplication.sharedPreferences.getBoolean(
					"hasLogined", false);
			if(!hasLogined){
				Intent it = new Intent(this,LoginActivityNew.class);
				startActivity(it);
			}else{
				switch (v.getId()) {
				case R.id.collection_layout:
					// Collecting is sent only when the server status is "0" and no collect
					// succeeded on this page.
					if (topFragmentDatas.getCollectstatus().getStatus().equals("0") && !isCollect) {
						if (EightApplication.sharedPreferences.getBoolean(
								"hasLogined", false)) {
							String userID = EightApplication.sharedPreferences
									.getString("userid", "");
							HttpHelper.getInstance(this).collectionShop(goodsID,userID);
						} else {
							Intent it = new Intent(this,LoginActivityNew.class);
							startActivity(it);
						}
					} else {
						CustomToast.show(this, "您已收藏过该商品");
					}
					break;
				case R.id.servicet_layout:
					// Title and message come from the service_tel string; the negative button's
					// listener does nothing.
					MyAlertDialog dialog = new MyAlertDialog(this)
					.builder(false)
					.setTitle("客服")
					.setMsg(
							getResources().getString(
									R.string.service_tel))
					.setView(null)
					.setNegativeButton("取消",
							new OnClickListener() {
								@Override
								public void onClick(View v) {

								}
							});
			dialog.setPositiveButton("呼叫", new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// ACTION_CALL dials directly rather than opening the dialer, which Android
					// allows only with the CALL_PHONE permission.
					intent.setAction("android.intent.action.CALL");
					intent.setData(Uri.parse("tel:"
									+ getResources()
											.getString(
													R.string.service_tel)));
					startActivity(intent);

				}
			});
					dialog.show();
					break;
				case R.id.add_shopping_cart:
					// An isstop value of "0" blocks adding and shows the server's message, or
					// fixed text when that message is null.
					if("0".equals(topFragmentDatas.getData().getIsstop())){
						CustomToast.show(PanicBuyingDetailActivity.this,
								topFragmentDatas.getData().getMessages()==null? "该商品暂停销售，详询客服":topFragmentDatas.getData().getMessages());
					}else{
						addToShopcar();
					}
					break;
				case R.id.immediately_buy:
					// A discount price containing "客服" is text rather than a number; stopping here
					// keeps parseDouble below from receiving it.
					if (topFragmentDatas.getData().getDiscountprice().contains("客服")) {
						CustomToast.show(PanicBuyingDetailActivity.this,
								"该商品暂停销售，详询客服");
					} else {
						// judgeCount returns 1 only for a valid count within stock; -1 has already
						// shown a toast.
						if (judgeCount() >= 0) {
							ArrayList<Shopp> shoppList = new ArrayList<Shopp>();
							Shopp shopp = new Shopp();
							shopp.setName(infor.getData().getShopname());
							shopp.setShopId(infor.getData().getShopid());

							List<Good> goodList = new ArrayList<Good>();

							Good good = new Good();
							good.setGoodId(topFragmentDatas.getData().getGoodsid());
							good.setLogo(topFragmentDatas.getData().getImg());
							good.setName(topFragmentDatas.getData().getGoodname());
							good.setMemo(topFragmentDatas.getData().getFeature());
							String priceString = topFragmentDatas.getData().getDiscountprice() ;
							good.setPrice(priceString);
							String originalPriceString = topFragmentDatas.getData().getPrice();
							good.setOriginalPrice(originalPriceString);
							good.setCommissionerPrice(topFragmentDatas.getData().getCommissionerprice());
							// The quantity comes straight from the top fragment's count field,
							// already checked by judgeCount.
							good.setCount(topFragment.countText.getText().toString().trim());
							// 标记商品是活动商品
							good.setIsactivity("1");
							
							goodList.add(good);
							shopp.setGoods(goodList);
							shoppList.add(shopp);
							Intent intent = new Intent();
							intent.putExtra("shops", shoppList);
							// Example: discount price "19.90" and count "3" give 59.7, sent as
							// "59.70"; the original price below is handled the same way.
							price = Double.parseDouble(priceString) * Integer.parseInt(topFragment.countText.getText().toString().trim());
							intent.putExtra("price", "" +  df.format(price));
							originalPrice = Double.parseDouble(originalPriceString) * Integer.parseInt(topFragment.countText.getText().toString().trim());
							intent.putExtra("originalprice", "" +  df.format(originalPrice));
							// Tells the order balance page which screen launched it.
							intent.putExtra("from", "CommodityDetailsActivityNew");
							intent.setClass(this,
									MallOrderBalanceActivity.class);
							startActivity(intent);
						}

					}
					break;

				default:
					break;
				}
			}
			
		}

	}
	
	/*
	 * 加入购物车并播放动画
	 */
	private void addToShopcar(){
		// Same price-text guard as buy-now. After it, the count is validated, the row is written,
		// the badge is refreshed and the animation plays.
		if (topFragmentDatas.getData().getDiscountprice().contains("客服")) {
			CustomToast.show(PanicBuyingDetailActivity.this,
					"该商品暂停销售，详询客服");
		} else {
			if (judgeCount() >= 0) {
				addPhoppingCart();// 添加到本地数据库
				int goodNumber = getAllGoodsInDataBase();// 商品总数数量
				if(goodNumber==0){
					count_number_layout.setVisibility(View.GONE);
				}else{
					count_number_layout.setVisibility(View.VISIBLE);
					if(goodNumber>99){
						count_number_text.setText("99+");
					}else{
						count_number_text.setText("" + goodNumber);
					}
				}

				// 加入购物车动画代码
				int[] start_location = new int[2];
				// Gallery pages are looked up by a tag equal to their position, so the current
				// item's tag finds the visible page.
				int position = topFragment.viewPager.getCurrentItem();
				if (topFragment.viewPager != null
						&& topFragment.viewPager
								.findViewWithTag(position) != null) {
					// The visible picture's drawable is reused for the flying copy, and its window
					// position is the start point.
					ImageView imageview = ((ImageView) (topFragment.viewPager
							.findViewWithTag(position)
							.findViewById(R.id.image)));
					imageview.getLocationInWindow(start_location);
					Drawable drawable = imageview.getDrawable();
					// The copy is sized to full screen width, so its left edge is pinned to 0
					// while y keeps the picture's window top.
					start_location[0] = 0;

					doAnim(drawable, start_location, null);
				} else {// 找不到图片的时候就播放个文字动画
					// With no picture found, the start point is the fragment's toast text, and a
					// white panel with centered "暂无图片" text flies instead.
					topFragment.toastText.getLocationInWindow(start_location);
					TextView textview = new TextView(this);
					textview.setLayoutParams(new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT));
					textview.setGravity(Gravity.CENTER);
					textview.getPaint().setFakeBoldText(true);
					textview.setTextSize(24);
					textview.setTextColor(getResources().getColor(R.color.black));
					textview.setText("暂无图片");
					ProportionRelativeLayout layout = new ProportionRelativeLayout(
							this);
					layout.setLayoutParams(new RelativeLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT));
					layout.setBackgroundColor(getResources().getColor(R.color.white));
					layout.setWidthAndHeightScale(1.0f);
					layout.addView(textview);
					start_location[0] = 0;
					doAnim(null, start_location, layout);
				}
			}

		}
	}
	
	// 因为有两处有加入购物车的动画，所以写了动画方法供两处调用
	private void doAnim(Drawable drawable, int[] start_location, View v) {
		// With isClean false the copy is simply added. With it true the layer is emptied first,
		// and finally sets isClean true again, so later calls keep clearing until the handler
		// lowers the flag.
		if (!isClean) {
			if (drawable != null) {
				setAnim(drawable, start_location, v);
			} else {
				setAnim(null, start_location, v);
			}
		} else {
			try {
				animation_viewGroup.removeAllViews();
				isClean = false;
				if (drawable != null) {
					setAnim(drawable, start_location, v);
				} else {
					setAnim(null, start_location, v);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				isClean = true;
			}
		}
	}

	private void setAnim(Drawable drawable, int[] start_location, View v) {
		// A drawable gets a new screen-width square ImageView; otherwise the given view is placed.
		// Either sits at start_location at 60% opacity.
		View view = null;
		if (drawable != null) {
			ImageView iview = new ImageView(this);
			iview.setLayoutParams(new RelativeLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().widthPixels));
			iview.setImageDrawable(drawable);
			view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
		} else {
			view = addViewToAnimLayout(animation_viewGroup, v, start_location);
		}
		if(view != null){
			view.setAlpha(0.6f);
		}
			
		// 计算位移量(终点为购物车layout的位置)
		int[] end_location = new int[2];
		cartLayout.getLocationInWindow(end_location);
		// Offset from start to the cart icon, e.g. start (0, 300) and cart (60, 1800) move the
		// copy 60 px right and 1500 px down.
		int endX = end_location[0] - start_location[0];
		int endY = end_location[1] - start_location[1];
		// 分别创建动画对象
		Animation mScaleAnimation = new ScaleAnimation(1, 0.16666667f, 1, 0.16666667f, Animation.ABSOLUTE, 1, Animation.ABSOLUTE, 1);
		mScaleAnimation.setDuration(AnimationDuration);
		
		Animation mTranslateAnimation = new TranslateAnimation(0, endX, 0, endY);
		mTranslateAnimation.setDuration(AnimationDuration);
		
		// Half-turn about the copy's own center while it shrinks and travels.
		Animation mRotateAnimation = new RotateAnimation(0f, 180f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 设定旋转动画的时长
		mRotateAnimation.setDuration(AnimationDuration);
        // 构造动画集合，共用插值器
		AnimationSet mAnimationSet = new AnimationSet(true);
		// 动画结束后保持在最终位置
		mAnimationSet.setFillAfter(true); 
        // 添加动画
		mAnimationSet.addAnimation(mRotateAnimation);
		mAnimationSet.addAnimation(mScaleAnimation);
		mAnimationSet.addAnimation(mTranslateAnimation);
        // 设置动画执行监听
		mAnimationSet.setAnimationListener(new AnimationListener(){  
            @Override  
            public void onAnimationStart(Animation animation) {  
                // 每一个动画的执行都触发number加一
				number++;
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// 每一个动画执行完毕之后number都要减一，当number为0的时候代表全部动画执行完毕
				// 当number==0的时候，通过handler来删除和移除动画view
				number--;
				// Only when every overlapping animation has ended are the copies removed via the
				// handler, so a second tap never loses a copy mid-flight.
				if (number == 0) {
					isClean = true;// 添加动画结束
					myHandler.sendEmptyMessage(0);
				}
            }  
            @Override  
            public void onAnimationRepeat(Animation animation) {
            }
		});
		// A null view means nothing was added to the layer, so no animation runs, though the
		// listener was already built.
		if(view != null)
			view.startAnimation(mAnimationSet);
	}
	
	//================================动画相关的方法=================================
		private View addViewToAnimLayout(ViewGroup vg, View view, int[] location) {
			// Adds the view first, then gives it a screen-width square FrameLayout size with
			// margins equal to the start point and 5 px padding; the same view is returned.
			int x = location[0];
			int y = location[1];
		
			vg.addView(view);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().widthPixels);
			lp.leftMargin = x;
			lp.topMargin = y;
			view.setPadding(5, 5, 5, 5);
			view.setLayoutParams(lp);
			return view;
		}
		private int dip2px(Context context, float dpValue) {
			// Converts dp to pixels, rounding with +0.5 before truncation, e.g. 7 dp at density
			// 1.5 → 10.5 + 0.5 → 11.
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dpValue * scale + 0.5f);
		}
		
	// 将商品添加到购物车中
	private void addPhoppingCart() {
		// Writes only for a logged-in user; otherwise the login screen opens and nothing is
		// stored.
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			final String userID = EightApplication.sharedPreferences.getString("userid", "");
			
			DataBaseUtil dbUtil = new DataBaseUtil(this);
			String countString = topFragment.countText.getText().toString().trim();
			int count_number = 0;

			// The return value is ignored; what matters is that id and good_DataBase now reflect
			// any existing row for this goodsID.
			getShoppingCartNumber();
			Good_DataBase good_dataBase = new Good_DataBase();
			good_dataBase.id = id;
			good_dataBase.userid = userID;
			good_dataBase.shopid = infor.getData().getShopid();
			good_dataBase.shopname = infor.getData().getShopname();
			good_dataBase.goodid = topFragmentDatas.getData().getGoodsid();
			good_dataBase.goodimagepath = topFragmentDatas.getData().getImg();
			good_dataBase.goodname = topFragmentDatas.getData().getGoodname();
			good_dataBase.goodproductdetailed = topFragmentDatas.getData().getFeature();
			good_dataBase.goodprice = topFragmentDatas.getData().getDiscountprice();
			good_dataBase.goodoriginalprice = topFragmentDatas.getData().getPrice();
			good_dataBase.type = "0";
			// New row: stores the entered count, shows that count on the badge and keeps the
			// insert's returned id, so a second add on this page updates instead of inserting.
			if (id == 0) {
				good_dataBase.goodcount = countString;
				count_number = Integer.parseInt(countString);
				if(count_number > 99){
					count_number_text.setText("99+");
				}else{
					count_number_text.setText("" + countString);
				}
				count_number_layout.setVisibility(View.VISIBLE);
				id = dbUtil.insert(good_dataBase);
			} else {
				// Existing row: stored count plus entered count, e.g. 2 in cart + 3 entered → "5".
				// After the update the badge shows the user's total across all rows.
				int lastCount = Integer.parseInt(good_DataBase.goodcount);
				good_dataBase.goodcount = ""
						+ (lastCount + Integer.parseInt(countString));
				dbUtil.update(good_dataBase);
				int nowGoodNumber = getAllGoodsInDataBase();// 商品总数数量
				if(nowGoodNumber==0){
					count_number_layout.setVisibility(View.GONE);
				}else{
					count_number_layout.setVisibility(View.VISIBLE);
					count_number = Integer.parseInt(good_DataBase.goodcount);
					if(nowGoodNumber > 99){
						count_number_text.setText("99+");
					}else{
						count_number_text.setText("" + nowGoodNumber);
					}
				}
			}
		} else {
			Intent it = new Intent(this,LoginActivityNew.class);
			startActivity(it);
		}
	}

	/**
	 * 获取购物车中所有商品的数量
	 */
	private int getAllGoodsInDataBase() {
		// Sums goodcount over rows whose userid matches the logged-in user. Other rows are
		// skipped; logged-out users get 0. A null or empty list returns 0.
		int count = 0; // 购物车总数量
		int goodsTotal = 0;
		DataBaseUtil dbUtil = new DataBaseUtil(this);
		ArrayList<Good_DataBase> good_DataBases = dbUtil.getGood_DataBaseObjectList();
		if (good_DataBases != null && good_DataBases.size() != 0) {
			// 解析失败时按100计，显示为99+
			count = 100;
			try {
				for (int i = 0; i < good_DataBases.size(); i++) {
					if (EightApplication.sharedPreferences.getBoolean(
							"hasLogined", false)
							&& EightApplication.sharedPreferences.getString(
									"userid", "").equals(
									good_DataBases.get(i).userid)) {
						int goodscount = Integer
								.parseInt(good_DataBases.get(i).goodcount);
						goodsTotal = goodsTotal + goodscount;
					}
				}
				count = goodsTotal;
			} catch (Exception e) {
			}
		}
		return count;
	}

	/**
	 * 判断库存是否满足购买数量
	 * 
	 * @return 满足返回1，否则返回-1
	 */
	private int judgeCount() {
		// Starts at -1 and becomes 1 only when the count parses and does not exceed stock.
		int goodscount = -1;

		// A count is rejected when empty, exactly "0", with a leading zero such as "05", or not a
		// whole number.
		if (("0".equals(topFragment.countText.getText().toString().trim()) 
				|| topFragment.countText.getText().toString().trim().startsWith("0") || "".equals(topFragment.countText.getText().toString().trim()))) {
			CustomToast.show(this, "请输入正确数量");
		} else {
			int count;
			try {
				count = Integer.parseInt(topFragment.countText.getText().toString().trim());
			} catch (NumberFormatException e) {
				CustomToast.show(this, "请输入正确数量");
				return goodscount;
			}
			// Stock left from the server; e.g. a count of 5 against lastcount 3 is refused with
			// the low-stock toast.
			int lastcount = Integer.parseInt(topFragmentDatas.getData().getLastcount());
			if (count > lastcount) {
				CustomToast.show(this, "库存不足，无法满足您的需求");
			} else {
				goodscount = 1;
			}
		}
		return goodscount;
	}

	@Override
	public void changeTextContent(String flag) {
		// Exactly "show_bottom" shows the image-detail hint; any other flag shows the
		// product-detail hint.
		if (flag.equals("show_bottom")) {
			topFragment.hintTextView.setText("继续拖动，查看图文详情");
		} else {
			topFragment.hintTextView.setText("继续拖动，查看商品详情");
		}
	}

	@Override
	public void addGood() {
		// Called by the top fragment through ShopcarInterface, set only when launched from the
		// cart; it runs the full add-and-animate path.
		addToShopcar();
	}
	
}
