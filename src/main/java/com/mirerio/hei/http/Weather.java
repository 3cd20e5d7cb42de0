package com.mirerio.hei.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mirerio.hei.application.EightApplication;

/**
 * Weather requests to the showapi weather API. The reply is posted to the caller's Handler:
 * arg1 = 1 with the JSON text in obj, or arg1 = 2 with obj "" when the request failed.
 */
public class Weather {
	private static final String WEATHER_URL = "http://app1.showapi.com/";
	private static int overtime = 20000;

	/***
	 * 根据经纬度（百度坐标）获取实况及7天天气
	 */
	public void getWeather(String lat, String lon, Handler handler) {
		Uri uri = Uri.parse(WEATHER_URL + "9-5").buildUpon()
				.appendQueryParameter("from", "5")
				.appendQueryParameter("lat", lat)
				.appendQueryParameter("lng", lon)
				.appendQueryParameter("needMoreDay", "1")
				.appendQueryParameter("needIndex", "1")
				.build();
		request(uri.toString(), handler);
	}

	/***
	 * 根据地名获取实况及7天天气
	 */
	public void weather_7days(String area, Handler handler) {
		Uri uri = Uri.parse(WEATHER_URL + "9-2").buildUpon()
				.appendQueryParameter("area", area)
				.appendQueryParameter("needMoreDay", "1")
				.appendQueryParameter("needIndex", "1")
				.build();
		request(uri.toString(), handler);
	}

	/***
	 * 根据地名获取24小时天气
	 */
	public void weather_24hours(String area, Handler handler) {
		Uri uri = Uri.parse(WEATHER_URL + "9-8").buildUpon()
				.appendQueryParameter("area", area)
				.build();
		request(uri.toString(), handler);
	}

	private void request(String url, final Handler handler) {
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				send(handler, 1, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				send(handler, 2, "");
			}
		});
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("Weather");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	private void send(Handler handler, int arg1, String obj) {
		Message msg = Message.obtain();
		msg.arg1 = arg1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

}
