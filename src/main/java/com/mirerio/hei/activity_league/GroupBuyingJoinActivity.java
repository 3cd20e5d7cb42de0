/*
 * Shows a group purchase and lets the user join it. onCreate reads the buy count, type and ids
 * from the intent, then requests the group's details; taskFinish fills the views, the participant
 * grid and the count-scaled prices, and starts a countdown to the end date. Tapping join checks
 * login and the count, then requests a pay order whose success opens PayActivity2 and closes this
 * screen and the goods detail screen. The info field set by the first response is read by the join
 * click, and each network callback dismisses the shared loading dialog.
 */
package com.mirerio.hei.activity_league;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_buying_online.Farmerlist;
import com.mirerio.hei.data.group_buying_online.GroupBuyingOnlineBean;
import com.mirerio.hei.data.group_buying_online.Groupbuyinginfo;
import com.mirerio.hei.data.group_buying_pay.Data;
import com.mirerio.hei.data.group_buying_pay.GroupBuyPayBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 集拼参与界面
 * 
 */
public class GroupBuyingJoinActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, DialogInterface {

	private GridView group_buying_user_list_gv;

	private TextView group_buying_name_tv;
	private TextView group_buying_content_tv;
	private TextView group_buying_count_tv;
	private TextView group_buying_price_tv;
	private TextView group_buying_groupprice_tv;
	private TextView group_buying_state_tv;
	private TextView group_buying_join_tv;

	private ImageView group_buying_image_iv;
	private ImageView left_imageview;

	private TextView title_textview;

	/**
	 * Backs the participant grid through adapterFarmer; the list is filled in taskFinish and the
	 * adapter is then told to redraw.
	 */
	private List<Farmerlist> dataFarmer = new ArrayList<Farmerlist>();
	private CommonAdapter<Farmerlist> adapterFarmer;

	/**
	 * Defaults to 0 when the intent has no extra, and 0 blocks the join request in onClick.
	 */
	private int buyCount = 0;
	private String buyType = "";

	/**
	 * Milliseconds from now until midnight at the start of the end date, parsed in the device's
	 * default time zone.
	 */
	private long endTime;

	/**
	 * Null until the details response arrives; onClick reads its group id, group price and end
	 * time.
	 */
	private Groupbuyinginfo info;

