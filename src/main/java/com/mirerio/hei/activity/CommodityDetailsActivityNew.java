/*
 * Shows one product's detail page and lets the user favourite it, contact support, add it to the
 * local cart or buy it at once. On creation it requests the product details for the "goodsID"
 * extra; when that succeeds it requests the shop information, and only after both have arrived
 * does it build the top and bottom fragments inside a DragLayout and reveal the bottom action bar.
 * Every network result comes back through taskFinish, which dispatches on a flag string, so
 * favouriting and the customer-service lookup share that callback with the detail loading. Adding
 * to the cart inserts or merges a row through DataBaseUtil, refreshes the badge and plays a
 * fly-to-cart animation on a transparent overlay. Apart from cart, back and share, every action
 * sends a logged-out user to the login screen.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.Interface.ShopcarInterface;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_mall.MallSettleAccountGoodActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.ShoppingCart_Activity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commodity_details_shop_information.CommodityDetailsShopInformations;
import com.mirerio.hei.data.commodity_details_top.CommodityDetailsTop;
import com.mirerio.hei.data.commodity_details_top.ShopServicetBean;
import com.mirerio.hei.data.shopping_cart.Good;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.data.shopping_cart.Shopp;
import com.mirerio.hei.fragment.commodity_details.CommodityDetailsBottomFragment;
import com.mirerio.hei.fragment.commodity_details.CommodityDetailsTopFragment;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.DataBaseUtil;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DragLayout;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Serves as the network listener, the click handler for every button, the DragLayout hint callback
 * and the ShopcarInterface through which the top fragment can trigger adding to the cart.
 */
