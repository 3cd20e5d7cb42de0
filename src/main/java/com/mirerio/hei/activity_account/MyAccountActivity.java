/*
 * Shows the user's account screen: the balance, the list of bound bank cards, a top-right menu
 * leading to record screens and pay-password recovery, and a pay-password setup prompt. Each
 * request first calls HttpHelper.getInstance with this activity, which implements TaskListener,
 * and results come back to taskFinish or taskError keyed by a flag string. The loading dialog is
 * shown before a request and dismissed on every finish or error. Setting the pay password takes
 * two rounds through getPassword, with pwdStr holding the first entry until a matching
 * confirmation is sent.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter_account.AccountBankAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.data.my_new.MyFragmentNewBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MenuPopWindow;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.password.CustomPasswordDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyAccountActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, CustomPasswordDialog.PasswordDialogListener {

	private ImageView left_imageview;
	private ImageView right_imageview;
	private TextView title_textview;
	private RelativeLayout topLayout;
	private View toplayout_line;
	private TextView price_textview;
	private RelativeLayout recharge_layout;
	private RelativeLayout withdrawals_layout;
	private RelativeLayout bank_layout;
	private TextView withdrawn_balance_textview;
	private TextView frozen_balance_textview;
	
	private ListView listivew;
	
	private LoadingDialog loadingDialog;
	
	/**
	 * Last parsed account response, replaced on each successful account fetch.
	 */
	private MyAccountBean bean;
	
	//银行卡列表数据
	private ArrayList<MyAccountBean.BindCardInfoListBean> data;
	
	private MenuPopWindow pw;// 右上角菜单栏
	
	private AccountBankAdapter adapter;
	/**
	 * User id read from the "userid" preference, or an empty string when absent; sent with the
	 * account, unbind and set-password requests.
	 */
	private String farmerId;
	
	/**
	 * Menu labels; their order must match the position cases in the menu's item click switch.
	 */
	private String[] texts={"充值明细","提现明细","交易明细","找回支付密码"};
	
	//第一次输入的交易密码，为空时表示尚未输入，用于与确认密码比对
	private String pwdStr="";
	
	private boolean first_flag=true;
	
	//交易密码设置对话框
	private CustomPasswordDialog passwordDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account_activity);
		// Read before init, because init ends with getData, which sends farmerId.
		farmerId = EightApplication.sharedPreferences.getString("userid", "");
		initView();
		init();
	}
	
	private void initView() {
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		title_textview = (TextView) findViewById(R.id.title_textview);
		right_imageview = (ImageView) findViewById(R.id.right_imageview);
		toplayout_line = findViewById(R.id.toplayout_line);
		topLayout = (RelativeLayout) findViewById(R.id.toplayout);
		withdrawn_balance_textview = (TextView) findViewById(R.id.withdrawn_balance_textview);
		frozen_balance_textview = (TextView) findViewById(R.id.frozen_balance_textview);
		price_textview = (TextView) findViewById(R.id.price_textview);
		
		recharge_layout = (RelativeLayout) findViewById(R.id.recharge_layout);
		withdrawals_layout = (RelativeLayout) findViewById(R.id.withdrawals_layout);
		bank_layout = (RelativeLayout) findViewById(R.id.bank_layout);
		
		listivew = (ListView) findViewById(R.id.listivew);
		
		// Setup dialog with the "设置密码" title; it is only shown when an account response reports
		// that no pay password is set.
		passwordDialog = new CustomPasswordDialog(this, R.style.ActionSheetDialogStyle,this,
				"设置密码", "确认", false);
		passwordDialog.setPasswordListener(this);
	}
	
	/**
	 * Wires click listeners, builds the card list and the menu, then creates the loading dialog
	 * and starts the first account fetch.
	 */
	private void init(){
		toplayout_line.setVisibility(View.GONE);
		left_imageview.setOnClickListener(this);
		title_textview.setText("账户");
		right_imageview.setImageResource(R.drawable.my_account);
		right_imageview.setOnClickListener(this);
		right_imageview.setVisibility(View.VISIBLE);
		recharge_layout.setOnClickListener(this);
		withdrawals_layout.setOnClickListener(this);
		bank_layout.setOnClickListener(this);
		
		// This list is filled in taskFinish and handed to the adapter, so list positions index
		// straight into it.
		data = new ArrayList<MyAccountBean.BindCardInfoListBean>();
		adapter = new AccountBankAdapter(this);
		listivew.setAdapter(adapter);
		listivew.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A long press asks for confirmation; cancel does nothing, and confirm unbinds the
				// card at the pressed position.
				MyAlertDialog dialog=new MyAlertDialog(MyAccountActivity.this).
						builder(false)
						.setTitle("温馨提示")
						.setMsg("您确定要解绑银行卡吗？")
						.setView(null)
						.setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}

					});
					dialog.setPositiveButton("确定", new android.view.View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(null!=loadingDialog){
								loadingDialog.show();
							}
							HttpHelper.getInstance(MyAccountActivity.this);
							// data is read when confirm is tapped, so if a refresh replaced the
							// list contents meanwhile, position refers to the new contents.
							HttpHelper.unBindBankCard(farmerId, data.get(position).getBindBankAcctId());
						}
					});
					dialog.show();
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		
		pw = new MenuPopWindow(this,texts,"vertical");// 实例化popwindow
		pw.setOnItemClick(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped position in texts.
				switch (arg2) {
				case 0://充值明细
					startActivity(new Intent(MyAccountActivity.this,MyRechargeRecordsActivity.class));
					break;
				case 1:// 提现明细
					startActivity(new Intent(MyAccountActivity.this,MyWithdrawalsRecordsActivity.class));
					break;
				case 2://交易明细
					startActivity(new Intent(MyAccountActivity.this,MyTradeRecordsActivity.class));
					break;
				case 3://找回支付密码
					// Recovery first fetches the profile to get the phone number; the result is
					// handled under getMyFragmentNewData_success in taskFinish.
					HttpHelper.getInstance(MyAccountActivity.this);
					HttpHelper.getMyFragmentNewData(EightApplication.sharedPreferences.getString("userid", ""));
					break;
				default:
					break;
				}
				// The menu closes after any item, including unmatched positions.
				pw.dismiss();
			}

		});

		// Created after the listeners; the null checks elsewhere guard any use before this point.
		loadingDialog=new LoadingDialog(this, "正在加载中...",R.anim.frame2);
		getData();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recharge_layout:
			// Passes the card list as JSON under "data"; before the first fetch returns, this is
			// an empty list.
			startActivity(new Intent(this,MyRechargeActivity.class).putExtra("data", new Gson().toJson(data)));
			break;
		case R.id.withdrawals_layout:
			CustomToast.show(MyAccountActivity.this, "此功能即将开放，敬请期待！");
			break;
		case R.id.bank_layout:
			CustomToast.show(MyAccountActivity.this, "此功能即将开放，敬请期待！");
			break;
		case R.id.left_imageview:// 返回
			finish();
			break;
		case R.id.right_imageview:// 菜单
			// Anchored top-right on the title bar, shifted by a seventh of the icon width and 10
			// px below the icon's bottom; a 70 px icon gives a 10 px horizontal offset.
			pw.showAtLocation(topLayout,Gravity.RIGHT | Gravity.TOP,right_imageview.getWidth()/7,right_imageview.getBottom()+10);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		// The first fetch already ran in onCreate, so this covers later returns to the screen,
		// such as after recharging.
		super.onRestart();
		//返回页面时刷新账户数据
		getData();
	}
	
	/**
	 * Shows the loader and requests account data; the answer arrives in taskFinish or taskError.
	 */
	private void getData(){
		if(null!=loadingDialog){
			loadingDialog.show();
		}
		HttpHelper.getInstance(this);
		HttpHelper.getMyAccountData(farmerId, "1");
	}
	
	//flag（getMyAccountData_success：获取账户数据成功,unBindBankCard_success:银行卡解绑成功，
	//setUserPayPas_success:设置交易密码接口成功,）
	@Override
	public void taskFinish(String flag, String jsonString) {
		if(null!=loadingDialog){
			loadingDialog.dismiss();
		}
		Gson gson=new Gson();
		if ("getMyAccountData_success".equals(flag)) {
			bean=gson.fromJson(jsonString, MyAccountBean.class);
			// On success, the balance shows the integral value and the card list is refilled in
			// place.
			if (bean.isOpflag()) {
				price_textview.setText(String.valueOf(bean.getIntegral()));
				data.clear();
				data.addAll(bean.getBindCardInfoList());
				adapter.setData(data);
				//setPayPassFlag字符类型
				if(bean.getSetPayPassFlag().equals("false")){
					if(null!=passwordDialog){
						passwordDialog.show();
					}
				}
			}else {
				CustomToast.show(MyAccountActivity.this, bean.getOpmessage());
			}
		}else if("unBindBankCard_success".equals(flag)){//银行卡解绑
			OpFlagGsonBean opFlagGsonBean = gson.fromJson(jsonString, OpFlagGsonBean.class);
			// The server message is shown in both outcomes, but the list is refetched only when
			// opflag is true.
			CustomToast.show(MyAccountActivity.this, opFlagGsonBean.getOpmessage());
			if(opFlagGsonBean.isOpflag()){
				getData();
			}
		}else if("setUserPayPas_success".equals(flag)){//设置交易密码
			OpFlagGsonBean opFlagGsonBean = gson.fromJson(jsonString, OpFlagGsonBean.class);
			CustomToast.show(MyAccountActivity.this, opFlagGsonBean.getOpmessage());
			if(opFlagGsonBean.isOpflag()){
				// Only a successful save closes the dialog and refreshes the account.
				passwordDialog.dismiss();
				getData();
			}
		}else if(flag.equals("getMyFragmentNewData_success")){
			MyFragmentNewBean personalBean = new Gson().fromJson(jsonString, MyFragmentNewBean.class);
			// Shows the complete-profile toast when the response is missing, opflag is false or
			// the phone is empty; otherwise it opens the code verification screen with that phone.
			if(personalBean==null||!personalBean.getOpflag()||"".equals(""+personalBean.getData().getTel())){
				CustomToast.show(MyAccountActivity.this, "请完善个人信息");
			}else {
				startActivity(new Intent(MyAccountActivity.this,PayPasswordVerificationCodeActivity.class)
				.putExtra("phone", personalBean.getData().getTel()));
			}
		}
		
	}

	@Override
	public void taskError(String flag, String customString) {
		if(null!=loadingDialog){
			loadingDialog.dismiss();
		}
		// Only these three error flags show the network toast; any other error only closes the
		// loader.
		if("getMyAccountData_error".equals(flag)||"deleteBankcard_error".equals(flag)||"setUserPayPas_error".equals(flag)){
			CustomToast.show(MyAccountActivity.this, "网络请求失败，请稍后重试");
		}
	}

	@Override
	public void getPassword(String password) {
		if ("".equals(pwdStr)) {
			// 传递一个密码给Activity后,弹出确认密码的Dialog
			pwdStr = password;
			passwordDialog.dismiss();
			passwordDialog = new CustomPasswordDialog(MyAccountActivity.this,R.style.ActionSheetDialogStyle,this,
					"确认密码", "确认", false);
			passwordDialog.show();
		} else {
			if (pwdStr.equals(password)) {
				//网络请求，设置交易密码
				HttpHelper.getInstance(this);
				HttpHelper.setUserPayPas(farmerId, password);
			} else {
				CustomToast.show(MyAccountActivity.this, "密码不一致请重新输入");
			}
		}
	}

	@Override
	public void jumpActivity() {
		// Opens the verification screen without the phone extra, unlike the menu recovery path.
		startActivity(new Intent(MyAccountActivity.this,PayPasswordVerificationCodeActivity.class));
	}

	@Override
	public void close() {
		if(null!=passwordDialog){
			passwordDialog.dismiss();
		}
		finish();
	}

}
