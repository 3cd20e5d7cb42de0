package com.mirerio.hei.http;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mirerio.hei.application.EightApplication;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley based HTTP helper with its own listener slot, so that a class that listens to
 * {@link HttpHelper} too (HomeActivity) gets these results on {@link TaskListener2}.
 */
public class HttpHelper2 {
	private static volatile HttpHelper2 http = null;
	public static TaskListener2 listener = null;

	private static int overtime = 20000;

	public interface TaskListener2 {
		void taskFinish2(String taskName, String result);
		void taskError2(String taskName, String info);
	}

	private HttpHelper2() {

	}

	public static HttpHelper2 getInstance(TaskListener2 mListener) {
		listener = mListener;
		if (http == null) {
			synchronized (HttpHelper2.class) {
				if (http == null) {
					http = new HttpHelper2();
				}
			}
		}
		return http;
	}

	/**
	 * Posts requestMap to requestUrl and reports the result as requestTag + "_success" or "_error".
	 */
	public static void baseRequestPost(String requestUrl, final String requestTag,
			final Map<String, String> requestMap) {
		StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					Log.e("@" + requestTag, "" + response);
					listener.taskFinish2(requestTag + "_success", response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					Log.e("@" + requestTag, "" + error.getMessage());
					listener.taskError2(requestTag + "_error", requestTag + "_error");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				return requestMap;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag(requestTag);
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 资讯分类标题列表
	 */
	public static void getTitles() {
		String url = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsCategoryList.json";
		baseRequestPost(url, "getTitles", new HashMap<String, String>());
	}

	/***
	 * 检查更新（同 HttpHelper.checkUpdate）
	 */
	public static void checkUpdate() {
		String url = "https://api.grain.example/badamall/AppZlGoodInfoController/appBeforeUpdateApkInfo.json";
		baseRequestPost(url, "checkUpdate", new HashMap<String, String>());
	}

	/***
	 * 首页活动（同 HttpHelper.getHomeActivity）
	 */
	public static void getHomeActivity() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlBAppActivity.remark1", "1");
		String url = "https://service.example/zlbAppHomeController/getZlBAppActivity.json";
		baseRequestPost(url, "getHomeActivity", map);
	}

	/***
	 * 我的：个人信息（同 HttpHelper.getMyFragmentNewData）
	 */
	public static void getMyFragmentNewData(String farmerid) {
		String url = "https://api.grain.example/bada/ForWeiXinAppController/getFarmerInfoFormy.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlFarmerInfo.farmerid", farmerid);
		baseRequestPost(url, "getMyFragmentNewData", map);
	}

	/***
	 * 上报手机及安装包版本信息
	 */
	public static void sendServersAPKCode(String userid, String nickname, String phonesystem, String systemversion,
			String deviceid, String brand, String model, String apkcode) {
		String url = "https://api.grain.example/badamall/AppZlGoodInfoController/saveAppPhoneInfo.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlAppPhoneInfo.userid", userid);
		map.put("zlAppPhoneInfo.nickname", nickname);
		map.put("zlAppPhoneInfo.phonesystem", phonesystem);
		map.put("zlAppPhoneInfo.systemversion", systemversion);
		map.put("zlAppPhoneInfo.deviceid", deviceid);
		map.put("zlAppPhoneInfo.brand", brand);
		map.put("zlAppPhoneInfo.model", model);
		map.put("zlAppPhoneInfo.apkcode", apkcode);
		baseRequestPost(url, "sendServersAPKCode", map);
	}

}
