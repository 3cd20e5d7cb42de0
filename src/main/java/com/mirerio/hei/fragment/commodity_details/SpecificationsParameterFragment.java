package com.mirerio.hei.fragment.commodity_details;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.data.commodity_details_top.CommodityDetailsTop;
import com.mirerio.hei.data.commodity_details_top.Data;

/**
 * 商品详情底部“商品参数”页：商品名称、产品规格、所在地、店铺、销量
 */
public class SpecificationsParameterFragment extends Fragment {
	private LinearLayout linearlayout;
	private CommodityDetailsTop topFragmentDatas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getActivity());
		scrollView.setBackgroundColor(Color.WHITE);
		linearlayout = new LinearLayout(getActivity());
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(linearlayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// initView 先于视图创建时，在这里补上显示
		if (topFragmentDatas != null) {
			showData();
		}
		return scrollView;
	}

	/**
	 * 设置商品数据；视图未建好时先保存，建好后显示
	 */
	public void initView(CommodityDetailsTop topFragmentDatas) {
		this.topFragmentDatas = topFragmentDatas;
		if (linearlayout != null) {
			showData();
		}
	}

	private void showData() {
		linearlayout.removeAllViews();
		Data data = topFragmentDatas.getData();
		if (data == null) {
			return;
		}
		addRow("商品名称", data.getGoodname());
		addRow("产品规格", data.getFeature());
		addRow("所在地", isNull(data.getGoodsprovince()) + isNull(data.getGoodscity()));
		addRow("店铺", data.getShopname());
		addRow("销量", data.getVolume());
	}

	private void addRow(String name, String value) {
		float density = getResources().getDisplayMetrics().density;
		LinearLayout row = new LinearLayout(getActivity());
		row.setOrientation(LinearLayout.HORIZONTAL);
		int padding = (int) (12 * density);
		row.setPadding(padding, padding, padding, padding);

		TextView name_textview = new TextView(getActivity());
		name_textview.setText(name);
		name_textview.setTextColor(Color.GRAY);
		name_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		row.addView(name_textview, new LinearLayout.LayoutParams((int) (90 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView value_textview = new TextView(getActivity());
		value_textview.setText(isNull(value));
		value_textview.setTextColor(Color.BLACK);
		value_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		row.addView(value_textview, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		linearlayout.addView(row);

		View line = new View(getActivity());
		line.setBackgroundColor(Color.parseColor("#eeeeee"));
		linearlayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
	}

	private static String isNull(String s) {
		return s == null ? "" : s;
	}
}
