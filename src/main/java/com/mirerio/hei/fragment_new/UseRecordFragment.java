/*
 * Shows the user's participation records as a paged list, fetched ten rows at a time through
 * HttpHelper and drawn by a CommonAdapter inside a pull-to-refresh view. getData and refresh post
 * the requests with this fragment as the TaskListener. taskFinish and taskError then dismiss the
 * shared loading dialog and update the list, the empty-state image and the paging state.
 * PageIndex, page_loading and refresh_flag link each request to its reply: page_loading marks an
 * append, so only an append's success moves PageIndex. refresh_flag makes the next non-empty reply
 * replace the list instead of extending it.
 */
package com.mirerio.hei.fragment_new;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.myactivity_coupon.Records;
import com.mirerio.hei.data.myactivity_coupon.UnuseBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UseRecordFragment extends Fragment implements HttpHelper.TaskListener,CompoundButton.OnCheckedChangeListener,
		DialogInterface, RefreshView.Refresh,ListViewOnScrollListener.LoadMoreListener {

	private CommonAdapter<Records> adapter;
	private List<Records> data;

	private ListView listview;
	private RefreshView refreshView;


	private View view;

	private LoadingDialog dialog;
	/**
	 * Set by refresh; a later successful reply with rows clears data before adding them and then
	 * resets this flag.
	 */
	private boolean refresh_flag = false;
	/**
	 * Assigned only in getData, so refresh sends whatever id the last getData read.
	 */
	private String userid;
	/**
	 * Next page to request; getData posts the current value and a successful response increments
	 * it, so after the first load it is 2.
	 */
	private int PageIndex = 1;
	/**
	 * True while a getData request is outstanding; refresh never sets it, so a refresh reply
	 * leaves PageIndex where it is.
	 */
	private boolean page_loading = false;

	private ImageView nodata_imageview;

	private ListViewOnScrollListener listener;


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		// isVisible() is true only once the view exists, so refreshView is non-null here. After a
		// successful load with rows, refreshView is VISIBLE and returning to the page does not
		// reload. An empty result leaves it GONE, so the next visit retries.
		if (isVisibleToUser && isVisible()) {
			if(refreshView.getVisibility()!=View.VISIBLE){
				getData();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Covers a fragment that is already the visible page when created, since
		// setUserVisibleHint's isVisible() check fails before the view is attached.
		if (getUserVisibleHint()) {
			if(refreshView.getVisibility()!=View.VISIBLE){
				getData();
			}
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning the cached view means initViews and init run only once, so the list, adapter
		// and paging state persist when the view is requested again.
		if (view != null) {
			return view;
		} else {
			view = inflater.inflate(R.layout.userecord_fragment, container, false);
			initViews();
			init();
			return view;
		}

	}



	private void initViews() {
		refreshView = (RefreshView) view.findViewById(R.id.refreshView);
		listview = (ListView)view.findViewById(R.id.listview);

		nodata_imageview = (ImageView)view.findViewById(R.id.nodata_imageview);
	}

	private void init() {
		data = new ArrayList<Records>();
		// Every row is drawn in gray with a fixed status label, because all records in this list
		// are already used. The image falls back to activity_gray if loading fails.
		adapter = new CommonAdapter<Records>(getActivity(), data, R.layout.my_activity_coupon_item) {
			@Override
			public void convert(ViewHolder helper, Records item, int position) {
				helper.setText(R.id.activity_activityname,item.getActivename());
				TextView activity_activityname = helper.getView(R.id.activity_activityname);
				activity_activityname.setTextColor(getResources().getColor(R.color.gray_9));
				helper.setText(R.id.activity_memo,item.getMemo());
				TextView activity_memo = helper.getView(R.id.activity_memo);
				activity_memo.setTextColor(getResources().getColor(R.color.gray_9));
				
				helper.setText(R.id.activity_endtime,item.getEnddate());
				
				TextView activity_status = helper.getView(R.id.activity_status);
				
				
				helper.setText(R.id.activity_status,"已参与");
				activity_status.setTextColor(getResources().getColor(R.color.gray_9));
				ImageView activity_iv = helper.getView(R.id.activity_iv);
				
				Glide.with(getActivity()).load(item.getImgurl()).error(R.drawable.activity_gray).into(activity_iv);
				
				
				ImageView activity_expired_iv = helper.getView(R.id.activity_expired_iv);
				// The expired marker is hidden on every row.
				activity_expired_iv.setVisibility(View.INVISIBLE);
				
			}
		};
		listview.setAdapter(adapter);
		refreshView.setRefresh(this);

		// loadMoreData is invoked through this listener, and both reply callbacks call
		// loadMoreCompelete on it after each reply.
		listener = new ListViewOnScrollListener(adapter, 0);
		listener.setLoadMoreListener(this);
		listview.setOnScrollListener(listener);
	}

	/**
	 * The dialog and checked-change callbacks required by the declared interfaces do nothing in
	 * this fragment.
	 */
	@Override
	public void dialogCancel(int position, String type, String otherMessage) {

	}

	@Override
	public void dialogConfirm(AlertDialog alertDialog, int position,
			String type, String otherMessage) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		if (dialog != null) {
			dialog.dismiss();
		}
		Gson gson = new Gson();
		// Only the success flag of this request is handled; replies with any other flag just close
		// the dialog.
		if ("getUseRecordListData_success".equals(flag)) {
			Log.e("UseRecord",jsonString);
			UnuseBean unuseListBean = gson.fromJson(jsonString, UnuseBean.class);
			// When opflag is false, the list and PageIndex are left untouched; only page_loading
			// is cleared and an error toast is shown.
			if(unuseListBean.getOpflag()){
				// An append reply advances the page, for example from 2 to 3 after the second page
				// arrives; refresh replies skip this step.
				if(page_loading){
					PageIndex++;
					page_loading = false;
				}
				refreshView.setVisibility(View.VISIBLE);
			


				listener.loadMoreCompelete();
				refreshView.stopRefresh();

				if(unuseListBean.getData().getRecords().size()>0){
					if(refresh_flag){
						data.clear();
						refresh_flag = false;
					}
					data.addAll(unuseListBean.getData().getRecords());
				}else{
					// An empty refresh reply empties the list. An empty append shows the
					// no-more-data toast only if rows are already displayed.
					if(refresh_flag){
						data.clear();
					}
					if(data.size()!=0){
						CustomToast.show(getActivity(), "没有更多数据了");
					}
				}

				// An empty list swaps the refresh view for the no-data image; any rows bring the
				// list back.
				if(data.size()==0){
					nodata_imageview.setVisibility(View.VISIBLE);
					refreshView.setVisibility(View.GONE);
				}else{
					nodata_imageview.setVisibility(View.GONE);
					refreshView.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
			}else{
				page_loading = false;
				CustomToast.show(getActivity(), "网络请求失败，请稍后重试");
			}
			
			


		}
	}

	@Override
	public void taskError(String flag, String customString) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// On this error the list is hidden only when no rows were loaded.
		if ("getUseRecordListData_error".equals(flag)) {
			// Clearing page_loading without touching PageIndex means the next load asks for the
			// same page again.
			page_loading = false;
			listener.loadMoreCompelete();
			refreshView.stopRefresh();
			if (data.size() == 0) {
				nodata_imageview.setVisibility(View.VISIBLE);
				refreshView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void loadMoreData() {

		getData();
	}

	@Override
	public void refresh() {
		((TextView) refreshView.mTextView).setText("正在刷新");
		((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
		// Makes the reply replace the current rows. For example, after three pages PageIndex is 4,
		// so page 1 is requested with (4-1)*10 = 30 rows.
		refresh_flag = true;
		// One LoadingDialog is created lazily and shared by refresh and getData; both reply
		// callbacks dismiss it.
		if (dialog == null) {
			dialog = new LoadingDialog(getActivity(), "正在加载中...",
					R.anim.frame2);
		}
		dialog.show();
		// reload everything loaded so far as a single first page
		HttpHelper.getInstance(this).getUseRecordListData(userid,1,1,(PageIndex-1)*10);


	}

	private void getData() {

		// Re-read on every load, with an empty string as the fallback when no id is stored.
		userid = EightApplication.sharedPreferences.getString("userid", "");
		if (dialog == null) {
			dialog = new LoadingDialog(getActivity(), "正在加载中...",
					R.anim.frame2);
		}
		dialog.show();
		page_loading = true;
		// Posts the current PageIndex with a page size of 10; PageIndex moves only after the reply
		// succeeds.
		HttpHelper.getInstance(this).getUseRecordListData(userid,1,PageIndex,10);
	}

}
