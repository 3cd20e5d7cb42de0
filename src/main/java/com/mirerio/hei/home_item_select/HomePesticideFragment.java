/*
 * Shows goods supplied through addData in a grid and opens a goods detail screen when a cell is
 * tapped. onCreateView inflates the layout and registers the click listener. addData creates an
 * adapter over the caller's list and attaches it to the grid, so it must be called after
 * onCreateView has set the grid field. The same list backs both the drawing in convert and the
 * lookup in onItemClick.
 */
package com.mirerio.hei.home_item_select;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.view.CustomGridView;

import java.util.List;

public class HomePesticideFragment extends Fragment implements AdapterView.OnItemClickListener {

	private CommonAdapter<ItemSelectEntity> adapter ;
	private List<ItemSelectEntity> data;
	
	private CustomGridView item_select_grid;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated with a null root, so the root's layout parameters are not resolved against a
		// parent.
		View view = inflater.inflate(R.layout.item_select_fragment, null);
		
		item_select_grid = (CustomGridView)view.findViewById(R.id.item_select_grid);
		item_select_grid.setOnItemClickListener(this);
		
		return view;
	}
	
	
	/**
	 * Each call replaces the adapter and stores the list by reference; later edits to that list by
	 * the caller appear when the grid redraws.
	 */
	public void addData(List<ItemSelectEntity> data){
		this.data = data;
		adapter = new CommonAdapter<ItemSelectEntity>(getActivity(), data, R.layout.home_item_select_item) {
			
			@Override
			public void convert(ViewHolder helper, ItemSelectEntity item,final int position) {

				// Values come from this.data at position instead of from item; both point into the
				// list given to addData.
				helper.setText(R.id.goods_name, HomePesticideFragment.this.data.get(position).getTitle());
				helper.setText(R.id.goods_price, HomePesticideFragment.this.data.get(position).getPrice());
				
				ImageView imageview = helper.getView(R.id.goods_img);
				Glide.with(HomePesticideFragment.this.getActivity()).load(HomePesticideFragment.this.data.get(position).getImgUrl()).error(R.drawable.activity_gray).into(imageview);
				TextView originalPrice = helper.getView(R.id.goods_price_line);
				// setFlags overwrites the existing paint flags, leaving only strike-through.
				originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				originalPrice.setText(HomePesticideFragment.this.data.get(position).getOriginalPrice());
				
				// The original price is shown struck through only when it differs from the current
				// price as a string; identical strings such as "8.50" and "8.50" hide it.
				if(HomePesticideFragment.this.data.get(position).getPrice().equals(HomePesticideFragment.this.data.get(position).getOriginalPrice())){
					originalPrice.setVisibility(View.GONE);
				}else{
					originalPrice.setVisibility(View.VISIBLE);
				}
				
			}
		};
		
		item_select_grid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position selects from the list given to addData; its goods id and shop id are sent as
		// the "goodsID" and "shopid" extras.
		Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
		intent.putExtra("goodsID",data.get(position).getGoodsId());
		intent.putExtra("shopid", data.get(position).getShopId());
		startActivity(intent);
	}

}
