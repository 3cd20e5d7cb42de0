/*
 * Shows a paged list of online questions inside a pull-to-refresh scroll view, with like, share,
 * image and video actions on each row. Every network reply arrives through taskFinish or
 * taskError, which act on the flag string HttpHelper passes back. A cached copy of the first page,
 * kept in SharedPreferences, is fed through the same taskFinish path before the live request.
 * pageIndex, refresh_flag and the two row positions are shared between the click handlers, the
 * touch listener and these callbacks. The scroll view stays hidden until the first reply and is
 * then shown; the visibility hooks read that as "not loaded yet".
 */
package com.mirerio.hei.fragment_new;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.VideoPlayActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.LogisticsImgActivity;
import com.mirerio.hei.activity_new.Online_Question_Home_Activity;
import com.mirerio.hei.activity_new.Online_Question_NetFriend_Activity;
import com.mirerio.hei.activity_new.ProfessorListActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.onlinequestion.OnlineQuestionBean;
import com.mirerio.hei.data.onlinequestion.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.ReformListView;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends Fragment implements OnClickListener,
		HttpHelper.TaskListener, RefreshView.Refresh {
	private View view;
	private LoadingDialog dialog;// 加载对话框
	/**
	 * Row index of a share awaiting its likeOrShare reply, or -1 when none is pending.
	 */
	private int share_position = -1;
	/**
	 * Row index of a like awaiting its likeOrShare reply; -1 means none, and taskFinish checks it
	 * before share_position.
	 */
	private int like_position = -1;
	/**
	 * Next page to request. loadMoreData post-increments it, so while the first page is in flight
	 * it is already 2.
	 */
	private int pageIndex = 1;
	private int pageSize = 15;
	boolean toastFlag = true;// 下拉刷新没有网络只提示一次
	private LinearLayout content_layout;
	private RefreshView refreshView;
	private ScrollView scrollview;
	private ReformListView listview;
	private CommonAdapter<Records> listviewAdapter;
	private List<Records> listview_data;
	private RelativeLayout question_more_layout;
	/**
	 * Set by refresh() so the next successful list reply replaces the list instead of appending to
	 * it.
	 */
	private boolean refresh_flag = false;
	
	/**
	 * On the first page, the cached reply is drawn at once and the network request follows. Both
	 * go through taskFinish.
	 */
	private void getData() {
		if (dialog != null) {
			dialog.show();
		}
		if (pageIndex == 1) {
			getLocalData("getOnlineQuestionData_success2");
		}
		loadMoreData();
	}

	/**
	 * Cuts the key just after "_success" to rebuild the reply flag, e.g.
	 * "getOnlineQuestionData_success2" becomes "getOnlineQuestionData_success". pageIndex is still
	 * 1 here, so taskFinish neither rewrites the cache nor clears the list for this replay.
	 */
	private void getLocalData(String key) {
		try {
			if (EightApplication.sharedPreferences.contains(key)) {
				taskFinish(key.substring(0, key.lastIndexOf("_success")
						+ "_success".length()), EightApplication.sharedPreferences.getString(key, ""));
			}
		} catch(Exception e ) {
			e.printStackTrace();
		}
	}

	private void loadMoreData() {
		// Registers this fragment as the listener that the following static request reports to.
		HttpHelper.getInstance(this);
		// The page sent is the current pageIndex, and pageIndex then advances by one whether or
		// not the request succeeds; taskError steps it back on failure.
		HttpHelper.getOnlineQuestionData("1", EightApplication.sharedPreferences.getString("userid", ""), "", "",
				"", "", "", pageIndex++, pageSize, "", "");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isVisible()) {
			// A hidden scroll view means no reply has arrived yet, so data is fetched only on the
			// first time the fragment becomes visible.
			if (scrollview.getVisibility() != View.VISIBLE) {
				getData();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers a fragment that is already visible when created, since setUserVisibleHint may
		// fire before the views exist.
		if (getUserVisibleHint()) {
			if (scrollview.getVisibility() != View.VISIBLE) {
				getData();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The inflated view is kept and returned on later calls, so views, adapter and listeners
		// are set up only once.
		if (null != view) {
			return view;
		}
		dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);

		view = inflater.inflate(R.layout.recommend_fragment, null);

		// Order matters: initAdapter needs the list from initData, and init attaches that adapter
		// to the list view.
		initViews();
		initData();
		initAdapter();
		init();

		return view;
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		refreshView = (RefreshView) view.findViewById(R.id.swipe_container);
		scrollview = (ScrollView) view.findViewById(R.id.scrollview);
		content_layout = (LinearLayout) view
				.findViewById(R.id.content_layout);
		question_more_layout = (RelativeLayout) view
				.findViewById(R.id.question_more_layout);
		listview = (ReformListView) view.findViewById(R.id.listview);
	}

	/**
	 * 初始化资源数据
	 */
	private void initData() {
		listview_data = new ArrayList<>();
	}

	private void initAdapter() {
		// Binds one question row, reading only the Records item and its position.
		listviewAdapter = new CommonAdapter<Records>(getActivity(),
				listview_data, R.layout.online_question_item) {
			@Override
			public void convert(final ViewHolder helper,
								final Records item, final int position) {
				CircleImageView head_imageview = helper
						.getView(R.id.head_imageview);
				head_imageview.setBorderColor(android.R.color.transparent);
				EightApplication.getNostra13ImageLoader().displayImage(
						item.getHeadimg(), head_imageview,
						EightApplication.getMineOptions());
				// An empty farmer name is shown as an anonymous user.
				if("".equals(item.getFarmername())) {
					helper.setText(R.id.name_textview, "匿名用户");
				} else {
					helper.setText(R.id.name_textview, item.getFarmername());
				}
				helper.setText(R.id.time_textview, item.getAsktime());
				StringBuffer sb = new StringBuffer("");
				// Joins the non-empty parts with "-" and drops a trailing dash, e.g. province "A"
				// with empty city and district gives "A-" and then "A". If all three parts are
				// empty, a placeholder is shown.
				if (!"".equals(item.getProvince())) {
					sb.append(item.getProvince() + "-");
				}
				if (!"".equals(item.getCity())) {
					sb.append(item.getCity() + "-");
				}
				if (!"".equals(item.getDistrict())) {
					sb.append(item.getDistrict());
				}
				if (sb.toString().endsWith("-")) {
					sb.deleteCharAt(sb.length() - 1);
				}
				if(sb.length() == 0) {
					sb.append("未维护地址信息");
				}
				helper.setText(R.id.address_textview, sb.toString().trim());
				TextView ask_textview = helper.getView(R.id.ask_textview);
				ask_textview.setText(item.getQuestionmemo());
				ReformGridView gridview = helper.getView(R.id.gridview);
				// 判断是否显示图片详情
				final ArrayList<String> image_data = new ArrayList<>();
				// All three image slots are added only when the first one is set, even if some are
				// empty.
				if (!"".equals(item.getImageone())) {
					image_data.add(item.getImageone());
					image_data.add(item.getImagetwo());
					image_data.add(item.getImagethree());
				}
				CommonAdapter<String> gridview_adapter = new CommonAdapter<String>(
						getActivity(), image_data,
						R.layout.one_imageview_layout) {
					@Override
					public void convert(ViewHolder helper, String item1, int position) {
						// Entries that do not start with "http", such as empty slots, leave their
						// cell unfilled.
						if (item1.startsWith("http")) {
							ImageView middle_imageview = helper.getView(R.id.middle_imageview);
							// Video type "2" puts a play icon over the thumbnail.
							if ("2".equals(item.getVideoorimg())) {
								middle_imageview.setVisibility(View.VISIBLE);
								middle_imageview.setImageResource(R.drawable.video_play);
							} else {
								middle_imageview.setVisibility(View.GONE);
							}
							ImageView imageview = helper
									.getView(R.id.imageview);
							Glide.with(getActivity()).load(item1).
									error(R.drawable.online_question_background_default).into(imageview);
						}
					}
				};
				gridview.setAdapter(gridview_adapter);
				gridview.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position_2, long id) {
						// A slot with no image opens the question detail. A filled slot opens the
						// viewer with the row index and the slot index.
						switch (position_2) {
							case 0:
								if ("".equals(item.getImageone())) {
									jumpDetail(item);
								} else {
									seeImage(position, 0, item.getVideoorimg(), item.getVideopath());
								}
								break;
							case 1:
								if ("".equals(item.getImagetwo())) {
									jumpDetail(item);
								} else {
									seeImage(position, 1, item.getVideoorimg(), item.getVideopath());
								}
								break;
							case 2:
								if ("".equals(item.getImagethree())) {
									jumpDetail(item);
								} else {
									seeImage(position, 2, item.getVideoorimg(), item.getVideopath());
								}
								break;
							default:
								break;
						}
					}
				});
				TextView collect_textview = helper
						.getView(R.id.collect_textview);
				collect_textview.setText("赞  " + item.getFavour());
				ImageView collect_imageview = helper
						.getView(R.id.collect_imageview);
				// Favour status "0" shows the unliked icon and "1" the liked one. Any other value
				// leaves the icon unchanged.
				if ("0".equals(item.getFavourstatus())) {
					collect_imageview
							.setImageResource(R.drawable.online_question_collect);
				} else if ("1".equals(item.getFavourstatus())) {
					collect_imageview
							.setImageResource(R.drawable.online_question_collect2);
				}
				helper.setText(R.id.share_textview, "转发  "
						+ item.getSharenum());
				helper.setText(R.id.question_textview, "评论  "
						+ item.getAnswernum());
				LinearLayout layout = helper.getView(R.id.layout);
				layout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpDetail(item);
					}
				});
				// Only unliked rows send a like. Liked rows get an empty listener, which replaces
				// any listener the reused view had from an earlier binding.
				if ("0".equals(item.getFavourstatus())) {
					helper.getView(R.id.collect_layout).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The position is set before the login check and cleared again
									// when the user is sent to log in, so no reply is matched to
									// it.
									like_position = position;
									if (EightApplication.sharedPreferences.getBoolean(
											"hasLogined", false)) {
										HttpHelper.getInstance(RecommendFragment.this);
										HttpHelper.likeOrShare(item.getQuestionid(),
												EightApplication.sharedPreferences
														.getString("userid", ""), "0");
									} else {
										startActivity(new Intent(getActivity(),
												LoginActivityNew.class));
										like_position = -1;
									}
								}
							});
				} else {
					helper.getView(R.id.collect_layout).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
				}
				helper.getView(R.id.share_layout).setOnClickListener(
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								// Remembered for shareNumAddOne and for the likeOrShare reply that
								// raises the share count.
								share_position = position;
								String newstitle = item.getQuestionmemo();
								String newsintro = item.getQuestionmemo();
								String newsId = item.getQuestionid();
								String imaPath = item.getImageone();
								SharePopupWindow share = new SharePopupWindow(
										getActivity(), newstitle, newsId,
										newsintro, imaPath, "question");
								// The popup is given this fragment and the share-count flag.
								share.setShareAddOneFlag(true);
								share.setFragment(RecommendFragment.this);
								share.setClass_flag("RecommendFragment");
								share.showShareWindow();
								share.showAtLocation(
										listview,
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						});
				ImageView awardImage = helper.getView(R.id.awardstatus_imageview);
				// The award badge shows only for award status "1".
				if("1".equals(item.getAwardstatus())) {
					awardImage.setVisibility(View.VISIBLE);
				} else {
					awardImage.setVisibility(View.GONE);
				}
			}
		};
	}

	/**
	 * 初始化监听和适配器
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void init() {
		// The refresh view wraps the scroll view and calls refresh() when pulled.
		refreshView.setRefresh(this);
		refreshView.setContentView(scrollview);
		question_more_layout.setOnClickListener(this);
		listview.setAdapter(listviewAdapter);
		// The list sits inside the scroll view, so paging is detected here rather than by the list
		// view.
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			private int lastY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 手指抬起时：到底部则加载更多，到顶部则显示刷新
                    case MotionEvent.ACTION_UP:
                        lastY = scrollview.getScrollY();
						// At the bottom, scrollY equals content height minus viewport height, e.g.
						// 2000 - 800 = 1200. Reaching it on release loads the next page.
						if (lastY == (content_layout.getHeight() - scrollview.getHeight())) {
							if (dialog == null) {
								dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
							}
							dialog.show();
							loadMoreData();
						}
						// Releasing at the top lets the refresh view appear.
						if(scrollview.getScrollY() == 0){
							refreshView.setShowRefreshView(true);
						}
						break;
                    default:
                        break;
                }
                // Returning false lets the scroll view still handle the touch itself.
                return false;
            }
        });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only question_more_layout is given this listener in init.
		case R.id.question_more_layout:
			startActivity(new Intent(
					getActivity(), Online_Question_Home_Activity.class));
			break;
		case R.id.professor_more_layout:
			startActivity(new Intent(getActivity(), ProfessorListActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		Gson gson = new Gson();
		try {
			if ("likeOrShare_success".equals(flag)) {
				try {
					// A like is checked before a share. The position used by this reply is reset
					// afterwards so the next likeOrShare reply is not applied to an old row.
					if(like_position != -1) {
						listview_data.get(like_position).setFavourstatus("1");
						// The count is parsed, increased and stored back as text, e.g. "12"
						// becomes "13". A value that is not a number is caught below and left as
						// it was.
						listview_data
								.get(like_position)
								.setFavour(
										(Integer.parseInt(listview_data.get(like_position).getFavour().toString().trim()) + 1) + "");
					} else if(share_position != -1){
						listview_data
								.get(share_position)
								.setSharenum(
										(Integer.parseInt(listview_data.get(share_position).getSharenum().toString().trim()) + 1) + "");
					}
				} catch(Exception e){
					e.printStackTrace();
				}
				listviewAdapter.notifyDataSetChanged();
				if (like_position != -1) {
					like_position = -1;
				} else {
					share_position = -1;
				}
			}

			if ("getOnlineQuestionData_success".equals(flag)) {
				// pageIndex 2 means this reply answers the first page, because loadMoreData has
				// already advanced it. The raw JSON is saved under the key that getLocalData
				// reads, and the rows drawn from the cache are cleared.
				if (pageIndex == 2) {
					EightApplication.editor.putString(flag + "2", jsonString);
					EightApplication.editor.commit();
					if(listview_data != null){
						listview_data.clear();
					}
				}
				OnlineQuestionBean onlineQuestionBean = gson.fromJson(
						jsonString, OnlineQuestionBean.class);
				// A false opflag shows the server message and keeps the current rows.
				if (onlineQuestionBean.getOpflag()) {
					if (refresh_flag) {
						listview_data.clear();
						refresh_flag = false;
					}
					if (onlineQuestionBean.getData().getRecords().size() > 0) {
						listview_data.addAll(onlineQuestionBean.getData()
								.getRecords());
					} else {
						// An empty page is reported only when rows are already shown, so an empty
						// first load shows no toast.
						if(listview_data.size() != 0) {
							CustomToast.show(getActivity(), "没有更多数据了");
						}
					}
					listviewAdapter.notifyDataSetChanged();
				} else {
					CustomToast.show(getActivity(), onlineQuestionBean.getOpmessage());
				}

			}
		} catch(Exception e){
			e.printStackTrace();
		}
		// Showing the scroll view here also marks the fragment as loaded for the visibility hooks.
		if(scrollview != null && refreshView != null) {
			refreshView.setVisibility(View.VISIBLE);
			refreshView.stopRefresh();
			scrollview.setVisibility(View.VISIBLE);
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		if ("getOnlineQuestionData_error".equals(flag)) {
			// A failed refresh ends the refresh cycle. A failed page request gives its page back so
			// the next load asks for it again.
			if (refresh_flag) {
				refresh_flag = false;
			} else if (pageIndex > 1) {
				pageIndex--;
			}
		}
		// The network error toast is shown once, until refresh() sets toastFlag again.
		if("getOnlineQuestionData_error".equals(flag) || "getOnlineProfessor_error".equals(flag)) {
			if(toastFlag) {
                toastFlag = false;
				CustomToast.show(getActivity(), "网络请求失败,请您稍后重试");
			}
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		if (refreshView != null) {
			refreshView.stopRefresh();
		}
	}

	/**
	 * Logged-in users open the detail screen with the row's Records. Others are sent to log in.
	 */
	public void jumpDetail(Records item) {
		if (EightApplication.sharedPreferences
				.getBoolean("hasLogined", false)) {
			Intent intent = new Intent(
					getActivity(), Online_Question_NetFriend_Activity.class);
			intent.putExtra("data", item);
			startActivity(intent);
		} else {
			startActivity(new Intent(getActivity(),
					LoginActivityNew.class));
		}
	}

	/**
	 * location is the row index and position is the image slot. Type "2" plays videoPath instead
	 * of opening images.
	 */
	private void seeImage(int location, int position, String type, String videoPath) {
		if("2".equals(type)) {
			startActivity(new Intent(getActivity(), VideoPlayActivity.class)
					.putExtra("path", videoPath));
		} else {
            ArrayList<String> img_list = new ArrayList<>();
            // Only non-empty image paths are passed. The viewer starts at the slot index that was
            // tapped.
            if(location < listview_data.size() ){
                Records item = listview_data.get(location);
                if(!"".equals(item.getImageone())) {
                    img_list.add(item.getImageone());
                }
                if(!"".equals(item.getImagetwo())) {
                    img_list.add(item.getImagetwo());
                }
                if(!"".equals(item.getImagethree())) {
                    img_list.add(item.getImagethree());
                }
            }
            Intent intent = new Intent(
                    getActivity(), LogisticsImgActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("IMAGE_URL_ACTIVITY", "Online_Question_Home_Activity");
            intent.putExtra("data", img_list);
            startActivity(intent);
        }
	}

	/**
	 * Relies on share_position set by the share click. The reply raises the count in taskFinish.
	 * The request carries an empty user id and type "1", while likes send "0".
	 */
	public void shareNumAddOne() {
		HttpHelper.getInstance(RecommendFragment.this);
		HttpHelper.likeOrShare(listview_data.get(share_position).getQuestionid(),
				"", "1");
	}

	// 更新刷新状态
	@Override
	public void refresh() {
		((TextView) refreshView.mTextView).setText("正在刷新");
		((FlashTextView)refreshView.flashView).setShowText("正在为您刷新");
		// Allows the error toast again and marks the next list reply as a full replacement.
		toastFlag = true;
		refresh_flag = true;
		HttpHelper.getInstance(RecommendFragment.this);
		// Reloads every page seen so far as one page 1 request. With pageIndex 4, three pages were
		// requested, so 15 × 3 = 45 rows are asked for. The minimum is one page. pageIndex is not
		// changed, so scrolling to the bottom next asks for page 4.
		HttpHelper
				.getOnlineQuestionData("1", EightApplication.sharedPreferences.getString("userid", ""), "", "",
						"", "", "", 1,
				 pageSize * (pageIndex-1 > 0 ? pageIndex-1 : 1), "", "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return with request code 10101 asks for coarse and fine location permission under
		// request code 1.
		if (requestCode == 10101) {
			ActivityCompat.requestPermissions(
					getActivity(),
					new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION },
					1);
		}
	}
}
