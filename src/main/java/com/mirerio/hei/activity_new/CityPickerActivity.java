package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.data.region.RegionMap;
import com.mirerio.hei.tool.GetJsonDataUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：先选省、再选市，选中的城市名以 "picked_city" 返回 (RESULT_OK)。数据取自本地 RegionMap.json
 */
public class CityPickerActivity extends ImmerseWhiteActivity {

	private TextView title_textview;
	private ListView listview;
	private ArrayAdapter<String> adapter;
	private List<String> names = new ArrayList<>();
	private List<RegionMap.ProviceBean> mProviceData = new ArrayList<>();
	private List<List<RegionMap.CitiesBean>> mCitiesData = new ArrayList<>();
	// 当前显示的省，-1 表示在选省
	private int provincePosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initRegionData();
		showProvinces();
	}

	private void initView() {
		float density = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setFitsSystemWindows(true);

		RelativeLayout titleBar = new RelativeLayout(this);
		ImageView left_imageview = new ImageView(this);
		left_imageview.setImageResource(R.drawable.back_left);
		left_imageview.setScaleType(ImageView.ScaleType.CENTER);
		left_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams((int) (48 * density),
				ViewGroup.LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(left_imageview, leftParams);
		title_textview = new TextView(this);
		title_textview.setTextColor(Color.BLACK);
		title_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title_textview.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title_textview, titleParams);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		listview = new ListView(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (provincePosition < 0) {
					showCities(position);
				} else {
					Intent intent = new Intent();
					intent.putExtra("picked_city", mCitiesData.get(provincePosition).get(position).getName());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		root.addView(listview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	/**
	 * 从本地RegionMap.json中获取省市数据
	 */
	private void initRegionData() {
		try {
			String region = new GetJsonDataUtil().getJson(this, "RegionMap.json");
			RegionMap regionMap = new Gson().fromJson(region, RegionMap.class);
			if (regionMap != null && regionMap.getProvice() != null && regionMap.getCities() != null) {
				mProviceData = regionMap.getProvice();
				mCitiesData = regionMap.getCities();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProvinces() {
		provincePosition = -1;
		title_textview.setText("选择省份");
		names.clear();
		for (RegionMap.ProviceBean provice : mProviceData) {
			names.add(provice.getName());
		}
		adapter.notifyDataSetChanged();
	}

	private void showCities(int position) {
		if (position >= mCitiesData.size()) {
			return;
		}
		provincePosition = position;
		title_textview.setText(mProviceData.get(position).getName());
		names.clear();
		for (RegionMap.CitiesBean city : mCitiesData.get(position)) {
			names.add(city.getName());
		}
		adapter.notifyDataSetChanged();
		listview.setSelection(0);
	}

	// 在选市时返回选省，否则关闭（不返回结果）
	private void back() {
		if (provincePosition >= 0) {
			showProvinces();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
