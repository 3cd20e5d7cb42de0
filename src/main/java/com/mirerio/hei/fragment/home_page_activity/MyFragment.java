/*
 * Shows the user's account page. Each time the page becomes visible, refresh checks the logged-in
 * flag in shared preferences. When the user is logged in, it requests the user's summary, and
 * taskFinish fills the avatar, nickname and four pending-order badges from the reply. Otherwise it
 * shows a not-logged-in name and the default head image and hides the badges. A click on the
 * settings row always opens settings, while every other row sends a logged-out user to login and
 * otherwise opens the matching screen, with an index choosing the order tab.
 */
package com.mirerio.hei.fragment.home_page_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.AddressListActivity;
import com.mirerio.hei.activity.CouponActivity;
import com.mirerio.hei.activity.SettingActivity;
import com.mirerio.hei.activity_mall.CommodityOrderActivity;
import com.mirerio.hei.activity_mall.MyCollectionsActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.MyDataActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.MyFragmentDataGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;

public class MyFragment extends Fragment implements View.OnClickListener,
		HttpHelper.TaskListener {

	private View view;

	private RelativeLayout myOrderLayout;

	private RelativeLayout paymentLayout;

	/** 还是懒加载 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			refresh();
		}

	}

	public void refresh() {
		// Both checks are needed: a visibility hint can arrive before the view is shown, and then
		// nothing happens, which also keeps the widget fields from being used before initViews
		// sets them.
		if (isVisible() && getUserVisibleHint()) {
			if (EightApplication.sharedPreferences.getBoolean("hasLogined",
					false)) {

				// A missing id falls back to an empty string, which is still sent with the
				// request.
				String userID = EightApplication.sharedPreferences.getString(
						"userid", "");

				// This fragment is passed as the listener so the reply comes back to taskFinish.
				HttpHelper.getInstance(this);
				HttpHelper.getMyFragmentData(userID);

			} else {
				nike_name.setText("未登录");
				head_image.setImageResource(R.drawable.head_icon);
				pending_payment_num.setVisibility(View.GONE);
				pending_deliver_num.setVisibility(View.GONE);
				pending_goods_receipt_num.setVisibility(View.GONE);
				pending_evaluate_num.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Shows the new hidden state in a toast as the text true or false.
		CustomToast.show(getActivity(), hidden + "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view is cached, so initViews runs only on the first call.
		if (view != null) {
			return view;
		}
		view = inflater.inflate(R.layout.my_fragment, null);
		initViews();
		return view;
	}

	private RelativeLayout deliveryLayout;

	private RelativeLayout receiptLayout;

	private RelativeLayout commentLayout;

	private RelativeLayout my_data_layout;

	private RelativeLayout my_collections;

	private RelativeLayout my_adress;

	private CircleImageView head_image;

	private TextView nike_name;

	private RelativeLayout setting_layout;

	private RelativeLayout my_coupons;

	protected SystemBarTintManager tintManager;

	private TextView pending_payment_num;

	private TextView pending_deliver_num;

	private TextView pending_goods_receipt_num;

	private TextView pending_evaluate_num;

	private void initViews() {
		myOrderLayout = (RelativeLayout) view.findViewById(R.id.my_orders);
		myOrderLayout.setOnClickListener(this);
		paymentLayout = (RelativeLayout) view.findViewById(R.id.payment);
		paymentLayout.setOnClickListener(this);
		deliveryLayout = (RelativeLayout) view.findViewById(R.id.delivery);
		deliveryLayout.setOnClickListener(this);
		receiptLayout = (RelativeLayout) view.findViewById(R.id.receipt);
		receiptLayout.setOnClickListener(this);
		commentLayout = (RelativeLayout) view.findViewById(R.id.comment);
		commentLayout.setOnClickListener(this);
		my_coupons = (RelativeLayout) view.findViewById(R.id.my_coupons);
		my_coupons.setOnClickListener(this);
		my_data_layout = (RelativeLayout) view
				.findViewById(R.id.my_data_layout);
		my_data_layout.setOnClickListener(this);
		my_adress = (RelativeLayout) view.findViewById(R.id.my_adress);
		my_adress.setOnClickListener(this);
		my_collections = (RelativeLayout) view
				.findViewById(R.id.my_collections);
		my_collections.setOnClickListener(this);
		setting_layout = (RelativeLayout) view
				.findViewById(R.id.setting_layout);
		setting_layout.setOnClickListener(this);
		head_image = (CircleImageView) view.findViewById(R.id.head_image);

		// A transparent border leaves no visible ring around the circular head image.
		head_image.setBorderColor(getResources().getColor(
				android.R.color.transparent));

		nike_name = (TextView) view.findViewById(R.id.nike_name);

		pending_payment_num = (TextView) view
				.findViewById(R.id.pending_payment_num);
		pending_deliver_num = (TextView) view
				.findViewById(R.id.pending_deliver_num);
		pending_goods_receipt_num = (TextView) view
				.findViewById(R.id.pending_goods_receipt_num);
		pending_evaluate_num = (TextView) view
				.findViewById(R.id.pending_evaluate_num);
	}

	@Override
	public void onClick(View v) {
		// Settings is the only row that opens without being logged in; every other row first
		// checks the hasLogined flag.
		if (v.getId() == R.id.setting_layout) {
			Intent settingIntent = new Intent(EightApplication.getContext(),
					SettingActivity.class);
			startActivity(settingIntent);
		} else {
			if (!EightApplication.sharedPreferences.getBoolean("hasLogined",
					false)) {
				startActivity(new Intent(getActivity(), LoginActivityNew.class));
			} else {
				Intent intent = new Intent();
				switch (v.getId()) {
				// The index extra picks the order list tab: 0 for my_orders, 1 for payment, 2 for
				// delivery, 3 for receipt and 4 for comment.
				case R.id.my_orders:
					intent.putExtra("index", 0);
					intent.setClass(getActivity(), CommodityOrderActivity.class);
					break;
				case R.id.payment:
					intent.putExtra("index", 1);
					intent.setClass(getActivity(), CommodityOrderActivity.class);
					break;
				case R.id.delivery:
					intent.putExtra("index", 2);
					intent.setClass(getActivity(), CommodityOrderActivity.class);
					break;
				case R.id.receipt:
					intent.putExtra("index", 3);
					intent.setClass(getActivity(), CommodityOrderActivity.class);
					break;
				case R.id.comment:
					intent.putExtra("index", 4);
					intent.setClass(getActivity(), CommodityOrderActivity.class);
					break;
				case R.id.my_data_layout:
					intent.setClass(getActivity(), MyDataActivity.class);
					break;
				case R.id.my_adress:
					// Passes the caller tag MainActivity under the CLASS_TYPE key.
					intent.putExtra("CLASS_TYPE", "MainActivity");
					intent.setClass(getActivity(), AddressListActivity.class);
					break;
				case R.id.my_collections:
					intent.setClass(getActivity(), MyCollectionsActivity.class);
					break;
				case R.id.my_coupons:
					intent.setClass(getActivity(), CouponActivity.class);
					intent.putExtra("type", 2);
					break;
				}
				startActivity(intent);
			}
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {

		// Only the summary success flag is handled; any other flag leaves the page unchanged.
		if (flag.equals("getMyFragmentData_success")) {
			MyFragmentDataGsonBean myFragmentDataGsonBean = HttpHelper
					.getGsonInstance().fromJson(jsonString,
							MyFragmentDataGsonBean.class);
			// 网络设置头像
			EightApplication.getNostra13ImageLoader().displayImage(
					myFragmentDataGsonBean.getShopuser().getHeadimg(),
					head_image,
					EightApplication.getNostra13DisplayImageOptions());
			nike_name.setText(myFragmentDataGsonBean.getShopuser()
					.getNickname());
			// Each badge is hidden when its count string is exactly "0" and otherwise shown with
			// that text; for example, a count of "3" shows the badge reading 3.
			if ("0".equals(myFragmentDataGsonBean.getWaitpaycount()
					.getWaitpaycount())) {
				pending_payment_num.setVisibility(View.GONE);
			} else {
				pending_payment_num.setVisibility(View.VISIBLE);
				pending_payment_num.setText(myFragmentDataGsonBean
						.getWaitpaycount().getWaitpaycount());
			}
			if ("0".equals(myFragmentDataGsonBean.getWaittakeovercount()
					.getWaittakeovercount())) {
				pending_deliver_num.setVisibility(View.GONE);
			} else {
				pending_deliver_num.setVisibility(View.VISIBLE);
				pending_deliver_num.setText(myFragmentDataGsonBean
						.getWaittakeovercount().getWaittakeovercount());
			}
			if ("0".equals(myFragmentDataGsonBean.getWaitgetgoodscount()
					.getWaittakeovercount())) {
				pending_goods_receipt_num.setVisibility(View.GONE);
			} else {
				pending_goods_receipt_num.setVisibility(View.VISIBLE);
				pending_goods_receipt_num.setText(myFragmentDataGsonBean
						.getWaitgetgoodscount().getWaittakeovercount());
			}
			if ("0".equals(myFragmentDataGsonBean.getWaitbbscount()
					.getWaittakeovercount())) {
				pending_evaluate_num.setVisibility(View.GONE);
			} else {
				pending_evaluate_num.setVisibility(View.VISIBLE);
				pending_evaluate_num.setText(myFragmentDataGsonBean
						.getWaitbbscount().getWaittakeovercount());
			}
		}

	}

	/**
	 * Errors leave the page showing whatever it last displayed.
	 */
	@Override
	public void taskError(String flag, String customString) {

	}

}
