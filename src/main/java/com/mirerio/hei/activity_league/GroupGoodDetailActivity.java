/*
 * Shows the detail page of a group-buy product and lets the user join an existing group or start a
 * new one. onCreate binds views and requests the detail through HttpHelper. taskFinish parses the
 * reply into bean, and initGoodInfo fills the banner, prices, HTML description, comments and buy
 * button, then starts a one-second timer that refreshes the league list. The quantity field, the
 * add/reduce buttons and the buy label all read bean, so they depend on the detail reply having
 * arrived. Starting a group sends a second request whose reply opens PayActivity2, while scrolling
 * cross-fades two headers and highlights the matching section tab.
 */
package com.mirerio.hei.activity_league;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ScrollViewListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.LogisticsImgActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.adapter_league.GroupGoodDetailLeagueAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_buying_pay.Data;
import com.mirerio.hei.data.group_buying_pay.GroupBuyPayBean;
import com.mirerio.hei.data.group_good_details.Commentlist;
import com.mirerio.hei.data.group_good_details.Goodsinfo;
import com.mirerio.hei.data.group_good_details.GroupGoodDetailsBean;
import com.mirerio.hei.data.group_good_details.Imglist;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.ListenerScrollView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformListView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own HTTP callback, click handler, scroll listener, dialog callback and quantity text
 * watcher, so each callback branches on a flag, view id or dialog type.
 */
public class GroupGoodDetailActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener , ScrollViewListener , DialogInterface, TextWatcher {

	private ImageView iv_back, iv_add, iv_reduce;


