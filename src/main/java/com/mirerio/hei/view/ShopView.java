/*
 * A group header row for a shop list that inflates a name label and a checkbox. It reports
 * checkbox clicks to the listener, together with this row's group position. Callers set that
 * position with setGroupPosition when binding the row, since the click handler reads it at click
 * time.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;

public class ShopView extends RelativeLayout {

	private TextView groupName;
	private CheckBox selectGroup;
	private int groupPosition;

	private OnGroupClickListener listener;

	public ShopView(OnGroupClickListener listener, Context context) {
		// Every constructor takes the listener first and chains to the four-argument one, which
		// stores the listener before building the views.
		this(listener, context, null);
	}
	
	/**
	 * 自定义组结点
	 * @param listener 组的监听
	 */
	public ShopView(OnGroupClickListener listener, Context context, AttributeSet attrs) {
		this(listener, context, attrs, 0);
	}

	public ShopView(OnGroupClickListener listener, Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.listener = listener;
		this.intViews();
	}

	/**
	 * 初始化视图
	 */
	private void intViews() {
		// Inflated with no parent and not attached, then added by hand, so addView gives the
		// layout root default RelativeLayout params.
		View contextView = LayoutInflater.from(getContext()).inflate(R.layout.shop_view, null,
				false);
		this.addView(contextView);

		this.selectGroup = (CheckBox) contextView.findViewById(R.id.group_checkbox);
		this.groupName = (TextView) contextView.findViewById(R.id.shop_name);
		this.selectGroup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click runs after the checkbox has toggled, so isChecked is the new state.
				// Checking calls onGroupChecked and unchecking calls onGroupUnChecked, each with
				// the position as it is at that moment, which is 0 if never set.
				if (selectGroup.isChecked()) {
					listener.onGroupChecked(groupPosition);
				} else {
					listener.onGroupUnChecked(groupPosition);
				}
			}
		});
	}

	public int getGroupPosition() {
		return groupPosition;
	}

	public void setGroupPosition(int groupPosition) {
		// Only stored: a change affects later clicks but not what the row shows.
		this.groupPosition = groupPosition;
	}

	public CheckBox getSelectGroup() {
		return selectGroup;
	}

	public void setSelectGroup(CheckBox selectGroup) {
		this.selectGroup = selectGroup;
	}

	public TextView getGroupName() {
		return groupName;
	}

	public void setGroupName(TextView groupName) {
		this.groupName = groupName;
	}

	/**
	 * 组点击监听
	 */
	public interface OnGroupClickListener {
		/**
		 * 组选中监听
		 * @param groupPosition 当前组索引
		 */
		void onGroupChecked(int groupPosition);

		/**
		 * 组取消选中监听
		 * @param groupPosition 当前组索引
		 */
		void onGroupUnChecked(int groupPosition);
	}

}
