/*
 * Shows the weather screen for one city: current conditions, a lunar date line, an hourly strip,
 * the next six days and four lifestyle indices. Daily data first comes as JSON in the launching
 * intent's "weather" extra; if that is missing or cannot be rendered, a 7-day request is made, and
 * an hourly request is always made, with results arriving through two Handlers on the main thread.
 * updateDay fills the top section, the six-day list and the index grid, then calls updateHour,
 * which builds the hourly strip only once both the day and hour models are present, so whichever
 * response lands last draws it. Picking another city through the title re-runs both requests, and
 * a 7-day response stores its JSON and fetch time through the application-wide editor only when
 * updateFlag is set.
 */
package com.mirerio.hei.activity_new;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.weather_24hours.Hourlist;
import com.mirerio.hei.data.weather_24hours.WeatherHour;
import com.mirerio.hei.data.weather_7days.WeatherDay;
import com.mirerio.hei.http.Weather;
import com.mirerio.hei.tool.SolarCalendarToChineseCalendar;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.tool.UiUtils;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.HorizontalListView;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.ReformListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeatherActivity extends Activity implements View.OnClickListener {

	private LinearLayout weatherlayout;// 背景部分
	private ImageView left_imageview, location_imageview;
	private TextView title_textview, top_temperature_textview, top_weather_textview, top_date_textview,
			top_date2_textview, top_air_textview, top_rain_textview, top_wind_textview, top_humidity_textview,
			top_pressure_textview, top_sunup_textview, top_sundown_textview, middle_week_textview,
			middle_temperature_up_textview, middle_temperature_down_textview;
	private HorizontalListView horizontal_listview;
	private ReformListView reform_listview;
	private ReformGridView down_gridview;

	private String city = "";// 记录进入此页面时的城市，选择了其它城市时用于比较
	private boolean updateFlag = false;// true代表更新缓存，false代表不更新

	/**
	 * Each backing list is cleared and refilled in place, then its adapter is notified to redraw.
	 */
	private ArrayList<Pair> horizontal_listview_data;
	private CommonAdapter<Pair> horizontal_listview_adapter;

	private ArrayList<Pair> reform_listview_data;
	private CommonAdapter<Pair> reform_listview_adapter;

	private ArrayList<Pair> down_gridview_data;
	private CommonAdapter<Pair> down_gridview_adapter;

	private Gson gson;
	/**
	 * Both handlers are created in init on the main thread, so their callbacks and the view
	 * updates they trigger run there one message at a time; arg1 equal to 1 is handled as success
	 * with the JSON text in obj.
	 */
	private Handler handler_7days, handler_24hours;
	/**
	 * Null means no usable daily data yet; updateHour checks this before drawing anything.
	 */
	private WeatherDay weatherDay;
	private WeatherHour weatherHour;

	private SystemBarTintManager tintManager;

	/**
	 * Called before super.onCreate so the window flag is set before any content exists; only API
	 * 19 and up gets a translucent status bar with a transparent tint, older versions just enable
	 * the tint manager.
	 */
	private void initStatusBar() {
		if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			tintManager = new SystemBarTintManager(this);
			// 激活状态栏
			tintManager.setStatusBarTintColor(Color.TRANSPARENT);
			tintManager.setStatusBarTintEnabled(true);
		} else {
			tintManager = new SystemBarTintManager(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// android 8.0 以上版本，透明或浮动窗口时修正屏幕方向
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			// On API 26 and up a translucent or floating window has its orientation adjusted here,
			// and the override below then ignores later orientation requests for such windows.
			if (UiUtils.isTranslucentOrFloating(this)) {
				UiUtils.fixOrientation(this);
			}
		}

		initStatusBar();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.weatheractivity);

		// initView must run before init, which attaches listeners and adapters to the views found
		// there.
		initView();

		init();

	}

	/**
	 * android 8.0 以上版本，透明或浮动窗口时不设置屏幕方向
	 */
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		// Returning early keeps the orientation fixed in onCreate from being replaced by later
		// calls.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				&& UiUtils.isTranslucentOrFloating(this)) {
			return;
		}
		super.setRequestedOrientation(requestedOrientation);
	}

	private void initView() {

		weatherlayout = (LinearLayout) findViewById(R.id.weatherlayout);

		left_imageview = (ImageView) findViewById(R.id.left_imageview);
		location_imageview = (ImageView) findViewById(R.id.location_imageview);
		title_textview = (TextView) findViewById(R.id.title_textview);

		top_temperature_textview = (TextView) findViewById(R.id.top_temperature_textview);
		top_weather_textview = (TextView) findViewById(R.id.top_weather_textview);
		top_date_textview = (TextView) findViewById(R.id.top_date_textview);
		top_date2_textview = (TextView) findViewById(R.id.top_date2_textview);
		top_air_textview = (TextView) findViewById(R.id.top_air_textview);
		top_rain_textview = (TextView) findViewById(R.id.top_rain_textview);
		top_wind_textview = (TextView) findViewById(R.id.top_wind_textview);
		top_humidity_textview = (TextView) findViewById(R.id.top_humidity_textview);
		top_pressure_textview = (TextView) findViewById(R.id.top_pressure_textview);
		top_sunup_textview = (TextView) findViewById(R.id.top_sunup_textview);
		top_sundown_textview = (TextView) findViewById(R.id.top_sundown_textview);

		middle_week_textview = (TextView) findViewById(R.id.middle_week_textview);
		middle_temperature_up_textview = (TextView) findViewById(R.id.middle_temperature_up_textview);
		middle_temperature_down_textview = (TextView) findViewById(R.id.middle_temperature_down_textview);

		horizontal_listview = (HorizontalListView) findViewById(R.id.horizontal_listview);
		reform_listview = (ReformListView) findViewById(R.id.reform_listview);
		down_gridview = (ReformGridView) findViewById(R.id.down_gridview);
	}

	private void init() {

		gson = new Gson();

		// If parsing throws, weatherHour stays null (it is cleared before every request) and
		// updateHour draws nothing; a failed request empties the hourly strip without a toast.
		handler_24hours = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.arg1 == 1) {
					try {
						weatherHour = gson.fromJson(msg.obj.toString(), WeatherHour.class);
					} catch (Exception e) {
						e.printStackTrace();
						CustomToast.show(WeatherActivity.this, "网络请求失败，请稍后重试");
					}

					updateHour();
				} else {
					horizontal_listview_data.clear();
					horizontal_listview_adapter.notifyDataSetChanged();
				}
			};
		};

		// Caches the raw JSON plus a yyyy-MM-dd HH:mm:ss timestamp only when updateFlag is set,
		// then calls updateDay even after a parse failure, in which case weatherDay stays null and
		// nothing is redrawn.
		handler_7days = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.arg1 == 1) {
					try {
						weatherDay = gson.fromJson(msg.obj.toString(), WeatherDay.class);
						// 当返回天气数据符合（根据上下文判断）进入此页面所点击的地区的天气，更新缓存，否则不更新
						if (updateFlag) {
							// 保存天气的json数据
							EightApplication.editor.putString("HomeRequestWeatherJson", msg.obj.toString());
							// 保存此次天气的更新时间
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							EightApplication.editor.putString("HomeRequestWeatherTime",
									dateFormat.format(new Date()));
							EightApplication.editor.commit();
						}
					} catch (Exception e) {
						e.printStackTrace();
						CustomToast.show(WeatherActivity.this, "网络请求失败，请稍后重试");
					}

					updateDay();
				} else {
					CustomToast.show(WeatherActivity.this, "网络请求失败，请稍后重试");
				}
			};
		};

		left_imageview.setOnClickListener(this);

		// The entry city is the first request target and the reference for getData's same-city
		// test.
		city = getIntent().getStringExtra("city");

		title_textview.setText(city);
		title_textview.setOnClickListener(this);

		horizontal_listview_data = new ArrayList<Pair>();
		// Hourly item: data1 is the time label, data2 an icon address loaded by Glide, data3 the
		// temperature.
		horizontal_listview_adapter = new CommonAdapter<WeatherActivity.Pair>(WeatherActivity.this,
				horizontal_listview_data, R.layout.weather_horizontallistvew_item) {

			@Override
			public void convert(ViewHolder helper, Pair item, int position) {
				helper.setText(R.id.item_time_textview, item.getData1());
				ImageView imageview = helper.getView(R.id.item_weather_imageview);
				Glide.with(WeatherActivity.this).load(item.getData2()).into(imageview);
				helper.setText(R.id.item_temperature_textview, item.getData3());
			}
		};
		horizontal_listview.setAdapter(horizontal_listview_adapter);

		reform_listview_data = new ArrayList<Pair>();
		// Daily item: data1 is the weekday label, data2 the day weather picture, data3 the day and
		// data4 the night temperature.
		reform_listview_adapter = new CommonAdapter<WeatherActivity.Pair>(WeatherActivity.this,
				reform_listview_data, R.layout.weather_reformlistview_item) {

			@Override
			public void convert(ViewHolder helper, Pair item, int position) {
				helper.setText(R.id.middle_week_textview, item.getData1());
				ImageView imageview = helper.getView(R.id.middle_weather_imageview);
				Glide.with(WeatherActivity.this).load(item.getData2()).into(imageview);
				helper.setText(R.id.middle_temperature_up_textview, item.getData3());
				helper.setText(R.id.middle_temperature_down_textview, item.getData4());
			}
		};
		reform_listview.setAdapter(reform_listview_adapter);

		down_gridview_data = new ArrayList<WeatherActivity.Pair>();
		down_gridview_adapter = new CommonAdapter<WeatherActivity.Pair>(WeatherActivity.this, down_gridview_data,
				R.layout.weather_gridview_item) {

			@Override
			public void convert(ViewHolder helper, Pair item, int position) {
				// Grid cells come from the drawable constructor of Pair; an empty data1 marks the
				// filler cell that only pads the last row.
				View item_topline_view = helper.getView(R.id.item_topline_view);
				View item_rightline_view = helper.getView(R.id.item_rightline_view);
				if (!"".equals(item.getData1())) {
					helper.setImageResourceForLocal2(R.id.item_type_imageview, item.getDrawableResourcesNum());
					helper.setText(R.id.item_explain_textview, item.getData1());
					helper.setText(R.id.item_data_textview, item.getData2());
					// In two columns even positions are the left column, so only they draw the
					// right divider; positions 0 and 1 form the first row and get no top divider,
					// so position 2 shows both lines and position 3 only the top one.
					if (position % 2 == 0) {
						item_rightline_view.setVisibility(View.VISIBLE);
					} else {
						item_rightline_view.setVisibility(View.INVISIBLE);
					}
					if (position > 1) {
						item_topline_view.setVisibility(View.VISIBLE);
					} else {
						item_topline_view.setVisibility(View.INVISIBLE);
					}
				} else {
					// A filler cell leaves its icon and texts untouched and only turns on the
					// right divider past the first row.
					if (position > 1) {
						item_rightline_view.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		down_gridview.setAdapter(down_gridview_adapter);

		// 先用传入的天气数据显示页面，失败时重新请求7天天气
		try {
			// An absent extra makes Gson return null and malformed JSON throws; both end in the
			// fallback below.
			weatherDay = gson.fromJson(getIntent().getStringExtra("weather"), WeatherDay.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// updateDay sits inside the try so any exception while rendering the passed-in data, such
		// as a day string shorter than eight characters, also triggers a fresh 7-day request, and
		// updateFlag true lets that response refresh the cache.
		try {
			if (weatherDay == null) {
				// 没有缓存的天气（首页未取过）：与解析失败一样重新请求
				throw new IllegalStateException("no cached weather");
			}
			updateDay();
		} catch (Exception e) {
			e.printStackTrace();
			// Cleared so updateHour cannot combine hourly data with a daily model that failed to
			// render.
			weatherDay = null;
			// 此处的true代表更新缓存
			updateFlag = true;
			new Weather().weather_7days(city, handler_7days);
		}

		// The hourly request is made regardless of whether the passed-in daily data was usable.
		weatherHour = null;
		new Weather().weather_24hours(city, handler_24hours);
	}

	/**
	 * Matching is substring containment in both directions: entering with "Foo" and picking "Foo
	 * City" counts as the same city, so its daily response overwrites the cache, while an
	 * unrelated pick is shown but not cached; both strings must be non-null.
	 */
	private void getData(String c) {
		// 用选择的城市与进入此页面的城市做比较，有一个含有另一个即为同一个城市
		if (c.contains(city) || city.contains(c)) {
			updateFlag = true;
		} else {
			updateFlag = false;
		}
		// Both models are cleared before their requests so updateHour waits for fresh versions of
		// both instead of mixing an old day with a new hour list.
		weatherHour = null;
		new Weather().weather_24hours(c, handler_24hours);

		weatherDay = null;
		new Weather().weather_7days(c, handler_7days);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 1001 is matched again in onActivityResult.
		case R.id.title_textview:
			Intent intent = new Intent(WeatherActivity.this, CityPickerActivity.class);
			startActivityForResult(intent, 1001);
			break;
		case R.id.left_imageview:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick changes anything; the title shows the new city while the city
		// field keeps the entry city for later comparisons.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			String c = data.getStringExtra("picked_city");

			getData(c);

			title_textview.setText(c);
		}
	}

	private void updateDay() {

		// With no daily model the views are left as they are, and the updateHour call at the end
		// then also returns early.
		if (weatherDay != null) {
			top_temperature_textview.setText(weatherDay.getShowapiResBody().getNow().getTemperature() + "°");
			top_weather_textview.setText(weatherDay.getShowapiResBody().getNow().getWeather());

			// 月日星期
			String time = weatherDay.getShowapiResBody().getF1().getDay();
			// The day string is read as digits 4-5 for month and 6-7 for day with a leading zero
			// dropped, so characters "03" and "05" give "3.5".
			String month = "", date = "";
			if (time.substring(4, 6).startsWith("0")) {
				month = time.substring(5, 6);
			} else {
				month = time.substring(4, 6);
			}

			if (time.substring(6, 8).startsWith("0")) {
				date = time.substring(7, 8);
			} else {
				date = time.substring(6, 8);
			}
			top_date_textview.setText(month + "." + date + " 星期" + weekday(weatherDay.getShowapiResBody().getF1().getWeekday()));
			// The lunar date comes from the device's current calendar, not from the forecast day.
			top_date2_textview.setText("农历"
					+ new SolarCalendarToChineseCalendar(Calendar.getInstance()).toString());

			top_air_textview.setText(isNull(weatherDay.getShowapiResBody().getNow().getAqidetail().getAqi()) + " "
					+ isNull(weatherDay.getShowapiResBody().getNow().getAqidetail().getQuality()));
			top_rain_textview
					.setText(isNull(weatherDay.getShowapiResBody().getF1().getJiangshui()) + " 降雨概率");
			top_wind_textview.setText(isNull(weatherDay.getShowapiResBody().getNow().getWindDirection()) + " "
					+ isNull(weatherDay.getShowapiResBody().getNow().getWindPower()));
			top_humidity_textview.setText(isNull(weatherDay.getShowapiResBody().getNow().getSd()));
			top_pressure_textview
					.setText(isNull(weatherDay.getShowapiResBody().getF1().getAirPress()));

			// Split at the first '|': "06:10|18:30" gives sunrise "06:10" and sunset "18:30",
			// texts that updateHour reads back; without a '|' indexOf returns -1 and substring
			// throws.
			String up_down = weatherDay.getShowapiResBody().getF1().getSunBeginEnd();
			top_sunup_textview.setText(isNull(up_down.substring(0, up_down.indexOf("|"))));
			top_sundown_textview.setText(isNull(up_down.substring(up_down.indexOf("|") + 1, up_down.length())));

			middle_week_textview.setText(
					"星期" + weekday(weatherDay.getShowapiResBody().getF1().getWeekday()) + "    今天");
			middle_temperature_up_textview.setText(weatherDay.getShowapiResBody().getF1().getDayAirTemperature());
			middle_temperature_down_textview
					.setText(weatherDay.getShowapiResBody().getF1().getNightAirTemperature());

			// F2 through F7 are the six days after today, added in that order.
			reform_listview_data.clear();
			reform_listview_data.add(new Pair("星期" + weekday(weatherDay.getShowapiResBody().getF2().getWeekday()),
					weatherDay.getShowapiResBody().getF2().getDayWeatherPic(),
					weatherDay.getShowapiResBody().getF2().getDayAirTemperature(),
					weatherDay.getShowapiResBody().getF2().getNightAirTemperature()));
			reform_listview_data.add(new Pair("星期" + weekday(weatherDay.getShowapiResBody().getF3().getWeekday()),
					weatherDay.getShowapiResBody().getF3().getDayWeatherPic(),
					weatherDay.getShowapiResBody().getF3().getDayAirTemperature(),
					weatherDay.getShowapiResBody().getF3().getNightAirTemperature()));
			reform_listview_data.add(new Pair("星期" + weekday(weatherDay.getShowapiResBody().getF4().getWeekday()),
					weatherDay.getShowapiResBody().getF4().getDayWeatherPic(),
					weatherDay.getShowapiResBody().getF4().getDayAirTemperature(),
					weatherDay.getShowapiResBody().getF4().getNightAirTemperature()));
			reform_listview_data.add(new Pair("星期" + weekday(weatherDay.getShowapiResBody().getF5().getWeekday()),
					weatherDay.getShowapiResBody().getF5().getDayWeatherPic(),
					weatherDay.getShowapiResBody().getF5().getDayAirTemperature(),
					weatherDay.getShowapiResBody().getF5().getNightAirTemperature()));
			reform_listview_data.add(new Pair("星期" + weekday(weatherDay.getShowapiResBody().getF6().getWeekday()),
					weatherDay.getShowapiResBody().getF6().getDayWeatherPic(),
					weatherDay.getShowapiResBody().getF6().getDayAirTemperature(),
					weatherDay.getShowapiResBody().getF6().getNightAirTemperature()));
			reform_listview_data.add(new Pair("星期" + weekday(weatherDay.getShowapiResBody().getF7().getWeekday()),
					weatherDay.getShowapiResBody().getF7().getDayWeatherPic(),
					weatherDay.getShowapiResBody().getF7().getDayAirTemperature(),
					weatherDay.getShowapiResBody().getF7().getNightAirTemperature()));
			reform_listview_adapter.notifyDataSetChanged();

			down_gridview_data.clear();
			//加入名称和数据在集合中
			down_gridview_data.add(new Pair(R.drawable.cold,"穿衣指数", weatherDay.getShowapiResBody().getF1().getIndex().getClothes().getTitle()));
			down_gridview_data.add(new Pair(R.drawable.car_wash,"洗车指数", weatherDay.getShowapiResBody().getF1().getIndex().getWashCar().getTitle()));
			down_gridview_data.add(new Pair(R.drawable.medicine,"感冒指数", weatherDay.getShowapiResBody().getF1().getIndex().getCold().getTitle()));
			down_gridview_data.add(new Pair(R.drawable.sun,"紫外线指数", weatherDay.getShowapiResBody().getF1().getIndex().getUv().getTitle()));
			// Pads with a blank filler cell so the two-column grid has an even count; with the
			// four entries above no padding is added.
			if (down_gridview_data.size() % 2 != 0) {
				down_gridview_data.add(new Pair(-1,"", ""));
			}
			//将数据放到显示控件里
			down_gridview_adapter.notifyDataSetChanged();

			// -1 means the code matched none of the groups in weatherBackground.
			int background = weatherBackground(weatherDay.getShowapiResBody().getNow().getWeatherCode());
			// 未匹配的天气代码保留原背景
			if (background != -1) {
				weatherlayout.setBackgroundResource(background);
			}
		}
		updateHour();
	}

	/**
	 * Needs both models so the current entry and the hourly list agree, and relies on updateDay
	 * having already written the sunrise and sunset texts.
	 */
	private void updateHour() {
		if (weatherHour != null && weatherDay != null) {
			horizontal_listview_data.clear();
			List<Hourlist> hourlists = weatherHour.getShowapiResBody().getHourlist();
			for (int i = 0; i < hourlists.size(); i++) {
				String dayOrNight = "";
				// Removing index 2 drops the colon, so "06:10" parses to 610 and "18:30" to 1830,
				// comparable with HHmm times.
				StringBuffer sb_up = new StringBuffer(top_sunup_textview.getText().toString());
				StringBuffer sb_down = new StringBuffer(top_sundown_textview.getText().toString());
				sb_up.deleteCharAt(2);
				sb_down.deleteCharAt(2);
				try {
					int int_up = Integer.parseInt(sb_up.toString());
					int int_down = Integer.parseInt(sb_down.toString());
					int int_time = 0;
					if (i == 0) {
						Calendar ca = Calendar.getInstance();
						// 转为 HHmm 形式的整数
						int_time = ca.get(Calendar.HOUR_OF_DAY) * 100 + ca.get(Calendar.MINUTE);
					} else {
						// Characters 8-11 of the hour's time are read as HHmm, so "1430" gives
						// 1430, which counts as day when above sunrise and at most sunset.
						int_time = Integer
								.parseInt(hourlists.get(i).getTime().substring(8, 12));
					}

					if (int_time > int_up && int_time <= int_down) {
						dayOrNight = "day";
					} else {
						dayOrNight = "night";
					}
				} catch (NumberFormatException e) {
					// On a parse failure dayOrNight stays empty and the icon path is built with an
					// empty folder segment.
					e.printStackTrace();
				}
				// The first slot shows the current conditions from the daily model rather than the
				// first hourly entry.
				if (i == 0) {
					horizontal_listview_data
							.add(new Pair("现在", weatherDay.getShowapiResBody().getNow().getWeatherPic(),
									weatherDay.getShowapiResBody().getNow().getTemperature() + "°"));
				} else {
					// The icon address combines the day or night folder with the hour's weather
					// code, and the label comes from characters 8-9, the hour.
					horizontal_listview_data.add(
							new Pair(time(hourlists.get(i).getTime().substring(8, 10)),"http://app1.showapi.com/weather/icon/" 
									+ dayOrNight + "/" + hourlists.get(i).getWeatherCode() + ".png",
									hourlists.get(i).getTemperature() + "°"));
				}
			}
			horizontal_listview_adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 判断是否为空
	 */
	private String isNull(String string) {
		// Substitutes "-" so a missing field renders as a dash instead of the text "null".
		if (string == null) {
			return "-";
		} else {
			return string;
		}
	}

	/**
	 * 根据天气代码返回背景，未匹配时返回-1
	 */
	private int weatherBackground(String weatherCode) {

		// Codes are grouped, per the comments, into rain, snow, haze, sunshine, lightning and
		// overcast backgrounds; switching on a null code throws NullPointerException.
		int resId = -1;

		switch (weatherCode) {
		// 雨
		case "03":
		case "07":
		case "08":
		case "09":
		case "10":
		case "21":
		case "301":
		case "06":
		case "11":
		case "12":
		case "19":
		case "22":
		case "23":
		case "24":
		case "25":
			resId = R.drawable.weather_rain;
			break;

		// 雪
		case "13":
		case "14":
		case "16":
		case "17":
		case "15":
		case "26":
		case "302":
		case "27":
		case "28":
			resId = R.drawable.weather_snow;
			break;

		// 雾
		case "20":
		case "32":
		case "31":
		case "30":
		case "29":
			resId = R.drawable.weather_haze;
			break;

		// 晴
		case "00":
		case "18":
			resId = R.drawable.weather_sunshine;
			break;

		// 闪电
		case "05":
		case "04":
			resId = R.drawable.weather_lightning;
			break;

		// 阴
		case "01":
		case "02":
			resId = R.drawable.weather_overcastsky;
			break;

		default:
			break;
		}
		return resId;
	}

	/**
	 * 将两位的小时数转换为上午/下午几点的格式
	 */
	private String time(String time) {

		// Input shorter than two characters, or starting with anything but 0, 1 or 2, returns an
		// empty string.
		String s = "", s1 = "";
		// 判断字符的个数，可以进行下列排列
		if (time.length() > 1) {
			// 0开头
			if ("0".equals("" + time.charAt(0))) {
				// A leading zero keeps only the second digit, so "09" gives 上午9点.
				s = "上午";
				s1 = time.charAt(1) + "点";
			}
			// 1开头
			else if ("1".equals("" + time.charAt(0))) {
				// "13" to "19" become afternoon with 12 subtracted ("15" gives 下午3点), while "10",
				// "11" and "12" stay 上午 with the full number, so noon reads 上午12点.
				if (!("0".equals("" + time.charAt(1)) || "1".equals("" + time.charAt(1))
						|| "2".equals("" + time.charAt(1)))) {
					s = "下午";
					try {
						s1 = (Integer.parseInt(time) - 12) + "点";
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				} else {
					s = "上午";
					s1 = time + "点";
				}
			}
			// 2开头
			else if ("2".equals("" + time.charAt(0))) {
				// "20" to "23" become 下午8点 to 下午11点.
				s = "下午";
				try {
					s1 = (Integer.parseInt(time) - 12) + "点";
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return s + "" + s1;
	}

	/**
	 * 1~7到周一~周日的转换
	 */
	private String weekday(String weekday) {
		String s = "";
		// Any value outside "1" to "7" yields an empty string, leaving labels as just 星期; a null
		// value throws NullPointerException.
		switch (weekday) {
		case "1":
			s = "一";
			break;
		case "2":
			s = "二";
			break;
		case "3":
			s = "三";
			break;
		case "4":
			s = "四";
			break;
		case "5":
			s = "五";
			break;
		case "6":
			s = "六";
			break;
		case "7":
			s = "日";
			break;
		}
		return s;
	}

	/**
	 * Row holder shared by all three adapters; what data1 to data4 hold depends on the adapter
	 * that reads them in init.
	 */
	class Pair {
		// 添加int型用于存放gridView的drawableid
		private int drawableResourcesNum;
		private String data1, data2, data3, data4;

		/**
		 * The string constructors leave drawableResourcesNum at 0, and the grid constructor leaves
		 * data3 and data4 null.
		 */
		public Pair(String data1, String data2, String data3) {
			super();
			this.data1 = data1;
			this.data2 = data2;
			this.data3 = data3;
		}

		public Pair(String data1, String data2, String data3, String data4) {
			super();
			this.data1 = data1;
			this.data2 = data2;
			this.data3 = data3;
			this.data4 = data4;
		}

		/**
		 * 用来接收gridview的数据
		 */
		public Pair(int drawableResourcesNum, String data1, String data2) {
			this.drawableResourcesNum = drawableResourcesNum;
			this.data1 = data1;
			this.data2 = data2;
		}

		public int getDrawableResourcesNum() {
			return drawableResourcesNum;
		}

		public void setDrawableResourcesNum(int drawableResourcesNum) {
			this.drawableResourcesNum = drawableResourcesNum;
		}

		public String getData1() {
			return data1;
		}

		public void setData1(String data1) {
			this.data1 = data1;
		}

		public String getData2() {
			return data2;
		}

		public void setData2(String data2) {
			this.data2 = data2;
		}

		public String getData3() {
			return data3;
		}

		public void setData3(String data3) {
			this.data3 = data3;
		}

		public String getData4() {
			return data4;
		}

		public void setData4(String data4) {
			this.data4 = data4;
		}

	}

}
