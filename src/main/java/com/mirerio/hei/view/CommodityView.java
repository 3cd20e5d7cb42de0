/*
 * Builds a row view for a commodity list addressed by group and child position. It inflates
 * commodity_view, exposes its image, name, description, price, count, plus/minus and checkbox
 * views for a caller to fill, and reports checkbox taps to an OnChildClickListener. The listener
 * is fixed at construction and receives whatever positions were last stored through the setters,
 * so a caller reusing the view for another item must update both positions before the next tap.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;

public class CommodityView extends RelativeLayout {
	public ImageView childImage;// 商品图片
	private TextView childName;// 商品名字
	public ImageView addImage;// 商品+图片
	public ImageView reduceImage;// 商品-图片
	public TextView countyTextView;// 商品数量
	public	CheckBox selectChild;// 商品CheckBox
	private int groupPosition,childPosition;
	private	OnChildClickListener listener;
	private TextView commodityMemo;// 商品描述
	private TextView commodityPrice;// 商品价格
	private TextView commodityCount;
	public RelativeLayout add_reduce_layout;
	
	public TextView getCommodityMemo() {
		return commodityMemo;
	}

	/**
	 * Like the other setters here, this only swaps the held reference and leaves the inflated
	 * layout unchanged.
	 */
	public void setCommodityMemo(TextView commodityMemo) {
		this.commodityMemo = commodityMemo;
	}

	public TextView getCommodityPrice() {
		return commodityPrice;
	}

	public void setCommodityPrice(TextView commodityPrice) {
		this.commodityPrice = commodityPrice;
	}

	public TextView getCommodityCount() {
		return commodityCount;
	}

	public void setCommodityCount(TextView commodityCount) {
		this.commodityCount = commodityCount;
	}

	/**
	 * Callbacks carry the positions stored on the view, not values taken from the tap.
	 */
	public interface OnChildClickListener{
		void onChildChecked(int groupPosition,int childPosition);
		void onChildUnChecked(int groupPosition,int childPosition);
	}
	
	public CommodityView(OnChildClickListener listener,Context context) {
		this(listener,context, null);
	}
	public CommodityView(OnChildClickListener listener,Context context, AttributeSet attrs) {
		this(listener,context, attrs, 0);
	}

	public CommodityView(OnChildClickListener listener,Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.listener = listener;
		intViews();
	}

	private void intViews() {
		// Inflating with no parent drops the layout parameters on the root of commodity_view, so
		// addView gives it RelativeLayout defaults of wrap_content.
		View contextView = LayoutInflater.from(getContext()).inflate(R.layout.commodity_view, null, false);
		addView(contextView);
		addImage = (ImageView) contextView.findViewById(R.id.add_image);
		reduceImage = (ImageView) contextView.findViewById(R.id.reduce_image);
		countyTextView = (TextView) contextView.findViewById(R.id.count);
		selectChild = (CheckBox) contextView.findViewById(R.id.child_checkbox);
		childImage = (ImageView) contextView.findViewById(R.id.commodity_image);
		childName = (TextView) contextView.findViewById(R.id.commodity_name);
		commodityMemo = (TextView) contextView.findViewById(R.id.commodity_memo);
		commodityPrice = (TextView) contextView.findViewById(R.id.price_text);
		commodityCount= (TextView) contextView.findViewById(R.id.commodity_count);
		add_reduce_layout = (RelativeLayout) contextView.findViewById(R.id.add_reduce_layout);
		
		selectChild.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// onClick fires after the CheckBox has toggled, so isChecked is the new state:
				// checking calls onChildChecked, unchecking onChildUnChecked; a null listener
				// throws here.
				if(selectChild.isChecked()){
					listener.onChildChecked(groupPosition, childPosition);
				}else{
					listener.onChildUnChecked(groupPosition, childPosition);
				}
			}
		});
	}

	public int getGroupPosition() {
		return groupPosition;
	}

	/**
	 * Both positions start at 0 until set.
	 */
	public void setGroupPosition(int groupPosition) {
		this.groupPosition = groupPosition;
	}

	public int getChildPosition() {
		return childPosition;
	}

	public void setChildPosition(int childPosition) {
		this.childPosition = childPosition;
	}

	public CheckBox getSelectChild() {
		return selectChild;
	}

	public void setSelectChild(CheckBox selectChild) {
		this.selectChild = selectChild;
	}

	public ImageView getChildImage() {
		return childImage;
	}

	public void setChildImage(ImageView childImage) {
		this.childImage = childImage;
	}

	public TextView getChildName() {
		return childName;
	}

	public void setChildName(TextView childName) {
		this.childName = childName;
	}
}
