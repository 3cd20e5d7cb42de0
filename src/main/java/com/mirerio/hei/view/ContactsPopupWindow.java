/*
 * Shows a full-width bottom popup listing contact names and phone numbers from a list of
 * CreateNewAddressActivity.Bean; picking a row passes its index to that activity's setInfo and
 * closes the popup. showShareWindow only builds and configures the window, so the caller still has
 * to show it.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.CreateNewAddressActivity;
import com.mirerio.hei.activity.CreateNewAddressActivity.Bean;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;

import java.util.List;

public class ContactsPopupWindow extends PopupWindow{
	private Context context;
	private ContactsPopupWindow popupWindow;
	private List<Bean> data;

	public ContactsPopupWindow(Context context, List<Bean> data) {
		this.context = context;
		this.data = data;
	}

	public void showShareWindow() {
		// The popup keeps a reference to itself so the click listeners below can dismiss it.
		popupWindow = this;
		View view = LayoutInflater.from(context).inflate(R.layout.contacts_layout, null);
		ListView listview = (ListView)view.findViewById(R.id.listview);
		CommonAdapter<Bean> adapter = new CommonAdapter<Bean>(context, data, R.layout.contacts_layout_listview_item) {
			@Override
			public void convert(ViewHolder helper, Bean item,int position) {
				helper.setText(R.id.item_name_textview, item.getName());
				helper.setText(R.id.item_phone_textview, item.getPhone());
			}
		};
		listview.setAdapter(adapter);
		view.findViewById(R.id.close_imageview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// 设置弹窗的View
		this.setContentView(view);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// Together with the non-null background set below, focusability lets back presses and
		// outside touches dismiss the popup.
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		this.setBackgroundDrawable(dw);
		// The context must be a CreateNewAddressActivity or the cast throws ClassCastException;
		// position indexes data, e.g. the third row passes 2.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((CreateNewAddressActivity)context).setInfo(position);
				popupWindow.dismiss();
			}
		});
	}
}
