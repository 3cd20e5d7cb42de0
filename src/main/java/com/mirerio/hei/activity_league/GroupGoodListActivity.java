/*
 * Shows a paged grid of online group-buy items, fetched in pages of 10. onCreate builds the views
 * and calls getData for the first page. HttpHelper is handed this activity before each request and
 * reports back through taskFinish or taskError, told apart by flag strings. Pull-to-refresh resets
 * pageIndex to 1 and sets refresh_flag so the next successful page replaces the list. Scrolling to
 * the end calls loadMoreData, which appends the next page. Tapping an item opens the detail
 * screen, or the login screen when the shared preferences do not mark the user as logged in.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_good_list.GroupGoodListBean;
import com.mirerio.hei.data.group_good_list.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GroupGoodListActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener,
		RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener, AdapterView.OnItemClickListener {

	private android.widget.TextView title_textview;
	private android.widget.ImageView left_imageview;
	private com.mirerio.hei.view.RefreshView group_good_list_refreshview;
	private com.mirerio.hei.view.LoadingDialog dialog;

	/**
	 * Set by refresh() and read in taskFinish. A non-empty page clears the old rows and resets the
	 * flag. An empty page clears the rows but leaves the flag true, so the next non-empty page
	 * also clears first.
	 */
	private boolean refresh_flag = false;
	private List<Records> dataRecords = new ArrayList<Records>();

	/**
	 * Next page to request; it is 1-based, advanced by each request and stepped back when a request fails.
	 */
	private int pageIndex = 1;

	/**
	 * Kept as a String because it is passed straight to getGroupBuyingOnLineList next to the page
	 * number, which is also sent as text.
	 */
	private String pageSize = "10";
	private android.widget.GridView group_good_gridview;

	private CommonAdapter<Records> adapterRecords;

	private ImageView group_good_nodata_imageview;

	private ListViewOnScrollListener listener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_good_list_activity);
		initView();
		getData();
	}

	/*
	 * 初始化View
	 */
	private void initView() {
		dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		title_textview = (TextView) findViewById(R.id.title_textview);
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		group_good_list_refreshview = (RefreshView) findViewById(R.id.group_good_list_refreshview);
		group_good_gridview = (GridView) findViewById(R.id.group_good_gridview);
		group_good_nodata_imageview = (ImageView) findViewById(R.id.group_good_nodata_imageview);
		// The adapter wraps dataRecords itself. taskFinish therefore changes that same list in
		// place with clear and addAll, then calls notifyDataSetChanged.
		adapterRecords = getGroupGoodList(dataRecords);
		group_good_gridview.setAdapter(adapterRecords);
		
		title_textview.setText("在线团购");
		left_imageview.setOnClickListener(this);
		group_good_list_refreshview.setRefresh(this);
		listener = new ListViewOnScrollListener(adapterRecords, 0);
		listener.setLoadMoreListener(this);
		group_good_gridview.setOnScrollListener(listener);
		group_good_gridview.setOnItemClickListener(this);
		
	}

	/*
	 * 点击事件
	 */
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

	/*
	 * 接口返回事件
	 */
	@Override
	public void taskFinish(String flag, String jsonString) {
		// Only the success flag is parsed. Any other flag shows the failure toast. In every branch
		// the dialog is dismissed at the end.
		if ("getGroupBuyingOnLineList_success".equals(flag)) {
			Gson gson = new Gson();
			GroupGoodListBean groupGoodListBean = gson.fromJson(jsonString, GroupGoodListBean.class);
			// When opflag is false, only the dialog is dismissed. The list, the load-more state
			// and the refresh indicator are left untouched.
			if (groupGoodListBean.getOpflag()) {
				group_good_list_refreshview.setVisibility(View.VISIBLE);
				listener.loadMoreCompelete();
				group_good_list_refreshview.stopRefresh();
				// For example, a refresh that returns 10 records clears the old rows and adds
				// those 10. An empty page with rows already shown means the end was reached, so
				// the "no more" toast appears only when older rows remain.
				if (groupGoodListBean.getGroupbuyinglist().getRecords().size() > 0) {
					if (refresh_flag) {
						dataRecords.clear();
						refresh_flag = false;
					}
					dataRecords.addAll(groupGoodListBean.getGroupbuyinglist().getRecords());
				} else {
					if (refresh_flag) {
						dataRecords.clear();
					}
					if (dataRecords.size() != 0) {
						CustomToast.show(this, "没有更多数据了");
					}
				}
				// The placeholder image and the refresh view are shown in turn, so an empty result
				// shows only the placeholder.
				if (dataRecords.size() == 0) {
					group_good_nodata_imageview.setVisibility(View.VISIBLE);
					group_good_list_refreshview.setVisibility(View.GONE);
				} else {
					group_good_nodata_imageview.setVisibility(View.GONE);
					group_good_list_refreshview.setVisibility(View.VISIBLE);
				}
				adapterRecords.notifyDataSetChanged();
			}
		} else {
			CustomToast.show(this, "网络请求失败，请稍后重试");
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	/*
	 * 异常返回事件
	 */
	@Override
	public void taskError(String flag, String customString) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if ("getGroupBuyingOnLineList_error".equals(flag)) {
			// getData sends pageIndex and then increments it. A failed request for page 3 leaves
			// pageIndex at 4, and stepping back to 3 makes the next load ask for page 3 again.
			pageIndex--;
			listener.loadMoreCompelete();
			group_good_list_refreshview.stopRefresh();
			CustomToast.show(this, "网络请求失败，请稍后重试");
		}
	}

	/*
	 * 适配器
	 */
	private CommonAdapter<Records> getGroupGoodList(final List<Records> data) {
		return new CommonAdapter<Records>(this, data, R.layout.group_good_list_item) {
			@Override
			public void convert(ViewHolder helper, Records item, int position) {
				helper.setText(R.id.group_good_item_name_tv, item.getGoodname()+" "+item.getFeature());
				helper.setText(R.id.group_good_item_count_tv, "已团购" + item.getVolume() + "件 ");
				// The group price is shown unless it is an empty string, in which case the
				// original price is used.
				helper.setText(R.id.group_good_item_price_tv, "¥" + ((item.getGroupprice().equals("") ? item
						.getOriginalprice() : item.getGroupprice())));
				ImageView imageview = (ImageView) helper.getView(R.id.group_good_item_image_iv);
				Glide.with(GroupGoodListActivity.this).load(item.getGoodimg()).error(R.drawable.activity_gray)
						.into(imageview);
			}
		};

	}

	/*
	 * 加载更多
	 */
	@Override
	public void loadMoreData() {
		getData();
	}

	@Override
	public void refresh() {
		((TextView) group_good_list_refreshview.mTextView).setText("正在刷新");
		((FlashTextView) group_good_list_refreshview.flashView).setShowText("正在为您刷新");
		refresh_flag = true;
		if (dialog != null) {
			dialog.show();
		}
		pageIndex = 1;
		HttpHelper.getInstance(this);
		// The post-increment sends page "1" and leaves pageIndex at 2 for the next load-more.
		HttpHelper.getGroupBuyingOnLineList("" + (pageIndex++), pageSize);

	}

	/*
	 * 获取数据
	 */
	private void getData() {
		if (dialog != null) {
			dialog.show();
		}
		HttpHelper.getInstance(this);
		// The current page number is sent and then advanced. On the first call "1" is sent and
		// pageIndex becomes 2.
		HttpHelper.getGroupBuyingOnLineList("" + (pageIndex++), pageSize);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The login state is read from the "hasLogined" preference, which defaults to false.
		boolean hasLogined = EightApplication.sharedPreferences.getBoolean("hasLogined", false);
		if(!hasLogined){
			startActivity(new Intent(GroupGoodListActivity.this, LoginActivityNew.class));
		}else{
		// position indexes dataRecords, the same list the adapter shows. The stored "village"
		// preference is passed as allianceid, with an empty-string default.
		startActivity(new Intent(GroupGoodListActivity.this, GroupGoodDetailActivity.class).putExtra("groupid",
				"" + dataRecords.get(position).getGroupid()).putExtra("allianceid",
				"" + EightApplication.sharedPreferences.getString("village", "")));
		}
	}
}