	private ReformListView lv_comment;
	private ReformListView lv_league;
	private WebView wv_detail;
	private LinearLayout llyt_top;
	private RelativeLayout llyt_top2;
	private ListenerScrollView lsv_body;
	private GroupGoodDetailLeagueAdapter adapterLeague;
	private TextView tv_detail, tv_limitPerson,
			tv_describe, tv_groupPrice, tv_price, tv_collect, tv_service, tv_buy, tv_commont,
			tv_type_attr, tv_type_info, tv_type_comment;
	private ImageView iv_top_img, iv_top_back;
	private EditText et_count;
	private LoadingDialog dialog;
	private GroupGoodDetailsBean bean;
	private Banner banner_image;
	private CountDownTimer timer;
	private LinearLayout league_layout;
	private List<Commentlist> dataComment = new ArrayList<>();
	private CommonAdapter adapterComment;
	/**
	 * Set in onCreate so other screens can reach the running instance of this activity.
	 */
	public static GroupGoodDetailActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_good_info_activity);
		instance = this;
		initView();
		initStatusBar();
		getData();
	}

	/**
	 * Shows the loading dialog and requests the detail for the "groupid" extra. The reply comes
	 * back to taskFinish under the flag "getGroupGoodDetailsData_success", or to taskError.
	 */
	private void getData() {
		if (dialog != null)
			dialog.show();
		// The saved village is sent only when the user is logged in; otherwise an empty string is
		// sent.
		String village = EightApplication.sharedPreferences.getBoolean("hasLogined", false) == true ? EightApplication.sharedPreferences.getString("village", "") : "";
		HttpHelper.getInstance(this);
		HttpHelper.getGroupGoodDetailsData(getIntent().getStringExtra("groupid"), village);
	}

	private void initView() {
		dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		banner_image = (Banner) findViewById(R.id.group_good_img_banner);
        league_layout = (LinearLayout) findViewById(R.id.league_layout);
        lv_league = (ReformListView) findViewById(R.id.group_good_league_listview);
		tv_limitPerson = (TextView) findViewById(R.id.group_good_limitperson_textview);
		tv_describe = (TextView) findViewById(R.id.group_good_describe_textview);
		tv_groupPrice = (TextView) findViewById(R.id.group_good_groupprice_textview);
		tv_price = (TextView) findViewById(R.id.group_good_price_textview);
		lv_comment = (ReformListView) findViewById(R.id.group_good_comment_listview);
		tv_detail = (TextView) findViewById(R.id.group_good_detail_title);
		wv_detail = (WebView) findViewById(R.id.group_good_detail_webview);
		iv_back = (ImageView) findViewById(R.id.group_good_back_imageview);
		tv_collect = (TextView) findViewById(R.id.group_good_collect_textview);
		tv_service = (TextView) findViewById(R.id.group_good_service_textview);
		tv_buy = (TextView) findViewById(R.id.group_good_buy_textview);
		iv_add = (ImageView) findViewById(R.id.group_good_add_imageview);
		iv_reduce = (ImageView) findViewById(R.id.group_good_reduce_imageview);
		et_count = (EditText) findViewById(R.id.group_good_count_edittext);
		tv_commont = (TextView) findViewById(R.id.group_good_commont_title);
		lsv_body = (ListenerScrollView) findViewById(R.id.group_good_body_scrollview);
		llyt_top = (LinearLayout) findViewById(R.id.group_good_top_head_layout);
		llyt_top2 = (RelativeLayout) findViewById(R.id.group_good_top_head_layout2);
		tv_type_attr = (TextView) findViewById(R.id.group_good_type_attr_textview);
		tv_type_info = (TextView) findViewById(R.id.group_good_type_info_textview);
		tv_type_comment = (TextView) findViewById(R.id.group_good_type_commont_textview);
		iv_top_back = (ImageView) findViewById(R.id.group_good_top_back_imageview);
		iv_top_img = (ImageView) findViewById(R.id.group_good_top_img_imageview);


		adapterLeague = new GroupGoodDetailLeagueAdapter(this);
		lv_league.setAdapter(adapterLeague);

		// The adapter keeps a reference to dataComment, so initGoodInfo refills that same list
		// instead of replacing it, and then notifies the adapter.
		adapterComment = getCommonAdapter(dataComment);
		lv_comment.setAdapter(adapterComment);

		iv_back.setOnClickListener(this);
		tv_collect.setOnClickListener(this);
		tv_service.setOnClickListener(this);
		tv_buy.setOnClickListener(this);

		iv_add.setOnClickListener(this);
		iv_reduce.setOnClickListener(this);


		tv_type_attr.setOnClickListener(this);
		tv_type_info.setOnClickListener(this);
		tv_type_comment.setOnClickListener(this);
		iv_top_back.setOnClickListener(this);

		// Every change to et_count, including the setText calls from the add and reduce buttons,
		// runs afterTextChanged.
		et_count.addTextChangedListener(this);
	}


	private void initStatusBar() {
		// On API 19 and above the status bar is tinted a semi-transparent black through
		// tintManager, which comes from the superclass.
		if (Build.VERSION.SDK_INT >= 19) {
			tintManager.setStatusBarTintColor(Color.parseColor("#4c000000"));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Recomputes the buy label as quantity times group price plus the suffix kept in tv_buy's tag.
	 * For example, a quantity of 3 and a price of "12.50" give "¥37.50" followed by the tag. A
	 * logged-in user gets the update only when the time, count and join flags are all true.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if ("".equals(s.toString().trim())) {
			// Replacing blank input with "1" fires this watcher again, and the second pass takes
			// the price branch.
			et_count.setText("1");
		} else if (!bean.getGoodsinfo().getGroupprice().contains("客服")) {
			if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
				BigDecimal count = new BigDecimal("" + et_count.getText()).multiply(new BigDecimal(bean.getGoodsinfo().getGroupprice()));
				tv_buy.setText("¥" + count + tv_buy.getTag());
			} else if (bean.getTimefalg() && bean.getCountfalg() && bean.getJoinfalg()) {
				BigDecimal count = new BigDecimal("" + et_count.getText()).multiply(new BigDecimal(bean.getGoodsinfo().getGroupprice()));
				tv_buy.setText("¥" + count + tv_buy.getTag());
			}

		}
	}

	@Override
	public void dialogCancel(int position, String type, String otherMessage) {

	}

	@Override
	public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
		// Only the "service" dialog places a call, to the tel: number in R.string.service_tel.
		// Other dialogs, such as the collect notice, are just dismissed.
		if (type.equals("service")) {
			IntentUtils.startCall(this, new Intent().setAction(Intent.ACTION_CALL).setData(Uri.parse("tel:" + getResources().getString(R.string.service_tel))));
		}
		alertDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.group_good_back_imageview:
				finish();
				break;
            case R.id.group_good_collect_textview:
                AskDialog.setDialogInterface(this);
                // The type tag passed here is not "service", so confirming this notice only closes
                // it.
                AskDialog.showDialog(false, false, "温馨提示", "团购商品暂不支持收藏", false, this, 0, "GroupGoodDetailActivity", "");
                break;
            case R.id.group_good_service_textview:
                AskDialog.setDialogInterface(this);
                AskDialog.showDialog(false, false, "客服", getResources().getString(R.string.service_tel), true, this, 0, "service", "");
                break;
            case R.id.group_good_buy_textview:
				// The quantity is parsed before the login check. A quantity of 0 is rejected below
				// with a toast.
				int count = Integer.parseInt("" + et_count.getText().toString().trim());
                if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    startActivity(new Intent(this, LoginActivityNew.class));
                } else if ("".equals(et_count.getText().toString().trim()) || count == 0) {
                    CustomToast.show(this, "请输入团购商品数量");
                } else {
                    // When getFalg is true the user joins an existing group through
                    // GroupBuyingJoinActivity. Otherwise a new group is started by requesting a
                    // payment order.
                    if (bean.getFalg()) {
                        startActivity(new Intent(this, GroupBuyingJoinActivity.class)
                                .putExtra("buyCount", count)
                                .putExtra("buyId", bean.getGoodsinfo().getId())
                                .putExtra("buyType", bean.getGoodsinfo().getGoodtype())
                                .putExtra("groupId", bean.getGoodsinfo().getGroupid())
                        );
					} else {
						// The button stays disabled while the order request runs. taskError turns
						// it back on only for the "getGroupBuyingPayFor_error" flag, and on
						// success the activity finishes.
						tv_buy.setEnabled(false);
						if (dialog != null)
							dialog.show();
						HttpHelper.getInstance(this);
						// A null group price or end time is sent as an empty string, and the last
						// argument is always empty.
						HttpHelper.getGroupBuyingPayFor(getIntent().getStringExtra("groupid"), EightApplication.sharedPreferences.getString("userid", ""), EightApplication.sharedPreferences.getString("village", ""), "" + count, bean.getGoodsinfo().getGroupprice() == null ? "" : bean.getGoodsinfo().getGroupprice(), bean.getGoodsinfo().getEndtime() == null ? "" : bean.getGoodsinfo().getEndtime(), "");
					}
                }
                break;
            case R.id.group_good_reduce_imageview:
                // Reducing never goes below 1. For example, 1 becomes 0, and "1" is written back.
                int countReduce = Integer.parseInt("" + et_count.getText());
				countReduce--;
                et_count.setText(countReduce <= 0 ? "1" : "" + countReduce);
                break;
            case R.id.group_good_add_imageview:
                int countAdd = Integer.parseInt("" + et_count.getText());
                countAdd++;
                et_count.setText("" + countAdd);
                break;
			case R.id.group_good_type_attr_textview:
				lsv_body.smoothScrollTo(0, 0);
				break;
			case R.id.group_good_type_info_textview:
				// The target is the section title's top minus the compact header's height, so the
				// title lands just below the header. onScrollChanged uses the same offsets to pick
				// the highlighted tab.
				lsv_body.smoothScrollTo(0, tv_detail.getTop() - llyt_top.getHeight());
				break;
			case R.id.group_good_type_commont_textview:
				lsv_body.smoothScrollTo(0, tv_commont.getTop() - llyt_top.getHeight());
				break;
			case R.id.group_good_top_back_imageview:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onScrollChanged(ListenerScrollView lsv_body, int l, int t, int oldl, int oldt) {
        Log.e("","####" + l + " " + t + " " + banner_image.getHeight());
		// With a 600-pixel banner, t above 300 shows only the compact header and t of 0 shows only
		// the transparent header. In between, both are visible: at t = 150 each has alpha 0.5
		// (150*2/600).
		if (t > (banner_image.getHeight() / 2)) {
			llyt_top.setVisibility(View.VISIBLE);
			llyt_top.setAlpha(1f);
			llyt_top2.setVisibility(View.GONE);
			llyt_top2.setAlpha(0f);
		} else if(t == 0){
			llyt_top2.setVisibility(View.VISIBLE);
			llyt_top2.setAlpha(1f);
			llyt_top.setVisibility(View.GONE);
			llyt_top.setAlpha(0f);
		} else {
            llyt_top.setVisibility(View.VISIBLE);
			llyt_top.setAlpha(t * 2 / (banner_image.getHeight() * 1.0f));
			llyt_top2.setVisibility(View.VISIBLE);
			llyt_top2.setAlpha(1 - t * 2 / (banner_image.getHeight() * 1.0f));

        }
        // The highlighted tab is chosen by which section boundary t has passed, using the offsets
        // the tab clicks scroll to.
        if (t < (tv_detail.getTop() - llyt_top.getHeight())) {
            setDrawable(tv_type_attr, tv_type_info, tv_type_comment);
        } else if (t < (tv_commont.getTop() - llyt_top.getHeight())) {
            setDrawable(tv_type_info, tv_type_attr, tv_type_comment);
        } else {
            setDrawable(tv_type_comment, tv_type_info, tv_type_attr);
        }
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		// The loading dialog is closed for every reply, whichever request it answers.
		if (dialog != null)
			dialog.dismiss();
		if ("getGroupGoodDetailsData_success".equals(flag)) {
			try {
				// Parse errors, and any exception from initGoodInfo (including the end-date
				// parse), are caught here and only printed.
				bean = new Gson().fromJson(jsonString, GroupGoodDetailsBean.class);
				if(bean.getOpflag()){
					initGoodInfo();
				} else {
					CustomToast.show(this,bean.getOpmessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("getGroupBuyingPayFor_success".equalsIgnoreCase(flag)) {
			try {
				GroupBuyPayBean groupBuyingBean = new Gson().fromJson(jsonString, GroupBuyPayBean.class);
				// The order reply is checked in this order: opflag, then time validity, then
				// stock. Only when all pass is the payment screen opened with the returned order
				// fields.
				if(groupBuyingBean.getOpflag()){
					if(!groupBuyingBean.getTimefalg()){
						CustomToast.show(this,"团购商品已过期，无法支付！");
					}  else if(!groupBuyingBean.getCountfalg()){
                        CustomToast.show(this,"团购商品库存不足，无法支付！");
                    } else {
						Data data = groupBuyingBean.getData();
						startActivity(new Intent(this, PayActivity2.class)
                                .putExtra("ORDER_SELL_PRICE",data.getTotalprice())
								.putExtra("ORDER_SERIAL", data.getSerial())
								.putExtra("orderId", data.getOrderid())
								.putExtra("flag", "group")
								.putExtra("groupId", data.getGroupid())
								.putExtra("allianceId", data.getAllianceid())
								.putExtra("orderDate",data.getCtime())
								.putExtra("orderNum",data.getOrdernum())
						);
						// This activity is closed once the payment screen is launched, so going
						// back does not return to a detail page with the button disabled.
						finish();
					}
				} else {
					CustomToast.show(this,groupBuyingBean.getOpmessage());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		if (dialog != null)
			dialog.dismiss();
		// Only a failed order request re-enables the buy button. A failed detail request just
		// closes the loading dialog.
		if ("getGroupBuyingPayFor_error".equals(flag)) {
			tv_buy.setEnabled(true);
		}
	}

	/**
	 * Fills every section from bean and must run on each detail reply. It throws if the end date
	 * cannot be parsed, and taskFinish catches that.
	 */
	private void initGoodInfo() throws Exception {
		List<String> imgList = new ArrayList<>();
		for (Imglist imgUrl : bean.getImglist()) {
			imgList.add(imgUrl.getPicpath());
		}
		// The banner starts only when there are images. The first image also goes to the compact
		// header's thumbnail.
		if (imgList.size() > 0) {
			banner_image.setBannerStyle(1).setImages(imgList).setImageLoader(new GlideImageLoader()).start();
			Glide.with(this).load(imgList.get(0)).error(R.drawable.activity_gray).into(iv_top_img);
		}
		Goodsinfo info = bean.getGoodsinfo();
		tv_limitPerson.setText("共团购" + info.getVolume() + "件·" + info.getLimitperson() + "件成团");
		tv_describe.setText(info.getGoodname() + "  " + info.getFeature());
		tv_groupPrice.setText("¥" + info.getGroupprice());
		// Prices are compared as strings, so "10.0" and "10" count as different and the
		// struck-through original price is shown.
		if (!info.getGroupprice().equals(info.getOriginalprice())) {
			tv_price.setText("¥" + info.getOriginalprice());
			tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
		} else {
			tv_price.setVisibility(View.GONE);
		}

		WebSettings settings = wv_detail.getSettings();
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);// 设置支持javascript脚本
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The goodmemo HTML is inserted into the R.string.group_html_format template with
		// String.format, with no base URL.
		wv_detail.loadDataWithBaseURL(null, String.format(getResources().getString(R.string.group_html_format), info.getGoodmemo()), "text/html", "utf-8", null);

        // The scroll listener is attached only after the content is filled, so onScrollChanged
        // measures laid-out views.
        lsv_body.setListener(this);
        tv_commont.setText("商品评价 (" + bean.getCommentlist().size() + ")");
		dataComment.clear();
		dataComment.addAll(bean.getCommentlist());
		adapterComment.notifyDataSetChanged();


		// The end date is parsed at midnight of that day, and diff is the milliseconds left until
		// then.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String endTime = info.getEndtime(); // 结束时间
		Date dateR = simpleDateFormat.parse(endTime);
		Date dateF = new Date();
		long diff = dateR.getTime() - dateF.getTime();
		if (diff < 0) {
			// Once the end date has passed, diff becomes the current epoch time in milliseconds,
			// so the timer keeps ticking.
			diff = dateF.getTime();
		}
		// The timer is replaced on each load; onRestart cancels the previous one first.
		timer = new MyCountDownTimer(diff, 1000);
		timer.start();

		// The buy button state is chosen in this order: a "客服" price, logged out, expired, out of
		// stock, available. Logged-out users always get an active button so that a click leads to
		// the login screen.
		if(info.getGroupprice().contains("客服")){
			tv_buy.setText("无法购买");
			tv_buy.setEnabled(false);
		} else if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
			tv_buy.setEnabled(true);
			// The tag holds the newline and action label that afterTextChanged appends after its
			// recomputed total. getFalg chooses the join label over the start label.
			tv_buy.setTag("\n" + ((bean.getFalg()) ? "一键参团" : "一键开团"));
			tv_buy.setText("¥" + info.getGroupprice() + "\n" + ((bean.getFalg()) ? "一键参团" : "一键开团"));
		} else if (!bean.getTimefalg()) {
			tv_buy.setText("已过期\n无法购买");
			tv_buy.setEnabled(false);
		} else if (!bean.getCountfalg()) {
			tv_buy.setText("库存不足\n无法购买");
			tv_buy.setEnabled(false);
		} else {
			tv_buy.setEnabled(true);
			tv_buy.setTag("\n" + ((bean.getFalg()) ? "一键参团" : "一键开团"));
			tv_buy.setText("¥" + info.getGroupprice() + "\n" + ((bean.getFalg()) ? "一键参团" : "一键开团"));
		}
	}

	/**
	 * Builds the comment list adapter over the shared list given to it. Each row's name falls back
	 * to alliancefarmername when the nickname is empty, and its avatar falls back to
	 * allianceheadimg when goodimg is empty.
	 */
	private CommonAdapter<Commentlist> getCommonAdapter(List<Commentlist> data) {
		return new CommonAdapter<Commentlist>(this, data, R.layout.group_good_info_comment_item) {
			@Override
			public void convert(ViewHolder helper, Commentlist item, int position) {

				helper.setText(R.id.item_content_textview, item.getContent());
				helper.setText(R.id.item_name_textview, "".equals(item.getNickname()) ? item.getAlliancefarmername() : item.getNickname());
				helper.setText(R.id.item_data_textview, "" + item.getCreatetime());

				//农户头像
				EightApplication.getNostra13ImageLoader()
						.displayImage("".equals(item.getGoodimg()) ? item.getAllianceheadimg() : item.getGoodimg(), (CircleImageView) helper.getView(R.id.item_head_imageview), EightApplication.getFarmerOptions());

				// imgList always holds the first image and adds the second only when it is
				// non-empty. The viewer gets the same list the thumbnails come from, with index 0
				// or 1.
				final ArrayList<String> imgList = new ArrayList<>();
				imgList.add(item.getImgone());
				if(!"".equals(item.getImgtwo()))
					imgList.add(item.getImgtwo());

				//图片
				setImg((ImageView)helper.getView(R.id.item_img_01_imageview), item.getImgone(), imgList, 0);

				setImg((ImageView)helper.getView(R.id.item_img_02_imageview), item.getImgtwo(), imgList, 1);

			}
		};
	}

	/**
	 * Loads url into img with commas stripped, and a click opens LogisticsImgActivity at the given
	 * index in imgList. An empty url hides the view and removes its listener, so a reused row does
	 * not keep the previous item's click target.
	 */
	public void setImg(ImageView img, String url, final ArrayList<String> imgList, final int position) {
		if (!"".equals(url)) {
			Glide.with(this)
					.load(url.replace(",",""))
					.error(R.drawable.activity_gray)
					.into(img);
			img.setVisibility(View.VISIBLE);
			img.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					startActivity(new Intent(GroupGoodDetailActivity.this, LogisticsImgActivity.class)
							.putExtra("position", position)
							.putExtra("IMAGE_URL_ACTIVITY","ReleaseAskingQuestionsActivity")
							.putExtra("data", imgList));
				}
			});
		} else {
			img.setVisibility(View.GONE);
			img.setOnClickListener(null);
		}
	}

	/**
	 * Gives tv the theme color and the underline drawable, and gives every view in gone the gray
	 * text color and a white underline. The white underline takes the first drawable's size, so
	 * all tabs keep the same height.
	 */
	private void setDrawable(TextView tv, TextView... gone) {
		Drawable drawable= ContextCompat.getDrawable(GroupGoodDetailActivity.this,R.drawable.group_good_type_line);
		drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
		tv.setTextColor(ContextCompat.getColor(GroupGoodDetailActivity.this, R.color.theme_color));
		tv.setCompoundDrawables(null, null, null, drawable);

		for(TextView textView : gone){
			Drawable drawableWhite = ContextCompat.getDrawable(GroupGoodDetailActivity.this,R.drawable.group_good_type_line_white);
			drawableWhite.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
			textView.setCompoundDrawables(null, null, null, drawableWhite);
			textView.setTextColor(ContextCompat.getColor(GroupGoodDetailActivity.this, R.color.text_gray));
		}
	}


	/**
	 * When the user is logged in on return, for example after the login screen, the detail is
	 * reloaded so the buy button reflects the user's flags. The old timer is cancelled first
	 * because initGoodInfo starts a new one.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
			if (timer != null)
				timer.cancel();
			getData();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops ticks from refreshing the league list after the activity is
		// destroyed.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

	/**
	 * Image loader for the banner; it loads each path with Glide and uses the gray placeholder on
	 * error.
	 */
	public class GlideImageLoader extends ImageLoader {
		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
			Glide.with(context)
					.load(path)
					.error(R.drawable.activity_gray)
					.into(imageView);
		}
	}

	/**
	 * Counts down to the group's end time. Each one-second tick only redraws the league list, and
	 * finishing does nothing.
	 */
	private class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture,
								long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onTick(long millisUntilFinished) {
			adapterLeague.notifyDataSetChanged();
		}
	}
}