	private LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.group_buying_join_activity);

		buyCount = getIntent().getIntExtra("buyCount", 0);
		buyType = getIntent().getStringExtra("buyType");
		init();

		// The dialog is built in init, so init has to run before this show.
		dialog.show();
		HttpHelper.getInstance(this);
		HttpHelper.getGroupBuyingOnLineById(getIntent().getStringExtra("buyId"), getIntent().getStringExtra("groupId"));
	}

	private void init() {
		dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		group_buying_user_list_gv = (GridView) findViewById(R.id.group_buying_user_list_gv);

		group_buying_name_tv = (TextView) findViewById(R.id.group_buying_name_tv);
		group_buying_content_tv = (TextView) findViewById(R.id.group_buying_content_tv);
		group_buying_count_tv = (TextView) findViewById(R.id.group_buying_count_tv);
		group_buying_price_tv = (TextView) findViewById(R.id.group_buying_price_tv);
		group_buying_groupprice_tv = (TextView) findViewById(R.id.group_buying_groupprice_tv);
		group_buying_state_tv = (TextView) findViewById(R.id.group_buying_state_tv);
		group_buying_join_tv = (TextView) findViewById(R.id.group_buying_join_tv);

		group_buying_image_iv = (ImageView) findViewById(R.id.group_buying_image_iv);

		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText(buyType + "团购");

		adapterFarmer = getFarmerAdapter(dataFarmer);
		group_buying_user_list_gv.setAdapter(adapterFarmer);

		left_imageview.setOnClickListener(this);
		group_buying_join_tv.setOnClickListener(this);
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		if (flag.equalsIgnoreCase("getGroupBuyingOnLineById_success")) {
			GroupBuyingOnlineBean groupBuyingBean = new Gson().fromJson(jsonString, GroupBuyingOnlineBean.class);
			if (groupBuyingBean.getOpflag()) {
				info = groupBuyingBean.getGroupbuyinginfo();
				Glide.with(this).load(info.getGoodimg()).error(R.drawable.activity_gray).into(group_buying_image_iv);

				group_buying_name_tv.setText(info.getGoodname() + " " + info.getFeature());
				group_buying_content_tv.setText(info.getLimitperson() + "件成团 · 已团购" + info.getVolume() + "件");
				group_buying_count_tv.setText("购买数量：" + buyCount);

				dataFarmer.addAll(groupBuyingBean.getFarmerlist());
				adapterFarmer.notifyDataSetChanged();

				try {
					// A price that is empty or contains "客服" is not numeric, so savings read as 0
					// and the group price is shown as text; otherwise both are multiplied by
					// buyCount, e.g. original 15, group 12.5, count 3 shows "¥37.5" and a saving
					// of 7.5.
					if ("".equals(info.getOriginalprice()) || info.getOriginalprice().contains("客服") || "".equals(info.getGroupprice()) || info.getGroupprice().contains("客服")) {
						if ("".equals(info.getGroupprice()) || info.getGroupprice().contains("客服")) {
							group_buying_groupprice_tv.setText(info.getGroupprice());
						} else {
							BigDecimal groupprice = new BigDecimal(info.getGroupprice());
							group_buying_groupprice_tv.setText("¥" + groupprice.multiply(new BigDecimal("" + buyCount)));
						}
						group_buying_price_tv.setText("团购省0元");
					} else {
						BigDecimal originalPrice = new BigDecimal(info.getOriginalprice());
						BigDecimal groupprice = new BigDecimal(info.getGroupprice());
						group_buying_groupprice_tv.setText("¥" + groupprice.multiply(new BigDecimal("" + buyCount)));
						group_buying_price_tv.setText("团购省" + originalPrice.subtract(groupprice).multiply(new BigDecimal("" + buyCount)) + "元");
					}

					// Pieces still needed to form the group, with empty fields read as 0; e.g.
					// limit 10 and volume 7 give 3, while 0 or less is shown as already formed.
					int personNum = Integer.parseInt("".equals(info.getLimitperson()) ? "0" : info.getLimitperson()) - Integer.parseInt("".equals(info.getVolume()) ? "0" : info.getVolume());

					// A date that fails to parse throws here and skips the rest of the block, so
					// the timer and the join button setup are not reached.
					endTime = new SimpleDateFormat("yyyy-MM-dd").parse(info.getEndtime()).getTime() - new Date().getTime();

					// Ticks once a second; personNum is fixed when the timer is built, so only the
					// remaining time changes between ticks.
					CountDownTimer timer = new CountDownTimer(endTime, 1000) {

						@Override
						public void onTick(long millisUntilFinished) {
							try {
								String strTemp = "还差 <font color = \"#ff0000\">" + personNum + " </font> 件成团";
								if (personNum <= 0) {
									strTemp = "集中采购已成立";
								}
								// The remaining time is worked out again from the end date and the
								// current clock on each tick, not from millisUntilFinished.
								group_buying_state_tv.setText(Html.fromHtml(strTemp + "，还剩 " + getDatePoor(new SimpleDateFormat("yyyy-MM-dd").parse(info.getEndtime()), new Date()) + " 截止"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFinish() {
							group_buying_state_tv.setEnabled(true);
							group_buying_state_tv.setText("团购活动已经结束");
							group_buying_join_tv.setEnabled(false);
						}
					};
					// With no time left the timer is never started, so onFinish does not run and
					// the ended state is set here instead.
					if (endTime > 0) {
						timer.start();
					} else {
						group_buying_state_tv.setText("团购活动已经结束");
						group_buying_join_tv.setEnabled(false);
					}

					group_buying_join_tv.setVisibility(View.VISIBLE);
					// 活动已结束时保持不可点击
					group_buying_join_tv.setEnabled(endTime > 0);
				} catch (Exception e) {
					// The screen stays open after this toast, showing whatever views were filled
					// before the failing step.
					CustomToast.show(this, "无法连接服务器，请稍后重试！");
					e.printStackTrace();
				}
			} else {
				// A false opflag closes the screen, since there is no data to show.
				CustomToast.show(this, "无法连接服务器，请稍后重试！");
				finish();
			}
		} else if ("getGroupBuyingPayFor_success".equalsIgnoreCase(flag)) {
			GroupBuyPayBean groupBuyingBean = new Gson().fromJson(jsonString, GroupBuyPayBean.class);
			if (groupBuyingBean.getOpflag()) {
				// In the expired and out-of-stock cases the join button stays disabled from the
				// click that sent the request.
				if (!groupBuyingBean.getTimefalg()) {
					CustomToast.show(this, "团购商品已过期，无法支付！");
				} else if (!groupBuyingBean.getCountfalg()) {
					CustomToast.show(this, "团购商品库存不足，无法支付！");
				} else {
					Data data = groupBuyingBean.getData();

					// Passes the order's total, serial, number, ids and creation time to the
					// payment screen, tagged with flag "group".
					startActivity(new Intent(this, PayActivity2.class).putExtra("ORDER_SELL_PRICE", data.getTotalprice()).putExtra("ORDER_SERIAL", data.getSerial()).putExtra("flag", "group").putExtra("orderNum", data.getOrdernum()).putExtra("orderId", data.getOrderid()).putExtra("groupId", data.getGroupid()).putExtra("allianceId", data.getAllianceid()).putExtra("orderDate", data.getCtime()));

					finish();
					// Also closes the goods detail screen through its static instance, so going
					// back after payment skips both screens.
					GroupGoodDetailActivity.instance.finish();
				}
			} else {
				// Shows the server's message and re-enables the button so the user can try again.
				CustomToast.show(this, groupBuyingBean.getOpmessage());
				group_buying_join_tv.setEnabled(true);
			}
		}

		// Runs for every flag, including flags neither branch handles.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		// Only the pay request error is handled; a failed detail load just dismisses the dialog
		// and leaves the screen open.
		if ("getGroupBuyingPayFor_error".equals(flag)) {
			CustomToast.show(this, "无法连接服务器，请稍后重试！");
			finish();
			group_buying_join_tv.setEnabled(true);
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	private CommonAdapter<Farmerlist> getFarmerAdapter(List<Farmerlist> data) {
		return new CommonAdapter<Farmerlist>(this, data, R.layout.group_buying_join_list_item) {
			@Override
			public void convert(ViewHolder helper, Farmerlist item, int position) {
				// Falls back to the phone number when the name is empty.
				helper.setText(R.id.group_buying_user_nickname, item.getFarmername().equals("") ? item.getFarmertel() : item.getFarmername());
				EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(), (CircleImageView) helper.getView(R.id.group_buying_user_civ), EightApplication.getMineOptions());
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.group_buying_join_tv:
			// Disabled at once to stop a second request; each path that sends no request turns it
			// back on.
			group_buying_join_tv.setEnabled(false); // 不可再点击

			// A user who is not logged in is sent to the login screen and the button is
			// enabled again.
			if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
				startActivity(new Intent(this, LoginActivityNew.class));
				group_buying_join_tv.setEnabled(true);
			} else {
				// A count of 0 means the previous screen passed no valid quantity; the dialog's
				// confirm only dismisses it.
				if (buyCount == 0) {
					group_buying_join_tv.setEnabled(true);
					AskDialog.setDialogInterface(this);
					AskDialog.showDialog(false, false, "温馨提示", "购买数量有误，请重新选择！", true, this, 0, "GroupBuyingJoinActivity", "");
				} else {
					dialog.show();
					HttpHelper.getInstance(this);
					// Sends the group id, the stored user id and village, the count as text, the
					// group price and the end time; the reply comes back to taskFinish as
					// getGroupBuyingPayFor_success.
					HttpHelper.getGroupBuyingPayFor(info.getGroupid(), EightApplication.sharedPreferences.getString("userid", ""), EightApplication.sharedPreferences.getString("village", ""), "" + buyCount, info.getGroupprice(), info.getEndtime(), "");
				}
			}

			break;
		case R.id.left_imageview:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Splits the difference into days, hours, minutes and seconds by repeated remainders; e.g.
	 * 90061000 ms gives "1天1小时1分1秒", and a negative difference gives negative parts.
	 */
	public String getDatePoor(Date endDate, Date nowDate) {
		long nd = 1000 * 24 * 60 * 60;
		long nh = 1000 * 60 * 60;
		long nm = 1000 * 60;
		long ns = 1000;
		long diff = endDate.getTime() - nowDate.getTime();
		long day = diff / nd;
		long hour = diff % nd / nh;
		long min = diff % nd % nh / nm;
		long sec = diff % nd % nh % nm / ns;
		return day + "天" + hour + "小时" + min + "分" + sec + "秒";
	}

	@Override
	public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
		// Only closes the wrong-quantity dialog; the button was already re-enabled before it was
		// shown.
		alertDialog.dismiss();
	}

	/**
	 * Nothing to undo on cancel, since onClick re-enabled the button before showing the dialog.
	 */
	@Override
	public void dialogCancel(int position, String type, String otherMessage) {
	}
}
