/*
 * Inflates a title bar holding a title text and a more text, filled from the Commodity XML
 * attributes when the view comes from layout XML. Bars built in code start empty with the more
 * text visible, and the title and click handler can be set afterwards.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;

/**
 * 自定义控件之通用标题栏
 */
public class CommodityTitleBar extends RelativeLayout {
	protected TextView titleView;
	protected TextView moreView;
	
	public CommodityTitleBar(Context context,AttributeSet attrs,int defStyle){
		// defStyle isn't passed on, so this behaves as the two-argument form.
		this(context,attrs);
	}
	
	public CommodityTitleBar(Context context,AttributeSet attrs){
		super(context,attrs);
		init(context,attrs);
	}
	
	public CommodityTitleBar(Context context){
		super(context);
		init(context,null);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.commodity_list_widget_title_bar,this);
		titleView = (TextView) findViewById(R.id.commodity_type_title_tv);
		moreView = (TextView)findViewById(R.id.commodity_more_tv);
		parseStyle(context,attrs);
	}

	private void parseStyle(Context context, AttributeSet attrs) {
		if(null!=attrs){
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Commodity);
			
			// Indices follow the R.styleable.Commodity array: 0 is the title, 2 the more text, 1
			// the show flag, which defaults to true when absent.
			titleView.setText(ta.getString(0));
			moreView.setText(ta.getString(2));
			boolean showMore = ta.getBoolean(1, true);
			if(showMore){
				moreView.setVisibility(VISIBLE);
			}else{
				moreView.setVisibility(GONE);
			}
			ta.recycle();
		}
	}

	public void setLeftLayoutClickListener(OnClickListener onClickListener) {
		// The listener is attached to the more text view.
		moreView.setOnClickListener(onClickListener);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}
}
