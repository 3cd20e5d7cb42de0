/*
 * Shows an order-confirmation screen for goods passed in by intent, lets the user pick an address,
 * a coupon and an amount of balance, and submits the order before handing off to the payment
 * screen. onCreate binds views and reads the intent extras in initViews, then getJsonData requests
 * the address list. taskFinish chains a balance request after the address reply and, on order
 * replies, starts PayActivity2 with the amount still to pay. The fields price, price_coupon,
 * input_Price and residue are shared by onClick and onActivityResult, which recompute residue each
 * time a coupon or balance result returns. The inner adapter renders shops and goods and, while
 * doing so, appends the JSON rows that onClick later deduplicates and sends.
 */
package com.mirerio.hei.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.alipay.PayDemoActivity.PaymentState;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.balance.Balance;
import com.mirerio.hei.data.edit_order.AddressListGsonBean;
import com.mirerio.hei.data.edit_order.AddressListGsonBean.DataBean.RecordsBean;
import com.mirerio.hei.data.settlement.Settlement;
import com.mirerio.hei.data.shopping_cart.Good;
import com.mirerio.hei.data.shopping_cart.GoodToJson;
import com.mirerio.hei.data.shopping_cart.ShopToJson;
import com.mirerio.hei.data.shopping_cart.Shopp;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.HttpHelper.TaskListener;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 订单编辑界面
 */
