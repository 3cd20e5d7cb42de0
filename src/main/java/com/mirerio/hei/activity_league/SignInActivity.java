/*
 * Shows a monthly sign-in calendar where the user can sign in for the current day and browse other
 * months. onCreate shows a loading dialog and requests today's data. Every reply comes back
 * through taskFinish or taskError, keyed by a flag string; these merge signed dates into arrSign,
 * set the shown year and month through setMonthData and close the dialog. MonthView calls back for
 * each day cell to style today and signed days, and for month changes, which request that month's
 * list. Tapping the sign-in image plays a GIF once while the sign-in request runs, and the handler
 * then sets the image from isError.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.signin.SignInBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.HttpHelper.TaskListener;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.datepicker.util.DataUtils;
import com.mirerio.hei.view.datepicker.util.MeasureUtil;
import com.mirerio.hei.view.datepicker.view.MonthView;
import com.mirerio.hei.view.datepicker.view.MonthView.Day;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 *  方法描述 : 签到页面
 *
 */
public class SignInActivity extends ImmerseWhiteActivity implements
		MonthView.OnMonthClickListener, OnClickListener,
		MonthView.OnDateLoadingListener,RequestListener,TaskListener {

	/** 控件 */
	private LoadingDialog dialog;
	private ImageView sign_in_loading, sign_in_close;
	private MonthView monthView;
	private TextView sign_in_cancel, sign_in_confirm;
	private TextView integral_textview;//积分增加显示控件
	private LinearLayout sign_in_title_wheelview, sign_in_wheelview;// 时间滚轮选择器
	private WheelView year_Wheleview, month_Wheleview;// year, month为年月日滚轮对象

	/** 变量 */
	private int mYear = 2017, mMonth = 0;
	/**
	 * Filled only by the getClickSigninAndDaysList reply; while empty, no cell is treated as today
	 * and the wheel picker is not built.
	 */
	private String mToday = "";// 今天的日期
	/**
	 * The day cell last styled as today, kept so the handler can change its background after the
	 * sign-in animation.
	 */
	private TextView today;
	private boolean isSign = false;//今日是否签到 
	/**
	 * Set by taskError for a failed sign-in request and cleared on each new tap, so the handler
	 * knows which image to show.
	 */
	private boolean isError = false;// 是否已接口判断签到错误
	/**
	 * Dates returned by the server; the list only grows, and duplicates do not affect the contains
	 * check in onDateLoadingListener.
	 */
	private List<String> arrSign =new ArrayList<>();// 签到的字符串
	private String farmerId="";//农户id
	private int signState=100;

	
	/**
	 * 创建Handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs once the sign-in GIF has finished, using isError as it stands at that moment:
			// on error the image becomes tappable again; otherwise tapping stays disabled and
			// today's cell gets the sign_in_today_n background.
			if (isError) {
				sign_in_loading.setImageResource(R.drawable.sign_in_default);
				sign_in_loading.setOnClickListener(SignInActivity.this);
			} else {
				sign_in_loading.setImageResource(R.drawable.sign_in_selected);
				sign_in_loading.setOnClickListener(null);
				if(today!=null){
					today.setBackgroundResource(R.drawable.sign_in_today_n);
				}
				isSign=false;
			}
			Animation animation = AnimationUtils.loadAnimation(SignInActivity.this, R.anim.signin);
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (!isError) {
						today.setBackgroundResource(R.drawable.sign_in_today_n);
					} 
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStatusBar();// 设置StatusBar
		setContentView(R.layout.sign_in_activity);// 载入View
		// Read before initView, because initView chooses the sign-in image and its click listener
		// from this flag.
		isSign = getIntent().getBooleanExtra("isSign", false);
		initView();// 初始化View
		
		// The dialog stays up until taskFinish or taskError dismisses it.
		if(dialog!=null){
			dialog.show();
		}
		farmerId = EightApplication.sharedPreferences.getString("userid", "");
		/** 签到接口 */
		HttpHelper.getInstance(this);
		HttpHelper.getClickSigninAndDaysList(farmerId);
	}

	/**
	 * <pre>
	 * 方法描述 : 设置StatusBar
	 * 输入参数 : 无
	 * 返回类型 : void
	 * 异常抛出 : 无
	 * </pre>
	 */
	private void initStatusBar() {
		// API level 19 is the first that supports FLAG_TRANSLUCENT_STATUS; the status bar then
		// gets a semi-transparent black tint.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintColor(Color.parseColor("#5F000000"));
			tintManager.setStatusBarTintEnabled(true);
		}
	}

	/**
	 * <pre>
	 * 方法描述 : 初始化View
	 * 输入参数 : 无
	 * 返回类型 : void
	 * 异常抛出 : 无
	 * </pre>
	 */
	private void initView() {
		dialog = new LoadingDialog(SignInActivity.this, "正在加载中...", R.anim.frame2);
		sign_in_loading = (ImageView) findViewById(R.id.sign_in_loading);
		integral_textview=(TextView) findViewById(R.id.integral_textview);
		
		
		sign_in_close = (ImageView) findViewById(R.id.sign_in_close);// 关闭
		monthView = (MonthView) findViewById(R.id.sign_in_monthview);// 签到Month
		year_Wheleview = (WheelView) findViewById(R.id.year_Wheleview);
		month_Wheleview = (WheelView) findViewById(R.id.month_Wheleview);
		sign_in_cancel = (TextView) findViewById(R.id.sign_in_cancel);// 年月日滚轮选择器的取消按钮
		sign_in_confirm = (TextView) findViewById(R.id.sign_in_confirm);// 年月日滚轮选择器的确定按钮
		sign_in_title_wheelview = (LinearLayout) findViewById(R.id.sign_in_title_wheelview);// 年月日滚轮选择器的title
		sign_in_wheelview = (LinearLayout) findViewById(R.id.sign_in_wheelview);// 时间滚轮选择器

		sign_in_close.setOnClickListener(this);
		monthView.setOnMonthClickListener(this);
		monthView.setOnDateLoadingListener(this);
		sign_in_cancel.setOnClickListener(this);
		sign_in_confirm.setOnClickListener(this);
		// When the flag is false the image cannot be tapped; when true it shows sign_in_default
		// and sends taps to onClick.
		if(isSign==false){
			sign_in_loading.setImageResource(R.drawable.sign_in_selected);
			sign_in_loading.setOnClickListener(null);
		}else{
			sign_in_loading.setImageResource(R.drawable.sign_in_default);
			sign_in_loading.setOnClickListener(this);
		}

		Drawable drawablePre = ContextCompat.getDrawable(this,R.drawable.sign_in_date_left);
		// setCompoundDrawables needs explicit bounds, so each arrow is sized to its own minimum
		// width and height.
		drawablePre.setBounds(0, 0, drawablePre.getMinimumWidth(),drawablePre.getMinimumHeight());
		monthView.getPreMonth().setCompoundDrawables(drawablePre, null, null,null);

		Drawable drawableNext = ContextCompat.getDrawable(this,R.drawable.sign_in_date_right);
		drawableNext.setBounds(0,0,drawableNext.getMinimumWidth(),drawableNext.getMinimumHeight());
		monthView.getNextMonth().setCompoundDrawables(drawableNext, null, null,null);
	}

	// 点击月份的监听事件
	@Override
	public void onMonthClickListener(View v) {
		initWheleView(mYear, mMonth);
		sign_in_wheelview.setVisibility(View.VISIBLE);
		sign_in_title_wheelview.setVisibility(View.VISIBLE);
		// initWheleView replaces both button listeners with empty ones, so this activity is
		// registered again here; without it cancel and confirm would do nothing.
		sign_in_cancel.setOnClickListener(this);
		sign_in_confirm.setOnClickListener(this);
	}

	// 点击上个月的监听事件
	@Override
	public void onPreMonthClickListener(View v) {
		mMonth--;
		// Wraps January back to December of the previous year, e.g. 2017-1 becomes 2016-12 and
		// requests "2016-12". The displayed month changes only when the reply calls setMonthData.
		if (mMonth < 1) {
			mMonth = 12;
			mYear--;
		}
		if(dialog!=null){
			dialog.show();
		}
		 /** 根据年月查询签到接口 */
		HttpHelper.getInstance(this);
		HttpHelper.getSigninAndDaysListByMonth(farmerId,mYear+"-"+mMonth);
	}

	// 点击下个月的监听事件
	@Override
	public void onNextMonthClickListener(View v) {
		mMonth++;
		// Wraps December to January of the next year, e.g. 2016-12 becomes 2017-1.
		if (mMonth > 12) {
			mMonth = 1;
			mYear++;
		}
		if(dialog!=null){
			dialog.show();
		}
		 /** 根据年月查询签到接口 */
		HttpHelper.getInstance(this);
		HttpHelper.getSigninAndDaysListByMonth(farmerId,mYear+"-"+mMonth);
	}

	// 控件单机事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sign_in_close:// 关闭当前窗口
			// Both close and back return signState as the result code together with the current
			// isSign value.
			setResult(signState,new Intent().putExtra("isSign", isSign));
			finish();
			break;
		case R.id.sign_in_loading:// 签到
			// The listener is removed first so repeated taps cannot send a second sign-in request
			// while the GIF plays.
			sign_in_loading.setOnClickListener(null);
			isError = false;
			// A maximum loop count of 1 plays the GIF once, and onResourceReady uses its length to
			// time the handler message. The network request runs at the same time.
			Glide.with(SignInActivity.this)
					.load(R.drawable.sign_loading)
					.listener(this)
					.into(new GlideDrawableImageViewTarget(
							sign_in_loading, 1));
			 /** 生成当日的签到接口 */
			 HttpHelper.getInstance(this);
			 HttpHelper.addSigninIntegrationByDays(farmerId);
			break;
		case R.id.sign_in_cancel:// 取消当前滚轮选择器的选择
			sign_in_title_wheelview.setVisibility(View.GONE);
			sign_in_wheelview.setVisibility(View.GONE);
			break;
		case R.id.sign_in_confirm:// 确认当前滚轮选择的选择
			if(dialog!=null){
				dialog.show();
			}
			/** 根据年月查询签到接口 */
			HttpHelper.getInstance(this);
			// The request uses the wheel values directly; mYear and mMonth change only when the
			// reply arrives.
			HttpHelper.getSigninAndDaysListByMonth(farmerId,year_Wheleview.getCurrentItemValue()+"-"+month_Wheleview.getCurrentItemValue());
			sign_in_title_wheelview.setVisibility(View.GONE);
			sign_in_wheelview.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	// 点击手机返回键处理
	@Override
	public void onBackPressed() {
		setResult(signState,new Intent().putExtra("isSign", isSign));
		finish();
	}

	@Override
	public void onDateLoadingListener(View v, Day day) {
		TextView title = (TextView) v;
		// 当前日期
		if (!mToday.equals("") && mToday.equals(day.getDate())) {
			title.setTextColor(ContextCompat.getColor(this,R.color.theme_color));
			// Today shows sign_in_today_n only when isSign and isError are both false; otherwise
			// it shows sign_in_today.
			if (isSign == false && isError == false) {
				title.setBackgroundResource(R.drawable.sign_in_today_n);
			} else {
				title.setBackgroundResource(R.drawable.sign_in_today);
			}
			today = title;
		} else { // 其它已签到的日期
			if (arrSign.contains(day.getDate())) {
				title.setBackgroundResource(R.drawable.sign_in);
			} else {
				// Resource 0 removes any background, so a cell that is not signed shows no mark.
				title.setBackgroundResource(0);
			}
		}

		// 填充控件
		int padding = MeasureUtil.dp2px(this, 10);
		title.setPadding(padding, padding, padding, padding);
	}

	@Override
	public boolean onException(Exception e, Object model, Target target,boolean isFirstResource) {
		// Returning false lets Glide's target handle the failure in its usual way.
		return false;
	}

	@Override
	public boolean onResourceReady(Object resource, Object model,Target target, boolean isFromMemoryCache, boolean isFirstResource) {
		// Adds up the delay of every GIF frame to get one full play time. For example, 10 frames
		// of 100 ms give 1000 ms, so the message is sent after 1700 ms.
		int time = 0;
		GifDrawable drawable = (GifDrawable) resource;
		GifDecoder decoder = drawable.getDecoder();
		for (int i = 0; i < drawable.getFrameCount(); i++) {
			time += decoder.getDelay(i);
		}
		handler.sendEmptyMessageDelayed(1, time + 700);
		// Returning false lets the target set the GIF and start playing it.
		return false;
	}
	
	/**
	 * <pre>
	 *  方法描述 : 当获得签到接口时
	 *  输入参数 : flag ： 用来判断是哪个接口返回数据
	 *  输入参数 : jsonString ： 返回的数据（ JSON格式 ）
	 *  返回类型 ：void
	 *  异常抛出 : 无
	 * </pre>
	 */
	@Override
	public void taskFinish(String flag, String jsonString){
		
		/**获得当日签到数据接口*/
		if("addSigninIntegrationByDays_success".equals(flag)){
			// The three reply branches all parse a SignInBean and act only when opflag is true; a
			// reply with opflag false leaves the state unchanged.
			SignInBean signInBean=new Gson().fromJson(jsonString, SignInBean.class);
			if(signInBean.isOpflag()){
				arrSign.addAll(signInBean.getTimelist());
				setMonthData(signInBean.getNowtime());
				// If saveFlag is false, isSign is set to true and the image becomes tappable
				// again. Otherwise isSign is set to false, tapping is disabled and the returned
				// integral is shown as "+value" for 2 seconds, then hidden.
				if(signInBean.getSaveFlag()==false){
					isSign=true;
					sign_in_loading.setImageResource(R.drawable.sign_in_default);
					sign_in_loading.setOnClickListener(this);
				}else{
					isSign=false;
					sign_in_loading.setOnClickListener(null);
					integral_textview.setText("+"+signInBean.getIntegral());
					Animation animation = AnimationUtils.loadAnimation(this, R.anim.integral_anim);
					animation.setDuration(2000);
					integral_textview.setVisibility(View.VISIBLE);
					animation.setAnimationListener(new AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation anim) {
						
						}
						
						@Override
						public void onAnimationRepeat(Animation anim) {
							
						}
					
						@Override
						public void onAnimationEnd(Animation anim) {
							integral_textview.setVisibility(View.GONE);
						}
					});
					integral_textview.startAnimation(animation);
				}
			}
		}	
		
		/**获得签到数据接口*/
		if("getSigninAndDaysListByMonth_success".equals(flag)){
			SignInBean signInBean=new Gson().fromJson(jsonString, SignInBean.class);
			if(signInBean.isOpflag()){
				// Here the displayed month comes from monthTime, while the other two branches use
				// nowtime.
				arrSign.addAll(signInBean.getTimelist());
				setMonthData(signInBean.getMonthTime());	
			}
		}
		/**点击查询当日，月签到数据接口*/
		if("getClickSigninAndDaysList_success".equals(flag)){
			SignInBean signInBean=new Gson().fromJson(jsonString, SignInBean.class);
			if(signInBean.isOpflag()){
				// Only this reply sets mToday, which enables today highlighting and the wheel
				// picker.
				mToday=signInBean.getNowtime();
				arrSign.addAll(signInBean.getTimelist());
				setMonthData(signInBean.getNowtime());
			}
		}
		// The dialog is dismissed for every flag, including ones no branch handles.
		if(dialog!=null){
			dialog.dismiss();
		}

	}

	@Override
	public void taskError(String flag, String customString) {
		/** 获得当日签到数据接口 */
		if ("addSigninIntegrationByDays_error".equals(flag)) {
			// A failed sign-in sets isError so the pending handler message restores the tappable
			// default image.
			isSign = true;
			isError = true;
			sign_in_loading.setImageResource(R.drawable.sign_in_default);
			sign_in_loading.setOnClickListener(this);
		}
		if(dialog!=null){
			dialog.dismiss();
		}
	}

	/**
	 * <pre>
	 *  方法描述 : 通过时间字符串初始化签到数据
	 *  输入参数 : nowTime String  初始化的时间字符串
	 *  返回类型 : void
	 *  异常抛出 : 无
	 * </pre>
	 */
	public void setMonthData(String nowTime) {
		// Calendar.MONTH is 0-based, so for example a value of 2 (March) is stored as mMonth 3.
		// Prev and next then step from this month.
		Calendar calendar = DataUtils.formatDateTime(nowTime);
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH) + 1;
		monthView.setMonthData(mYear, mMonth);
	}

	/**
	 * <pre>
	 *  方法描述 : 初始化滚轮选择器
	 *  输入参数 : year int    当前年份
	 *  输入参数 :  month   当前月份
	 *  返回类型 : void
	 *  异常抛出 : 无
	 * </pre>
	 */
	public void initWheleView(int year, int month) {
		// The wheels are built only after mToday is known; until then the picker opens with
		// whatever it held before.
		if (!mToday.equals("")) {
			// 获取年份
			String date = "";
			String[] month_names = new String[] { "1", "2", "3", "4", "5", "6",
					"7", "8", "9", "10", "11", "12" };// 设置12个月
			// Builds a comma list of years from 2015 to today's year, e.g. "2015,2016,2017,".
			// split drops the trailing empty item, so the wheel gets three years and 2016 maps to
			// index 1.
			for (int j = 2015; j <= DataUtils.formatDateTime(mToday).get(Calendar.YEAR); j++) {
				date += "" + j + ",";
			}

			year_Wheleview.setAdapter(new StrericWheelAdapter(date.split(",")));
			year_Wheleview.setCurrentItem(year - 2015);
			year_Wheleview.setCyclic(false);

			month_Wheleview.setAdapter(new StrericWheelAdapter(month_names));
			// Months are 1-based here, so month 1 maps to wheel index 0.
			month_Wheleview.setCurrentItem(month - 1);
			month_Wheleview.setCyclic(false);

			// These empty listeners are replaced by onMonthClickListener right after this method
			// returns.
			sign_in_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

			sign_in_confirm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
	}

}
