/*
 * Shows the signed-in user's shipping addresses and lets them be added, edited, deleted or made
 * the default. Requests go through the HttpHelper singleton, and replies are handled in taskFinish
 * or taskError, matched by flag string. A list reply rebuilds data and the adapter, a delete reply
 * triggers a reload, and a default reply may close the screen. When started with CLASS_TYPE
 * "EditOrderActivityNewActivity", tapping a row with a county set first makes that address the
 * default and then returns it with result code 34. The back key and back arrow also return code 34
 * with the current address count.
 */
package com.mirerio.hei.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.edit_order.AddressListEntity;
import com.mirerio.hei.data.edit_order.AddressListGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener,View.OnClickListener,DialogInterface{
	 
	private ListView address_list_view;
	private TextView top_center_tv;
	private ImageView top_left_img;
	private Button add_new_address;
	/**
	 * Null until the first list reply, then replaced by a fresh list on each one.
	 */
	private List<AddressListEntity>data;
	/**
	 * Only ever set to 1 here, so each load asks for the first page of 10 records.
	 */
	private int pageIndex = 1;
	private CommonAdapter<AddressListEntity> adapter;
	/**
	 * Reused for both adding and editing; each launch overwrites STATE and comes back through
	 * onActivityResult with request code 24.
	 */
	private Intent modifyIntent = new Intent();
	/**
	 * Carries the chosen address back to the caller through setResult once a row tap's default
	 * request succeeds.
	 */
	private Intent resultIntent = new Intent();
	private AddressListEntity addressListEntity;
	private LoadingDialog dialog;
	private int REQUEST_CODE = 1;
	private String CLASS_TYPE;
	/**
	 * Row position tapped in order-selection mode, or -1 when none; read when the default-address
	 * reply arrives to decide whether to return that row.
	 */
	private int setResultFlag = -1;
	private ImageView nodata_imageview;//空界面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list_activity);
		// Loading dialog shown for each request and dismissed at the end of taskFinish or in
		// taskError.
		dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		address_list_view = (ListView) findViewById(R.id.address_list_view);
		top_center_tv = (TextView) findViewById(R.id.top_center_tv);
		top_left_img =(ImageView) findViewById(R.id.top_left_img);
		add_new_address = (Button) findViewById(R.id.add_new_address);
		nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
		
		top_center_tv.setText("收货地址");
		top_left_img.setImageResource(R.drawable.back_left);
		top_left_img.setOnClickListener(this);
		add_new_address.setOnClickListener(this);
		modifyIntent.setClass(AddressListActivity.this, CreateNewAddressActivity.class);
		resultIntent.setClass(AddressListActivity.this, EditOrderActivity.class);
		// Compared with "EditOrderActivityNewActivity" in taskFinish and in each row to switch on
		// order-selection mode.
		CLASS_TYPE = getIntent().getStringExtra("CLASS_TYPE");
		
		getAddressList();
	}
	
	/**
	 * 获取地址列表
	 */
	private void getAddressList() {
		// Login state and user id come from the application-wide SharedPreferences; without a
		// login the login screen opens and no request is sent.
		if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
			if(dialog != null){
				dialog.show();
			}
			HttpHelper httpHelper = HttpHelper.getInstance(AddressListActivity.this);
			String userID = EightApplication.sharedPreferences.getString("userid", "");
			// The reply arrives in taskFinish with flag "getAddressList_success".
			httpHelper.getAddressList(userID, pageIndex, 10);
		}else{
			startActivity(new Intent(AddressListActivity.this,LoginActivityNew.class));
		}

	}
	
	/**
	 * 删除地址（先弹出确认框）
	 */
	private void deleteAddress(String ASSRESS_ID) {
		if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
			AskDialog.setDialogInterface(AddressListActivity.this);
			// Only asks for confirmation: the address id travels as the dialog's extra message
			// under type "AddressListActivity", and dialogConfirm sends the delete request.
			AskDialog.showDialog(false, false, "温馨提示", "删除地址", true, AddressListActivity.this, 0,"AddressListActivity",ASSRESS_ID);
		}else{
			startActivity(new Intent(AddressListActivity.this,LoginActivityNew.class));
		}
	}
	
	/**
	 * 设置默认地址
	 */	
	private void setAddressDefault(String ASSRESS_ID) {
		if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
			if(dialog != null){
				dialog.show();
			}
			HttpHelper httpHelper = HttpHelper.getInstance(AddressListActivity.this);
			String userID = EightApplication.sharedPreferences.getString("userid", "");
			// Success comes back as "getAddressDefault_success"; whether the screen then closes
			// depends on setResultFlag.
			httpHelper.getAddressDefault(userID, ASSRESS_ID); 
		}else{
			startActivity(new Intent(AddressListActivity.this,LoginActivityNew.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Intent i = new Intent();
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			try {
				// data is null until the first list reply, so data.size() can throw before
				// setResult runs; the catch lets finish still close the screen.
				setResult(34, i.putExtra("address_size", data.size()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.top_left_img:
			try {
				// Same result as the back key.
				setResult(34, i.putExtra("address_size", data.size()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
			break;
		case R.id.add_new_address:
			modifyIntent.putExtra("STATE","NEW");
			startActivityForResult(modifyIntent, 24);
			break;

		default:
			break;
		}
	}

	@Override
	public void taskFinish(String flag, String customString) {
		try {
			if (flag.equals("getAddressList_success")) {// 获取地址列表成功
				// Gson maps the reply JSON onto AddressListGsonBean, with the rows under
				// data.records.
				AddressListGsonBean addressListGsonBean =  HttpHelper.getGsonInstance().fromJson(customString,AddressListGsonBean.class);
				data = new ArrayList<AddressListEntity>();
				int size = addressListGsonBean.getData().getRecords().size();
				// Rows are copied and the adapter rebuilt unless the list is empty and the screen
				// was opened from the order screen. Example: 0 records from the order screen skips
				// addData, while 0 records from elsewhere still builds an empty adapter. Either
				// way, the empty image below is shown.
				if(size!=0 || !CLASS_TYPE.equals("EditOrderActivityNewActivity")){
					for (int i = 0; i < size; i++) {
						addressListEntity = new AddressListEntity();
						AddressListGsonBean.DataBean.RecordsBean records = addressListGsonBean.getData().getRecords().get(i);
						// Server field names differ from the entity: contactsuser becomes the
						// name, contactstel the phone number and id the address id; region ids and
						// names are copied as pairs.
						addressListEntity.setName(records.getContactsuser());
						addressListEntity.setPhoneNum(records.getContactstel());
						addressListEntity.setAddress(records.getAddress());
						addressListEntity.setAddressId(records.getId());
						addressListEntity.setStatue(records.getStatue());
						addressListEntity.setProvincename(records.getProvincename());//省名称
						addressListEntity.setProvince(records.getProvince());//省ID
						addressListEntity.setCityname(records.getCityname());
						addressListEntity.setCity(records.getCity());
						addressListEntity.setCountyname(records.getCountyname());
						addressListEntity.setCounty(records.getCounty());
						addressListEntity.setVillagename(records.getVillagename());
						addressListEntity.setVillage(records.getVillage());
						data.add(addressListEntity);
					}
					addData();
				}
				
				if(data.size() == 0){
					nodata_imageview.setVisibility(View.VISIBLE);
					address_list_view.setVisibility(View.GONE);
				}else{
					nodata_imageview.setVisibility(View.GONE);
					address_list_view.setVisibility(View.VISIBLE);
				}
				
				
			}else if(flag.equals("getAddressDel_success")){//删除成功
				// The list is emptied at once and then reloaded from the server, rather than
				// removing the single row locally.
				data.clear();
				adapter.notifyDataSetChanged();
				getAddressList();
			}else if("getAddressDefault_success".equals(flag)){//设置默认地址成功
				// Only a row tap in order-selection mode sets a position here; checkbox changes
				// leave this value untouched.
				if(setResultFlag >= 0){
					resultIntent.putExtra("address_size", data.size());
					// The tapped row's fields, plus the total address count and ADDRESS_FLAG true,
					// go back to the caller with code 34.
					resultIntent.putExtra("ADDRESS_ID", data.get(setResultFlag).getAddressId());
					resultIntent.putExtra("NAME", data.get(setResultFlag).getName());
					resultIntent.putExtra("PHOME", data.get(setResultFlag).getPhoneNum());
					resultIntent.putExtra("ADDRESS", data.get(setResultFlag).getAddress());
					resultIntent.putExtra("ADDRESS_FLAG", true);
					setResult(34, resultIntent);
					finish();
				}

			}
			if(dialog != null){
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void taskError(String flag, String customString) {
		if(dialog != null){
			dialog.dismiss();
		}
		CustomToast.show(AddressListActivity.this, "请求失败，请稍后重试");
	}
	
	/**
	 * Builds a new CommonAdapter over data on every list load; convert reads each row from data by
	 * position and wires up that row's controls.
	 */
	public void addData(){
		adapter = new CommonAdapter<AddressListEntity>(AddressListActivity.this, data, R.layout.address_list_item) {
			@Override
			public void convert(final ViewHolder helper, AddressListEntity item,
					final int position) {
				helper.setText(R.id.address_name_phone, "收 货 人 ： " + data.get(position).getName()+ "    " + data.get(position).getPhoneNum());
				// The full address is the province, city, county and village names followed by the
				// detail address, with no separators.
				helper.setText(R.id.address, "收货地址： " + data.get(position).getProvincename()+data.get(position).getCityname()
						+ data.get(position).getCountyname()+ data.get(position).getVillagename() +data.get(position).getAddress());
				final ImageView address_modify = helper.getView(R.id.address_modify);
				final ImageView address_del = helper.getView(R.id.address_del);
				final CheckBox checkBox = helper.getView(R.id.goods_management_check_box);
				RelativeLayout address_list_layout = helper.getView(R.id.address_list_layout);
				
				
				// Row taps are only hooked up in order-selection mode.
				if(CLASS_TYPE.equals("EditOrderActivityNewActivity")){
					address_list_layout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setResultFlag = position;
							// An address with no county id cannot be used: the tap is undone and
							// the user is told to add the address again.
							if(data.get(setResultFlag).getCounty() != null && !"".equals(data.get(setResultFlag).getCounty())){
								setAddressDefault(data.get(position).getAddressId());
							}else{
								setResultFlag = -1;
								CustomToast.show(AddressListActivity.this, "请重新添加地址");
							}
						}
					});
				}
				
				address_modify.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Every field, names and region ids included, is copied so the edit screen
						// can prefill them; STATE "MODIFY" tells this apart from adding.
						modifyIntent.putExtra("ADDRESS_NAME", data.get(position).getName());
						modifyIntent.putExtra("ADDRESS_PHOME", data.get(position).getPhoneNum());
						modifyIntent.putExtra("ADDRESS_ADDRESS", data.get(position).getAddress());
						modifyIntent.putExtra("ASSRESS_ID", data.get(position).getAddressId());
						modifyIntent.putExtra("ASSRESS_PROVINCE_NAME", data.get(position).getProvincename());
						modifyIntent.putExtra("ASSRESS_PROVINCE", data.get(position).getProvince());
						modifyIntent.putExtra("ASSRESS_CITY_NAME", data.get(position).getCityname());
						modifyIntent.putExtra("ASSRESS_CITY", data.get(position).getCity());
						modifyIntent.putExtra("ASSRESS_DISTRICT_NAME", data.get(position).getCountyname());
						modifyIntent.putExtra("ASSRESS_DISTRICT", data.get(position).getCounty());
						modifyIntent.putExtra("ASSRESS_VILIAGE_NAME", data.get(position).getVillagename());
						modifyIntent.putExtra("ASSRESS_VILIAGE", data.get(position).getVillage());
						
						modifyIntent.putExtra("STATE","MODIFY");
						startActivityForResult(modifyIntent, 24);
					}
					
				});
				
				address_del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteAddress(data.get(position).getAddressId());
					}
				});
				
				// Checking a row that is not yet the default marks every row "0" and this one "1"
				// locally, redraws the list and sends the default request. Unchecking only clears
				// this row's flag locally, with no request.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						if(isChecked && !"1".equals(data.get(position).getStatue())){
							//0代表没有选中， 1代表选中
							for(int i = 0;i<data.size();i++){
								data.get(i).setStatue("0");
							}
							data.get(position).setStatue("1");
							adapter.notifyDataSetChanged();
							setAddressDefault(data.get(position).getAddressId());
						}else if(!isChecked){
							data.get(position).setStatue("0");
						}
					}
				});
				
				// Statue of "1" marks the default. setChecked can run the listener above; for a row
				// that is already the default it sends nothing.
				if(data.get(position).getStatue().equals("1")){
					checkBox.setChecked(true);// 判断checkbox是否被选中
				} else {
					checkBox.setChecked(false);
				}

				if(data.get(position).getStatue().equals("1")){
					checkBox.setChecked(true);
					adapter.notifyDataSetChanged();
				}

				
			}
		};
		address_list_view.setAdapter(adapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 24 && requestCode == 24){
			pageIndex = 1;
			getAddressList();
		}

	}

	@Override
	public void dialogCancel(int position, String type, String otherMessage) {
		
	}

	@Override
	public void dialogConfirm(AlertDialog dialog, int position, String type,String otherMessage) {
		// Here dialog is the confirmation AlertDialog and this.dialog is the loading dialog;
		// otherMessage carries the address id passed by deleteAddress.
		if("AddressListActivity".equals(type)){
			dialog.dismiss();
			if(this.dialog != null){
				this.dialog.show();
			}
			HttpHelper httpHelper = HttpHelper.getInstance(AddressListActivity.this);
			String userID = EightApplication.sharedPreferences.getString("userid", "");
			httpHelper.getAddressDel(userID, otherMessage);
		}
	}
}
