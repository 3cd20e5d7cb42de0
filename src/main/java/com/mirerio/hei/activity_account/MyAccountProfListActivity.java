/*
 * Shows a paged, searchable list of records loaded with HttpHelper.getZlCommissionerList and hands
 * the tapped record's id and name back to the caller through setResult. initView wires the
 * adapter, scroll listener, pull-to-refresh and search box, then sends the first request. Search,
 * pull-to-refresh and load-more all go through initProfessorInfoList, and the answers arrive in
 * taskFinish or taskError. The flags refresh_flag and isLoadMore are shared between the request
 * side and taskFinish and decide whether a page replaces the list, is appended, or brings a toast.
 */
package com.mirerio.hei.activity_account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.account.ZlCommissionerBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业经理人选择列表
 */
public class MyAccountProfListActivity extends ImmerseWhiteActivity implements View.OnClickListener,HttpHelper.TaskListener,RefreshView.Refresh,ListViewOnScrollListener.LoadMoreListener,AdapterView.OnItemClickListener{
	
	private TextView title_textview;
	
	private ImageView left_imageview;
	private RefreshView professor_refreshview;
	private ListView professor_listview;
	private ImageView professor_nodata_imageview;
	private EditText professor_search_edittext;
	private List<ZlCommissionerBean.DataBean.RecordsBean> data;
	private CommonAdapter<ZlCommissionerBean.DataBean.RecordsBean> professorAdapter;
	
	private ListViewOnScrollListener listener;
	/**
	 * Next page to request, starting at 1; initProfessorInfoList advances it after each send and
	 * taskError steps it back.
	 */
	private int pageIndex=1;
	private int pageSize=15;
	/**
	 * Set by search and pull-to-refresh so that the next successful response replaces the list
	 * instead of appending to it; taskFinish clears it once it is applied.
	 */
	private boolean refresh_flag=false;
	/**
	 * Set by loadMoreData; it only decides whether an empty page shows the no-more-data toast.
	 */
	private boolean isLoadMore=false;
	
