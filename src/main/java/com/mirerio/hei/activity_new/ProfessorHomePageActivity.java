/*
 * Shows one professor's profile header and a paged, pull-to-refresh list of questions, and lets a
 * logged-in user praise the professor, like or share a question, ask a new one, and open question
 * details or images. onCreate binds the views and sends two requests through HttpHelper, one for
 * the profile and one for the first question page. Every reply comes back to taskFinish or
 * taskError and is routed by its flag string. Paging state (pageIndex, refresh_flag, isLoadMore)
 * and the row of a pending like or share (praisePosition, share_position) are fields set before a
 * request and read when its reply arrives, since replies carry none of it. The question list is
 * keyed by the "farmerid" intent extra; the profile and praise requests use "professorid".
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.onlinequestion.OnlineQuestionBean;
import com.mirerio.hei.data.onlinequestion.Records;
import com.mirerio.hei.data.professor_entity.Entity;
import com.mirerio.hei.data.professor_entity.ProfessorEntityBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * HttpHelper.TaskListener delivers every network reply here, RefreshView.Refresh drives
 * pull-to-refresh through refresh(), and the scroll listener asks for the next page through
 * loadMoreData().
 */
public class ProfessorHomePageActivity extends ImmerseWhiteActivity implements
		HttpHelper.TaskListener, View.OnClickListener, RefreshView.Refresh,
		ListViewOnScrollListener.LoadMoreListener {

	private TextView title_textview;

	private ImageView left_imageview;

	private TextView professor_title_textview;
	private TextView professor_professorname_textview;
	private TextView professor_introduce_textview;

	private CircleImageView professor_headimg_imageview;

	private TextView professor_praise_textview;
	private ImageView professor_up_imageview;
	private TextView professor_ask_textview;

	private RefreshView professor_question_refreshview;
	private ListView professor_question_listview;
	private ImageView professor_nodata_imageview;

	/**
	 * Rows shown by adapterQuesion; they are only cleared or appended to in place, each time
	 * followed by notifyDataSetChanged, and the row indexes kept in praisePosition and
	 * share_position point into this list.
	 */
	private List<Records> listQuesion;
	private CommonAdapter<Records> adapterQuesion;
	private LoadingDialog dialog;

	// 分页加载
	private int pageIndex = 1;
	/**
	 * Set to true by loadMoreData and back to false only by refresh; it decides whether an empty
	 * page gives a "no more data" toast or the no-data image.
	 */
	private boolean isLoadMore = false;
	/**
	 * Set by refresh and onRestart so that the next list reply replaces the rows instead of
	 * appending to them; cleared once that reply or its error is handled.
	 */
	private boolean refresh_flag = false;
	private int pageSize = 10;
	ListViewOnScrollListener listener;
	/**
	 * Adapter position of the question whose like is in flight, or -2 when there is none; any
	 * negative value sends a likeOrShare reply to the share branch instead.
	 */
	private int praisePosition = -2;
	/**
	 * Row of the question last opened in the share window; it is never reset, so shareNumAddOne
	 * and the share branch of a likeOrShare reply keep using it.
	 */
	private int share_position = -1;// 当前分享的是哪一个位置的对象

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.professor_homepage_activity);

		// initViews must run before initProfessorQuestion, which sets adapters on the views it
		// looks up. The list request comes last because its reply calls
		// listener.loadMoreCompelete, and listener is null until initProfessorQuestion has run.
		initViews();
		initProfessorQuestion();

		getProfessorQuestionList();
	}

	private void initViews() {
		title_textview = (TextView) findViewById(R.id.title_textview);
		left_imageview = (ImageView) findViewById(R.id.left_imageview);

		professor_title_textview = (TextView) findViewById(R.id.professor_title_textview);
		professor_professorname_textview = (TextView) findViewById(R.id.professor_professorname_textview);
		professor_introduce_textview = (TextView) findViewById(R.id.professor_introduce_textview);

		professor_headimg_imageview = (CircleImageView) findViewById(R.id.professor_headimg_imageview);

		professor_praise_textview = (TextView) findViewById(R.id.professor_praise_textview);
		professor_up_imageview = (ImageView) findViewById(R.id.professor_up_imageview);

		professor_ask_textview = (TextView) findViewById(R.id.professor_ask_textview);

		professor_question_refreshview = (RefreshView) findViewById(R.id.professor_question_refreshview);
		professor_question_listview = (ListView) findViewById(R.id.professor_question_listview);
		professor_nodata_imageview = (ImageView) findViewById(R.id.professor_nodata_imageview);

		title_textview.setText("个人主页");

		left_imageview.setOnClickListener(this);
		professor_introduce_textview.setOnClickListener(this);
		professor_ask_textview.setOnClickListener(this);
		professor_up_imageview.setOnClickListener(this);

		// One dialog serves every request and is dismissed by whichever reply reaches taskFinish
		// or taskError first, so with both the profile and list requests pending it can close
		// before the second reply returns.
		dialog = new LoadingDialog(ProfessorHomePageActivity.this, "正在加载中...",
				R.anim.frame2);
		dialog.show();
		// The user id falls back to an empty string when none is stored; the reply arrives in
		// taskFinish as getProfessorEntity_success and fills the header through initProfessor.
		HttpHelper.getInstance(this).getProfessorEntity(
				getIntent().getStringExtra("professorid"),
				EightApplication.sharedPreferences.getString("userid", ""));
	}

	private void initProfessor(Entity entity, String status) {
		professor_title_textview.setText(entity.getTitle());
		professor_professorname_textview.setText(entity.getProfessorname());
		professor_introduce_textview.setText(entity.getIntroduce());

		// The praise count is kept only as this text; a successful professor praise later parses
		// it back as an integer and adds one.
		professor_praise_textview.setText(entity.getPraise());

		professor_headimg_imageview.setBorderColor(android.R.color.transparent);
		EightApplication.getNostra13ImageLoader().displayImage(entity.getHeadimg(),
				professor_headimg_imageview, EightApplication.getProfessorOptions());

		setPraiseStatus(status, professor_praise_textview);

		// The click listener is attached only while the status is "0", so a professor already
		// praised cannot be praised again from here; taskFinish removes it after a successful
		// praise.
		if ("0".equals(status)) {
			professor_praise_textview.setOnClickListener(this);
		}

		// The line count is known only after the text has been laid out, so the check runs in a
		// posted runnable; three or more lines show the down arrow that expands the introduction
		// through showIntroduce.
		professor_introduce_textview.post(new Runnable() {

			@Override
			public void run() {
				if (professor_introduce_textview.getLineCount() >= 3) {
					professor_up_imageview
							.setImageResource(R.drawable.online_question_down);
					professor_up_imageview.setVisibility(View.VISIBLE);
				} else {
					professor_up_imageview.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 初始化专家问答列表
	 */
	private void initProfessorQuestion() {
		// convert binds every question row and wires its click handlers, which capture that row's
		// Records item and position.
		listQuesion = new ArrayList<Records>();
		adapterQuesion = new CommonAdapter<Records>(
				ProfessorHomePageActivity.this, listQuesion,
				R.layout.professor_homepage_list_item) {

			@Override
			public void convert(final ViewHolder helper, final Records item,
					final int position) {
				// 问题详情
				CircleImageView head_imageview = (CircleImageView) helper
						.getView(R.id.head_imageview);
				head_imageview.setBorderColor(android.R.color.transparent);
				EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(),
						head_imageview, EightApplication.getMineOptions());

				// An empty farmer name is shown as an anonymous user.
				helper.setText(
						R.id.name_textview,
						"".equals(item.getFarmername()) ? "匿名用户" : item
								.getFarmername());
				helper.setText(R.id.time_textview, item.getAsktime());

				// Province and city each get a trailing dash only when non-empty, so "A", "", "C"
				// becomes "A-C" and "A", "B", "C" becomes "A-B-C".
				StringBuffer sb = new StringBuffer("");
				sb.append("".equals(item.getProvince()) ? "" : item
						.getProvince() + "-");
				sb.append("".equals(item.getCity()) ? "" : item.getCity() + "-");
				sb.append(item.getDistrict());

				helper.setText(R.id.account_one_textview, sb.toString().trim());

				LinearLayout layout = (LinearLayout) helper
						.getView(R.id.layout);
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpDetail(item);
					}
				});

				TextView ask_textview = (TextView) helper
						.getView(R.id.ask_textview);
				// Categories containing "其" show only the question text; any other category is
				// prefixed with a bracketed crop label in the theme colour. For category "X", "】"
				// sits at index 5 of "【作物 X】", so the span covers characters 0 to 6, the whole
				// label.
				if (item.getCategory().contains("其")) {
					ask_textview.setText(item.getQuestionmemo());
				} else {
					String string = "【作物 " + item.getCategory() + "】"
							+ item.getQuestionmemo();
					SpannableString sp = new SpannableString(string);
					sp.setSpan(
							new ForegroundColorSpan(getResources().getColor(
									R.color.theme_color)),
							0,
							string.indexOf("】") + 1,
							Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					ask_textview.setText(sp);
				}

				// 点赞
				helper.setText(R.id.collect_textview, "赞  " + item.getFavour());
				setPraiseStatus(item.getFavourstatus(),
						(TextView) helper.getView(R.id.collect_textview));
				helper.getView(R.id.collect_textview).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only an unliked question reacts. The adapter position is saved
								// before the request because the likeOrShare reply carries no row;
								// a like sends type "0", while shareNumAddOne sends "1".
								if ("0".equals(item.getFavourstatus())) {
									if (EightApplication.sharedPreferences.getBoolean(
											"hasLogined", false)) {
										dialog.show();
										praisePosition = helper.getPosition();
										HttpHelper
												.getInstance(
														ProfessorHomePageActivity.this)
												.likeOrShare(
														item.getQuestionid(),
														EightApplication.sharedPreferences
																.getString(
																		"userid",
																		""), "0");
									} else {
										startActivity(new Intent(
												ProfessorHomePageActivity.this,
												LoginActivityNew.class));
									}
								}
							}
						});

				// 转发
				helper.setText(R.id.share_textview,
						"转发  " + item.getSharenum());
				helper.getView(R.id.share_textview).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Saved before the popup opens, since shareNumAddOne and the
								// likeOrShare reply both read the row from this field.
								share_position = position;

								String newstitle = item.getQuestionmemo();
								String newsintro = item.getQuestionmemo();
								String newsId = item.getQuestionid();
								String imaPath = item.getImageone();
								SharePopupWindow share = new SharePopupWindow(
										ProfessorHomePageActivity.this,
										newstitle, newsId, newsintro, imaPath,
										"question");

								share.setShareAddOneFlag(true);
								share.setClass_flag("ProfessorHomePageActivity");
								share.showShareWindow();
								share.showAtLocation(
										professor_question_listview,
										Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
							}
						});

				// 评论
				helper.setText(R.id.question_textview,
						"评论  " + item.getAnswernum());
				helper.getView(R.id.question_textview).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								jumpDetail(item);
							}
						});

				ReformGridView gridview = (ReformGridView) helper
						.getView(R.id.gridview);

				// 设置GridView内容
				final ArrayList<String> image_data = new ArrayList<String>();
				// All three image fields are added whenever the first is non-empty, so a question
				// with one picture still gets three cells, and the empty ones get no image because
				// only strings starting with "http" are loaded; with no first picture the grid
				// stays empty.
				if (!"".equals(item.getImageone())) {
					image_data.add(item.getImageone());
					image_data.add(item.getImagetwo());
					image_data.add(item.getImagethree());
				}
				CommonAdapter<String> gridview_adapter = new CommonAdapter<String>(
						ProfessorHomePageActivity.this, image_data,
						R.layout.one_imageview_layout) {
					@Override
					public void convert(ViewHolder helper, String item,
							int position) {
						if (item.startsWith("http")) {
							ImageView imageview = (ImageView) helper
									.getView(R.id.imageview);
							Glide.with(ProfessorHomePageActivity.this)
									.load(item)
									.error(R.drawable.online_question_background_default)
									.into(imageview);
						}
					}
				};
				gridview.setAdapter(gridview_adapter);
				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position_2, long id) {
						// Cells 0, 1 and 2 map to imageone, imagetwo and imagethree; a cell whose
						// field is empty opens the question details, otherwise the image viewer
						// opens on that row at that image index.
						switch (position_2) {
						case 0:
							if ("".equals(item.getImageone())) {
								jumpDetail(item);
							} else {
								seeImage(position, 0);
							}
							break;
						case 1:
							if ("".equals(item.getImagetwo())) {
								jumpDetail(item);
							} else {
								seeImage(position, 1);
							}
							break;
						case 2:
							if ("".equals(item.getImagethree())) {
								jumpDetail(item);
							} else {
								seeImage(position, 2);
							}
							break;
						default:
							break;
						}
					}
				});
			}
		};
		// The scroll listener calls loadMoreData and is re-armed by loadMoreCompelete after each
		// successful list reply.
		professor_question_refreshview.setRefresh(this);
		professor_question_listview.setAdapter(adapterQuesion);
		listener = new ListViewOnScrollListener(adapterQuesion, 0);
		listener.setLoadMoreListener(this);
		professor_question_listview.setOnScrollListener(listener);
	}

	/**
	 * Every successful reply lands here and is routed by its flag; an exception in any branch,
	 * parsing included, is caught at the end, so the loading dialog is still dismissed.
	 */
	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			// The header is filled only when opflag is true; otherwise it is left as it is.
			if (flag.equalsIgnoreCase("getProfessorEntity_success")) {
				Gson gson = new Gson();
				ProfessorEntityBean professorBean = gson.fromJson(jsonString,
						ProfessorEntityBean.class);

				if (professorBean.getOpflag()) {
					initProfessor(professorBean.getEntity(),
							professorBean.getPraisestatus());
				}
			}

			if (flag.equalsIgnoreCase("postPraiseForProfessor_success")) {
				Gson gson = new Gson();
				ProfessorEntityBean professorBean = gson.fromJson(jsonString,
						ProfessorEntityBean.class);

				// On success the praised icon is shown, the displayed count is parsed and
				// incremented ("12" becomes "13"), and the click listener is removed to stop a
				// second praise. A non-numeric count throws and is caught by the outer catch after
				// the icon has already changed.
				if (professorBean.getOpflag()) {
					setPraiseStatus(professorBean.getOpflag() ? "1" : "0",
							professor_praise_textview);
					int favour = Integer.parseInt(""
							+ professor_praise_textview.getText()) + 1;
					professor_praise_textview.setText("" + favour);
					professor_praise_textview.setOnClickListener(null);
				} else {
					CustomToast.show(ProfessorHomePageActivity.this, "点赞失败");
				}
			}

			// The reply carries no position, so the row recorded in praisePosition is marked liked
			// and its count bumped locally instead of refetching; a share reply bumps the share count
			// of share_position instead. A value that is not a number is caught and leaves the row
			// unchanged.
			if ("likeOrShare_success".equals(flag)) {
				Gson gson = new Gson();
				ProfessorEntityBean professorBean = gson.fromJson(jsonString,
						ProfessorEntityBean.class);

				if (professorBean.getOpflag()) {
					if (praisePosition >= 0) {
						try {
							listQuesion.get(praisePosition)
									.setFavourstatus("1");
							int favour = Integer.parseInt(listQuesion.get(
									praisePosition).getFavour());
							listQuesion.get(praisePosition).setFavour(
									"" + (favour + 1));
							adapterQuesion.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (share_position >= 0) {
						try {
							int sharenum = Integer.parseInt(listQuesion.get(
									share_position).getSharenum());
							listQuesion.get(share_position).setSharenum(
									"" + (sharenum + 1));
							adapterQuesion.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Cleared after every likeOrShare reply, successful or not, so a later share reply
				// is not taken for a like.
				praisePosition = -2;
			}

			if (flag.equalsIgnoreCase("getProfessorQuestionList_success")) {
				Gson gson = new Gson();
				OnlineQuestionBean questionBean = gson.fromJson(jsonString,
						OnlineQuestionBean.class);

				if (questionBean.getOpflag()) {
					List<Records> listRecords = questionBean.getData()
							.getRecords();
					// Re-armed whenever opflag is true, even for an empty page, so a later scroll
					// can ask again.
					listener.loadMoreCompelete();
					if (listRecords != null) {
						if (listRecords.size() != 0) {
							// A pending refresh or onRestart reload empties the list first, so 30
							// shown rows are replaced by the 10 of a fresh first page instead of
							// growing to 40.
							if (refresh_flag) {
								listQuesion.clear();
								refresh_flag = false;
							}
							listQuesion.addAll(listRecords);

							adapterQuesion.notifyDataSetChanged();
							professor_question_refreshview.stopRefresh();
							professor_question_refreshview
									.setVisibility(View.VISIBLE);
							professor_nodata_imageview
									.setVisibility(View.GONE);
						} else {
							// An empty reply to a refresh clears the rows and swaps the list for
							// the no-data image.
							if (refresh_flag) {
								listQuesion.clear();
								refresh_flag = false;
								adapterQuesion.notifyDataSetChanged();
								professor_nodata_imageview
										.setVisibility(View.VISIBLE);
								professor_question_refreshview
										.setVisibility(View.GONE);
							}
							// An empty first load, being neither a refresh nor a load-more, also
							// shows the no-data image, while an empty load-more keeps the rows and
							// only shows the toast.
							if (refresh_flag == false
									&& listRecords.size() == 0
									&& isLoadMore == false) {
								professor_nodata_imageview
										.setVisibility(View.VISIBLE);
								professor_question_refreshview
										.setVisibility(View.GONE);
							}
							if (isLoadMore) {
								CustomToast.show(
										ProfessorHomePageActivity.this,
										"没有更多数据了");
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	public void taskError(String flag, String customString) {
		if (dialog != null)
			dialog.dismiss();
		// Load-more is re-armed; a pending refresh is cleared and paging resumes after the rows
		// still shown, and a failed page is requested again next time.
		if ("getProfessorQuestionList_error".equals(flag)) {
			listener.loadMoreCompelete();
			if (refresh_flag) {
				professor_question_refreshview.stopRefresh();
				refresh_flag = false;
				// The division rounds up, so paging continues right after the shown rows: with 25
				// rows and pageSize 10, (25 + 9) / 10 + 1 = 4, and with 20 rows it gives 3.
				pageIndex = (listQuesion.size() + pageSize - 1) / pageSize + 1;
			} else {
				// A failed request for page 3 left pageIndex at 4 through the post-increment in
				// getProfessorQuestionList; stepping back to 3 undoes it.
				pageIndex--;
			}
		}
		// The toast appears for every error flag, not only the list one.
		CustomToast.show(ProfessorHomePageActivity.this, "网络请求失败");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_imageview:
			finish();
			break;

		case R.id.professor_ask_textview:
			// 跳转到发表提问
			Intent intent = new Intent(this,
					ReleaseAskingQuestionsActivity.class);
			// Both ids are passed on unchanged from this activity's own intent.
			intent.putExtra("professorid",
					getIntent().getStringExtra("professorid"));// 专家id
			intent.putExtra("farmerid", getIntent().getStringExtra("farmerid"));// 农民id
			startActivity(intent);
			break;

		case R.id.professor_praise_textview:
			// Without a login the login screen opens instead; otherwise the reply is handled in
			// taskFinish as postPraiseForProfessor_success.
			if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
				dialog.show();
				HttpHelper.getInstance(ProfessorHomePageActivity.this)
						.postPraiseForProfessor(
								getIntent().getStringExtra("professorid"),
								EightApplication.sharedPreferences.getString("userid", ""));
			} else {
				startActivity(new Intent(ProfessorHomePageActivity.this,
						LoginActivityNew.class));
			}
			break;

		case R.id.professor_introduce_textview:
			showIntroduce();
			break;

		case R.id.professor_up_imageview:
			showIntroduce();
			break;

		default:
			break;
		}
	}

	/**
	 * More than three lines counts as expanded, so the text collapses to exactly three lines with
	 * the down arrow; otherwise it expands with no line limit and shows the up arrow.
	 */
	private void showIntroduce() {
		if (professor_introduce_textview.getLineCount() > 3) {
			professor_introduce_textview.setLines(3);
			professor_up_imageview
					.setImageResource(R.drawable.online_question_down);
		} else {
			professor_introduce_textview.setMaxLines(Integer.MAX_VALUE);
			professor_up_imageview
					.setImageResource(R.drawable.online_question_up);
		}
	}

	@Override
	public void loadMoreData() {
		// Requests the page pageIndex currently names; isLoadMore stays true until refresh resets
		// it.
		dialog.show();
		isLoadMore = true;
		getProfessorQuestionList();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 返回本页时,一次性重新请求已加载过的全部数据
		refresh_flag = true;
		HttpHelper.getInstance(this).getProfessorQuestionList(
				getIntent().getStringExtra("farmerid"),
				EightApplication.sharedPreferences.getString("userid", ""), 1,
				pageSize * (pageIndex - 1));
	}

	@Override
	public void refresh() {
		((TextView) professor_question_refreshview.mTextView)
				.setText("正在刷新");
		((FlashTextView) professor_question_refreshview.flashView)
				.setShowText("正在为您刷新");
		// Clearing isLoadMore makes an empty result show the no-data image instead of a toast, and
		// refresh_flag makes the page-1 reply replace the rows.
		isLoadMore = false;
		pageIndex = 1;
		refresh_flag = true;
		getProfessorQuestionList();
	}

	private void getProfessorQuestionList() {
		// Sends the current page and then advances it, because replies carry no page number;
		// taskError steps it back when a load-more fails.
		HttpHelper.getInstance(this).getProfessorQuestionList(
				getIntent().getStringExtra("farmerid"),
				EightApplication.sharedPreferences.getString("userid", ""),
				pageIndex++, pageSize);
	}

	private void setPraiseStatus(String status, TextView textview) {
		Drawable leftDrawable;
		// Any status other than "1", null included, shows the unpraised icon.
		if ("1".equals(status)) {
			leftDrawable = getResources().getDrawable(
					R.drawable.online_question_collect2);
		} else {
			leftDrawable = getResources().getDrawable(
					R.drawable.online_question_collect);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first; left unset they would be empty and the icon would take no space.
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
				leftDrawable.getMinimumHeight());
		textview.setCompoundDrawables(leftDrawable, null, null, null);
	}

	public void jumpDetail(final Records item) {
		// Question details need a login; otherwise the login screen opens and the row is not
		// passed on.
		if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			Intent intent = new Intent(ProfessorHomePageActivity.this,
					Online_Question_NetFriend_Activity.class);
			intent.putExtra("data", item);
			startActivity(intent);
		} else {
			startActivity(new Intent(ProfessorHomePageActivity.this,
					LoginActivityNew.class));
		}
	}

	/**
	 * location is the row index in listQuesion and position the image index to open first; only
	 * non-empty image fields are collected, and a row index outside the list still opens the
	 * viewer with an empty list.
	 */
	private void seeImage(int location, int position) {
		ArrayList<String> img_list = new ArrayList<String>();
		if (location < listQuesion.size()) {
			Records item = listQuesion.get(location);

			if (!"".equals(item.getImageone())) {
				img_list.add(item.getImageone());
			}
			if (!"".equals(item.getImagetwo())) {
				img_list.add(item.getImagetwo());
			}
			if (!"".equals(item.getImagethree())) {
				img_list.add(item.getImagethree());
			}
		}
		// 查看大图
		Intent intent = new Intent(ProfessorHomePageActivity.this,
				LogisticsImgActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("IMAGE_URL_ACTIVITY", "Online_Question_Home_Activity");
		intent.putExtra("data", img_list);
		startActivity(intent);
	}

	public void shareNumAddOne() {
		// Reports one share of the row at share_position, with an empty user id and type "1"; the
		// reply bumps the local share count only while no like is pending. share_position must
		// already name a row, as -1 would make get throw.
		HttpHelper.getInstance(this).likeOrShare(
				listQuesion.get(share_position).getQuestionid(), "", "1");
	}
}