public class EditOrderActivityNewActivity extends ImmerseWhiteActivity
		implements OnClickListener, TaskListener, PaymentState {

	/**
	 * Static reference set to the running instance in onCreate, so other classes can reach this
	 * screen; each new instance overwrites it.
	 */
	public static Activity activity = null;
	/**
	 * Static callback registered through setDeleteShoppingCart; it runs only after a submitOrders
	 * reply whose opflag is true, and is skipped when null.
	 */
	private static DeleteShoppingCart dsCart;
	private ImageView backImage;
	/**
	 * Shops from the "shops" extra; their goods feed the adapter, the good rows and the goods
	 * count sent to the coupon screen.
	 */
	private ArrayList<Shopp> allShops;
	private ExpandableListView shopNamelistView;

	private TextView priceTextView;
	private TextView commitOrderText;
	private LinearLayout no_address_layout;
	private LinearLayout has_address_layout;
	private TextView address_phone;
	private TextView order_address;
	private Intent addressListIntent;
	private String serial_from_intent;
	private String orderid_string;

	/**
	 * Request code for the address list; only results with result code 34 from it update the shown
	 * address.
	 */
	private int REQUEST_CODE = 1;

	/**
	 * Id of the address sent with the order: set from the address list reply and replaced when the
	 * address screen returns one.
	 */
	private String addressID;

	/**
	 * Goods total as received in the "price" extra; kept as a string and parsed again each time a
	 * residue is computed.
	 */
	private String price;
	private RelativeLayout zhiliang_couponLayout;
	private TextView zhiliang_couponTextView;
	/**
	 * Coupon ids sent with the order, "0" until the coupon screen returns its "couponids" extra.
	 */
	private String couponlist = "0";

	private RelativeLayout balanceLayout;
	private TextView existingPriceTextView;
	// 使用余额
	private TextView usePriceTextView;
	/**
	 * Balance text from the server, with an empty value stored as "0"; the balance row refuses to
	 * open when it equals "0".
	 */
	private String balanceString;

	/**
	 * price_coupon is the coupon amount and input_Price the balance the user chose to use; both
	 * start at zero and are subtracted from price to get residue.
	 */
	private double price_balance = 0.00;
	private double price_coupon = 0.00;
	private String serial = "";
	private String ORDER_SELL_PRICE = "";
	private double input_Price = 0.00;

	private AddressListGsonBean addressListGsonBean;
	/**
	 * totalPrice and originalPriceDouble are rewritten by getGoodCount on each call, so they hold
	 * the sums of whichever shop was counted last.
	 */
	private double totalPrice = 0.00;
	private double originalPriceDouble = 0.00;
	private String originalprice;
	/**
	 * Two-decimal pattern, e.g. 12.5 formats as "12.50"; also used to round a residue before
	 * parsing it back to a double.
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");
	/**
	 * Rows are appended by initViews and again by the adapter whenever a view is built, so the
	 * same shop or good can be added many times before submit.
	 */
	private ArrayList<ShopToJson> shopJsonList = new ArrayList<ShopToJson>();
	private ArrayList<GoodToJson> goodJsonList = new ArrayList<GoodToJson>();
	/**
	 * Amount left to pay after coupon and balance; it starts as price and is the value handed to
	 * the payment screen.
	 */
	private double residue;
	/**
	 * Name of the calling screen from the "from" extra; on commit it picks between getOrder and
	 * submitOrders.
	 */
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_order_activity_new_activity);
		// initViews must run before getJsonData because the reply handler writes into the address
		// views it binds.
		activity = this;
		initViews();
		getJsonData();
	}

	/**
	 * Asks for the first page of up to ten addresses when the stored login flag is set; otherwise
	 * it only opens the login screen and does not finish this one.
	 */
	private void getJsonData() {
		// 判断是否登录
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			String userID = EightApplication.sharedPreferences.getString(
					"userid", "");
			HttpHelper.getInstance(EditOrderActivityNewActivity.this)
					.getAddressList(userID, 1, 10);
		} else {
			Intent intent = new Intent(EditOrderActivityNewActivity.this,
					LoginActivityNew.class);
			startActivity(intent);
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			if (flag.equals("getAddressList_success")) {
				addressListGsonBean = HttpHelper.getGsonInstance().fromJson(
						jsonString, AddressListGsonBean.class);
				// The first record is the fallback. The first record whose statue is "1" overrides
				// it for display and for addressID.
				if (addressListGsonBean.getData().getRecords().size() > 0) {
					RecordsBean defaultAddressGroup = addressListGsonBean
							.getData().getRecords().get(0);
					addressID = addressListGsonBean.getData().getRecords()
							.get(0).getId();
					for (int i = 0; i < addressListGsonBean.getData()
							.getRecords().size(); i++) {
						if (addressListGsonBean.getData().getRecords().get(i)
								.getStatue().equals("1")) {
							defaultAddressGroup = addressListGsonBean.getData()
									.getRecords().get(i);
							addressID = defaultAddressGroup.getId();
							break;
						}
					}
					address_phone.setText("收货人： "
							+ defaultAddressGroup.getContactsuser() + "    "
							+ defaultAddressGroup.getContactstel());
					order_address.setText("收货地址： "
							+ defaultAddressGroup.getAddress());
					has_address_layout.setVisibility(View.VISIBLE);
					no_address_layout.setVisibility(View.GONE);
				} else {
					no_address_layout.setVisibility(View.VISIBLE);
					has_address_layout.setVisibility(View.GONE);
				}
				// The balance request is sent only once an address reply arrives, so the balance
				// text stays unset if the address request fails.
				String userID = EightApplication.sharedPreferences.getString(
						"userid", "");
				Log.e("userID", userID);
				HttpHelper.getInstance(EditOrderActivityNewActivity.this)
						.getBalance(userID, price);

			}
			// Reply for a new order: the commit button is re-enabled first, so it is usable again
			// even when opflag is false and no payment screen opens.
			if (flag.equals("submitOrders_success")) {
				Log.e("返回值", jsonString);
				commitOrderText.setBackgroundColor(Color.parseColor("#FF0000"));
				commitOrderText.setClickable(true);
				Gson gson = new Gson();
				Settlement settlement = gson.fromJson(jsonString,
						Settlement.class);
				if (settlement.getOpflag()) {
					serial = settlement.getData().getSerial();
					Intent mIntent = new Intent();
					// The payment screen gets residue, e.g. 50.0 formatted as "50.00", not the
					// original price.
					mIntent.putExtra("ORDER_SELL_PRICE", df.format(residue));
					mIntent.putExtra("ORDER_SERIAL", serial);
					mIntent.setClass(EditOrderActivityNewActivity.this,
							PayActivity2.class);

					// The cart callback runs only on this new-order path, before the payment
					// screen starts and this screen finishes.
					if (dsCart != null) {
						dsCart.deleteShoppingCart();
					}
					startActivity(mIntent);
					finish();

				}
			}
			if (flag.equals("getBalance_success")) {
				Balance mBalance = HttpHelper.getGsonInstance().fromJson(
						jsonString, Balance.class);
				balanceString = mBalance.getZlshopuser().getIntegral();
				// An empty integral is stored as "0" so the balance row treats it as having no
				// balance.
				if ("".equals(balanceString)) {
					balanceString = "0";
				}
				// 可用余额
				existingPriceTextView.setText("现有余额:"
						+ balanceString + "元");
			}
			// Reply for an existing order paid by id; handled like submitOrders_success except
			// that the cart callback is not run.
			if ("getOrder_success".equals(flag)) {
				Log.e("返回值", jsonString);
				commitOrderText.setBackgroundColor(Color.parseColor("#FF0000"));
				commitOrderText.setClickable(true);
				Gson gson = new Gson();
				Settlement settlement = gson.fromJson(jsonString,
						Settlement.class);
				if (settlement.getOpflag()) {
					serial = settlement.getData().getSerial();
					Intent mIntent = new Intent();
					mIntent.putExtra("ORDER_SELL_PRICE", df.format(residue));
					mIntent.putExtra("ORDER_SERIAL", serial);
					mIntent.setClass(EditOrderActivityNewActivity.this,
							PayActivity2.class);
					startActivity(mIntent);
					finish();

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		commitOrderText.setBackgroundColor(Color.parseColor("#FF0000"));
		commitOrderText.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		// A new Gson per click serialises the deduplicated row lists for the commit and coupon
		// cases.
		Gson gson = new Gson();
		switch (v.getId()) {
		case R.id.top_left_img:
			finish();
			break;
		case R.id.back_image:
			finish();
			break;
		case R.id.has_address_layout:
			startActivityForResult(addressListIntent, REQUEST_CODE);
			break;
		case R.id.no_address_layout:
			startActivityForResult(addressListIntent, REQUEST_CODE);
			break;
		case R.id.commit_order:

			try {
				// A visible no-address layout stands for "no address chosen", so the order is
				// blocked before the button is disabled.
				if (no_address_layout.getVisibility() == View.VISIBLE) {
					CustomToast.show(EditOrderActivityNewActivity.this,
							"请您选择收货地址");
					return;
				}
				// The button is greyed and made unclickable before the request to stop repeat
				// submits. The reply and error handlers restore the red colour and clickability.
				commitOrderText.setBackgroundColor(Color.parseColor("#CDCDCD"));

				commitOrderText.setClickable(false);
				// LinkedHashSet keeps the first of each group of equal rows, judged by the row
				// classes' equals and hashCode, in first-seen order.
				shopJsonList = (ArrayList<ShopToJson>) removeSameShopJsonList(shopJsonList);
				String stringShopJsonList = gson.toJson(shopJsonList);
				goodJsonList = (ArrayList<GoodToJson>) removeSameGoodJsonList(goodJsonList);
				String stringGoodJsonList = gson.toJson(goodJsonList);

				// 判断是否登录
				if (EightApplication.sharedPreferences.getBoolean("hasLogined",
						false)) {
					String userID = EightApplication.sharedPreferences
							.getString("userid", "");
					// A zero residue, e.g. price 20 with a 20 coupon, is sent as 0.01, matching
					// the "¥0.01" shown for that case.
					if (residue == 0) {
						residue = 0.01;
					}
					// Callers other than the cart and the goods detail page pay an existing order,
					// so its id and serial are sent; those two send the shop and good JSON lists
					// to create a new one.
					if (!"ShoppingCartFragmentNew2".equals(from)
							&& !"CommodityDetailsActivityNew".equals(from)) {
						HttpHelper.getInstance(EditOrderActivityNewActivity.this)
								.getOrder(orderid_string, serial_from_intent,
										addressID, residue + "", price,
										residue + "", price_coupon + "",
										input_Price + "", couponlist, userID,
										residue + "", "1", "", "", addressID);

					} else {
						HttpHelper.getInstance(EditOrderActivityNewActivity.this)
								.submitOrders(stringShopJsonList,
										stringGoodJsonList, couponlist,
										addressID, residue + "", price,
										residue + "", price_coupon + "",
										input_Price + "", couponlist, userID,
										price, allShops.size() + "");
					}

				} else {
					// Without a stored login flag nothing is sent and the login screen is opened
					// instead.
					Intent intent = new Intent(EditOrderActivityNewActivity.this,
							LoginActivityNew.class);
					startActivity(intent);
					return;
				}
			} catch (Exception e) {
				Log.e("提交订单页面try-catch", "出问题了:" + e.getMessage());
			}
			break;
		case R.id.zhiliang_coupon:
			Intent couponIntent = new Intent();
			// The coupon screen gets the count of all goods, the deduplicated good rows and the
			// price, and answers through request code 23.
			couponIntent.putExtra("num", getAllGoodsCount());
			goodJsonList = (ArrayList<GoodToJson>) removeSameGoodJsonList(goodJsonList);
			String stringGoodJsonList = gson.toJson(goodJsonList);
			couponIntent.putExtra("stringGoodJsonList", stringGoodJsonList);
			couponIntent.setClass(EditOrderActivityNewActivity.this, CouponActivity.class);
			couponIntent.putExtra("type", 1);
			couponIntent.putExtra("price", price);
			startActivityForResult(couponIntent, 23);
			break;
		case R.id.balance_layout:
			// Only the exact string "0" blocks the row; any other balance opens the input screen
			// with request code 9999.
			if ("0".equals(balanceString)) {
				CustomToast.show(EditOrderActivityNewActivity.this, "您没有可用余额");
			} else {

				Intent intentToSettActivity = new Intent();
				intentToSettActivity.setClass(
						EditOrderActivityNewActivity.this,
						SettlementInputPriceActivity.class);
				intentToSettActivity.putExtra("price", balanceString);
				// Upper limit for the balance input: price minus coupon rounded to two decimals,
				// e.g. "100" and 20 give 80.0.
				intentToSettActivity
						.putExtra(
								"residue",
								Double.parseDouble(df.format(Double
										.parseDouble(price)
										- price_coupon)));
				startActivityForResult(intentToSettActivity, 9999);
			}
			break;
		default:
			break;
		}
	}

	// 去除ShopJsonList相同数据
	private List<ShopToJson> removeSameShopJsonList(List<ShopToJson> shoppList) {
		// Returns a new list and leaves the passed list as it was; the two methods below work the
		// same way for their types.
		LinkedHashSet<ShopToJson> set = new LinkedHashSet<ShopToJson>(shoppList);
		ArrayList<ShopToJson> listWithoutDuplicateElements = new ArrayList<ShopToJson>(
				set);
		return listWithoutDuplicateElements;
	}

	// 去除GoodJsonList相同数据
	private List<GoodToJson> removeSameGoodJsonList(List<GoodToJson> shoppList) {
		LinkedHashSet<GoodToJson> set = new LinkedHashSet<GoodToJson>(shoppList);
		ArrayList<GoodToJson> listWithoutDuplicateElements = new ArrayList<GoodToJson>(
				set);
		return listWithoutDuplicateElements;
	}

	// 去除相同数据
	private List<Shopp> removeSameData(List<Shopp> shoppList) {
		LinkedHashSet<Shopp> set = new LinkedHashSet<Shopp>(shoppList);
		ArrayList<Shopp> listWithoutDuplicateElements = new ArrayList<Shopp>(
				set);
		return listWithoutDuplicateElements;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Address result: an "address_size" of 0 means the list is now empty, so the no-address
		// layout returns and commit is blocked; otherwise a non-null "NAME" replaces the shown
		// address and addressID.
		if (requestCode == REQUEST_CODE && resultCode == 34 && data != null) {
			if (data.getIntExtra("address_size", 0) == 0) {
				has_address_layout.setVisibility(View.GONE);
				no_address_layout.setVisibility(View.VISIBLE);

			} else if (data.getStringExtra("NAME") != null) {
				String name = data.getStringExtra("NAME");
				String phone = data.getStringExtra("PHOME");
				String address = data.getStringExtra("ADDRESS");
				addressID = data.getStringExtra("ADDRESS_ID");

				address_phone.setText("收货人： " + name + "    " + phone);
				order_address.setText("收货地址： " + address);
				has_address_layout.setVisibility(View.VISIBLE);
				no_address_layout.setVisibility(View.GONE);

			}
		}
		// Coupon result: a coupon larger than the price sets residue to 0, drops any balance used
		// and makes the balance row unclickable.
		if (requestCode == 23 && resultCode == 99 && data != null) {
			price_coupon = Double.parseDouble(data.getStringExtra("price"));
			zhiliang_couponTextView.setText("八达嗨优惠券:" + df.format(price_coupon));
			if (Double.parseDouble(price) < price_coupon) {
				priceTextView.setText("实付款： ¥0.01");
				usePriceTextView.setText("使用余额：0元");
				input_Price = 0.00;
				balanceLayout.setClickable(false);
				residue = 0;
			} else {
				// When coupon plus the balance already chosen exceed the price, the balance is
				// dropped; e.g. price 100, coupon 30, balance 80 gives residue 70.00 with no
				// balance.
				if (Double.parseDouble(price) - price_coupon - input_Price < 0) {
					input_Price = 0.00;
					usePriceTextView.setText("使用余额：0元");
					balanceLayout.setClickable(true);
					residue = Double.parseDouble(df.format(Double
							.parseDouble(price) - price_coupon));
					if (residue == 0) {
						priceTextView.setText("实付款： ¥0.01");
					} else {
						priceTextView.setText("实付款： ¥" + df.format(residue));
					}

				} else {
					// Otherwise both are subtracted, e.g. price 100, coupon 30, balance 50 gives
					// residue 20.00; a zero residue is still shown as 0.01.
					balanceLayout.setClickable(true);
					residue = Double.parseDouble(df.format(Double
							.parseDouble(price) - price_coupon - input_Price));
					if (residue == 0) {
						priceTextView.setText("实付款： ¥0.01");
					} else {
						priceTextView.setText("实付款： ¥" + df.format(residue));
					}
				}

			}

			// couponlist changes only on this result, and is sent as both coupon arguments on
			// commit.
			couponlist = data.getStringExtra("couponids");
		}
		Log.e("优惠券信息:", couponlist);

		// -----------------------------使用余额---------------------------//
		if (requestCode == 9999 && resultCode == 1000 && data != null) {
			// Balance result: residue becomes price minus coupon minus the entered amount, e.g.
			// 100 - 20 - 30 = 50.00, and a zero residue is shown as 0.01.
			input_Price = data.getDoubleExtra("input_Price", 0);
			price_balance = data.getIntExtra("input_Price", 0);
			residue = Double.parseDouble(df.format(Double.parseDouble(price)
					- price_coupon - input_Price));
			usePriceTextView.setText("使用余额：" + input_Price + "元");

			if (residue == 0) {
				priceTextView.setText("实付款： ¥0.01");
			} else {
				priceTextView.setText("实付款： ¥" + df.format(residue));
			}

		}
	}

	/**
	 * Adapter over the shops list: each shop is a group and its goods are children, and building
	 * views also appends JSON rows to the activity's lists.
	 */
	private class ExpandableListAdapter extends BaseExpandableListAdapter {
		private ArrayList<Shopp> shops;

		ExpandableListAdapter(ArrayList<Shopp> shopNames) {
			this.shops = shopNames;
		}

		@Override
		public int getGroupCount() {
			return shops.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return shops.get(groupPosition).getGoods().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return shops.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return shops.get(groupPosition).getGoods().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are positions, so with hasStableIds true they stay stable only while the shops
			// list is unchanged.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			ShoppHolder holder;
			// New views get a holder stored as the tag; recycled views reuse it instead of looking
			// the text view up again.
			if (convertView == null) {
				convertView = LayoutInflater.from(
						EditOrderActivityNewActivity.this).inflate(
						R.layout.shop_view2, null);
				holder = new ShoppHolder();
				holder.shoppNameTextView = (TextView) convertView
						.findViewById(R.id.shop_name);
				convertView.setTag(holder);
			} else {
				holder = (ShoppHolder) convertView.getTag();
			}
			Shopp shopp = shops.get(groupPosition);
			holder.shoppNameTextView.setText(shopp.getName());
			// getGoodCount is evaluated before the two format calls in this argument list, so they
			// format this shop's sums rather than the previous shop's.
			getShopJsonDatas(shopp, getGoodCount(shopp.getGoods()),
					df.format(originalPriceDouble), df.format(totalPrice));
			return convertView;
		}

		@Override
		public View getChildView(final int groupPosition,
				final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			GoodHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(
						EditOrderActivityNewActivity.this).inflate(
						R.layout.commodity_view, null);

				// The summary view is inflated once per new row and placed under child_view by a
				// BELOW rule; recycled rows reuse it through the holder.
				View mview = LayoutInflater.from(
						EditOrderActivityNewActivity.this).inflate(
						R.layout.good_bottom_layout, null);

				holder = new GoodHolder();

				holder.goodItemLayout = (ProportionRelativeLayout) convertView
						.findViewById(R.id.child_view);

				RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParam.addRule(RelativeLayout.BELOW, R.id.child_view);

				holder.goodBottomLayout = (LinearLayout) mview;
				holder.goodBottomLayout.setLayoutParams(layoutParam);
				((ViewGroup) convertView).addView(holder.goodBottomLayout);

				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.child_checkbox);
				holder.goodPic = (ImageView) convertView
						.findViewById(R.id.commodity_image);
				holder.goodName = (TextView) convertView
						.findViewById(R.id.commodity_name);
				holder.goodMemo = (TextView) convertView
						.findViewById(R.id.commodity_memo);
				holder.goodPrice = (TextView) convertView
						.findViewById(R.id.price_text);

				holder.originalPrice = (TextView) convertView
						.findViewById(R.id.original_price_text);
				holder.originalPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				holder.goodCount = (TextView) convertView
						.findViewById(R.id.commodity_count);
				holder.add_reduce_layout = (RelativeLayout) convertView
						.findViewById(R.id.add_reduce_layout);
				holder.changeCount = (TextView) convertView
						.findViewById(R.id.count);
				holder.addCountImage = (ImageView) convertView
						.findViewById(R.id.add_image);
				holder.reduceImage = (ImageView) convertView
						.findViewById(R.id.reduce_image);

				holder.freightTextView = (TextView) mview
						.findViewById(R.id.freight);
				holder.goodPriceTextView = (TextView) mview
						.findViewById(R.id.price);
				holder.goodCountTextView = (TextView) mview
						.findViewById(R.id.count);

				convertView.setTag(holder);
			} else {
				holder = (GoodHolder) convertView.getTag();
			}
			final Good good = shops.get(groupPosition).getGoods()
					.get(childPosition);
			// Only a shop's last good shows the summary: freight fixed at "¥ 0.00", the shop's
			// item count and its total, written after getGoodCount has reset and refilled
			// totalPrice.
			if (childPosition == shops.get(groupPosition).getGoods().size() - 1) {
				holder.goodBottomLayout.setVisibility(View.VISIBLE);
				holder.freightTextView.setText("¥ 0.00");

				holder.goodCountTextView
						.setText("共"
								+ getGoodCount(shops.get(groupPosition)
										.getGoods()) + "件商品  总价:");
				holder.goodPriceTextView.setText(df.format(totalPrice));
			} else {
				holder.goodBottomLayout.setVisibility(View.GONE);
			}

			EightApplication.getNostra13ImageLoader().displayImage(
					good.getLogo(), holder.goodPic,
					EightApplication.getNostra13DisplayImageOptions());
			holder.goodName.setText(good.getName());
			holder.goodMemo.setText("产品规格：" + good.getMemo());
			holder.goodPrice.setText("¥" + good.getPrice());
			holder.originalPrice.setText("¥" + good.getOriginalPrice());
			holder.goodCount.setText("X" + good.getCount());
			holder.checkBox.setVisibility(View.GONE);
			// Every bind appends a good row, so scrolling adds repeats that onClick later drops.
			getGoodJsonDatas(shops.get(groupPosition), good);

			return convertView;
		}

		/**
		 * Builds one shop row: sell price is the discounted sum, total price the original sum,
		 * count the number of items; the row is added only when logged in, otherwise each call
		 * opens the login screen.
		 */
		private void getShopJsonDatas(Shopp shopp, int goodCount,
				String originalPrice, String totalPrice) {
			ShopToJson shopToJson = new ShopToJson();
			shopToJson.setShopId(shopp.getShopId());
			shopToJson.setSellprice(totalPrice);
			shopToJson.setCount(goodCount + "");
			shopToJson.setTotalprice(originalPrice);
			if (EightApplication.sharedPreferences.getBoolean("hasLogined",
					false)) {
				String userID = EightApplication.sharedPreferences.getString(
						"userid", "");
				shopToJson.setUserid(userID);
				shopToJson.setOrderstatus("0");
				shopJsonList.add(shopToJson);

			} else {
				Intent intent = new Intent(EditOrderActivityNewActivity.this,
						LoginActivityNew.class);
				startActivity(intent);
			}
		}

		/**
		 * One good row with discounted and original price, count, id and image, status "0"; it is
		 * appended with no check for repeats.
		 */
		private void getGoodJsonDatas(Shopp shopp, Good good) {
			GoodToJson goodToJson = new GoodToJson();
			goodToJson.setShopid(shopp.getShopId());
			goodToJson.setDiscountprice(good.getPrice()); // 优惠后价格
			goodToJson.setPrice(good.getOriginalPrice());// 优惠前价格
			goodToJson.setCount(good.getCount());
			goodToJson.setGoodid(good.getGoodId());
			goodToJson.setStatus("0");
			goodToJson.setGoodimg(good.getLogo());
			goodJsonList.add(goodToJson);
		}

		// 统计商品件数，同时重新计算 totalPrice 与 originalPriceDouble
		private int getGoodCount(List<Good> goods) {
			totalPrice = 0.00;
			originalPriceDouble = 0.00;
			int count = 0;
			for (int i = 0; i < goods.size(); i++) {
				int count1 = Integer.parseInt(goods.get(i).getCount());
				double price = Double.parseDouble(goods.get(i).getPrice());
				totalPrice = totalPrice + count1 * price;

				double originalPrice = Double.parseDouble(goods.get(i)
						.getOriginalPrice());
				originalPriceDouble = originalPriceDouble + count1
						* originalPrice;

				count += count1;
			}
			return count;
		}

		class ShoppHolder {
			TextView shoppNameTextView;
		}

		class GoodHolder {
			LinearLayout goodBottomLayout;
			ProportionRelativeLayout goodItemLayout;
			CheckBox checkBox;
			ImageView goodPic;
			TextView goodName;
			TextView goodMemo;
			TextView goodPrice;
			TextView originalPrice;
			TextView goodCount;
			RelativeLayout add_reduce_layout;
			TextView changeCount;
			ImageView addCountImage;
			ImageView reduceImage;
			TextView goodCountTextView;
			TextView freightTextView;
			TextView goodPriceTextView;
		}
	}

	/**
	 * Binds views, builds the address-list intent, reads the extras and fills the list; the
	 * "price" extra must hold a number because it is parsed here without a catch.
	 */
	private void initViews() {
		balanceLayout = (RelativeLayout) findViewById(R.id.balance_layout);

		balanceLayout.setOnClickListener(this);
		existingPriceTextView = (TextView) findViewById(R.id.balance);

		usePriceTextView = (TextView) findViewById(R.id.intput_price);

		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(this);
		address_phone = (TextView) findViewById(R.id.address_phone);
		order_address = (TextView) findViewById(R.id.order_address);
		no_address_layout = (LinearLayout) findViewById(R.id.no_address_layout);
		has_address_layout = (LinearLayout) findViewById(R.id.has_address_layout);
		no_address_layout.setOnClickListener(this);
		has_address_layout.setOnClickListener(this);

		addressListIntent = new Intent(EditOrderActivityNewActivity.this,
				AddressListActivity.class);
		addressListIntent.putExtra("CLASS_TYPE",
				"EditOrderActivityNewActivity");

		Intent intent = getIntent();
		allShops = (ArrayList<Shopp>) intent.getSerializableExtra("shops");
		// 从哪个界面传值过来
		from = intent.getStringExtra("from");
		// serial and orderid_string are read only for these two callers and stay null for the
		// others.
		if ("PendingPaymentFragment".equals(from) || "AllFragment".equals(from)) {
			serial_from_intent = intent.getStringExtra("serial");
			orderid_string = intent.getStringExtra("orderid_string");

		}
		shopNamelistView = (ExpandableListView) findViewById(R.id.nestedExpandaleListView);
		shopNamelistView.setGroupIndicator(null);
		shopNamelistView
				.setOnGroupClickListener(new OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						// Returns true so the list's own toggle is skipped and this manual expand
						// or collapse is the only one applied.
						if (shopNamelistView.isGroupExpanded(groupPosition)) {
							shopNamelistView.collapseGroup(groupPosition);
						} else {
							shopNamelistView.expandGroup(groupPosition);
						}
						return true;
					}
				});

		ExpandableListAdapter adapter = new ExpandableListAdapter(allShops);
		shopNamelistView.setAdapter(adapter);

		// Every group starts expanded, and good rows for all goods are added here, so goods never
		// scrolled into view are still in the submitted list.
		for (int i = 0; allShops != null && i < allShops.size(); i++) {
			shopNamelistView.expandGroup(i);
			for (Good good : allShops.get(i).getGoods()) {
				adapter.getGoodJsonDatas(allShops.get(i), good);
			}
		}
		priceTextView = (TextView) findViewById(R.id.price);

		price = (String) intent.getSerializableExtra("price");
		originalprice = (String) intent.getSerializableExtra("originalprice");
		residue = Double.parseDouble(price);
		priceTextView.setText("实付款： ¥" + intent.getSerializableExtra("price"));
		ORDER_SELL_PRICE = "" + intent.getSerializableExtra("price");
		commitOrderText = (TextView) findViewById(R.id.commit_order);
		commitOrderText.setOnClickListener(this);

		zhiliang_couponLayout = (RelativeLayout) findViewById(R.id.zhiliang_coupon);
		zhiliang_couponLayout.setOnClickListener(this);
		zhiliang_couponTextView = (TextView) findViewById(R.id.zhiliang_coupon_text);

	}

	/**
	 * Sums the counts of every good in every shop; allShops must be non-null and each count
	 * numeric.
	 */
	public int getAllGoodsCount() {
		int count = 0;
		for (int i = 0; i < allShops.size(); i++) {
			for (int j = 0; j < allShops.get(i).getGoods().size(); j++) {
				count += Integer.parseInt(allShops.get(i).getGoods().get(j)
						.getCount());
			}
		}
		return count;
	}

	/**
	 * Static setter, so the callback outlives any one instance until it is replaced.
	 */
	public static void setDeleteShoppingCart(DeleteShoppingCart deleteShoppingCart) {
		dsCart = deleteShoppingCart;
	}

	public interface DeleteShoppingCart {
		void deleteShoppingCart();
	}

	@Override
	public void paymentState(int state) {

	}

}
