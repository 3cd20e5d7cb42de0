/*
 * Shows a paged list of online professors, loaded from the server through HttpHelper and filtered
 * by the keyword in the search box. A refresh, a tap on the search icon or the keyboard's send key
 * all reset paging to page 1 and set refresh_flag, so the next reply replaces the list. Scrolling
 * to the end calls loadMoreData, whose reply is appended instead. Every reply comes back through
 * taskFinish or taskError, which stop the refresh and load-more indicators, close the loading
 * dialog and keep pageIndex in step with what was actually loaded.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.mirerio.hei.data.professor_list.ProfessListBean;
import com.mirerio.hei.data.professor_list.Records;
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

public class ProfessorListActivity extends ImmerseWhiteActivity implements View.OnClickListener,
		HttpHelper.TaskListener,RefreshView.Refresh,ListViewOnScrollListener.LoadMoreListener,AdapterView.OnItemClickListener{

	/** 标题 */
	private TextView title_textview;
	/** 返回图标 */
	private ImageView left_imageview;
	/** 刷新控件 */
	private RefreshView professor_refreshview;
	/** 专家listview */
	private ListView professor_listview;
	/** 加载更多 */
	private ListViewOnScrollListener listener;
	/** 专家适配器 */
	private CommonAdapter<Records> professorAdapter;
	/** 无数据提示图标 */
	private ImageView professor_nodata_imageview;
	/** 当前页码 */
	private int pageIndex = 1;
	/** 每页显示条数 */
	private int pageSize = 15;
	/** 关键字 */
	private EditText professor_search_edittext;
	/**
	 * When true, the next successful reply replaces the list instead of being appended; refresh,
	 * the search icon and the send key set it, and it is cleared once a reply has been applied.
	 */
	private boolean refresh_flag = false;
	/** 判断是不是刷新还是加载更多,false 为刷新,true为加载更多 */
	private boolean isLoadMore = false;
	/** 数据 */
	private List<Records> data;
	/** 进度条 */
	private LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.professor_list_activity);
		initView();
	}

	/** 初始化布局 */
	private void initView() {
		title_textview = (TextView) findViewById(R.id.title_textview);
		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		professor_refreshview = (RefreshView) findViewById(R.id.professor_refreshview);
		professor_listview = (ListView) findViewById(R.id.professor_listview);
		professor_nodata_imageview = (ImageView) findViewById(R.id.professor_nodata_imageview);
		professor_search_edittext = (EditText) findViewById(R.id.professor_search_edittext);
		dialog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);
		dialog.show();
		title_textview.setText("在线专家");
		// Makes the keyboard's action key report IME_ACTION_SEND, which the editor-action listener
		// below treats as a search.
		professor_search_edittext.setImeOptions(EditorInfo.IME_ACTION_SEND);
		left_imageview.setOnClickListener(this);
		data = new ArrayList<>();
		// The adapter is built on the same data list that taskFinish clears and fills, so
		// notifyDataSetChanged is enough to redraw the rows.
		professorAdapter = new CommonAdapter<Records>(this, data, R.layout.professor_list_item) {
			@Override
			public void convert(ViewHolder helper,Records item,int
					position) {
				final CircleImageView head_imageview = (CircleImageView)
						helper
						.getView
								(R.id
										.professor_headimg_imageview);
				head_imageview.setBorderColor(android.R.color
						.transparent);
				EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(),
						head_imageview,EightApplication
						.getProfessorOptions());
				helper.setText(R.id.professor_professorname_textview,item.getProfessorname());
				helper.setText(R.id.professor_title_textview,item.getTitle());
				helper.setText(R.id.professor_categoryname_textview,item.getCategoryname());
                // Tapping the info text opens the question screen for this row's professor, while
                // a tap elsewhere on the row reaches onItemClick and the home page.
                helper.getView(R.id.professor_info_textview).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ProfessorListActivity
                                .this,ReleaseAskingQuestionsActivity.class);
                        intent.putExtra("professorid",item.getProfessorid());
                        intent.putExtra("farmerid",item.getFarmerid());
                        startActivity(intent);
                    }
                });
			}
		};
		professor_listview.setAdapter(professorAdapter);
		listener = new ListViewOnScrollListener(professorAdapter, 0);
		listener.setLoadMoreListener(this);
		professor_listview.setOnScrollListener(listener);
		professor_listview.setOnItemClickListener(this);
		professor_refreshview.setRefresh(this);

		professor_search_edittext.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v,MotionEvent event) {
				SoftInputUtil.hideSoftInput(ProfessorListActivity.this,professor_search_edittext);
				// Index 2 is the right-hand compound drawable; with a 600 px field, 20 px right
				// padding and a 40 px icon, only a release with x above 540 starts a search.
				final Drawable drawable = professor_search_edittext.getCompoundDrawables()[2];
				if (event.getAction() == MotionEvent.ACTION_UP && null != drawable &&
						event.getX() > professor_search_edittext.getWidth() -
						professor_search_edittext
								.getPaddingRight() -
						drawable.getIntrinsicWidth
								()) {
					dialog.show();
					refresh_flag = true;
					pageIndex = 1;
					initProfessorInfoList();
				}
				// Returning false lets the EditText still handle the touch itself.
				return false;
			}
		});

		professor_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v,int actionId,KeyEvent event) {
				// Accepts the send action as well as a hardware Enter key, whose event may be null
				// for plain IME actions.
				if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) &&
						(event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
					dialog.show();
					refresh_flag = true;
					pageIndex = 1;
					initProfessorInfoList();
					return true;
				}
				return false;
			}
		});
		// First load, requesting page 1 with whatever keyword the box holds.
		initProfessorInfoList();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.left_imageview:
			finish();
			break;
		default:
			break;
		}
	}

	/** 刷新接口实现 */
	@Override
	public void refresh() {
		// 更改文字刷新
		((TextView) professor_refreshview.mTextView).setText("正在刷新");
		((FlashTextView) professor_refreshview.flashView).setShowText("正在为您刷新");
		// 刷新数据
		refresh_flag = true;
		isLoadMore = false;
		dialog.show();
		pageIndex = 1;
		initProfessorInfoList();
	}

	@Override
	public void taskFinish(String flag,String jsonString) {
		try {
			// 获取专家列表成功
			if (flag.equalsIgnoreCase("getProfessorInfoList_success")) {
				ProfessListBean professorBean = new Gson().fromJson(jsonString, ProfessListBean
						.class);
				// Only a reply with opflag true changes the list; otherwise the only effect is the
				// dialog being dismissed below.
				if (professorBean.getOpflag()) {
					professor_refreshview.stopRefresh();
					listener.loadMoreCompelete();
					if (professorBean.getData().getRecords().size() > 0) {
						if (refresh_flag) {
							data.clear();
							refresh_flag = false;
						}
						data.addAll(professorBean.getData().getRecords());
						professorAdapter.notifyDataSetChanged();
						professor_refreshview.stopRefresh();
						professor_nodata_imageview.setVisibility(View.GONE);
					} else {
						// An empty reply to a refresh or search drops the old rows and shows the
						// no-data image, while an empty load-more page leaves the list as it was.
						if (refresh_flag) {
							data.clear();
							refresh_flag = false;
							professorAdapter.notifyDataSetChanged();
							professor_nodata_imageview.setVisibility(View.VISIBLE);
						}
						// 点击加载更多才提示没有更多数据了
						if (isLoadMore) {
							CustomToast.show(ProfessorListActivity.this, "没有更多数据了");
						}
					}
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a missing data object lands here, and the dialog is still
			// dismissed after the try block.
			e.printStackTrace();
		}

		if(dialog !=null){
			dialog.dismiss();
		}
	}

	/** 错误 */
	@Override
	public void taskError(String flag,String customString) {
		if(dialog!=null){
			dialog.dismiss();
			CustomToast.show(ProfessorListActivity.this,"网络请求失败");
		}
		// initProfessorInfoList has already advanced pageIndex, so stepping it back makes the next
		// request ask for the failed page again; a failed page 3 leaves pageIndex at 3, not 4.
		pageIndex--;
		listener.loadMoreCompelete();
		if (refresh_flag) {
			professor_refreshview.stopRefresh();
		}
	}

	/** 加载更多实现 */
	@Override
	public void loadMoreData() {
		// isLoadMore is reset only in refresh.
		isLoadMore = true;
		initProfessorInfoList();
	}

	/** 获取网络请求数据 */
	private void initProfessorInfoList() {
		HttpHelper.getInstance(this);
		// Sends the current page and then advances pageIndex, so it always names the next page to
		// fetch: after loading page 1 it is 2.
		HttpHelper.getProfessorInfoList(pageIndex++,pageSize,""+professor_search_edittext.getText());
	}

	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
		Intent intent = new Intent(this,ProfessorHomePageActivity.class);
		// position indexes data directly, which holds because the adapter was built on this same
		// list.
		intent.putExtra("professorid",data.get(position).getProfessorid());
		intent.putExtra("farmerid",data.get(position).getFarmerid());
		startActivity(intent);
	}
}
