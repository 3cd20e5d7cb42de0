/*
 * Shows the user's coupons in one of two modes picked by the intent extra "type": type 1 lets the
 * user pick a coupon for an order being edited, and type 2 lists the user's coupons with an
 * exchange button in place of the search bar. Coupons are requested through HttpHelper with the
 * user id and order price, and the replies come back to taskFinish or taskError, told apart by
 * flag strings. In type 1, tapping a coupon sends the goods JSON and that coupon to a judgeCoupon
 * check. Only a reply whose opflag is true ends the screen with result code 99 and the chosen
 * coupon's data.
 */
package com.mirerio.hei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CouponListViewAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 优惠券页面
 */
public class CouponActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, AdapterView.OnItemClickListener {

	// 标题title
	private TextView title_textview;

	// 返回按钮
	private ImageView coupon_back_imageview;

	// 搜索按钮
	private ImageView category_search;

	// 输入券码编辑框
	private EditText coupon_search_edittext;

	// 搜索布局
	private LinearLayout  layout_search;



	// 优惠券列表
	private ListView coupon_main_listview;

	// 确定按钮
	private TextView coupon_commit_textview;

	/**
	 * 数据分类 0:优惠券填写状态
	 * 					1:选择优惠券进行商品提交判断
	 * 					2:优惠券列表
	 */
	private int type ;
	// 优惠券数据，显示在listview
	private List<Map<String, String>> data;

	// 优惠券适配器
	private CouponListViewAdapter adapter;

	// 数量
	private int num = 1;

	// 已登陆用户id
	private String userid;
	
	private int residue = 1;
	// 商品json数据
	private String stringGoodJsonList;

	/**
	 * Stays -1 until a row is tapped or the coupon named by the id extra is found in a loaded
	 * list. Below 0, judgeCoupon_success returns empty name, price and couponids.
	 */
	private int selectPosition = -1;//默认选中下标
	
