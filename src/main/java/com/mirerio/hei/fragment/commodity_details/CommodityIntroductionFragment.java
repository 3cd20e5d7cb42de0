package com.mirerio.hei.fragment.commodity_details;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mirerio.hei.data.commodity_details_top.CommodityDetailsTop;

/**
 * 商品详情底部“图文详情”页：显示商品介绍（goodmemo，html）
 */
public class CommodityIntroductionFragment extends Fragment {
	private WebView webView;
	private CommodityDetailsTop topFragmentDatas;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new WebView(getActivity());
		webView.setBackgroundColor(Color.WHITE);
		webView.setHorizontalScrollBarEnabled(false);
		// initView 先于视图创建时，在这里补上显示
		if (topFragmentDatas != null) {
			showData();
		}
		return webView;
	}

	/**
	 * 设置商品数据；视图未建好时先保存，建好后显示
	 */
	public void initView(CommodityDetailsTop topFragmentDatas) {
		this.topFragmentDatas = topFragmentDatas;
		if (webView != null) {
			showData();
		}
	}

	private void showData() {
		String memo = "";
		if (topFragmentDatas.getData() != null && topFragmentDatas.getData().getGoodmemo() != null) {
			memo = topFragmentDatas.getData().getGoodmemo();
		}
		webView.loadDataWithBaseURL(null, memo, "text/html", "utf-8", null);
	}
}