	private LoadingDialog dialog;
	/**
	 * Result code passed to setResult both when a row is picked and on back press.
	 */
	private int STATE_PROF=555;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.professor_list_activity);
		initView();
	}

	private void initView() {
		title_textview = (TextView) findViewById(R.id.title_textview);
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		professor_refreshview = (RefreshView) findViewById(R.id.professor_refreshview);
		professor_listview = (ListView) findViewById(R.id.professor_listview);
		professor_nodata_imageview = (ImageView) findViewById(R.id.professor_nodata_imageview);
		professor_search_edittext = (EditText) findViewById(R.id.professor_search_edittext);
		// Shown here before the first request goes out at the end of initView; taskFinish and
		// taskError dismiss it.
		dialog=new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		dialog.show();
		title_textview.setText("职业经理人");
		professor_search_edittext.setImeOptions(EditorInfo.IME_ACTION_SEND);
		left_imageview.setOnClickListener(this);

		data = new ArrayList<>();
		professorAdapter = new CommonAdapter<ZlCommissionerBean.DataBean.RecordsBean>(this, data, R.layout.professor_list_item) {
			@Override
			public void convert(ViewHolder helper, final ZlCommissionerBean.DataBean.RecordsBean item, int position) {
				CircleImageView head_imageview = (CircleImageView) helper.getView(R.id.professor_headimg_imageview);
				head_imageview.setBorderColor(android.R.color.transparent);
				EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(), head_imageview, EightApplication.getMineOptions());
				helper.getView(R.id.professor_info_textview).setVisibility(View.GONE);
				helper.setText(R.id.professor_professorname_textview, item.getName());
				helper.setText(R.id.professor_title_textview, item.getTel());
				helper.setText(R.id.professor_categoryname_textview,item.getAddress());
				helper.getView(R.id.professor_title_textview).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// On API 23 and up without CALL_PHONE, this tap only asks for the
						// permission (request code 3) and does not dial.
						if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(MyAccountProfListActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(MyAccountProfListActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 3);
						} else {
							startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getTel())));
						}
					}
				});
			}
		};
		professor_listview.setAdapter(professorAdapter);
		
		listener=new ListViewOnScrollListener(professorAdapter,0);
		listener.setLoadMoreListener(this);
		professor_listview.setOnScrollListener(listener);
		professor_listview.setOnItemClickListener(this);
		
		professor_refreshview.setRefresh(this);
		
		
		professor_search_edittext.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				SoftInputUtil.hideSoftInput(MyAccountProfListActivity.this, professor_search_edittext);
				// Index 2 of the compound drawables is the right-hand icon. A touch counts as a
				// search only on ACTION_UP past its left edge: with width 600, right padding 20
				// and a 40-wide icon, x must be above 540.
				Drawable drawable = professor_search_edittext.getCompoundDrawables()[2];
				if (event.getAction() == MotionEvent.ACTION_UP && drawable != null && event.getX() > professor_search_edittext.getWidth() - professor_search_edittext.getPaddingRight() - drawable.getIntrinsicWidth()) {
					dialog.show();
					refresh_flag=true;
					pageIndex=1;
					initProfessorInfoList();
				}
				// Returning false lets the EditText still handle the touch itself, for focus and
				// cursor placement.
				return false;
			}
		});
		
		professor_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                	// IME_ACTION_SEND matches the IME option set in initView; a hardware Enter key
                	// also starts the search.
                	if (actionId == EditorInfo.IME_ACTION_SEND ||(event!=null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) {
                		
                		dialog.show();
						refresh_flag=true;
						pageIndex=1;
						initProfessorInfoList();
                		
                		return true;
               }
                	return false;
           }
		});
		
		initProfessorInfoList();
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

	@Override
	public void refresh() {
		((TextView)professor_refreshview.mTextView).setText("正在刷新");
		((FlashTextView)professor_refreshview.flashView).setShowText("正在为您刷新");
		
		// isLoadMore is cleared so that an empty first page shows the no-data image but not the
		// no-more-data toast.
		refresh_flag=true;
		isLoadMore=false;
		dialog.show();
		pageIndex=1;
		initProfessorInfoList();
	}
	@Override
	public void taskFinish(String flag, String jsonString) {

		try {
			// Other flags are ignored. A parse failure is caught below, so the dialog is still
			// dismissed.
			if(flag.equalsIgnoreCase("getZlCommissionerList_success")){
				ZlCommissionerBean professorList=new Gson().fromJson(jsonString,ZlCommissionerBean.class);
				// When opflag is false, the only effect is the dialog dismissal at the end.
				if(professorList.isOpflag()){
					professor_refreshview.stopRefresh();
					listener.loadMoreCompelete();
					if(professorList.getData().getRecords().size()>0){
						// A refresh or search clears the old rows only when the new page is
						// available, so they stay visible until then.
						if(refresh_flag){
							data.clear();
							refresh_flag=false;
						}
						data.addAll(professorList.getData().getRecords());
						professorAdapter.notifyDataSetChanged();
						professor_refreshview.stopRefresh();
						professor_nodata_imageview.setVisibility(View.GONE);
					}else{
						// An empty page after a refresh empties the list and shows the no-data
						// image; an empty page during load-more keeps the rows and only shows a
						// toast.
						if(refresh_flag){
							data.clear();
							refresh_flag=false;
							professorAdapter.notifyDataSetChanged();
							professor_nodata_imageview.setVisibility(View.VISIBLE);
						}
						if(isLoadMore){
							CustomToast.show(this, "没有更多数据了");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(dialog!=null)
			dialog.dismiss();
	}
	@Override
	public void taskError(String flag, String customString) {
		if(dialog!=null){
			dialog.dismiss();
			CustomToast.show(this, "网络请求失败");
		}
		// The pull-to-refresh and load-more indicators are reset here for every request, and the
		// page that failed will be requested again.
		listener.loadMoreCompelete();
		professor_refreshview.stopRefresh();
		pageIndex--;
	}

	@Override
	public void loadMoreData() {
		isLoadMore=true;
		initProfessorInfoList();
	}

	private void initProfessorInfoList() {
		HttpHelper.getInstance(this);
		// The post-increment sends the current page and leaves pageIndex at the next one; for
		// example, the first call sends 1 and leaves 2. The search text, which may be empty, is
		// sent with every request, including load-more.
		HttpHelper.getZlCommissionerList(pageIndex++,pageSize,professor_search_edittext.getText()+"");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data directly. Both extras are turned into strings by concatenation, so
		// a null field comes back as "null".
		setResult(STATE_PROF,new Intent().putExtra("profId",data.get(position).getCommissionerid()+"").putExtra("profName",data.get(position).getName()+""));
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// A back press returns the same result code with no extras, which the caller can tell
		// apart from a picked row.
		setResult(STATE_PROF,new Intent());
		finish();
	}
}
