/*
 * Edits the user's bank card details. The activity receives a Data record and a bank list as
 * intent extras, fills the form from them, and lets the user pick a bank and a province and city
 * from wheel dialogs at the bottom of the screen. Picker confirmations write the chosen codes and
 * names straight into data_basic, while the account name and card number stay in the edit texts
 * until save. Saving checks the form, sends the fields through HttpHelper, and on the success
 * callback copies the typed values into data_basic and returns it to the caller.
 */
package com.mirerio.hei.activity_new;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.AddressData;
import com.mirerio.hei.data.my_new.Banklist;
import com.mirerio.hei.data.my_new.Data;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.wheelview.OnWheelChangedListener;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the title bar and form rows, and as HttpHelper's task
 * listener for the save request.
 */
public class MyBankCardActivity  extends ImmerseWhiteActivity implements HttpHelper.TaskListener,View.OnClickListener{
	private ImageView left_imageview;
	private TextView title_textview;
	private TextView right_textview;
	protected String[] provinceDatas;
	private WheelView wheelView;
	private int location = 0;//选中的位置
	private WheelView cityWheel,provinceWheel;
	private AlertDialog alertDialog;
	private RelativeLayout bank_layout,city_layout;
	private EditText name_edittext,card_edittext;
	private TextView bank_textview,city_textview;
	/**
	 * Bank names in the same order as banklist, so one wheel position indexes both.
	 */
	private String[] bank_data;
	private ArrayList<Banklist> banklist;
	private int choice1=0,choice2=0;//省市选择位置
	/**
	 * Record passed in by the caller; pickers update it, and it is handed back as the result after
	 * a successful save.
	 */
	private Data data_basic;
	/**
	 * City names for the province at choice1, without slot 0 of AddressData.CITIES; rebuilt
	 * whenever the province wheel moves.
	 */
	private String[] citiesDatas;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybankcardactivity);
		initView();
		init();
	}

	private void initView(){
		left_imageview=(ImageView)findViewById(R.id.left_imageview);
		title_textview=(TextView)findViewById(R.id.title_textview);
		right_textview=(TextView)findViewById(R.id.right_textview);
		name_edittext=(EditText)findViewById(R.id.name_edittext);
		bank_layout=(RelativeLayout)findViewById(R.id.bank_layout);
		bank_textview=(TextView)findViewById(R.id.bank_textview);
		city_layout=(RelativeLayout)findViewById(R.id.city_layout);
		city_textview=(TextView)findViewById(R.id.city_textview);
		card_edittext=(EditText)findViewById(R.id.card_edittext);
	}
	private void init(){
		// Both extras must be present, since banklist and data_basic are used below without null
		// checks.
		data_basic=(Data)getIntent().getSerializableExtra("data");
		banklist=(ArrayList<Banklist>)getIntent().getSerializableExtra("banklist");
		
		bank_data=new String[banklist.size()];
		int i = 0;
		while(i<banklist.size()){
			bank_data[i]=banklist.get(i).getBankname();
			i++;
		}
		
		
		// Real entries in the AddressData arrays start at index 1, so a wheel index is the array
		// index minus one. choice1 is reset to 0 on each miss, so when nothing matches the first
		// province is selected. Example: a match at i=3 gives choice1=2.
		for (i = 1; i < AddressData.PROVINCES.length; i++) {
			if (data_basic.getBankprovince().equals(AddressData.P_ID[i]+"0000")) {
				choice1 = i - 1;
				break;
			}
			choice1=0;
		}
		// Copies from index 1, so provinceDatas[k] equals PROVINCES[k+1].
		provinceDatas = new String[AddressData.PROVINCES.length - 1];
		for (i = 0; i < provinceDatas.length; i++) {
			provinceDatas[i] = AddressData.PROVINCES[i + 1];
		}
		
		// 城市列表取自已选中的省
		for (int j = 1; j < AddressData.CITIES[choice1 + 1].length; j++) {
			// Same lookup for the city within province choice1+1, comparing against the code plus
			// "00"; no match leaves choice2 at 0.
			if (data_basic.getBankcity().equals(AddressData.C_ID[choice1 + 1][j]+"00")) {
				choice2 = j - 1;
				break;
			}
			choice2=0;
		}
		
		citiesDatas = new String[AddressData.CITIES[choice1 + 1].length - 1];
		for (i = 0; i < citiesDatas.length; i++) {
			citiesDatas[i] = AddressData.CITIES[choice1 + 1][i + 1];
		}
		left_imageview.setOnClickListener(this);
		right_textview.setText("保存");
		right_textview.setVisibility(View.VISIBLE);
		right_textview.setOnClickListener(this);
		title_textview.setText("我的银行卡");
		bank_layout.setOnClickListener(this);
		city_layout.setOnClickListener(this);
		name_edittext.setText(data_basic.getAccount());
		bank_textview.setText(data_basic.getBank());
		// The label comes from the stored names, not from the indexes found above.
		city_textview.setText(data_basic.getBankprovincename()+data_basic.getBankcityname());
		card_edittext.setText(data_basic.getBankcard());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_layout:
			// 隐藏输入法
			SoftInputUtil.hideSoftInput(MyBankCardActivity.this, card_edittext);
			initRoller(bank_data,"");
			break;
		case R.id.left_imageview:
			finish();
			break;
		case R.id.right_textview:
			// Checks run in order and stop at the first failure with a toast; the "请选择"
			// placeholder counts as no selection.
			if("".equals(name_edittext.getText().toString().trim())){
				CustomToast.show(MyBankCardActivity.this, "请输入开户名称");
				return;
			}
			if("".equals(bank_textview.getText().toString().trim())||"请选择".equals(bank_textview.getText().toString().trim())){
				CustomToast.show(MyBankCardActivity.this, "请选择开户银行");
				return;
			}
			if("".equals(city_textview.getText().toString().trim())||"请选择".equals(city_textview.getText().toString().trim())){
				CustomToast.show(MyBankCardActivity.this, "请选择开户城市");
				return;
			}
			if("".equals(card_edittext.getText().toString().trim())){
				CustomToast.show(MyBankCardActivity.this, "请输入银行卡号");
				return;
			}
			// Once the card number passes this check, the request sends the typed name and card
			// number but takes bank, bank code, city and province codes from data_basic, so only
			// picker confirmations change them. The user id falls back to an empty string when
			// none is stored.
			if(!StringTool.isBankCard(card_edittext.getText().toString().trim())){
				CustomToast.show(MyBankCardActivity.this, "请检查银行卡号");
				return;
			}
			//保存 网络
			HttpHelper.getInstance(MyBankCardActivity.this).saveBankData(name_edittext.getText().toString().trim(),data_basic.getBank(), data_basic.getBankcode(), card_edittext.getText().toString().trim(), 
					data_basic.getBankcity(),data_basic.getBankprovince(),
					EightApplication.sharedPreferences.getString("userid", ""));
			break;
		case R.id.city_layout:
			// 隐藏输入法
			SoftInputUtil.hideSoftInput(MyBankCardActivity.this, card_edittext);
			initRoller();
			break;
		default:
			break;
		}
	}
	@Override
	public void taskFinish(String flag, String jsonString) {
		// Only this flag closes the screen; any other flag, and every taskError call, leaves it
		// open and unchanged.
		if("saveBankData_success".equals(flag)){
			data_basic.setAccount(name_edittext.getText().toString().trim());
			data_basic.setBankcard(card_edittext.getText().toString().trim());
			Intent i=new Intent();
			i.putExtra("data", data_basic);
			// Returns result code 101 with the updated record under "data".
			setResult(101, i);
			finish();
		}
		
	}
	@Override
	public void taskError(String flag, String customString) {
		
	}

	/**
	 * Builds the bank wheel dialog. It opens at location, the last confirmed position (0 at
	 * first), not at the bank loaded from the intent.
	 */
	private void initRoller(final String[] data,String string) {
		View view = LayoutInflater.from(MyBankCardActivity.this)
				.inflate(R.layout.pop_menu, null);
		wheelView = (WheelView) view.findViewById(R.id.timeWheel);
		wheelView.setAdapter(new StrericWheelAdapter(data));
		wheelView.setCurrentItem(location);
		wheelView.setCyclic(false);// 是否可循环滑动
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());// 滑动效果
		// 取消按钮
		view.findViewById(R.id.btnCancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.dismiss();
						}
					}
				});
		// 确定按钮
		view.findViewById(R.id.btnConfirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.dismiss();
							// The position indexes banklist directly because bank_data was built
							// in the same order; bank code and name are taken together from one
							// entry.
							int choice = Integer.valueOf(wheelView
									.getCurrentItem());
							location = choice;
							data_basic.setBankcode(banklist.get(choice).getBankcode());
							data_basic.setBank(banklist.get(choice).getBankname());
							bank_textview.setText(data_basic.getBank());
						}
					}
				});
		// Each call makes a new dialog and stores it in alertDialog, which the button handlers
		// read when clicked.
		alertDialog =new AlertDialog.Builder(MyBankCardActivity.this).create();
		alertDialog.show();
		// Attributes are applied after show(): full display width, wrapped height, anchored to the
		// bottom.
		WindowManager.LayoutParams params = alertDialog.getWindow()
				.getAttributes();
		params.width = (int) getWindowManager().getDefaultDisplay().getWidth();
		int hight = getWindowManager().getDefaultDisplay().getHeight();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		Window window = alertDialog.getWindow();
		window.setAttributes(params);
		window.setContentView(view);
		alertDialog.getWindow().setContentView(view);

	}
	/**
	 * Province and city picker; the district wheel is hidden. It opens at choice1 and choice2,
	 * which init derives from the saved codes.
	 */
	private void initRoller() {
		View view = LayoutInflater.from(MyBankCardActivity.this).inflate(
				R.layout.pop_menu_address, null);
		View districtView = view.findViewById(R.id.districtWheel);
		districtView.setVisibility(View.GONE);
		// 省
		provinceWheel = (WheelView) view.findViewById(R.id.provinceWheel);
		provinceWheel
				.setAdapter(new StrericWheelAdapter(provinceDatas));
		provinceWheel.setCurrentItem(choice1);
		provinceWheel.setCyclic(false);// 是否可循环滑动
		provinceWheel.setInterpolator(new AnticipateOvershootInterpolator());// 滑动效果
		// 市
		cityWheel = (WheelView) view.findViewById(R.id.cityWheel);
		cityWheel.setAdapter(new StrericWheelAdapter(citiesDatas));
		cityWheel.setCurrentItem(choice2);
		cityWheel.setCyclic(false);// 是否可循环滑动
		cityWheel.setInterpolator(new AnticipateOvershootInterpolator());// 滑动效果

		provinceWheel.addChangingListener(new OnWheelChangedListener() {
			// Rebuilds the city list for the new province (AddressData index newValue+1, skipping
			// its slot 0) and resets the city wheel to its first entry. choice1 and choice2 change
			// at once, even if the dialog is later cancelled, which keeps them in step with
			// citiesDatas for the next opening.
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// 更新市
				citiesDatas = new String[AddressData.CITIES[newValue + 1].length - 1];
				for (int i = 0; i < citiesDatas.length; i++) {
					citiesDatas[i] = AddressData.CITIES[newValue + 1][i + 1];
				}
				cityWheel.setAdapter(new StrericWheelAdapter(citiesDatas));
				cityWheel.setCurrentItem(0);
				
				choice1 = newValue;
				choice2 = 0;
			}
		});

		// 取消按钮
		view.findViewById(R.id.btnCancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.dismiss();
						}
					}
				});
		// 确定按钮
		view.findViewById(R.id.btnConfirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.dismiss();
							int choice_1 = Integer.valueOf(provinceWheel.getCurrentItem());
							int choice_2 = Integer.valueOf(cityWheel.getCurrentItem());
							choice1=choice_1;
							choice2=choice_2;
							// Wheel indexes are shifted by one to reach AddressData. Example:
							// province 2 and city 0 store P_ID[3]+"0000" and C_ID[3][1]+"00", with
							// names PROVINCES[3] and CITIES[3][1].
							data_basic.setBankprovince(AddressData.P_ID[choice1+1]+"0000");
							data_basic.setBankprovincename(AddressData.PROVINCES[choice1+1]);
							data_basic.setBankcity(AddressData.C_ID[choice1+1][choice2+1]+"00");
							data_basic.setBankcityname(AddressData.CITIES[choice1+1][choice2+1]);
							// provinceDatas and citiesDatas hold the same names at one index
							// lower, so the label matches the names just stored.
							city_textview.setText(provinceDatas[choice_1]+citiesDatas[choice_2]);
						}
					}
				});
		alertDialog =new AlertDialog.Builder(MyBankCardActivity.this).create();
		alertDialog.show();
		WindowManager.LayoutParams params = alertDialog.getWindow()
				.getAttributes();
		params.width = (int) getWindowManager().getDefaultDisplay().getWidth();
		int hight = getWindowManager().getDefaultDisplay().getHeight();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
	
		params.gravity = Gravity.BOTTOM;
		Window window = alertDialog.getWindow();
		window.setAttributes(params);
		window.setContentView(view);
		alertDialog.getWindow().setContentView(view);

	}
}
