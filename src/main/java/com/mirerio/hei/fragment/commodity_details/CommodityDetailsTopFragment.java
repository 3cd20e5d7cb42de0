/*
 * Fills the upper product-detail area from the data handed to the constructor: an image pager,
 * name, price, spec, sales limit, location, delivery notes, shop logo and name, sales, stock, four
 * fixed score texts, and a quantity stepper. onCreateView inflates the view once and runs
 * initViews inside a catch, so a failure part-way still returns a partly filled view. initViews
 * ends by handing this fragment to HttpHelper and requesting recommended goods. The reply comes
 * back in taskFinish, which fills a grid of at most four items and then notifies the optional
 * ShopcarInterface. That interface has to be set before the reply arrives, or the notification is
 * skipped.
 */
package com.mirerio.hei.fragment.commodity_details;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.Interface.ShopcarInterface;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commodity_details_commodity_recommend.CommodityDetailsCommodityRecommend;
import com.mirerio.hei.data.commodity_details_commodity_recommend.Data;
import com.mirerio.hei.data.commodity_details_shop_information.CommodityDetailsShopInformations;
import com.mirerio.hei.data.commodity_details_top.CommodityDetailsTop;
import com.mirerio.hei.data.commodity_details_top.Goodspicentity;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.view.CommodityDetailsViewPager;
import com.mirerio.hei.view.CustScrollView;
import com.mirerio.hei.view.ReformGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CommodityDetailsTopFragment extends Fragment implements
		View.OnClickListener, HttpHelper.TaskListener {
	public CommodityDetailsViewPager viewPager;
	public EditText countText;
	public TextView hintTextView;
	public TextView toastText;
	private View view;
	private CustScrollView cust_scrollView;
	private ReformGridView reformGridView;
	private CommodityDetailsTop topFragmentDatas;
	private CommodityDetailsShopInformations infor;
    private ShopcarInterface shopcarInterface;

	/**
	 * Both data objects are used directly by initViews, so both must be non-null before the view
	 * is created.
	 */
	public CommodityDetailsTopFragment(CommodityDetailsTop topFragmentDatas,
			CommodityDetailsShopInformations infor) {
		this.topFragmentDatas = topFragmentDatas;
		this.infor = infor;
	}

    /**
     * May be left null; taskFinish checks for null before calling it.
     */
    public void setShopcarInterface(ShopcarInterface shopcarInterface){
        this.shopcarInterface = shopcarInterface;
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			return view;
		}
		view = inflater.inflate(R.layout.commodity_details_top_fragment, null);
		// Any exception thrown while binding, such as a null field in the data, is printed, and
		// the view is returned with only the widgets bound before the failure.
		try {
			initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	private void initViews() {
		hintTextView = (TextView) view.findViewById(R.id.see_pic_text_details);
		viewPager = (CommodityDetailsViewPager) view
				.findViewById(R.id.image_pager);
		cust_scrollView = (CustScrollView) view
				.findViewById(R.id.cust_scrollView);

		toastText = (TextView) view.findViewById(R.id.toast_text);

		// With no pictures, the hint text is shown and the pager gets no adapter.
		if (topFragmentDatas.getGoodspicentity().size() == 0) {
			toastText.setVisibility(View.VISIBLE);
		} else {
			toastText.setVisibility(View.GONE);
			// Collects the picture paths in server order, so page i of the pager shows
			// goodspicentity entry i.
			ArrayList<String> imaPath = new ArrayList<>();
			for (int i = 0; i < topFragmentDatas.getGoodspicentity().size(); i++) {
				imaPath.add(topFragmentDatas.getGoodspicentity().get(i)
						.getPicpath());
			}
			viewPager.setAdapter(new ImagePagerAdapter(imaPath));
		}

		// 商品名称
		TextView nameText = (TextView) view.findViewById(R.id.commodity_name);
		nameText.setText(topFragmentDatas.getData().getGoodname());

		// 价格
		TextView priceText = (TextView) view.findViewById(R.id.commodity_price);
		TextView originalPriceText = (TextView) view
				.findViewById(R.id.original_price);
		// Price formatting is delegated to PriceUtil, which receives the commissioner, discount
		// and regular prices plus two flags.
		PriceUtil.setPrice(priceText, originalPriceText, topFragmentDatas
				.getData().getCommissionerprice(), topFragmentDatas.getData()
				.getDiscountprice(), topFragmentDatas.getData().getPrice(),
				true, true);

		// 产品规格
		TextView describeText = (TextView) view
				.findViewById(R.id.commodity_describe);
		describeText.setText("产品规格:" + topFragmentDatas.getData().getFeature());

		// 销量限制
		if (!"".equals(topFragmentDatas.getData().getSucccount())) {
			TextView astrict_describe = (TextView) view
					.findViewById(R.id.astrict_describe);
			astrict_describe.setText(topFragmentDatas.getData().getSucccount());
			astrict_describe.setVisibility(View.VISIBLE);
		}

		// 所在地
		TextView good_address_textview = (TextView) view
				.findViewById(R.id.good_address_textview);
		good_address_textview.setText(topFragmentDatas.getData()
				.getGoodsprovince()
				+ topFragmentDatas.getData().getGoodscity());

		// The layout is shown if either text is non-empty, and both texts are set even when one of
		// them is empty.
		if (!"".equals(topFragmentDatas.getData().getContent())
				|| !"".equals(topFragmentDatas.getData().getCenttime())) {// 如果运费说明或配送时间因题其中一个是不为空的
																			// 就显示运费或配送时间
			RelativeLayout carriage_layout = (RelativeLayout) view
					.findViewById(R.id.carriage_layout);
			TextView carriage_textview = (TextView) view
					.findViewById(R.id.carriage_textview);
			TextView describe_textview = (TextView) view
					.findViewById(R.id.describe_textview);

			carriage_textview.setText(topFragmentDatas.getData().getContent());
			describe_textview.setText(topFragmentDatas.getData().getCenttime());

			carriage_layout.setVisibility(View.VISIBLE);
		}

		// 商家logo
		ImageView logoImage = (ImageView) view
				.findViewById(R.id.business_logo);
		EightApplication.getNostra13ImageLoader().displayImage(
				infor.getData().getImg(), logoImage,
				EightApplication.getNostra13DisplayImageOptions());

		// 商家名称
		TextView business_nameText = (TextView) view
				.findViewById(R.id.business_name);
		business_nameText.setText(infor.getData().getShopname());

		// 销量
		TextView sales_volume_numberText = (TextView) view
				.findViewById(R.id.sales_volume_number);
		sales_volume_numberText.setText(topFragmentDatas.getData().getVolume());

		// 库存
		TextView stock_numberText = (TextView) view
				.findViewById(R.id.stock_number);
		stock_numberText.setText(topFragmentDatas.getData().getLastcount());

		// 描述相符
		TextView descriptionText = (TextView) view
				.findViewById(R.id.description);
		// This score and the three below it are fixed at "4.9" rather than read from the data.
		descriptionText.setText("4.9");

		// 服务态度
		TextView seller_serviceText = (TextView) view
				.findViewById(R.id.quality);
		seller_serviceText.setText("4.9");

		// 物流服务
		TextView logistics_serviceText = (TextView) view
				.findViewById(R.id.serve);
		logistics_serviceText.setText("4.9");

		// 发货速度
		TextView stock_numberTex = (TextView) view.findViewById(R.id.deliver);
		stock_numberTex.setText("4.9");

		ImageView reduceImageView = (ImageView) view
				.findViewById(R.id.reduce_image);
		reduceImageView.setOnClickListener(this);
		ImageView addImageView = (ImageView) view.findViewById(R.id.add_image);
		addImageView.setOnClickListener(this);

		countText = (EditText) view.findViewById(R.id.count);
		// The quantity resets to 1 each time the view is built.
		countText.setText("1");

		reformGridView = (ReformGridView) view.findViewById(R.id.gridview);
		// The fragment is given to HttpHelper before the static request is made, since the result
		// is dispatched to taskFinish under the flag checked there.
		HttpHelper.getInstance(this);
		HttpHelper.getCommodityDetailsCommodityRecommend();
	}

	@Override
	public void onClick(View v) {
		// This handler is shared by the minus and plus images, and the view ID chooses the action.
		String count = countText.getText().toString().trim();
		// An edited count that is empty or not a whole number is reset to 1.
		int number;
		try {
			number = Integer.parseInt(count);
		} catch (NumberFormatException e) {
			countText.setText("1");
			return;
		}
		switch (v.getId()) {
		case R.id.reduce_image:
			// Minus never goes below 1 from a count of 1: for example, 3 becomes 2, and 1 stays 1.
			if (number == 1) {
				countText.setText("1");
			} else {

				countText.setText((number - 1) + "");
			}
			break;
		case R.id.add_image:
			// Plus adds one; for example, 5 becomes 6.
			countText.setText((number + 1) + "");
			break;
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		// Only the success flag is handled; any other flag leaves the grid untouched.
		if (flag.equals("getCommodityDetailsCommodityRecommend_success")) {
			Gson gson = new Gson();
			CommodityDetailsCommodityRecommend commodityDetailsCommodityRecommend = gson
					.fromJson(jsonString,
							CommodityDetailsCommodityRecommend.class);
			List<com.mirerio.hei.data.commodity_details_commodity_recommend.Data> data = commodityDetailsCommodityRecommend
					.getData();

			// The grid is filled only when the reply's opflag is true, while the shopcar callback
			// below runs whether or not it is.
			if(commodityDetailsCommodityRecommend.getOpflag()){
				// Keeps the first four items; for example, 7 items become indexes 0 to 3, and 3
				// items stay as they are. subList returns a view of the parsed list, not a copy.
				if (data.size() >= 4) {
					data = data.subList(0, 4);
				}

				// convert binds one grid cell: its image, title and price.
				CommonAdapter<com.mirerio.hei.data.commodity_details_commodity_recommend.Data> adapter = new CommonAdapter<com.mirerio.hei.data.commodity_details_commodity_recommend.Data>(
						getActivity(), data, R.layout.shop_recommended_item2) {

					@Override
					public void convert(ViewHolder helper,
										com.mirerio.hei.data.commodity_details_commodity_recommend.Data item, int position) {

						ImageView image = helper.getView(R.id.img);
						EightApplication.getNostra13ImageLoader().displayImage(
								item.getImg(), image,
								EightApplication.getNostra13DisplayImageOptions());
						helper.setText(R.id.title, item.getGoodname());
						TextView price = helper.getView(R.id.price);
						PriceUtil.setPrice(price, item.getCommissionerprice(),
								item.getDiscountprice(), false, true);
					}
				};

				// Keeps the grid from taking focus when its adapter is set.
				reformGridView.setFocusable(false);

				reformGridView.setAdapter(adapter);
			// Captures the trimmed list, so a click at position p opens the same item that cell p
			// shows.
			List<com.mirerio.hei.data.commodity_details_commodity_recommend.Data> finalData = data;
			reformGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent1 = new Intent(getActivity(),CommodityDetailsActivityNew.class);
						intent1.putExtra("goodsID", finalData.get(position).getGoodsid());
						startActivity(intent1);
					}
				});
			}


            // Notifies the listener after each successful recommendation reply.
            if(shopcarInterface!=null){
                shopcarInterface.addGood();
            }

		}

	}

	/**
	 * Errors are ignored here, so the grid simply stays empty.
	 */
	@Override
	public void taskError(String flag, String customString) {

	}

	/**
	 * Builds one page per image URL and adds and removes the page views itself.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<String> images;
		private LayoutInflater inflater;

		ImagePagerAdapter(ArrayList<String> images) {
			this.images = images;
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			View viewLayout = inflater.inflate(R.layout.viewpager_pic_item,
					view, false);

			ImageView imageView = (ImageView) viewLayout
					.findViewById(R.id.image);
			EightApplication.getNostra13ImageLoader().displayImage(
					images.get(position), imageView,
					EightApplication.getNostra13DisplayImageOptions());

			// Tags the page with its position so it can be identified later.
			viewLayout.setTag(position);

			// Inserts at index 0; the pager arranges pages by their position, not by child order.
			view.addView(viewLayout, 0);
			return viewLayout;
		}
	}
}