	private final int LOGIN_REQUEST_CODE = 1211;
	private final int LOGIN_RESULT_CODE = 1212;
	private ImageView nodata_imageview;//无优惠券可用
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.couponactivity);
		
		// Defaults to 0 when the extra is absent, so neither the type 1 nor the type 2 branches
		// below or in init run.
		type = getIntent().getIntExtra("type", 0);
		if(type ==1){
			// If any of the three extras is missing, shopId, id and ids stay null. That turns off
			// both the shop filter and the preselection in taskFinish.
			if(getIntent().hasExtra("shopId")&&getIntent().hasExtra("id")&&getIntent().hasExtra("ids")){
				shopId = getIntent().getStringExtra("shopId");
				id = getIntent().getStringExtra("id");
				String[] arr  = getIntent().getStringExtra("ids").split(",");;
				 
				for (int i = 0; i < arr.length; i++) {
					if(ids==null){
						ids = new ArrayList<String>();
					}
					ids.add(arr[i]);
				}
			}
			num = getIntent().getIntExtra("num", 1);
			stringGoodJsonList = getIntent().getStringExtra("stringGoodJsonList");
			residue = num;
		}else if (type ==2){
		}
		// price defaults to "" and is sent with both the coupon list request and the add-coupon
		// request.
		if(getIntent().hasExtra("price")){
			price = getIntent().getStringExtra("price");
		}
		initView();
		initClick();
		if (Build.VERSION.SDK_INT >= 19) {
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Runs after initView, because init writes to the title, button and search views.
		init();

	}


	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-reads userid and reloads the list on each return to this screen, for example after
		// logging in from init or coming back from ExchangeCouponActivity.
		userid = EightApplication.sharedPreferences.getString("userid", "");
		// 获取优惠券信息
		getInformation();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {

		coupon_back_imageview = (ImageView) findViewById(R.id.coupon_back_imageview);

		category_search = (ImageView) findViewById(R.id.category_search);

		coupon_search_edittext = (EditText) findViewById(R.id.coupon_search_edittext);

		coupon_main_listview = (ListView) findViewById(R.id.coupon_main_listview);

		coupon_commit_textview = (TextView) findViewById(R.id.coupon_commit_textview);

		title_textview = (TextView) findViewById(R.id.title_textview);
		
		layout_search  = (LinearLayout) findViewById(R.id.layout_search);


		nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
	}

	/**
	 * 组件点击事件监听
	 */
	private void initClick() {
		coupon_back_imageview.setOnClickListener(this);
		coupon_commit_textview.setOnClickListener(this);
		if(type ==1){
			// Row taps are handled only in type 1, where they start the judgeCoupon check.
			coupon_main_listview.setOnItemClickListener(this);
		}
		category_search.setOnClickListener(this);
	}

	/**
	 * 展示数据初始化
	 */
	private void init() {
		 // The adapter keeps this same list object, and taskFinish refills it in place. Assigning
		 // a new list elsewhere would leave the adapter showing the old one.
		 data = new ArrayList<Map<String, String>>();
		 if(type ==2){
			 title_textview.setText("我的优惠券");
			 coupon_commit_textview.setText("兑换优惠券");
			 layout_search.setVisibility(View.GONE);
		 }
		 
		adapter = new CouponListViewAdapter(data, this,type);
		coupon_main_listview.setAdapter(adapter);

		// 判断当前用户是否登陆
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {

			// 获取已登陆用户userid
			userid = EightApplication.sharedPreferences.getString("userid", "");
			
			// 获取优惠券信息
			getInformation();
		} else {
			// 没有登陆，跳转到登陆界面
			startActivity(new Intent(CouponActivity.this, LoginActivityNew.class));
		}
	}

	/**
	 * 获取优惠券信息
	 */
	private void getInformation() {

		HttpHelper.getInstance(this);
		// The reply is handled in taskFinish under "coupon_success", or in taskError under
		// "coupon_error".
		HttpHelper.getZLCouponInfo(userid ,price);
	}

	/**
	 * 点击按钮事件监听
	 */
	@Override
	public void onClick(View v) {

		Intent intent ;
		switch (v.getId()) {
		case R.id.coupon_back_imageview:

			finish();
			break;
		case R.id.coupon_commit_textview:
			// 点击确定，不使用优惠券返回上一页

			if(type ==1){
				 intent = new Intent(this, EditOrderActivityNewActivity.class);
				intent.putExtra("name", "");
				intent.putExtra("price", "0");
				intent.putExtra("couponids", "");
				// Result 99 with an empty name, price "0" and empty couponids tells the order
				// screen that no coupon is used.
				setResult(99, intent);
				finish();
			}else if (type == 2){
				startActivity(new Intent(CouponActivity.this,ExchangeCouponActivity.class));
			}
			
			break;
		case R.id.category_search:// 添加券码
			// 点击搜索，进行请求
			if ("".equals(coupon_search_edittext.getText().toString().trim())) {
				CustomToast.show(CouponActivity.this, "请输入优惠券编码");
			} else {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow( coupon_search_edittext.getWindowToken(), 0);
				
				HttpHelper.getInstance(this);
				// A null shopId is sent as an empty string.
				HttpHelper.addZLCoupon(userid, coupon_search_edittext.getText().toString().trim(),price,shopId==null?"":shopId);

			}
			break;

		default:
			break;
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {

		try {
			if (flag.equals("coupon_success")) {

				data.clear();
				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					JSONArray jsonArray = jsonObject.optJSONArray("entity");

					// If "entity" is missing, jsonArray is null and the exception is caught below.
					// The list is then left empty, yet the adapter is still notified.
					for (int i = 0; i < jsonArray.length(); i++) {
						Map<String, String> map = new HashMap<String, String>();
						JSONObject json = jsonArray.optJSONObject(i);
						map.put("price", json.optString("price"));
						map.put("endtitme", json.optString("endtitme"));
						map.put("couponname", json.optString("couponname"));
						map.put("couponnum", json.optString("couponnum"));
						map.put("id", json.optString("id"));
						map.put("couponid", json.optString("couponid"));
						// The same price is stored again under "CouponPrice", the key copied into
						// the judgeCoupon result.
						map.put("CouponPrice", json.optString("price"));
						map.put("Couponcategory", json.optString("Couponcategory"));
						map.put("shopid",json.optString("shopid"));//用于按店铺筛选优惠券
						// 过滤其他店铺的优惠券以及已被其他商品选中的优惠券
						if(shopId!=null&&id!=null&&ids!=null&&!((("".equals(map.get("shopid")))||shopId.equals(map.get("shopid")))&&(!ids.contains(map.get("id"))||id.equals(map.get("id"))))
								){
							
						}else{
							data.add(map);
						}
					}
					// The empty-state image replaces the list when nothing survives the filter.
					if(data.size()==0){
						nodata_imageview.setVisibility(View.VISIBLE);
						coupon_main_listview.setVisibility(View.GONE);
					}else{
						nodata_imageview.setVisibility(View.GONE);
						coupon_main_listview.setVisibility(View.VISIBLE);
					}
					// Marks the coupon this item already uses as selected, at its index in the
					// filtered list.
					if(shopId!=null&&id!=null&&ids!=null){
						for (int i = 0; i < data.size(); i++) {
							if(id.equals(data.get(i).get("id"))){
							selectPosition = i;
								adapter.setPosition(selectPosition);
								break;
							}
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}

				
				adapter.notifyDataSetChanged();
			} else if (flag.equals("add_coupon_success")) {

				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					// The server message is shown whatever the outcome.
					CustomToast.show(CouponActivity.this,
							jsonObject.optString("opmessage"));

					// The list is reloaded only when opflag is the string "true" and flag is "1"
					// or "4". Other replies leave the list unchanged.
					if ("true".equals(jsonObject.optString("opflag"))
							&& "1".equals(jsonObject.optString("flag"))) {
						getInformation();
					} else if ("true".equals(jsonObject.optString("opflag"))
							&& "4".equals(jsonObject.optString("flag"))) {
						getInformation();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if ("judgeCoupon_success".equals(flag)) {

				try {
					JSONObject jsonObject = new JSONObject(jsonString);
					// A false opflag keeps the screen open and shows the server's message.
					if(jsonObject.optBoolean("opflag")){
						String couponids ="";
						String price= "";
						String name  ="";
						if(selectPosition>=0){
							Map<String, String> map = new HashMap<String, String>();
							map.put("id", data.get(selectPosition).get("id"));
							map.put("couponid", data.get(selectPosition).get("couponid"));
							map.put("CouponPrice", data.get(selectPosition).get("CouponPrice"));
							map.put("Couponcategory", data.get(selectPosition).get("Couponcategory"));
							map.put("couponnum", data.get(selectPosition).get("couponnum"));
							map.put("couponname", data.get(selectPosition).get("couponname"));
							 // couponids is a JSON object holding six fields of the selected
							 // coupon, read from the rows filled in the coupon_success branch.
							 couponids = new Gson().toJson(map);
							 price = data.get(selectPosition).get("price");
							 name  = data.get(selectPosition).get("couponname");
						}
						Intent intent = new Intent(this, EditOrderActivityNewActivity.class);
						intent.putExtra("name", name);
						intent.putExtra("price", price);
						intent.putExtra("couponids", couponids);
						setResult(99, intent);
						finish();
					}else{
						CustomToast.show(CouponActivity.this,
								jsonObject.optString("opmessage"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {

		// All three request failures show the same retry message. Any other flag is ignored.
		if ("coupon_error".equals(flag)) {
			CustomToast.show(CouponActivity.this, "网络请求失败，请稍后重试");
		} else if ("add_coupon_error".equals(flag)) {
			CustomToast.show(CouponActivity.this, "网络请求失败，请稍后重试");
		}else if ("judgeCoupon_error".equals(flag)) {
			CustomToast.show(CouponActivity.this, "网络请求失败，请稍后重试");
		}
	}
	/**
	 * Filled only in type 1 from the shopId, id and ids extras. id is the coupon the current item
	 * already holds, and ids are the coupons already chosen across the order.
	 */
	private String shopId;
	private String id;
	private ArrayList<String> ids;
	private String price = "";

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(type ==1){
			selectPosition = position;
			adapter.setPosition(selectPosition);
			List<Map<String, String>> jsonmap = new ArrayList<Map<String, String>>();
			// The tapped row is sent with all nine of its keys, wrapped by Gson as a JSON array of
			// one object. Its selection is already shown before the server answers.
			jsonmap.add(data.get(selectPosition));
			HttpHelper.getInstance(this);
			HttpHelper.judgeCoupon(stringGoodJsonList, new Gson().toJson(jsonmap));
		}

	}
	
	

}
