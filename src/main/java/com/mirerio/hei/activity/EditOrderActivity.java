/*
 * Builds the order-filling screen: onCreate binds the views, asks HttpHelper for the user's
 * address list, fills the goods list with six fixed sample entries, and then attaches the adapter.
 * The address list arrives later through taskFinish, which shows the first record and swaps the
 * empty-address panel for the filled one. Tapping either panel opens AddressListActivity for a
 * result, and onActivityResult writes the chosen address into the same two TextViews. Both paths
 * write to address_phone and order_address, so whichever finishes last decides what is shown.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.edit_order.AddressListGsonBean;
import com.mirerio.hei.data.edit_order.EditOrderListEntity;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.ReformListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写订单
 * 
 */
public class EditOrderActivity extends ImmerseWhiteActivity implements
		View.OnClickListener, HttpHelper.TaskListener {

	private TextView top_center_tv;
	private ImageView top_left_img;
	private ReformListView edit_order_list_view;
	private LinearLayout no_address_layout, has_address_layout;
	private List<EditOrderListEntity> data;
	private CommonAdapter<EditOrderListEntity> adapter;
	private Intent addressListIntent;
	/**
	 * Request code for the address-list screen; onActivityResult acts only when the returned
	 * request code equals this value.
	 */
	private int REQUEST_CODE = 1;
	private TextView address_phone, order_address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_order_activity);

		no_address_layout = (LinearLayout) findViewById(R.id.no_address_layout);
		has_address_layout = (LinearLayout) findViewById(R.id.has_address_layout);
		edit_order_list_view = (ReformListView) findViewById(R.id.edit_order_list_view);
		top_left_img = (ImageView) findViewById(R.id.top_left_img);
		top_center_tv = (TextView) findViewById(R.id.top_center_tv);
		address_phone = (TextView) findViewById(R.id.address_phone);
		order_address = (TextView) findViewById(R.id.order_address);

		top_left_img.setImageResource(R.drawable.back_left);
		top_center_tv.setText("填写订单");

		top_left_img.setOnClickListener(this);

		edit_order_list_view.setFocusable(false);

		no_address_layout.setOnClickListener(this);
		has_address_layout.setOnClickListener(this);

		// Built once and reused by both address panels; it carries this activity's name in the
		// CLASS_TYPE extra.
		addressListIntent = new Intent(EditOrderActivity.this,
				AddressListActivity.class);
		addressListIntent.putExtra("CLASS_TYPE", "EditOrderActivity");

		// The request only starts here; its response comes back later through taskFinish, so the
		// order relative to building the list does not matter.
		getJsonData();
		data = new ArrayList<EditOrderListEntity>();
		// Six identical placeholder entries, all sharing the editOrderListEntity field as a
		// temporary.
		for (int i = 0; i < 6; i++) {
			editOrderListEntity = new EditOrderListEntity();
			editOrderListEntity
					.setGoodsName("中保(Zhb)草甘膦异丙胺盐41%除草剂灭生性除草剂200克/瓶");
			editOrderListEntity.setNum("数量*1");
			editOrderListEntity.setPrice("¥8.00");
			data.add(editOrderListEntity);
		}

		// Must run after data is filled, because the adapter reads rows straight from that list.
		addData();

	}

	// 进入页面获取数据
	private void getJsonData() {
		HttpHelper.getInstance(this);
		// Sends the saved userid, or an empty string when none is stored, and the fixed arguments
		// 1 and 10.
		HttpHelper.getAddressList(EightApplication.sharedPreferences.getString(
				"userid", ""), 1, 10);
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			// Only the success flag is handled; taskError is empty, so on failure the no-address
			// panel stays visible.
			if (flag.equals("getAddressList_success")) {
				AddressListGsonBean addressListGsonBean = HttpHelper
						.getGsonInstance().fromJson(jsonString,
								AddressListGsonBean.class);
				// An empty record list leaves the no-address panel showing; a null data or records
				// object throws and is only printed by the catch below.
				if (addressListGsonBean.getData().getRecords().size() > 0) {
					// Name and phone are joined with five spaces, the same format onActivityResult
					// uses.
					address_phone.setText(addressListGsonBean.getData()
							.getRecords().get(0).getContactsuser()
							+ "     "
							+ addressListGsonBean.getData().getRecords().get(0)
									.getContactstel());
					order_address.setText(addressListGsonBean.getData()
							.getRecords().get(0).getAddress());

					has_address_layout.setVisibility(View.VISIBLE);
					no_address_layout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_img:
			finish();
			break;
		case R.id.has_address_layout:
			startActivityForResult(addressListIntent, REQUEST_CODE);
			break;
		case R.id.no_address_layout:
			startActivityForResult(addressListIntent, REQUEST_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// The result code is not checked, so any result that carries an Intent is applied. A
		// missing NAME or PHOME extra is null and shows as the text "null" through string
		// concatenation.
		if (arg0 == REQUEST_CODE && arg2 != null) {
			String NAME = arg2.getStringExtra("NAME");
			String PHOME = arg2.getStringExtra("PHOME");
			String ADDRESS = arg2.getStringExtra("ADDRESS");
			address_phone.setText(NAME + "     " + PHOME);
			order_address.setText(ADDRESS);
			has_address_layout.setVisibility(View.VISIBLE);
			no_address_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shared temporary used only by the sample-data loop in onCreate.
	 */
	EditOrderListEntity editOrderListEntity;

	// 添加数据
	private void addData() {

		adapter = new CommonAdapter<EditOrderListEntity>(this, data,
				R.layout.edit_order_item) {

			@Override
			public void convert(ViewHolder helper, EditOrderListEntity item,
					int position) {

				helper.setImageResourceForLocal2(R.id.goods_img,
						R.drawable.picture_1);
				helper.setImageResourceForLocal2(R.id.goods_img,
						R.drawable.picture_1);

				// Reads the row from data by position rather than from item; both refer to the
				// same list passed to the adapter.
				helper.setText(R.id.goods_name, data.get(position)
						.getGoodsName());
				helper.setText(R.id.goods_num, data.get(position).getNum());
				helper.setText(R.id.goods_price, data.get(position).getPrice());

			}

		};

		edit_order_list_view.setAdapter(adapter);
	}

}
