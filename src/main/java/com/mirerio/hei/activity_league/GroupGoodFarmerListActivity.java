/*
 * Shows a grid of users taken from a JSON list that the launching Intent passes under
 * "farmerList". initView parses that list with Gson into listFarmer, then builds a CommonAdapter
 * over it and binds the adapter to the grid. Each cell loads a head image and a display name. The
 * back image finishes the activity.
 */
package com.mirerio.hei.activity_league;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.league.mygroupbuyingdetailactivity.Farmerlist;
import com.mirerio.hei.view.ReformGridView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GroupGoodFarmerListActivity extends ImmerseWhiteActivity implements View.OnClickListener {
	/**
	 * Replaced by the parsed list in initView. It only stays this empty list when the activity
	 * finishes early.
	 */
	private List<Farmerlist> listFarmer = new ArrayList<Farmerlist>();

	private ReformGridView group_good_farmer_gridview;
	private android.widget.ImageView left_imageview;
	private android.widget.TextView title_textview;
	private CommonAdapter<Farmerlist> adapterFarmer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_good_farmer_activity);
		initView();
	}

	private void initView() {
		group_good_farmer_gridview = (ReformGridView) findViewById(R.id.group_good_farmer_gridview);
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		title_textview = (TextView) findViewById(R.id.title_textview);
		title_textview.setText("团购用户");
		String farmerJson = getIntent().getStringExtra("farmerList");
		// finish() does not return, so with a null or empty extra the method returns right
		// after it without parsing or binding.
		if (farmerJson == null||"".equals(farmerJson)) {
			finish();
			return;
		}
		Gson gson = new Gson();
		// This must run before getFarmerListAdapter, because the adapter is built over whatever
		// list listFarmer holds at that moment.
		listFarmer = gson.fromJson(farmerJson, new TypeToken<List<Farmerlist>>() {
		}.getType());
		adapterFarmer = getFarmerListAdapter();
		group_good_farmer_gridview.setAdapter(adapterFarmer);
		// This is reached only after a successful parse. When the extra is missing, the activity
		// is already finishing and the back button gets no listener.
		left_imageview.setOnClickListener(this);
	}

	private CommonAdapter<Farmerlist> getFarmerListAdapter() {
		return new CommonAdapter<Farmerlist>(this, listFarmer, R.layout.group_user_list_item) {

			@Override
			public void convert(ViewHolder helper, Farmerlist item, int position) {
				EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(),
						(ImageView) helper.getView(R.id.group_img_imageview), EightApplication.getMineOptions());
				// The farmer name is shown when it is non-null and non-empty. Otherwise the phone
				// number from getTel is shown, so a nameless user still gets a label.
				helper.setText(
						R.id.group_nickname_textview,
						"" +(item.getFarmername()!=null&&!item.getFarmername().equals("")? item.getFarmername() : item.getTel()));
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imageview:
			finish();
			break;

		default:
			break;
		}
	}

}
