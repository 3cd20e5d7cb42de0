/*
 * Shows one question received through the launching intent, with the asker's header, location and
 * picture or video grid, and below it a paged list of answers with a reply box. initViews fills
 * the header, builds the answer adapter over the shared list and asks HttpHelper for page 1.
 * Results come back through taskFinish and taskError, keyed by flag strings. Scrolling to the very
 * bottom asks for the next page. A post resets the list to page 1. The reply target is chosen from
 * the edit box's hint together with bereplayuserid.
 */
package com.mirerio.hei.activity_new;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.VideoPlayActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.online_question_net_friend.Online_Question_NetFriend;
import com.mirerio.hei.data.online_question_net_friend.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.NetDetector;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.ReformListView;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类名称：Online_Question_NetFriend_Activity
 * 类描述：网络问答活动界面
 */
public class Online_Question_NetFriend_Activity extends ImmerseWhiteActivity implements
        View.OnClickListener, HttpHelper.TaskListener {
	// 页码
	private int pageIndex = 1;
	private TextView sendText;
	private EditText problemEdit;
	private TextView comment_text;
	/**
	 * The question being shown, taken from the intent; a different Records type from the answer
	 * rows held in list.
	 */
	private com.mirerio.hei.data.onlinequestion.Records data;
	private ReformListView listView;
	/**
	 * Answers collected across all loaded pages; the adapter is built over this same instance, so
	 * adding to it and calling notifyDataSetChanged refreshes the rows.
	 */
	private List<Records> list;
	private CommonAdapter<Records> adapter;
	private LoadingDialog dialog;
	/**
	 * While empty, getAnswersList sends no request.
	 */
	private String questionid = "";
	private Gson gson = new Gson();
	private ListViewOnScrollListener listener;
	private ScrollView scrollView;
	private ImageView awardImage;
	/**
	 * Farmer id of the answer whose reply button was tapped last; used as the reply target when
	 * the hint no longer names the asker.
	 */
	private String bereplayuserid = "";
	private RelativeLayout bottom_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_question_netfriend_activity);
		initViews();
	}

	/**
	 * The order matters. problemEdit must be found before updateTopUi sets its hint.
	 * bindListViewDatas must create list and adapter before getAnswersList, because taskFinish
	 * appends into them.
	 */
	private void initViews() {
		dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		bottom_layout = findViewById(R.id.answer_layout);
		problemEdit = findViewById(R.id.editText);
		sendText = findViewById(R.id.send_text);
		sendText.setOnClickListener(this);
		comment_text = findViewById(R.id.comment_text);
		ImageView backImage = findViewById(R.id.close_icon);
		backImage.setOnClickListener(this);
		ImageView shareIcon = findViewById(R.id.shareicon);
		shareIcon.setVisibility(View.INVISIBLE);
		final LinearLayout contentLayout = findViewById(R.id.content_layout);
		scrollView = findViewById(R.id.scrollView);
		// The listener returns false, so the scroll view still handles every touch itself.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			// 手指抬起时的滚动位置
			private int lastY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					lastY = scrollView.getScrollY();
					// 滚动到底部时加载下一页
					if (lastY == contentLayout.getHeight() - scrollView.getHeight()) {
						dialog.show();
						// pageIndex is incremented before the request; taskError rolls it back on
						// error, so a failed page is asked for again on the next load.
						pageIndex++;
						getAnswersList();
					}
				}
				return false;
			}
		});
		// The launching intent must carry a question record under "data", because updateTopUi and
		// the questionid lookup use it directly.
		data = (com.mirerio.hei.data.onlinequestion.Records) getIntent().getSerializableExtra("data");
		updateTopUi(data);
		questionid = data.getQuestionid();
		bindListViewDatas();
		getAnswersList();
	}

	/**
	 * 获取回答列表
	 */
	private void getAnswersList() {
		if (!"".equals(questionid)) {
			Log.e("questionid", questionid);
			// Page size is fixed at 10, and the page index is sent as a string.
			HttpHelper.getInstance(this).getAnswersList(questionid, pageIndex + "", "10");
		}
	}

	/**
	 * Fills the header from the question record. It also sets the reply hint to the asker's name,
	 * which onClick later compares against.
	 */
	private void updateTopUi(final com.mirerio.hei.data.onlinequestion.Records data) {
		CircleImageView head_imageview = findViewById(R.id.head_imageview);
		head_imageview.setBorderColor(android.R.color.transparent);
		EightApplication.getNostra13ImageLoader().displayImage(
				data.getHeadimg(),
				head_imageview,
				EightApplication.getMineOptions()
		);
		TextView name_textview = findViewById(R.id.name_textview);
		if ("".equals(data.getFarmername())) {
			name_textview.setText("匿名用户");
		} else {
			name_textview.setText(data.getFarmername());
		}
		TextView time_textview = findViewById(R.id.time_textview);
		time_textview.setText(data.getAsktime());
		TextView address_textview = findViewById(R.id.account_one_textview);
		// Joins non-empty parts with dashes and drops a trailing dash. For example, province A,
		// city B and district C give "A-B-C", while province A with empty city and district gives
		// "A-" and then "A".
		StringBuffer sb = new StringBuffer("");
		if (!"".equals(data.getProvince())) {
			sb.append(data.getProvince() + "-");
		}
		if (!"".equals(data.getCity())) {
			sb.append(data.getCity() + "-");
		}
		if (!"".equals(data.getDistrict())) {
			sb.append(data.getDistrict());
		}
		if (sb.toString().endsWith("-")) {
			sb.deleteCharAt(sb.length() - 1);
		}
		address_textview.setText(sb.toString().trim());
		TextView ask_textview = findViewById(R.id.ask_textview);
		ask_textview.setText(data.getQuestionmemo());
		final ReformGridView gridview = findViewById(R.id.gridview);
		// Holds only the non-empty image fields, in the order one, two, three. The same list is
		// passed to the image viewer on tap.
		final ArrayList<String> image_data = new ArrayList<>();
		if (!"".equals(data.getImageone())) {
			image_data.add(data.getImageone());
		}
		if (!"".equals(data.getImagetwo())) {
			image_data.add(data.getImagetwo());
		}
		if (!"".equals(data.getImagethree())) {
			image_data.add(data.getImagethree());
		}
		CommonAdapter<String> gridview_adapter = new CommonAdapter<String>(this, image_data, R.layout.one_imageview_layout) {
			@Override
			public void convert(ViewHolder helper, String item, int position) {
				// Only items starting with "http" are bound. When the question type is "2", a play
				// icon is laid over the picture.
				if (item.startsWith("http")) {
					ImageView middle_imageview = helper.getView(R.id.middle_imageview);
					if ("2".equals(data.getVideoorimg())) {
						middle_imageview.setVisibility(View.VISIBLE);
						middle_imageview.setImageResource(R.drawable.video_play);
					} else {
						middle_imageview.setVisibility(View.GONE);
					}
					ImageView imageview = helper.getView(R.id.imageview);
					Glide.with(Online_Question_NetFriend_Activity.this).load(item).error(R.drawable.online_question_background_default).into(imageview);
				}
			}
		};
		gridview.setAdapter(gridview_adapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Type "2" opens the video player with the video path, the tapped cell's cover
				// image and its window position and size. Any other type opens the image viewer at
				// the tapped index.
				if ("2".equals(data.getVideoorimg())) {
					// Filled by getLocationInWindow with the cell's x and y in window coordinates.
					int[] p = new int[2];
					view.getLocationInWindow(p);
					String imagePath = "";
					switch (position) {
						case 0:
							imagePath = data.getImageone();
							break;
						case 1:
							imagePath = data.getImagetwo();
							break;
						case 2:
							imagePath = data.getImagethree();
							break;
					}
					startActivity(new Intent(Online_Question_NetFriend_Activity.this,
							VideoPlayActivity.class).putExtra("path", data.getVideopath()).putExtra("imagePath", imagePath).putExtra("x", p[0]).putExtra("y", p[1]).putExtra("width", view.getWidth()).putExtra("height", view.getHeight()));
				} else {
					Intent intent = new Intent(Online_Question_NetFriend_Activity.this, LogisticsImgActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("IMAGE_URL_ACTIVITY", "Online_Question_Home_Activity");
					intent.putExtra("data", image_data);
					startActivity(intent);
				}
			}
		});
		TextView titleText = findViewById(R.id.title);
		titleText.setText(data.getFarmername() + "发起的");
		problemEdit.setHint("回复：" + data.getFarmername());
		awardImage = findViewById(R.id.awardstatus_imageview);
		// An award status of "1" shows the award badge; any other value hides it.
		if ("1".equals(data.getAwardstatus())) {
			awardImage.setVisibility(View.VISIBLE);
		} else {
			awardImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.shareicon:
				SharePopupWindow share = new SharePopupWindow(this, data.getQuestionmemo(), questionid, data.getQuestionmemo(), data.getImageone(), "question");
				share.setShareAddOneFlag(true);
				share.setClass_flag("Online_Question_NetFriend_Activity");
				share.showShareWindow();
				share.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.close_icon:
				this.finish();
				break;
			case R.id.send_text:
				//隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(problemEdit.getWindowToken(), 0);
				boolean flag = EightApplication.sharedPreferences
						.getBoolean("hasLogined", false);
				if (flag) {
					String inputContent = problemEdit.getText().toString().trim();
					// Counts characters after trimming, so "  hello  " counts as 5 and is
					// rejected.
					if (inputContent.length() < 10) {
						CustomToast.show(this, "评论需10字以上");
						return;
					}
					if (inputContent == null || "".equals(inputContent)) {
						CustomToast.show(this, "请您输入回复内容");
						return;
					}
					if (NetDetector.isNetworkConnected(this)) {
						if (dialog != null) {
							dialog.show();
						}
						// A hint still reading "回复：" plus the asker's name sends the answer to the
						// question's farmer id. Any other hint sends it to bereplayuserid, which a
						// row's reply button sets.
						if (problemEdit.getHint().toString().toString().equals("回复：" + data.getFarmername())) {
							HttpHelper.getInstance(this).questionAnswering(inputContent, EightApplication.sharedPreferences.getString("userid", ""), data.getQuestionid(), data.getFarmerid());
						} else {
							HttpHelper.getInstance(this).questionAnswering(inputContent, EightApplication.sharedPreferences.getString("userid", ""), data.getQuestionid(), bereplayuserid);
						}
					} else {
						CustomToast.show(this, "请检查网络！");
					}
				} else {
					// Users who are not logged in are sent to the login screen instead of posting.
					startActivity(new Intent(this, LoginActivityNew.class));
				}
				break;
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		// 获取回答列表
		if ("getAnswersList_success".equals(flag)) {
			try {
				Online_Question_NetFriend online = gson.fromJson(jsonString, Online_Question_NetFriend.class);
				if (online.getOpflag()) {
					scrollView.setVisibility(View.VISIBLE);
					bottom_layout.setVisibility(View.VISIBLE);
					List<Records> lists = online.getData().getRecords();
					if (lists != null && lists.size() > 0) {
						list.addAll(lists);
						adapter.notifyDataSetChanged();
						updateCommentNumber(online);
					} else if (lists != null && lists.size() == 0 && list.size() != 0) {
						CustomToast.show(this, "没有更多数据了");
					}
				} else {
					CustomToast.show(this, "获取数据失败，请您稍后重试");
				}
			} catch (Exception e) {
				CustomToast.show(this, "获取数据失败，请您稍后重试");
			}
		}
		// 进行回复
		if (flag.equals("questionAnswering_success")) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject.getBoolean("opflag")) {
					CustomToast.show(this, jsonObject.getString("opmessage"));
					if (list != null) {
						list.clear();
						adapter.notifyDataSetChanged();
						pageIndex = 1;
						problemEdit.setText("");
						problemEdit.setHint("");
						getAnswersList();
					}
					jsonObject.getBoolean("integarltag");
				} else {
					CustomToast.show(this, jsonObject.getString("opmessage"));
				}
			} catch (Exception e) {
				CustomToast.show(this, "发送失败，请您稍后重试");
			}
		}
		// Runs for every flag, closing the dialog opened by a page load or a send.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * The count comes from the server's total, not from how many rows are loaded.
	 */
	private void updateCommentNumber(Online_Question_NetFriend online) {
		comment_text.setText(online.getData().getTotalcount() + "条回答");
	}

	@Override
	public void taskError(String flag, String customString) {
		// The loading dialog is dismissed after every error callback.
		if (dialog != null) {
			dialog.dismiss();
		}
		if ("getAnswersList_error".equals(flag)) {
			// A failed page request gives its page back, so the next load asks for it again.
			if (pageIndex > 1) {
				pageIndex--;
			}
			CustomToast.show(this, "获取数据失败，请您稍后重试");
		} else if ("questionAnswering_error".equals(flag)) {
			CustomToast.show(this, "发送失败，请您稍后重试");
		}
	}

	/**
	 * Creates the list and adapter that taskFinish and the post-reset logic share. It must run
	 * before any answer request returns.
	 */
	private void bindListViewDatas() {
		list = new ArrayList<>();
		listView = findViewById(R.id.listview);
		adapter = new CommonAdapter<Records>(this, list, R.layout.answer_listview_item) {
			@Override
			public void convert(ViewHolder helper, final Records item, int position) {
				CircleImageView imageView = helper.getView(R.id.head_portrait);
				imageView.setBorderColor(android.R.color.transparent);
				Glide.with(Online_Question_NetFriend_Activity.this).load(item.getHeadimg()).placeholder(R.drawable.online_question_head).error(R.drawable.online_question_head).into(imageView);
				TextView nickname = helper.getView(R.id.nickname);
				// An identity of "1" marks an expert. With a name, only the part from "(" to the
				// end is colored. For "Li(八达嗨专家)" the color starts at index 2. Without a name, the
				// whole label is themed.
				if ("1".equals(item.getIdentity())) {
					if ("".equals(item.getFarmername())) {
						nickname.setText("八达嗨专家");
						nickname.setTextColor(getResources().getColor(R.color.theme_color));
					} else {
						String string = item.getFarmername() + "(八达嗨专家)";
						SpannableString sp = new SpannableString(string);
						sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), string.indexOf("("), string
								.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						nickname.setText(sp);
					}
				} else {
					if ("".equals(item.getFarmername())) {
						nickname.setText("匿名用户");
					} else {
						nickname.setText(item.getFarmername());
					}
					nickname.setTextColor(Color.BLACK);
				}
				StringBuffer sb = new StringBuffer("");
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
				helper.setText(R.id.position, sb.toString().trim());
				// Answers aimed at another user read " 回复 name:text". The span runs from index 4,
				// the first character of the name, up to the first colon. For " 回复 Wang:hi" that
				// colors "Wang".
				if ("".equals(item.getBereplayuserid())) {
					helper.setText(R.id.comment, item.getAnswermome());
				} else {
					TextView comment = helper.getView(R.id.comment);
					String string = " 回复 " + item.getBereplayusername() + ":"
							+ item.getAnswermome();
					SpannableString sp = new SpannableString(string);
					sp.setSpan(new ForegroundColorSpan(getResources()
							.getColor(R.color.theme_color)),
							4, string.indexOf(":"),
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					comment.setText(sp);
				}
				helper.setText(R.id.time, item.getAnswertime());
				TextView replyText = helper.getView(R.id.reply);
				// Tapping reply points the hint at this answer's author and stores their farmer
				// id. The hint then differs from the asker's, and the next send uses
				// bereplayuserid.
				replyText.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						updateEditText(item.getFarmername());
						bereplayuserid = item.getFarmerid();
					}
				});
				TextView gradeTv = helper.getView(R.id.gradeanswer_textview);
				// A grade value of "1" shows the label; any other value hides it.
				if ("1".equals(item.getGradeanswer())) {
					gradeTv.setVisibility(View.VISIBLE);
				} else {
					gradeTv.setVisibility(View.GONE);
				}
			}
		};
		listView.setAdapter(adapter);
		// Tapping a row, not its reply button, hides the keyboard and restores the asker hint, so
		// the next send goes back to the question's author.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(problemEdit.getWindowToken(), 0);
				//更新输入框提示信息
				problemEdit.setHint("回复：" + data.getFarmername());
			}
		});
	}

	/**
	 * 选定条目弹出软键盘并获取焦点
	 */
	private void updateEditText(String name) {
		if (problemEdit != null) {
			problemEdit.setHint("回复：" + name);
		}
		try {
			problemEdit.requestFocus();
			SoftInputUtil.showSoftInput(this, problemEdit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Calls getInstance with this context and discards the result. The count request then goes
	 * through the static likeOrShare with the question id, an empty second argument and "1".
	 */
	public void shareNumAddOne() {
		// 访问网络使分享数量加1
		HttpHelper.getInstance(this);
		HttpHelper.likeOrShare(data.getQuestionid(), "", "1");
	}
}