public class CommodityDetailsActivityNew extends ImmerseTranslucentActivity implements
		HttpHelper.TaskListener, View.OnClickListener, DragLayout.ChangeTextContent, ShopcarInterface {
	/**
	 * 返回按钮
	 */
	private ImageView backImage;
	private ImageView shareImage;
	/**
	 * 用于添加商品到购物车
	 */
	private TextView addShoppingCartText;
	private LoadingDialog loadingDialog;
	/**
	 * 存放动画效果的根视图
	 */
	private FrameLayout animation_viewGroup;
	/**
	 * 购物车的数量
	 */
	private RelativeLayout count_number_layout;
	private TextView count_number_text;
	private RelativeLayout cartLayout;
	private ImageView cartImage;
	/**
	 * Local database row id of this product's cart entry, set by getShoppingCartNumber. Zero means
	 * no row exists yet, and addPhoppingCart then inserts a row instead of updating one.
	 */
	private int id = 0;
	/**
	 * Becomes true when the last running fly animation ends and stays true until the handler has
	 * emptied the overlay. While it is true, doAnim empties the overlay itself before starting a
	 * new animation.
	 */
	private boolean isClean = false;
	/**
	 * Duration in milliseconds shared by the rotate, scale and translate parts of the fly
	 * animation.
	 */
	private int AnimationDuration = 1000;
	/**
	 * Message 0 is sent from onAnimationEnd once no animation is running. It empties the overlay
	 * and resets isClean. The no-argument Handler uses the looper of the thread building the
	 * activity, which is the main thread, so view removal happens there.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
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
	 * Number of fly animations currently running: incremented on start and decremented on end, so
	 * the overlay is emptied only when the last overlapping animation finishes.
	 */
	private int number = 0;
	private ImageView collection_image;
	private RelativeLayout collection_layout;
	/**
	 * 是否已经收藏
	 */
	private boolean isCollect = false;
	/**
	 * 保存价格
	 */
	private double price = 0.00, originalPrice = 0.00;
	private DecimalFormat df = new DecimalFormat("######0.00");
	private TextView immediately_buyTextView;
	private DataBaseUtil dbUtil;
	private Good_DataBase good_DataBase;
	/**
	 * Read from the intent extra "goodsID". It keys the detail, favourite and shop requests and
	 * the local cart lookup.
	 */
	private String goodsID;
	private int insertReturnID = 0;
	private RelativeLayout servicet_layout;
	private RelativeLayout root_layout;
	// fragment
	private DragLayout dragLayout;
	private CommodityDetailsTopFragment topFragment;
	private CommodityDetailsBottomFragment bottomFragment;
	/**
	 * Null until the first detail response parses. The favourite, cart and buy paths read it
	 * directly, so they depend on that response having arrived. Share checks it first.
	 */
	private CommodityDetailsTop topFragmentDatas;
	/**
	 * Shop information from the second response. The buy and cart paths read its shop id and name.
	 */
	private CommodityDetailsShopInformations infor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the window flags are in place before the layout is
		// attached.
		initStatusBar();
		setContentView(R.layout.commodity_details);
		// Created once after setContentView and reused for every fly animation.
		animation_viewGroup = createAnimLayout();
		initViews();

	}

	/**
	 * From KitKat on, the status bar is made translucent and a tinted view is drawn behind it.
	 * Older versions only enable the tint. tintManager is not declared here, so it comes from
	 * ImmerseTranslucentActivity.
	 */
	private void initStatusBar() {

		// 根据版本号修改状态栏颜色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			tintManager = new SystemBarTintManager(this);

			tintManager.setStatusBarTintColor(Color.parseColor("#4c4c4c4c"));
			tintManager.setStatusBarTintEnabled(true);
		} else {
			tintManager = new SystemBarTintManager(this);

			tintManager.setStatusBarTintEnabled(true);
		}
	}


	/**
	 * 初始化控件
	 */
	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		
		shareImage = (ImageView) findViewById(R.id.share_image);
		shareImage.setOnClickListener(this);

		goodsID = getIntent().getStringExtra("goodsID");
		/*
		 * 收藏商品
		 */
		collection_layout = (RelativeLayout) findViewById(R.id.collection_layout);
		collection_layout.setOnClickListener(this);
		collection_image = (ImageView) findViewById(R.id.collection_image);
		// 添加数量
		count_number_layout = (RelativeLayout) findViewById(R.id.count_number_layout);
		count_number_text = (TextView) findViewById(R.id.count_number_text);
		// Badge rule, repeated in onRestart and addToShopcar: zero hides the badge, more than 99
		// shows "99+", and anything else shows the number. For example, 120 shows "99+" and 7
		// shows "7".
		int goodNumber = getAllGoodsInDataBase();
		if (goodNumber == 0) {
			count_number_layout.setVisibility(View.GONE);
		} else {
			count_number_layout.setVisibility(View.VISIBLE);
			if (goodNumber > 99) {
				count_number_text.setText("99+");
			} else {
				count_number_text.setText(goodNumber + "");
			}
		}

		addShoppingCartText = (TextView) findViewById(R.id.add_shopping_cart);
		addShoppingCartText.setOnClickListener(this);

		cartImage = (ImageView) findViewById(R.id.shopping_cart_image);
		cartLayout = (RelativeLayout) findViewById(R.id.cart_layout);
		cartLayout.setOnClickListener(this);

		// 客服
		servicet_layout = (RelativeLayout) findViewById(R.id.servicet_layout);
		servicet_layout.setOnClickListener(this);

		immediately_buyTextView = (TextView) findViewById(R.id.immediately_buy);
		immediately_buyTextView.setOnClickListener(this);

		root_layout = (RelativeLayout) findViewById(R.id.root_layout);
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(CommodityDetailsActivityNew.this);
		}
		// Dismissed by taskFinish or taskError once the response for this request arrives.
		loadingDialog.show();
		/*
		 * 联网
		 */
		String userID = EightApplication.sharedPreferences.getString("userid",
				"");
		// getInstance is called with this activity before every request in this class. Results
		// come back under a flag string through taskFinish or taskError.
		HttpHelper.getInstance(CommodityDetailsActivityNew.this);
		HttpHelper.getCommodityDetailsTop(goodsID, userID);
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		loadingDialog = new LoadingDialog(CommodityDetailsActivityNew.this);
		int goodNumber = getAllGoodsInDataBase();
		if (goodNumber == 0) {
			count_number_layout.setVisibility(View.GONE);
		} else {
			count_number_layout.setVisibility(View.VISIBLE);
			if (goodNumber > 99) {
				count_number_text.setText("99+");
			} else {
				count_number_text.setText(goodNumber + "");
			}
		}
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			// 联网
			HttpHelper.getInstance(CommodityDetailsActivityNew.this);
			HttpHelper.getCommodityDetailsTop(goodsID,
					EightApplication.sharedPreferences.getString("userid", ""));
			
		}
	}

	/**
	 * 判断是否已经有一样的商品了，如果有的话，就要把id存起来
	 * 
	 * @return
	 */
	private int getShoppingCartNumber() {
		int result = 0;
		dbUtil = new DataBaseUtil(CommodityDetailsActivityNew.this);
		good_DataBase = dbUtil.getGoodByGoodID(goodsID);
		if (good_DataBase.goodcount == null) {
			result = 0;
			id = 0;
		} else {
			result = 1;
			id = good_DataBase.id;
		}
		return result;
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			
			Gson gson = new Gson();
			if (flag.equalsIgnoreCase("getCommodityDetailsTop_success")) {// 详情上半部分
				topFragmentDatas = gson.fromJson(jsonString,
						CommodityDetailsTop.class);
				// When opflag is false, the server's message is shown and the shop request is
				// skipped.
				if (topFragmentDatas.getOpflag()) {
					/*
					 * 收藏按钮
					 */
					if ("1".equals(topFragmentDatas.getCollectstatus()
							.getStatus())) {
						collection_image.setImageResource(R.drawable.collected);
					} else {
						collection_image.setImageResource(R.drawable.collect);
					}
					/*
					 * 根据商家id 获取商家信息
					 */
					if (topFragmentDatas.getData().getShopid() != null
							&& !"".equals(topFragmentDatas.getData()
									.getShopid())) {
						HttpHelper.getInstance(this);
						HttpHelper
								.getCommodityDetailsShopInformations(topFragmentDatas
										.getData().getShopid());
					}

				} else {
					CustomToast.show(CommodityDetailsActivityNew.this,
							topFragmentDatas.getOpmessage());
				}
			}
			if (flag.equalsIgnoreCase("getCommodityDetailsShopInformations_success")) {// 商家信息
				infor = gson.fromJson(jsonString,
						CommodityDetailsShopInformations.class);

				if (infor.getOpflag()) {
					// 移除tab
					if (topFragment != null && bottomFragment != null) {
						getSupportFragmentManager().beginTransaction()
								.remove(topFragment).remove(bottomFragment)
								.commit();
					}
					// 重新添加tab
					topFragment = new CommodityDetailsTopFragment(
							topFragmentDatas, infor);
					bottomFragment = new CommodityDetailsBottomFragment(
							topFragmentDatas, goodsID);
					getSupportFragmentManager().beginTransaction()
							.add(R.id.top_fragment, topFragment)
							.add(R.id.bottom_fragment, bottomFragment).commit();

					// 上拉之后--->自启接口通知
					DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {
						@Override
						public void onDragNext() {
							bottomFragment.initView();
						}
					};
					dragLayout = (DragLayout) findViewById(R.id.draglayout);
					dragLayout
							.setChangeTextContent(CommodityDetailsActivityNew.this);
					dragLayout.setVisibility(View.VISIBLE);

					dragLayout.setNextPageListener(nextIntf);

					((LinearLayout) findViewById(R.id.commodity_details_bottom_layout))
							.setVisibility(View.VISIBLE);
					
					// Only when the page was opened with flag "shopcar" does the top fragment get
					// this activity as its ShopcarInterface. Its add action then reaches addGood.
					if(getIntent().hasExtra("flag")&&"shopcar".equals(getIntent().getStringExtra("flag"))){
						topFragment.setShopcarInterface(this);
					}
				} else {
					CustomToast.show(CommodityDetailsActivityNew.this,
							infor.getOpmessage());
				}
			}
			// On success, isCollect is set so a later tap shows the already-favourited toast
			// without sending another request.
			if (flag.equalsIgnoreCase("collectionShop_success")) {// 商品收藏
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					boolean isCollectOK = jsonObject.getBoolean("opflag");
					if (isCollectOK) {
						CustomToast.show(CommodityDetailsActivityNew.this,
								"收藏商品成功");
						isCollect = true;
						collection_image.setImageResource(R.drawable.collected);
					} else {
						CustomToast.show(CommodityDetailsActivityNew.this,
								"收藏商品失败，请稍后重试");
					}
				} catch (Exception e) {
					CustomToast.show(CommodityDetailsActivityNew.this,
							"收藏商品失败，请稍后重试");
					e.printStackTrace();
				}

			}
			// Picks one support agent uniformly at random. With 3 agents, nextInt(3) gives 0, 1 or
			// 2. It sends that agent a text message holding a link to this product, then opens a
			// private chat using the agent's id and manager name. An empty list shows the busy
			// toast.
			if ("getServicetIdByShopid_success".equals(flag)) {// 客服
				
				ShopServicetBean bean = gson.fromJson(jsonString, ShopServicetBean.class);
				
				if(bean!=null&&bean.getOpflag()){
					if(bean.getList().size()>0){
						try {
							Random mRandom=new Random();
							int position=mRandom.nextInt(bean.getList().size());
							String servicetId=bean.getList().get(position).getFarmerid();
							
							
							String message="商品信息：https://shop.example/mall/Goodslist/goods_detailshow.jsp?goodsid="+topFragmentDatas.getData().getGoodsid()+"&ZhiLiangShop";
							
							io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(servicetId,
									Conversation.ConversationType.PRIVATE, TextMessage.obtain(message));
							
							RongIM.getInstance().sendMessage(
									myMessage, null, null,
									new IRongCallback.ISendMessageCallback() {
										@Override
										public void onAttached(
												io.rong.imlib.model.Message arg0) {

										}

										@Override
										public void onSuccess(
												io.rong.imlib.model.Message arg0) {

										}

										@Override
										public void onError(
												io.rong.imlib.model.Message arg0,
												RongIMClient.ErrorCode arg1) {
										}
									});
							
							RongIM.getInstance().startPrivateChat(this, servicetId, bean.getList().get(position).getManagername());
							
						} catch (Exception e) {
							e.printStackTrace();
							CustomToast.show(this, "客服繁忙，请稍后");
						}
					}else{
						CustomToast.show(this, "客服繁忙，请稍后");
					}
					
				}
			}
			// Runs after whichever branch handled the flag.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * @return 创建动画层
	 */
	private FrameLayout createAnimLayout() {
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		FrameLayout animLayout = new FrameLayout(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		animLayout.setLayoutParams(lp);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	@Override
	public void onLowMemory() {
		// Empties the overlay at once, dropping any copies still mid-flight.
		isClean = true;
		try {
			animation_viewGroup.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isClean = false;
		super.onLowMemory();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cart_layout) {// 进入购物车
			Intent intent = new Intent(CommodityDetailsActivityNew.this,
					ShoppingCart_Activity.class);
			startActivity(intent);
		}

		else if (v.getId() == R.id.back_image) {// 返回按钮
			finish();

		}else if (v.getId() == R.id.share_image) {// 分享
			// Share reads the loaded details, so it does nothing until the details have arrived. The
			// first picture is used when there is one, otherwise an empty path.
			if (topFragmentDatas == null) {
				return;
			}
			String newstitle = topFragmentDatas.getData().getGoodname();
			String newsintro = getResources().getString(R.string.app_name);
			String newsId = "https://shop.example/mall/Goodslist/goods_detailshow.jsp?goodsid="+topFragmentDatas.getData().getGoodsid();
			String imaPath = "";
			if(topFragmentDatas.getGoodspicentity().size()>0){
				imaPath=topFragmentDatas.getGoodspicentity().get(0).getPicpath();
			}
			SharePopupWindow share = new SharePopupWindow(
					CommodityDetailsActivityNew.this, newstitle, newsId, newsintro,
					imaPath,true);
			share.showShareWindow();
			share.showAtLocation(root_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		}else if (!EightApplication.sharedPreferences.getBoolean("hasLogined",
				false)) {// 登录
			startActivity(new Intent(CommodityDetailsActivityNew.this,
					LoginActivityNew.class));
		} else {
			switch (v.getId()) {
			case R.id.collection_layout:// 商品收藏
				// The favourite request is sent only when the server status is "0" and no
				// favourite succeeded in this session. Otherwise the already-favourited toast is
				// shown.
				if (topFragmentDatas.getCollectstatus().getStatus()
						.equals("0") && !isCollect) {
					if (EightApplication.sharedPreferences.getBoolean(
							"hasLogined", false)) {
						String userID = EightApplication.sharedPreferences
								.getString("userid", "");

						HttpHelper.getInstance(this);
						HttpHelper.collectionShop(goodsID, userID);
					} else {
						startActivity(new Intent(
								CommodityDetailsActivityNew.this,
								LoginActivityNew.class));
					}
				} else {
					CustomToast.show(CommodityDetailsActivityNew.this,
							"您已收藏过该商品");
				}

				break;
			case R.id.servicet_layout:// 客服
				// Dialog showing the support number from R.string.service_tel. "呼叫" dials it with
				// ACTION_CALL through IntentUtils.startCall, and "取消" only closes the dialog.
				MyAlertDialog dialog = new MyAlertDialog(this)
				.builder(false).setTitle("客服")
				.setMsg(getResources().getString(R.string.service_tel)).setView(null)
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				dialog.setPositiveButton("呼叫", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);

						intent.setData(Uri.parse("tel:"
								+ getResources().getString(R.string.service_tel)));
						IntentUtils.startCall(CommodityDetailsActivityNew.this, intent);
					}
				});
				dialog.show();
				break;
			case R.id.add_shopping_cart:// 添加到购物车		
							
				// An isstop value of "0" marks the product as off sale. The server's message is
				// shown, or a default when it is null, and nothing is added.
				if ("0".equals(topFragmentDatas.getData().getIsstop())) {// 商品已停售
					CustomToast.show(CommodityDetailsActivityNew.this, topFragmentDatas.getData().getMessages()==null?"该商品暂停销售，详询客服":topFragmentDatas.getData().getMessages());
					break;
				}
				addToShopcar();
				break;
			case R.id.immediately_buy:// 购买
				// PriceUtil decides whether this user sees the commissioner price or the discount
				// price. When the chosen price text contains the word for customer service, buying
				// is refused.
				if(PriceUtil.isCommissionerPrice()){
					if(topFragmentDatas.getData().getCommissionerprice().contains("客服")){	
						CustomToast.show(CommodityDetailsActivityNew.this, "该商品暂停销售，详询客服");
						return;
					}
				}else {
					if(topFragmentDatas.getData().getDiscountprice().contains("客服")){
						CustomToast.show(CommodityDetailsActivityNew.this, "该商品暂停销售，详询客服");
						return;
					}
				}
				// judgeCount returns a negative value after it has already shown its own toast.
				if (judgeCount() >= 0) {// 数量合法
					// Wraps the product as a single good in a single shop, with the quantity typed
					// in the top fragment's countText. The list is handed to the settlement screen
					// together with flag true. The local cart is left untouched.
					ArrayList<Shopp> shoppList = new ArrayList<Shopp>();
					Shopp shopp = new Shopp();
					shopp.setName(infor.getData().getShopname());
					shopp.setShopId(infor.getData().getShopid());
					List<Good> goodList = new ArrayList<Good>();
					com.mirerio.hei.data.shopping_cart.Good good = new com.mirerio.hei.data.shopping_cart.Good();
					good.setGoodId(topFragmentDatas.getData().getGoodsid());
					good.setLogo(topFragmentDatas.getData().getImg());
					good.setName(topFragmentDatas.getData().getGoodname());
					good.setMemo(topFragmentDatas.getData()
							.getFeature());
					good.setPrice(topFragmentDatas.getData().getDiscountprice());
					good.setOriginalPrice(topFragmentDatas.getData()
							.getPrice());
					good.setCommissionerPrice(topFragmentDatas.getData()
							.getCommissionerprice());
					good.setCount(topFragment.countText.getText()
							.toString().trim());
					good.setIsactivity("0");
					goodList.add(good);
					shopp.setGoods(goodList);
					shoppList.add(shopp);

					Intent intent = new Intent();
					intent.putExtra("shops", shoppList);
					intent.putExtra("flag", true);
					intent.setClass(
							CommodityDetailsActivityNew.this,
							MallSettleAccountGoodActivity.class);
					startActivity(intent);
				}

				break;

			default:
				break;
			}
		}

	}

	/**
	 * Same price check as buying, then the quantity check. Only a valid quantity writes the cart
	 * row, refreshes the badge and starts the animation.
	 */
	private void addToShopcar() {

		if(PriceUtil.isCommissionerPrice()){
			if(topFragmentDatas.getData().getCommissionerprice().contains("客服")){	
				CustomToast.show(CommodityDetailsActivityNew.this, "该商品暂停销售，详询客服");	
				return;
			}
		}else {
			if(topFragmentDatas.getData().getDiscountprice().contains("客服")){
				CustomToast.show(CommodityDetailsActivityNew.this, "该商品暂停销售，详询客服");
				return;
			}
		}
		
		if (judgeCount() >= 0) {// 数量合法且不超过库存
			addPhoppingCart();
			int goodNumber = getAllGoodsInDataBase();
			if (goodNumber == 0) {
				count_number_layout.setVisibility(View.GONE);
			} else {
				count_number_layout.setVisibility(View.VISIBLE);
				if (goodNumber > 99) {
					count_number_text.setText("99+");
				} else {
					count_number_text.setText(goodNumber + "");
				}
			}
			// 以下为动画效果
			int[] start_location = new int[2];
			// Pager pages are found by a tag equal to their index, so findViewWithTag(position)
			// returns the page now on screen. Its image is the one that flies.
			int position = topFragment.viewPager.getCurrentItem();
			if (topFragment.viewPager != null && topFragment.viewPager.findViewWithTag(position)!=null) {
				ImageView imageview = (ImageView) topFragment.viewPager
						.findViewWithTag(position).findViewById(R.id.image);
				imageview.getLocationInWindow(start_location);

				Drawable drawable = imageview.getDrawable();
				// The flying copy is as wide as the screen (setAnim sizes it widthPixels square),
				// so it starts at the left edge whatever x the image reported.
				start_location[0] = 0;
				doAnim(drawable, start_location, null);
			} else {
				topFragment.toastText
						.getLocationInWindow(start_location);
				TextView textview = new TextView(this);
				textview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				textview.setGravity(Gravity.CENTER);
				textview.getPaint().setFakeBoldText(true);
				textview.setTextSize(24f);
				textview.setTextColor(getResources().getColor(R.color.black));
				textview.setText("暂无图片");
				// With no pager image, a white square (scale 1) with "暂无图片" flies instead,
				// starting from the top fragment's toastText position.
				ProportionRelativeLayout layout=new ProportionRelativeLayout(this);
				layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				layout.setBackgroundColor(getResources().getColor(R.color.white));
				layout.setWidthAndHeightScale(1f);
				layout.addView(textview);
				start_location[0] = 0;
				doAnim(null, start_location, layout);
			}
		}
	}

	/**
	 * 开始动画
	 * 
	 * @param drawable
	 * @param start_location
	 */
	private void doAnim(Drawable drawable, int[] start_location, View v) {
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

	/**
	 * 将视图加入动画层，并播放飞入购物车的动画
	 */
	private void setAnim(Drawable drawable, int[] start_location, View v) {
		View view = null;
		if (drawable != null) {
			ImageView imageview = new ImageView(this);
			imageview
					.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
									getResources().getDisplayMetrics().widthPixels));
			imageview.setImageDrawable(drawable);
			view = addViewToAnimLayout(animation_viewGroup, imageview,
					start_location);

		} else {
			view = addViewToAnimLayout(animation_viewGroup, v, start_location);
		}
		if (view != null) {
			view.setAlpha((float) 0.6);
		}
		int[] end_location = new int[2];
		cartLayout.getLocationInWindow(end_location);

		// TranslateAnimation moves by deltas from the laid-out position, so the distance is cart
		// minus start. A start of (0, 300) and a cart at (900, 1700) give a move of 900 by 1400.
		int endX = 0 + end_location[0] - start_location[0];
		int endY = end_location[1] - start_location[1];
		// 计算位移
		Animation mScaleAnimation = new ScaleAnimation(1, (float) 0.1666666667,
                1, (float) 0.1666666667, Animation.ABSOLUTE, 1,
                Animation.ABSOLUTE, 1);
		mScaleAnimation.setDuration(AnimationDuration);
		Animation mTranslateAnimation = new TranslateAnimation(0, endX, 0, endY);
		mTranslateAnimation.setDuration(AnimationDuration);
		Animation mRotateAnimation = new RotateAnimation(0, 180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                (float) 0.5);
		mRotateAnimation.setDuration(AnimationDuration);
		AnimationSet mAnimationSet = new AnimationSet(true);
		mAnimationSet.setFillAfter(true);
		mAnimationSet.addAnimation(mRotateAnimation);
		mAnimationSet.addAnimation(mScaleAnimation);
		mAnimationSet.addAnimation(mTranslateAnimation);
		mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				number++;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Only the end of the last overlapping animation schedules the overlay clear, so
				// earlier copies stay at the cart until then.
				number--;
				if (number == 0) {
					isClean = true;
					myHandler.sendEmptyMessage(0);
				}
			}
		});
		if (view != null) {
			view.startAnimation(mAnimationSet);
		}
	}

	/**
	 * @param vg
	 *            父布局
	 * @param view
	 * @param loc
	 * @return 将view添加到动画层
	 */
	private View addViewToAnimLayout(final ViewGroup vg, final View view,
			int[] loc) {
		int x = loc[0];
		int y = loc[1];
		vg.addView(view);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels);
		lp.leftMargin = x;
		lp.topMargin = y;
		view.setPadding(5, 5, 5, 5);
		view.setLayoutParams(lp);
		return view;
	}

	/**
	 * 添加到购物车
	 */
	private void addPhoppingCart() {
		// 添加到本地数据库
		if (EightApplication.sharedPreferences
				.getBoolean("hasLogined", false)) {

			String userID = EightApplication.sharedPreferences.getString(
					"userid","");
			DataBaseUtil dbUtil = new DataBaseUtil(
					CommodityDetailsActivityNew.this);
			String countString = topFragment.countText.getText()
					.toString().trim();
			getShoppingCartNumber();
			Good_DataBase good_dataBase = new Good_DataBase();				
			good_dataBase.id = id;
			good_dataBase.userid = userID;
			good_dataBase.shopid = infor.getData().getShopid();
			good_dataBase.shopname = infor.getData().getShopname();
			good_dataBase.goodid = topFragmentDatas.getData().getGoodsid();
			good_dataBase.goodimagepath = topFragmentDatas.getData().getImg();
			good_dataBase.goodname = topFragmentDatas.getData().getGoodname();
			good_dataBase.goodproductdetailed = topFragmentDatas.getData()
					.getFeature();
			good_dataBase.goodprice = topFragmentDatas.getData()
					.getDiscountprice();
			good_dataBase.goodoriginalprice = topFragmentDatas.getData().getPrice();
			good_dataBase.type = "0";
			good_dataBase.goodcommissionerprice = topFragmentDatas.getData().getCommissionerprice();
			
			// In the insert branch the badge shows only this input count. addToShopcar recounts
			// the whole cart right afterwards and corrects it.
			if (id == 0) {
				good_dataBase.goodcount = countString;
				int count_number = Integer.parseInt(countString);
				if (count_number > 99) {
					count_number_text.setText("99+");
				} else {
					count_number_text.setText(countString + "");
				}
				count_number_layout.setVisibility(View.VISIBLE);
				id = dbUtil.insert(good_dataBase);
			} else {
				// 已有该商品时，在原数量上累加
				int lastCount = Integer.parseInt(good_DataBase.goodcount); 
				good_dataBase.goodcount = (Integer.parseInt(countString)+lastCount)+ "";
				dbUtil.update(good_dataBase);
				int nowGoodNumber = getAllGoodsInDataBase();
				if (nowGoodNumber == 0) {
					count_number_layout.setVisibility(View.GONE);
				} else {
					count_number_layout.setVisibility(View.VISIBLE);
					Integer.parseInt(good_DataBase.goodcount);
					if (nowGoodNumber > 99) {
						count_number_text.setText("99+");
					} else {
						count_number_text.setText(nowGoodNumber + "");
					}
				}
			}
		} else {
			startActivity(new Intent(CommodityDetailsActivityNew.this,
					LoginActivityNew.class));
		}

	}

	/**
	 * 获取数据库中所有商品的数量
	 * 
	 */
	private int getAllGoodsInDataBase() {
		int result = 0;
		DataBaseUtil dbUtil = new DataBaseUtil(
				CommodityDetailsActivityNew.this);
		ArrayList<Good_DataBase> good_DataBases = dbUtil
				.getGood_DataBaseObjectList();
		if (good_DataBases == null || good_DataBases.size() == 0) {
			result = 0;
		} else {
			try {
				// 计算得到购物车中所有的商品数量
				int goodsCount = 0;
				for (int i = 0; i < good_DataBases.size(); i++) {
					if (EightApplication.sharedPreferences.getBoolean(
							"hasLogined", false)
							&& EightApplication.sharedPreferences.getString(
									"userid", "").equals(
									good_DataBases.get(i).userid)) {
						goodsCount += Integer
								.parseInt(good_DataBases.get(i).goodcount);
					}
				}
				result = goodsCount;
			} catch (Exception e) {
				result = 100;
			}

		}
		return result;
	}

	/**
	 * 判断用户加入到购物车的数量是否大于库存
	 * 
	 * @return
	 */
	private int judgeCount() {
		int result = -1;
		if ("0".equals(topFragment.countText.getText().toString().trim())
				|| topFragment.countText.getText().toString().trim()
						.startsWith("0") || "".equals(topFragment.countText.getText().toString().trim())) {
			CustomToast.show(CommodityDetailsActivityNew.this, "请输入正确数量");
			return result;
		} else {
			try {
				int inputCount = Integer.parseInt(topFragment.countText.getText().toString().trim());
				int stockCount = Integer.parseInt(topFragmentDatas.getData().getLastcount().trim());
				if (inputCount > stockCount) {
					CustomToast.show(CommodityDetailsActivityNew.this, "库存不足，无法满足您的需求");		
					return result;
				}else{
					result = 1;
				}
			} catch (Exception e) {
				result = 1;
			}
		}
		return result;
	}


	@Override
	public void changeTextContent(String flag) {
		if(flag.equals("show_bottom")){
			topFragment.hintTextView.setText("继续拖动，查看图文详情");		
		}else {			
			topFragment.hintTextView.setText("继续拖动，查看商品详情");	
		}		

	}


	@Override
	public void addGood() {
		addToShopcar();
	}

}
