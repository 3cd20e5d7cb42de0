/*
 * Builds form-encoded POST requests to a set of backend endpoints and turns each reply into a
 * named event for one shared listener. Most request methods fill a parameter map and pass it to
 * baseRequestPost, which queues a Volley StringRequest and reports the raw reply under the tag
 * plus "_success" or "_error". The other methods build their own StringRequest, often parsing the
 * reply with the shared Gson to check an opflag first, and upLoadPic sends a file through xUtils.
 * Every callback reads the static listener when the reply arrives, and getInstance overwrites that
 * field on each call, so the listener set last receives replies even to requests started earlier.
 */
package com.mirerio.hei.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.RegisterGsonBean;
import com.mirerio.hei.view.CustomToast;
import com.google.gson.Gson;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Volley based HTTP helper. Results are reported to the static {@link TaskListener}.
 */
public class HttpHelper {
	/**
	 * Holder for the lazily built singleton. It is volatile so the double-checked locking in
	 * getInstance never hands another thread a partly constructed object. The instance has no
	 * fields of its own; it is needed only because newLogin, newLogin2, accountPassWordLogin,
	 * resetPassWord, setPassWord, getFieldManagementTitles, getFieldManagementNewLists,
	 * getAnswersList and questionAnswering are instance methods, while every other request method
	 * is static.
	 */
	private static volatile HttpHelper http = null;
	/**
	 * Single receiver for every callback in this class. Each response and error handler reads this
	 * field when its reply arrives, not when the request was queued, so replacing it redirects
	 * replies to requests already in flight. It starts null, and the code here assigns it only in
	 * getInstance, although being public it can also be assigned from outside. Every result, from
	 * every request method, goes through this one field.
	 */
	public static TaskListener listener = null;

	/**
	 * Base prefixes for endpoint paths. Methods that use them append a controller path, for
	 * example WEBSERVICE_URL plus "AppZlGoodtypeController/querySecondGoodstype.json".
	 * WEBSERVICE_URL and WEBSERVICE_URL_PAY hold the same text. getAlipayOrWeChatAfter takes its
	 * prefix from the caller and appends its path directly, so a prefix of this shape, ending in a
	 * slash, is what it needs. Most later methods write their full URL inline instead of using
	 * these.
	 */
	public static final String WEBSERVICE_URL = "https://api.shop.example/badamall/";
	public static final String WEBSERVICE_URL_AGENT = "https://api.shop.example/agent/";
	public static final String WEBSERVICE_URL_PAY = "https://api.shop.example/badamall/";
	public static final String WEBSERVICE_URL_B = "https://api.shop.example/";
	public static final String WEBSERVICE_URL_FARMER = "https://api.shop.example/bada/";
	public static final String WEBSERVICE_URL_OP = "https://api.shop.example/op/";

	/**
	 * Initial timeout in milliseconds for every Volley request built here. Volley's
	 * DefaultRetryPolicy(overtime, 1, 1.0f) allows one retry and grows the timeout by timeout
	 * times multiplier after each failure, so the first attempt waits 20000 ms and the retry waits
	 * 40000 ms before the error listener runs. It does not apply to upLoadPic, which sets its own
	 * xUtils connect timeout of 10000 ms.
	 */
	private static int overtime = 20000;

	/**
	 * Callback contract for every result. taskName is the request tag with a suffix, for example
	 * "getUserData_success" or "getUserData_error", and the receiver tells replies apart only by
	 * switching on that string. For successes result is the raw response body; for errors info is
	 * usually the error tag repeated, but getCommodityLists and getShoppingCarCommodityLists pass
	 * a user-facing message instead.
	 */
	public interface TaskListener {
		void taskFinish(String taskName, String result);
		void taskError(String taskName, String info);
	}

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private HttpHelper() {

	}

	/**
	 * Stores mListener as the shared callback target and returns the single instance, creating it
	 * on first use. The listener assignment runs before and regardless of the null check, so every
	 * call replaces the receiver even when the instance already exists. The static request methods
	 * never call this, so a caller calls it first for its listener to receive their results; the
	 * instance methods need the returned object anyway.
	 */
	public static HttpHelper getInstance(TaskListener mListener) {
		listener = mListener;
		try {
			// Double-checked locking: the unsynchronised test skips the lock once the instance
			// exists, and the second test inside the lock stops two threads that both saw null
			// from each creating an instance. The surrounding catch only prints a stack trace, in
			// which case the method returns whatever http holds.
			if (http == null) {
				synchronized (HttpHelper.class) {
					if (http == null) {
						http = new HttpHelper();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return http;
	}

	private static Gson gson;

	/**
	 * Lazily creates one shared Gson; the method is synchronized so concurrent first callers
	 * cannot each build one. The response handlers below use it to parse replies into
	 * OpFlagGsonBean or RegisterGsonBean before deciding whether to report them.
	 */
	public static synchronized Gson getGsonInstance() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	/**
	 * Posts requestMap to requestUrl and reports the result as requestTag + "_success" or "_error".
	 */
	public static void baseRequestPost(String requestUrl, final String requestTag,
			final Map<String, String> requestMap) {
		// The anonymous subclass overrides getParams to return requestMap itself, not a copy, so
		// Volley reads the caller's map when it builds the POST body on its network thread, after
		// this method has already returned. A caller should therefore not change the map once it
		// is passed in. Volley form-encodes the pairs as the body, and its form encoding does not
		// accept null keys or values.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Logs the whole response at error level under "@" plus the tag, then reports
					// it unparsed. No opflag check happens on this path, so a reply in which the
					// server reports failure still arrives as "_success" and the receiver must
					// inspect the body. Any exception thrown from the listener call, including one
					// from a null listener, is caught and only printed.
					Log.e("@" + requestTag, "" + response);
					listener.taskFinish(requestTag + "_success", response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				try {
					Log.e("@" + requestTag, "" + error.getMessage());
					// On a network or HTTP failure the info argument is the error tag repeated, so
					// with tag "getUserData" both arguments are "getUserData_error". The
					// VolleyError is only logged; its message and status code never reach the
					// listener.
					listener.taskError(requestTag + "_error", requestTag + "_error");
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
		// One retry, with the first attempt allowed 20000 ms and the retry 40000 ms, as described
		// at overtime.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		// The request tag lets a caller drop pending requests with the queue's cancelAll(tag);
		// Volley delivers no listener callback for a cancelled request. Here the request tag is
		// the bare tag without any suffix.
		stringRequest.setTag(requestTag);
		// All Volley requests in this class go through the one queue returned by
		// EightApplication.getVolleyRequestQueue().
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 获取商品二级分类列表
	 */
	public static void getClassIficationFragmentAllDatas() {
		// Sends an empty parameter map. getSelectMarket calls the same endpoint with the same
		// empty map under its own tag, so the two callers receive separate events for the same
		// data.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodtypeController/querySecondGoodstype.json";
		baseRequestPost(getNewDealRecordsUrl, "getClassIficationFragmentAllDatas", new HashMap<String, String>());
	}

	/***
	 * 获取轮播图
	 */
	public static void getShufflingPic(String used, String position, final String flag) {
		// Builds its own request instead of using baseRequestPost so the success tag can carry the
		// caller's flag suffix: with flag "2" the listener sees "getShufflingPic_success2". The
		// reply is parsed into OpFlagGsonBean and reported only when opflag is true; a false
		// opflag produces no callback at all. A network failure reports "getShufflingPic_error"
		// plus the flag as taskName, with the bare "getShufflingPic_error" as info.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlMallAdvertisementPicList.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(response, OpFlagGsonBean.class);
						if (opFlagGsonBean.isOpflag()) {
							listener.taskFinish("getShufflingPic_success" + flag, response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.taskError("getShufflingPic_error" + flag, "getShufflingPic_error");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// getParams reads used and position from the enclosing method's parameters; Java
				// allows this without final because neither is reassigned. The values are read
				// when Volley builds the body, not when the request is created.
				map.put("zlMallAdvertisementPic.used", used);
				map.put("zlMallAdvertisementPic.position", position);
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getShufflingPic");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 获取轮播图（可按省、市筛选）
	 */
	public static void getShufflingPic(String used, String position, final String flag, final String province,
			final String city) {
		// Same request as the three-argument overload with optional province and city filters
		// added. Both overloads use the request tag "getShufflingPic", so cancelAll with that tag
		// stops either, and both report with the caller's flag appended.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlMallAdvertisementPicList.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(response, OpFlagGsonBean.class);
						if (opFlagGsonBean.isOpflag()) {
							listener.taskFinish("getShufflingPic_success" + flag, response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.taskError("getShufflingPic_error" + flag, "getShufflingPic_error");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("zlMallAdvertisementPic.used", used);
				map.put("zlMallAdvertisementPic.position", position);
				// Only the exact empty string leaves the province key out; any other value, null
				// included, is put in the map. The city test below follows the same rule, so ""
				// for both sends only used and position.
				if (!"".equals(province)) {
					map.put("zlMallAdvertisementPic.province", province);
				}
				if (!"".equals(city)) {
					map.put("zlMallAdvertisementPic.city", city);
				}
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getShufflingPic");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 限时购：获取已开始的活动列表
	 */
	public static void getLimitTimeBuy() {
		// Fixed isstart of "1". getPanicBuyingTopTime calls the same endpoint with a caller-chosen
		// isstart, reporting under "getPanicBuyingTopTime", so the two screens never receive each
		// other's replies.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlMallActivityList.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlMallActivity.isstart", "1");
		baseRequestPost(getNewDealRecordsUrl, "getLimitTimeBuy", map);
	}

	/***
	 * 限时购：根据活动状态获取活动列表
	 */
	public static void getPanicBuyingTopTime(String isstart) {
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlMallActivityList.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlMallActivity.isstart", isstart);
		baseRequestPost(getNewDealRecordsUrl, "getPanicBuyingTopTime", map);
	}

	/***
	 * 限时购：获取活动商品价格
	 */
	public static void getLimitTimeBuyPrice(String id) {
		// Asks for page 1 with a page size of 1, so the reply holds at most one goods record for
		// the given activity id, filtered to activitygoodsstatus "1". getPanicBuyingGoods calls
		// the same endpoint with a caller-chosen status and page.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlMallActivityGoodsinfoPageList.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlMallActivityGoodsinfo.activity", id);
		map.put("zlMallActivityGoodsinfo.activitygoodsstatus", "1");
		map.put("processor.pageSize", "1");
		map.put("processor.pageIndex", "1");
		baseRequestPost(getNewDealRecordsUrl, "getLimitTimeBuyPrice", map);
	}

	/***
	 * 获取精选集市
	 */
	public static void getSelectMarket() {
		// Same endpoint and the same empty parameter map as getClassIficationFragmentAllDatas;
		// only the tag differs, so the reply arrives as "getSelectMarket_success".
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodtypeController/querySecondGoodstype.json";
		baseRequestPost(getNewDealRecordsUrl, "getSelectMarket", new HashMap<String, String>());
	}

	/***
	 * 集市： 根据分类和条件获取产品列表
	 */
	public static void getCommodityLists(String goodtypet, String goodname, String groupon, String condition,
			String pricestart, String priceend, String pageSize, String pageIndex, final boolean isLoadMore, String regionalid) {
		// Builds its own request so one endpoint can feed two events: isLoadMore false reports
		// "getCommodityLists_success" for a fresh list and true reports
		// "isLoadMore_getCommodityLists_success" for an appended page. Errors always report
		// "getCommodityLists_error" with a user-facing message as info, whichever mode was asked
		// for. No opflag parsing happens, so the raw reply is passed on in both modes.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						if (!isLoadMore) {
							listener.taskFinish("getCommodityLists_success", response);
						} else {
							listener.taskFinish("isLoadMore_getCommodityLists_success", response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.taskError("getCommodityLists_error", "网络请求失败，请稍后重试");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Every filter other than regionalid is put as given, empty strings included, and
				// all ten parameters are strings, so paging values must already be text such as
				// "10" and "1".
				map.put("zlGoodsInfo.goodtypet", goodtypet);
				map.put("zlGoodsInfo.goodname", goodname);
				map.put("zlGoodsInfo.groupon", groupon);
				map.put("condition", condition);
				map.put("pricestart", pricestart);
				map.put("priceend", priceend);
				map.put("processor.pageSize", pageSize);
				map.put("processor.pageIndex", pageIndex);
				// regionalid is left out only when it is exactly the empty string; any other
				// value, null included, is put.
				if (!"".equals(regionalid)) {
					map.put("zlGoodsInfo.regionalid", regionalid);
				}
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getCommodityLists");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 按条件分页获取商品列表，结果以 tag 回调
	 */
	public static void getItemSelect(String tag, String condition, int pageIndex) {
		// Pages through the same condition query as getCommodityLists with six items per page.
		// goodtypet, goodname and both price bounds are sent as empty strings and groupon as "0".
		// The tag comes from the caller and goes through baseRequestPost, so with tag "hotItems"
		// the listener sees "hotItems_success" and page 2 is sent as "2".
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("condition", condition);
		map.put("processor.pageSize", "6");
		map.put("processor.pageIndex", String.valueOf(pageIndex));
		map.put("zlGoodsInfo.goodtypet", "");
		map.put("zlGoodsInfo.goodname", "");
		map.put("zlGoodsInfo.groupon", "0");
		map.put("pricestart", "");
		map.put("priceend", "");
		baseRequestPost(getNewDealRecordsUrl, tag, map);
	}

	/***
	 * 商品详情： 获取商品详情
	 */
	public static void getCommodityDetailsTop(String goodsid, String userid) {
		// The goods id travels under the zlGoodsInfo prefix and the user id unprefixed as userid;
		// the reply is passed on raw as "getCommodityDetailsTop_success".
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfo.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlGoodsInfo.goodsid", goodsid);
		map.put("userid", userid);
		baseRequestPost(getNewDealRecordsUrl, "getCommodityDetailsTop", map);
	}

	/***
	 * 商品详情： 获取商铺信息
	 */
	public static void getCommodityDetailsShopInformations(String shopid) {
		// Same endpoint as getShopDetails, which also sends userid. This variant sends the shop id
		// alone and reports under its own tag, so the two calls can run side by side without their
		// replies mixing.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryshopinfo.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlShopInfo.shopid", shopid);
		baseRequestPost(getNewDealRecordsUrl, "getCommodityDetailsShopInformations", map);
	}

	/***
	 * 获取推荐商铺
	 */
	public static void getShopRecommended() {
		// Always asks for the first page of ten shops with recommendation set to "1"; there is no
		// way to page further through this method.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlShopInfoPageList.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlShopInfo.recommendation", "1");
		map.put("processor.pageSize", "10");
		map.put("processor.pageIndex", "1");
		baseRequestPost(getNewDealRecordsUrl, "getShopRecommended", map);
	}

	/***
	 * 商铺详情： 获取商铺商品列表
	 */
	public static void getShopGoodsList(String shopid, int pageIndex) {
		// Ten goods per page for one shop. condition and both price bounds go as empty strings and
		// groupon as "0". Both getShopGoodsList overloads report under "getShopGoodsList", so the
		// receiver cannot tell which one answered.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlGoodsInfo.shopid", shopid);
		map.put("zlGoodsInfo.groupon", "0");
		map.put("condition", "");
		map.put("pricestart", "");
		map.put("priceend", "");
		map.put("processor.pageSize", "10");
		map.put("processor.pageIndex", String.valueOf(pageIndex));
		baseRequestPost(getNewDealRecordsUrl, "getShopGoodsList", map);
	}

	/***
	 * 商铺详情： 获取商铺商品列表（指定每页数量）
	 */
	public static void getShopGoodsList(String shopid, int pageIndex, int pageSize) {
		// Same as the two-argument overload except that the caller picks the page size, which
		// String.valueOf turns into text, so 20 is sent as "20".
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlGoodsInfo.shopid", shopid);
		map.put("zlGoodsInfo.groupon", "0");
		map.put("condition", "");
		map.put("pricestart", "");
		map.put("priceend", "");
		map.put("processor.pageSize", String.valueOf(pageSize));
		map.put("processor.pageIndex", String.valueOf(pageIndex));
		baseRequestPost(getNewDealRecordsUrl, "getShopGoodsList", map);
	}

	/***
	 * 商铺详情： 获取商铺内容
	 */
	public static void getShopDetails(String shopid, String userid) {
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryshopinfo.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlShopInfo.shopid", shopid);
		map.put("userid", userid);
		baseRequestPost(getNewDealRecordsUrl, "getShopDetails", map);
	}

	/***
	 * 地址列表
	 */
	public static void getAddressList(String userid, int pageIndex, int pageSize) {
		// Page numbers become text by concatenation with "", so pageIndex 2 and pageSize 10 are
		// sent as "2" and "10".
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/appQueryZlShopAddressList.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlShopAddress.userid", userid);
		map.put("processor.pageSize", pageSize + "");
		map.put("processor.pageIndex", pageIndex + "");
		baseRequestPost(getNewDealRecordsUrl, "getAddressList", map);
	}

	/***
	 * 余额
	 */
	public static void getBalance(String userid, String price) {
		// The user id is sent as zlFarmerInfo.farmerid and the price as totalprice on that same
		// object; the reply is passed on raw as "getBalance_success".
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlMallCouponLogController/getZlShopUserInfoById.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlFarmerInfo.farmerid", userid);
		map.put("zlFarmerInfo.totalprice", price);
		baseRequestPost(getNewDealRecordsUrl, "getBalance", map);
	}

	/***
	 * 地址列表——设置默认地址
	 */
	public static void getAddressDefault(final String userid, final String addressId) {
		// Builds its own request and reports "getAddressDefault_success" only when the parsed
		// opflag is true; a false opflag produces no callback, so the caller hears nothing when
		// the server refuses. The parameters are final because the anonymous getParams reads them
		// later, when Volley builds the body.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/appSetTolerant.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(response, OpFlagGsonBean.class);
						if (opFlagGsonBean.isOpflag()) {
							listener.taskFinish("getAddressDefault_success", response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.taskError("getAddressDefault_error", "getAddressDefault_error");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("zlShopAddress.id", addressId);
				map.put("zlShopAddress.userid", userid);
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getAddressDefault");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 地址列表——删除
	 */
	public static void getAddressDel(final String userid, final String addressId) {
		// Same shape as getAddressDefault against the delete endpoint: address id and user id are
		// sent, success is reported only on a true opflag, and a network failure reports
		// "getAddressDel_error" as both arguments.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/appDeleteZlShopAddress.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(response, OpFlagGsonBean.class);
						if (opFlagGsonBean.isOpflag()) {
							listener.taskFinish("getAddressDel_success", response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.taskError("getAddressDel_error", "getAddressDel_error");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("zlShopAddress.id", addressId);
				map.put("zlShopAddress.userid", userid);
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getAddressDel");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 地址列表——新建
	 */
	public static void getAddressNew(final String userid, final String contactsuser, final String contactstel,
			final String province, final String city, final String district, final String town, final String address) {
		// Saves a new address, reporting success only on a true opflag. The district argument is
		// sent under the county key, and statue is always "0" for a new address.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/appSaveZlShopAddress.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(response, OpFlagGsonBean.class);
						if (opFlagGsonBean.isOpflag()) {
							listener.taskFinish("getAddressNew_success", response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.taskError("getAddressNew_error", "getAddressNew_error");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("zlShopAddress.userid", userid);
				map.put("zlShopAddress.contactsuser", contactsuser);
				map.put("zlShopAddress.contactstel", contactstel);
				map.put("zlShopAddress.province", province);
				map.put("zlShopAddress.city", city);
				map.put("zlShopAddress.county", district);
				// town is optional: null and the empty string both leave the village key out. The
				// other address fields get no such check and are always put.
				if (town != null && !"".equals(town)) {
					map.put("zlShopAddress.village", town);
				}
				map.put("zlShopAddress.address", address);
				map.put("zlShopAddress.statue", "0");
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getAddressNew");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 地址列表——编辑地址
	 */
	public static void getAddressModify(final String userid, final String contactsuser, final String contactstel,
			final String province, final String city, final String district, final String town, final String address,
			final String addressId) {
		// Same fields as getAddressNew plus the address id, sent to the update endpoint; statue is
		// not sent on an edit. district again goes under county, and town is optional in the same
		// way.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/appSaveUpdateZlShopAddress.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(response, OpFlagGsonBean.class);
						if (opFlagGsonBean.isOpflag()) {
							listener.taskFinish("getAddressModify_success", response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.taskError("getAddressModify_error", "getAddressModify_error");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("zlShopAddress.userid", userid);
				map.put("zlShopAddress.contactsuser", contactsuser);
				map.put("zlShopAddress.contactstel", contactstel);
				map.put("zlShopAddress.province", province);
				map.put("zlShopAddress.city", city);
				map.put("zlShopAddress.county", district);
				if (town != null && !"".equals(town)) {
					map.put("zlShopAddress.village", town);
				}
				map.put("zlShopAddress.address", address);
				map.put("zlShopAddress.id", addressId);
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getAddressModify");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

    /**
     * Unlike most opflag-checked methods here, a reply whose opflag is false is reported through
     * taskError with the same tag and info as a network failure, so the receiver sees one error
     * event for both cases.
     */
    public static void queryGoodsCommentList(final String goodsID) {
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/queryGoodsCommentList.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("queryGoodsCommentList_success", s );
                        }else {
                            listener.taskError("queryGoodsCommentList_error", "queryGoodsCommentList_error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("queryGoodsCommentList_error", "queryGoodsCommentList_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlMallComment.goodsid", goodsID);
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("queryGoodsCommentList");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * Parses the reply's opflag: true logs and reports "getLogin_success" with the raw body, false
     * logs and reports "getLogin_error". A network failure also reports "getLogin_error", so the
     * receiver cannot tell a rejected login from a failed connection.
     */
    public static void getLogin(final String userName, final String password) {
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/queryShopUserByAccountOrTelAndPassword.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            Log.e("登录信息:","true");
                            listener.taskFinish("getLogin_success", s );
                        }else {
                            Log.e("登录信息:","false");
                            listener.taskError("getLogin_error", "getLogin_error");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getLogin_error", "getLogin_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopUser.account", userName);
                map.put("zlShopUser.password", password);
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getLogin");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * Sends the phone number and the caller's verification code through baseRequestPost.
     * getForgetValidationCode uses the same two keys against a different endpoint and reports
     * under its own tag.
     */
    public static void getValidationCode(String phoneNumber, String verificationCode){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/appPhoneRegisterCodeMessage.json";
        Map<String, String> map =new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("verificationCode", verificationCode);
        baseRequestPost(getNewDealRecordsUrl,"getValidationCode",map);
    }
    public static void getForgetValidationCode(String phoneNumber, String verificationCode){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/findPasswordPhoneMessage.json";
        Map<String, String> map =new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("verificationCode", verificationCode);
        baseRequestPost(getNewDealRecordsUrl,"getForgetValidationCode",map);
    }
    /**
     * The reply is parsed into RegisterGsonBean, which carries a flag besides opflag. opflag true
     * reports "getRegistered_success". opflag false with flag false shows a toast on the
     * application context instead of calling the listener. opflag false with flag true shows
     * nothing and calls nothing. sex is always sent as "1".
     */
    public static void getRegistered(final String phoneNumber, final String password){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/saveAddZlShopUser.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        RegisterGsonBean registerGsonBean = gson.fromJson(s, RegisterGsonBean.class);
                        if (registerGsonBean.isOpflag()){
                            listener.taskFinish("getRegistered_success", s );
                        }else {
                            if (!registerGsonBean.isFlag()) {
                                CustomToast.show(EightApplication.getContext(), "手机号已存在");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getRegistered_error", "getRegistered_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopUser.account", phoneNumber);
                map.put("zlShopUser.password", password);
                map.put("zlShopUser.sex", "1");
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getRegistered");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * Success is reported only for a true opflag; a false opflag gives no callback, and only a
     * network failure reaches taskError as "getForgetPassword_error".
     */
    public static void getForgetPassword(final String phoneNumber, final String password){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/saveUpdateZlShopUserByphonenum.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getForgetPassword_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getForgetPassword_error", "getForgetPassword_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopUser.account", phoneNumber);
                map.put("zlShopUser.password", password);
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getForgetPassword");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * This and the four order-list methods after it share one shape: the user id, a fixed page
     * size of "10" and the caller's page index as text. A true opflag reports success, a false one
     * reports nothing, and a network failure reports the error tag. Only the endpoint and the tags
     * differ.
     */
    public static void getAllOrder(final String userid, final int pageIndex){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/appQueryZlShopOrderByUserId.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getAllOrder_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getAllOrder_error", "getAllOrder_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopOrderAndGoodOrderDTO.userid", userid);
                map.put("processor.pageSize", "10");
                map.put("processor.pageIndex", String.valueOf(pageIndex));
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getAllOrder");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    public static void getPendingPayment(final String userid, final int pageIndex){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/appQueryZlShopOrderWaitPay.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getPendingPayment_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getPendingPayment_error", "getPendingPayment_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopOrderAndGoodOrderDTO.userid", userid);
                map.put("processor.pageSize", "10");
                map.put("processor.pageIndex", String.valueOf(pageIndex));
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getPendingPayment");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * Its tags drop the get prefix: the listener sees "PendingDeliverGoods_success" and
     * "PendingDeliverGoods_error", and the request tag for cancelAll is "PendingDeliverGoods".
     */
    public static void getPendingDeliverGoods(final String userid, final int pageIndex){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/appQueryZlShopOrderwaittakeover.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("PendingDeliverGoods_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("PendingDeliverGoods_error", "PendingDeliverGoods_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopOrderAndGoodOrderDTO.userid", userid);
                map.put("processor.pageSize", "10");
                map.put("processor.pageIndex", String.valueOf(pageIndex));
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("PendingDeliverGoods");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    public static void getPendingGoodsReceipt(final String userid, final int pageIndex){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/appqueryZlShopOrderwaitreceive.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getPendingGoodsReceipt_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getPendingGoodsReceipt_error", "getPendingGoodsReceipt_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopOrderAndGoodOrderDTO.userid", userid);
                map.put("processor.pageSize", "10");
                map.put("processor.pageIndex", String.valueOf(pageIndex));
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getPendingGoodsReceipt");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    public static void getPendingEvaluate(final String userid, final int pageIndex){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/appqueryZlShopOrderwaitbbs.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getPendingEvaluate_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getPendingEvaluate_error", "getPendingEvaluate_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopOrderAndGoodOrderDTO.userid", userid);
                map.put("processor.pageSize", "10");
                map.put("processor.pageIndex", String.valueOf(pageIndex));
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getPendingEvaluate");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * Deletes one order by id; like the order lists, only a true opflag reaches the listener, and
     * a false one gives no callback.
     */
    public static void getDelOrder(final String orderid){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/deleteZlShopOrderAndGoodOrderDTO.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getDelOrder_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getDelOrder_error", "getDelOrder_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopOrder.orderid", orderid);
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getDelOrder");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * Fetches one order's detail by id and reports success only on a true opflag. getOrderData
     * calls a queryZlOrderDetail endpoint too, but through baseRequestPost, so its reply arrives
     * unchecked under "getOrderData".
     */
    public static void getOrderDetails(final String orderid){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/queryZlOrderDetail.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getOrderDetails_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getOrderDetails_error", "getOrderDetails_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlShopOrderAndGoodOrderDTO.orderid", orderid);
                map.put("processor.pageIndex", "1");
                map.put("rocessor.pageSize", String.valueOf(Integer.MAX_VALUE));
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getOrderDetails");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * One image field, the title and the grade go on the zlMallComment object, while ordergoodid
     * travels unprefixed. getGroupGoodsEvaluation sends a second image and puts its order id under
     * ordergoodid instead.
     */
    public static void getGoodsEvaluation(final String content, String imgone, String goodsid, String userid, String title, String grade, String ordergoodid, String orderid) {
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/saveAddZlMallComment.json";
        Map<String, String> map =new HashMap<>();
        map.put("zlMallComment.content",content);
        map.put("zlMallComment.imgone",imgone);
        map.put("zlMallComment.goodsid",goodsid);
        map.put("zlMallComment.userid",userid);
        map.put("zlMallComment.title",title);
        map.put("zlMallComment.grade",grade);
        map.put("ordergoodid",ordergoodid);
        map.put("zlMallComment.orderid",orderid);
        baseRequestPost(getNewDealRecordsUrl, "getGoodsEvaluation",map);
    }
    /**
     * Ten collected goods per page for the user; success is reported only on a true opflag.
     */
    public static void getMyCollection(final String userid, final int pageIndex){
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/queryZlGoodCollectList.json";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = HttpHelper.getGsonInstance();
                        OpFlagGsonBean opFlagGsonBean = gson.fromJson(s, OpFlagGsonBean.class);
                        if (opFlagGsonBean.isOpflag()){
                            listener.taskFinish("getMyCollection_success", s );
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                listener.taskError("getMyCollection_error", "getMyCollection_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map =new HashMap<>();
                map.put("zlGoodCollect.userid", userid);
                map.put("processor.pageSize", "10");
                map.put("processor.pageIndex", String.valueOf(pageIndex));
                return map ;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getMyCollection");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }
    /**
     * Removal is expressed as status "0" on the collect endpoint, while collectionShop adds a
     * collection through a separate endpoint.
     */
    public static void getDelCollection(String goodid, String userid) {
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/changeMycollect.json";
        Map<String, String> map =new HashMap<>();
        map.put("zlGoodCollect.goodid", goodid);
        map.put("zlGoodCollect.userid", userid);
        map.put("zlGoodCollect.status","0");
        baseRequestPost(getNewDealRecordsUrl, "getDelCollection",map);
    }
    public static void getUserData(String userid) {
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/queryShopUserByUserId.json";
        Map<String, String> map =new HashMap<>();
        map.put("zlShopUser.userid", userid);
        baseRequestPost(getNewDealRecordsUrl, "getUserData",map);
    }
    /**
     * Changes one profile field per call, chosen by type: 1 nickname, 2 tel, 3 sex, 4 headimg,
     * each taking its value from other. With type 3 and other "2" the map holds zlShopUser.sex =
     * "2" beside the user id. Any other type sends only the user id.
     */
    public static void getModifyUserData(String userid, int type, String other) {
        String getNewDealRecordsUrl = "https://shop.example/mall/AppZlGoodInfoController/saveUpdateZlShopUser.json";
        Map<String, String> map =new HashMap<>();
        map.put("zlShopUser.userid", userid);
        switch (type){
            case 1:
                map.put("zlShopUser.nickname", other);
                break;
            case 2:
                map.put("zlShopUser.tel", other);
                break;
            case 3:
                map.put("zlShopUser.sex", other);
                break;
            case 4:
                map.put("zlShopUser.headimg", other);
                break;
        }
        baseRequestPost(getNewDealRecordsUrl, "getModifyUserData",map);
    }

	/**
	 * Uploads one local file through xUtils instead of Volley, as the body field
	 * Release_Sale_Images, with folder sent as modelForder. The success tag ends with the folder,
	 * so folder "head" gives "upLoadPic_success_head", which lets uploads to different folders be
	 * told apart. Errors and cancellation both report the plain "upLoadPic_error" without the
	 * folder.
	 */
	public static void upLoadPic(String path, final String folder) {
		String Url = "https://shop-api.example/core/UIController/upload.json";
		RequestParams params = new RequestParams(Url);
		// Cache age of 1000 ms and a 10000 ms connect timeout, both independent of the Volley
		// overtime used elsewhere.
		params.setCacheMaxAge(1000L);
		params.setConnectTimeout(10000);
		// The path is trimmed of surrounding whitespace before the File is built, so a path copied
		// with a trailing space still names the file.
		String strUri = path.trim();
		File file = new File(strUri);
		params.addBodyParameter("Release_Sale_Images", file);
		params.addBodyParameter("modelForder", folder);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String arg0) {
				listener.taskFinish("upLoadPic_success_" + folder, arg0);
			}

			// Left empty; each outcome already reported through onSuccess, onError or onCancelled.
			@Override
			public void onFinished() {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				listener.taskError("upLoadPic_error", "upLoadPic_error");

			}

			@Override
			public void onCancelled(CancelledException arg0) {
				listener.taskError("upLoadPic_error", "upLoadPic_error");

			}

		});
	}

	/**
	 * 数量
	 * 我的首页 待付款、待发货、待收货等
	 * 
	 * @param userid
	 */
	public static void getMyFragmentData(String userid) {
		// Fetches the order counts shown on the user's page with only the user id; the reply is
		// passed on raw as "getMyFragmentData_success".
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/queryZlShopOrderWaitPayCount.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlShopOrderAndGoodOrderDTO.userid", userid);
		baseRequestPost(getNewDealRecordsUrl, "getMyFragmentData", requestMap);
	}

	/**
	 * 确认收货
	 *
	 * @param orderid
	 */
	public static void getConfirmGoods(String orderid) {
		// The status value is fixed here rather than passed in, so this method can only ever set
		// orderstatus "3" on the given order.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/updateOrderStatusbyOrderid.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlShopOrder.orderid", orderid);
		requestMap.put("zlShopOrder.orderstatus", "3");
		baseRequestPost(getNewDealRecordsUrl, "getConfirmGoods", requestMap);
	}

	/**
	 * 获取订单数据
	 * 
	 * @param orderid
	 */
	public static void getOrderData(String orderid) {
		// Unlike getOrderDetails, this goes through baseRequestPost, so no opflag is checked and
		// both outcomes arrive under "getOrderData".
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/queryZlOrderDetail.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlShopOrderAndGoodOrderDTO.orderid", orderid);
		requestMap.put("processor.pageIndex", "1");
		requestMap.put("rocessor.pageSize", "3");
		baseRequestPost(getNewDealRecordsUrl, "getOrderData", requestMap);
	}

	/**
	 * 获取订单流水号，获取支付状态,调支付之前调
	 */
	public static void getOrder(String orderid, String serialid,
			String orderaddress, String sellprice, String totalprice,
			String weixinprice, String coupon, String integral,
			String couponid, String farmerid, String totalprice2,
			String shoporderlen, String delivergoodstype, String sentprice,
			String addressid) {
		// Sends the order's prices, coupon, integral and serial before payment. couponid goes
		// under two keys, zlMallOrderLog.couponid and zlShopCartDTO.couponlist, and totalprice
		// fills the cart total while totalprice2 fills the log total. The reply goes through
		// baseRequestPost unchecked as "getOrder_success".
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/AppupdateZlOrderToShopAndGood.json";

		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlShopCartDTO.orderid", orderid);
		requestMap.put("serialid", serialid);
		requestMap.put("zlShopCartDTO.orderaddress", orderaddress);
		requestMap.put("zlShopCartDTO.sellprice", sellprice);
		requestMap.put("zlShopCartDTO.totalprice", totalprice);
		requestMap.put("zlMallOrderLog.weixinprice", weixinprice);
		requestMap.put("zlMallOrderLog.coupon", coupon);
		requestMap.put("zlMallOrderLog.integral", integral);
		requestMap.put("zlMallOrderLog.couponid", couponid);
		requestMap.put("zlShopCartDTO.couponlist", couponid);
		requestMap.put("zlMallOrderLog.farmerid", farmerid);
		requestMap.put("zlMallOrderLog.totalprice", totalprice2);
		requestMap.put("zlMallOrderLog.shoporderlen", shoporderlen);
		requestMap.put("zlShopCartDTO.delivergoodstype", delivergoodstype);
		requestMap.put("zlShopCartDTO.sentprice", sentprice);
		// addressid is optional: null and the empty string both leave it out; every other field is
		// always put.
		if (addressid != null && !"".equals(addressid)) {
			requestMap.put("addressid", addressid);
		}
		baseRequestPost(getNewDealRecordsUrl, "getOrder", requestMap);
	}

	/**
	 * Same fields and key mapping as getOrder, sent to a different endpoint through its own
	 * request so the reply is parsed and only a true opflag is reported. Both methods emit
	 * "getOrder_success" and use the request tag "getOrder", so the receiver cannot tell which
	 * produced a reply, and cancelAll("getOrder") stops either.
	 */
	public static void getOrder2(final String orderid, final String serial,
			final String orderaddress, final String sellprice,
			final String totalprice1, final String weixinprice, final String coupon,
			final String integral, final String couponid, final String farmerid,
			final String totalprice2, final String zlMallOrderLog_shoporderlen, final String delivergoodstype,
			final String sentprice, final String addressid) {
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/AppNewupdateZlOrderToShopAndGood.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(arg0, OpFlagGsonBean.class);
				if (opFlagGsonBean.isOpflag()) {
					listener.taskFinish("getOrder_success", arg0);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg1) {
				listener.taskError("getOrder_error", "getOrder_error");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> requestMap = new HashMap<String, String>();
				requestMap.put("zlShopCartDTO.orderid", orderid);
				requestMap.put("serialid", serial);
				requestMap.put("zlShopCartDTO.orderaddress", orderaddress);
				requestMap.put("zlShopCartDTO.sellprice", sellprice);
				requestMap.put("zlShopCartDTO.totalprice", totalprice1);
				requestMap.put("zlMallOrderLog.weixinprice", weixinprice);
				requestMap.put("zlMallOrderLog.coupon", coupon);
				requestMap.put("zlMallOrderLog.integral", integral);
				requestMap.put("zlMallOrderLog.couponid", couponid);
				requestMap.put("zlShopCartDTO.couponlist", couponid);
				requestMap.put("zlMallOrderLog.farmerid", farmerid);
				requestMap.put("zlMallOrderLog.totalprice", totalprice2);
				requestMap.put("zlMallOrderLog.shoporderlen", zlMallOrderLog_shoporderlen);
				requestMap.put("zlShopCartDTO.delivergoodstype", delivergoodstype);
				requestMap.put("zlShopCartDTO.sentprice", sentprice);
				if (addressid != null && !"".equals(addressid)) {
					requestMap.put("addressid", addressid);
				}
				return requestMap;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getOrder");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/**
	 * Requests payment order info for the given trade number and amount; only a true opflag
	 * reaches the listener as "getAlipayBefore_success". time is sent under the timestamp key and
	 * orderType under passback_params.
	 */
	public static void getAlipayBefore(
			final String body,
			final String subject,
			final String out_trade_no,
			final String total_amount,
			final String time,
			final String orderType) {
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AsynAlipayNotifyController/getOrderInfoByAliPay.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(arg0, OpFlagGsonBean.class);
				if (opFlagGsonBean.isOpflag()) {
					listener.taskFinish("getAlipayBefore_success", arg0);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg1) {
				listener.taskError("getAlipayBefore_error", "getAlipayBefore_error");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> requestMap = new HashMap<String, String>();
				requestMap.put("timestamp", time);
				requestMap.put("body", body);
				requestMap.put("subject", subject);
				requestMap.put("out_trade_no", out_trade_no);
				requestMap.put("total_amount", total_amount);
				requestMap.put("passback_params", orderType);
				return requestMap;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getAlipayBefore");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/**
	 *
	 * @param body
	 * 商品描述 String(32)
	 * @param out_trade_no 商户订单号 String(32)
	 * @param spbill_create_ip 终端IP  String(16)
	 * @param total_fee 总金额（分）String(32)
	 * @param attach 附加数据 String(128)
	 */
	public static void getWeChatBefore(
			final String body,
			final String out_trade_no,
			final String spbill_create_ip,
			final String total_fee,
			final String attach) {
		// Same shape as getAlipayBefore for the other payment request: the five documented fields
		// go in as given and only a true opflag is reported as "getWeChatBefore_success". The
		// javadoc gives total_fee in fen, so an amount of 12.50 yuan is passed as "1250"; this
		// method does no conversion.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AsynAlipayNotifyController/getWxPayInfo.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(arg0, OpFlagGsonBean.class);
				if (opFlagGsonBean.isOpflag()) {
					listener.taskFinish("getWeChatBefore_success", arg0);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg1) {
				listener.taskError("getWeChatBefore_error", "getWeChatBefore_error");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> requestMap = new HashMap<String, String>();
				requestMap.put("body", body);
				requestMap.put("out_trade_no", out_trade_no);
				requestMap.put("spbill_create_ip", spbill_create_ip);
				requestMap.put("total_fee", total_fee);
				requestMap.put("attach", attach);
				return requestMap;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getWeChatBefore");
		EightApplication.getVolleyRequestQueue().add(stringRequest);

	}

	/**
	 * 订单支付后最后接口
	 * 
	 * @param urlHead
	 * @param orderlsh
	 * @param attach
	 */
	public static void getAlipayOrWeChatAfter(String urlHead, String orderlsh,
			String attach) {
		// The host part comes from the caller: with urlHead equal to WEBSERVICE_URL_PAY the
		// request goes to that prefix followed by
		// AsynAlipayNotifyController/receiveNotifyByLocal.json. The path is appended directly, so
		// urlHead must end with a slash.
		String getNewDealRecordsUrl = urlHead
				+ "AsynAlipayNotifyController/receiveNotifyByLocal.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("orderlsh", orderlsh);
		requestMap.put("attach", attach);
		baseRequestPost(getNewDealRecordsUrl, "getAlipayOrWeChatAfter",
				requestMap);
	}

	/**
	 * 商品详细 商品推荐
	 *
	 */
	public static void getCommodityDetailsCommodityRecommend() {
		// Sends an empty parameter map; the reply arrives raw as
		// "getCommodityDetailsCommodityRecommend_success".
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/queryRecommendation.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		baseRequestPost(getNewDealRecordsUrl,
				"getCommodityDetailsCommodityRecommend", requestMap);
	}

	/**
	 * 商品详细 添加到收藏夹
	 *
	 */
	public static void collectionShop(String goodid, String userid) {
		// The goods id uses the zlGoodCollect prefix while userid is sent unprefixed;
		// getDelCollection sends the matching removal through another endpoint.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/collect.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlGoodCollect.goodid", goodid);
		requestMap.put("userid", userid);
		baseRequestPost(getNewDealRecordsUrl, "collectionShop",
				requestMap);
	}

	/**
	 * 购物车商品推荐
	 *
	 * @param pageSize
	 * @param pageIndex
	 */
	public static void getShoppingCarCommodityLists(final String pageSize, final int pageIndex) {
		// Recommended goods for the cart page: recommendation "1", groupon "0" and empty filters,
		// with the caller's page size and index. The reply is passed on without parsing, and a
		// network failure reports "getShoppingCarCommodityLists_error" with a user-facing message
		// as info.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				if (listener != null) {
					listener.taskFinish("getShoppingCarCommodityLists_success", arg0);
				}else {
					listener.taskFinish("isLoadMore_getCommodityLists_success", arg0);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg1) {
				listener.taskError("getShoppingCarCommodityLists_error", "网络请求失败，请稍后重试");
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> requestMap = new HashMap<String, String>();
				requestMap.put("zlGoodsInfo.shopid", "");
				requestMap.put("zlGoodsInfo.goodname", "");
				requestMap.put("zlGoodsInfo.groupon", "0");
				requestMap.put("condition", "");
				requestMap.put("pricestart", "");
				requestMap.put("priceend", "");
				requestMap.put("zlGoodsInfo.recommendation", "1");
				requestMap.put("processor.pageSize", pageSize);
				// pageIndex becomes text by concatenation, so 3 is sent as "3"; pageSize is
				// already a string and passes through unchanged.
				requestMap.put("processor.pageIndex", pageIndex + "");
				return requestMap;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getShoppingCarCommodityLists");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/**
	 * 提交订单  最后结算统一下单
	 * @param zlShopCartDTO_shoplist 店铺id
	 * @param zlShopCartDTO_productlist 商品id
	 * @param zlShopCartDTO_couponlist 优惠券
	 * @param zlShopCartDTO_orderaddress 收货地址
	 * @param zlShopCartDTO_sellprice 商家销售价
	 * @param zlShopCartDTO_totalprice 商品总计
	 * @param zlShopCartDTO_weixinprice 微信价
	 * @param zlMallOrderLog_coupon 优惠券信息
	 * @param zlMallOrderLog_integral 积分信息
	 * @param zlMallOrderLog_couponid 优惠券id
	 * @param zlMallOrderLog_farmerid 用户id
	 * @param zlMallOrderLog_totalprice 商家总计
	 * @param zlMallOrderLog_shoporderlen 商家长度
	 */
	public static void submitOrders(String zlShopCartDTO_shoplist,
			String zlShopCartDTO_productlist, String zlShopCartDTO_couponlist,
			String zlShopCartDTO_orderaddress, String zlShopCartDTO_sellprice,
			String zlShopCartDTO_totalprice, String zlShopCartDTO_weixinprice,
			String zlMallOrderLog_coupon, String zlMallOrderLog_integral,
			String zlMallOrderLog_couponid, String zlMallOrderLog_farmerid,
			String zlMallOrderLog_totalprice, String zlMallOrderLog_shoporderlen) {
		// Creates the order from the cart in one call. The parameter zlShopCartDTO_weixinprice is
		// sent under zlMallOrderLog.weixinprice, not under the cart prefix its name carries; every
		// other parameter keeps the prefix its name shows.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/appaddZlOrderToShopAndGood.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlShopCartDTO.shoplist", zlShopCartDTO_shoplist);
		requestMap
				.put("zlShopCartDTO.productlist", zlShopCartDTO_productlist);
		requestMap.put("zlShopCartDTO.couponlist", zlShopCartDTO_couponlist);
		requestMap
				.put("zlShopCartDTO.orderaddress", zlShopCartDTO_orderaddress);
		requestMap.put("zlShopCartDTO.sellprice", zlShopCartDTO_sellprice);
		requestMap.put("zlShopCartDTO.totalprice", zlShopCartDTO_totalprice);
		requestMap.put("zlMallOrderLog.weixinprice", zlShopCartDTO_weixinprice);
		requestMap.put("zlMallOrderLog.coupon", zlMallOrderLog_coupon);
		requestMap.put("zlMallOrderLog.integral", zlMallOrderLog_integral);
		requestMap.put("zlMallOrderLog.couponid", zlMallOrderLog_couponid);
		requestMap.put("zlMallOrderLog.farmerid", zlMallOrderLog_farmerid);
		requestMap.put("zlMallOrderLog.totalprice", zlMallOrderLog_totalprice);
		requestMap.put("zlMallOrderLog.shoporderlen",
				zlMallOrderLog_shoporderlen);
		baseRequestPost(getNewDealRecordsUrl, "submitOrders", requestMap);
	}

	public static void submitOrders2(String zlShopCartDTO_shoplist,
								  String zlShopCartDTO_productlist, String zlShopCartDTO_couponlist,
								  String zlShopCartDTO_orderaddress, String zlShopCartDTO_sellprice,
								  String zlShopCartDTO_totalprice, String zlShopCartDTO_weixinprice,
								  String zlMallOrderLog_coupon, String zlMallOrderLog_integral,
								  String zlMallOrderLog_couponid, String zlMallOrderLog_farmerid,
								  String zlMallOrderLog_totalprice, String zlMallOrderLog_shoporderlen) {
		// Same fields and key mapping as submitOrders against a different endpoint, and the same
		// "submitOrders" tag, so the listener cannot tell which of the two answered.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/appNewaddZlOrderToShopAndGood.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlShopCartDTO.shoplist", zlShopCartDTO_shoplist);
		requestMap
				.put("zlShopCartDTO.productlist", zlShopCartDTO_productlist);
		requestMap.put("zlShopCartDTO.couponlist", zlShopCartDTO_couponlist);
		requestMap
				.put("zlShopCartDTO.orderaddress", zlShopCartDTO_orderaddress);
		requestMap.put("zlShopCartDTO.sellprice", zlShopCartDTO_sellprice);
		requestMap.put("zlShopCartDTO.totalprice", zlShopCartDTO_totalprice);
		requestMap.put("zlMallOrderLog.weixinprice", zlShopCartDTO_weixinprice);
		requestMap.put("zlMallOrderLog.coupon", zlMallOrderLog_coupon);
		requestMap.put("zlMallOrderLog.integral", zlMallOrderLog_integral);
		requestMap.put("zlMallOrderLog.couponid", zlMallOrderLog_couponid);
		requestMap.put("zlMallOrderLog.farmerid", zlMallOrderLog_farmerid);
		requestMap.put("zlMallOrderLog.totalprice", zlMallOrderLog_totalprice);
		requestMap.put("zlMallOrderLog.shoporderlen",
				zlMallOrderLog_shoporderlen);
		baseRequestPost(getNewDealRecordsUrl, "submitOrders", requestMap);
	}

	/**
	 * 获取购物券金额
	 */
	public static void getZLCouponInfo(String farmerid,String price) {
		// Reported under the short tag "coupon", so the listener sees "coupon_success" or
		// "coupon_error" rather than a name based on the method.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlMallCouponLogController/getCouponListByUserid.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlMallCouponLogDTO.farmerid", farmerid);
		requestMap.put("zlMallCouponLogDTO.price", price);
		baseRequestPost(getNewDealRecordsUrl, "coupon", requestMap);
	}

	/**
	 * 添加购物券金额
	 */
	public static void addZLCoupon(String farmerid,String couponnum,String price,String shopid) {
		// Tag is "add_coupon"; the coupon count, price and shop id all pass through as the
		// caller's strings with no checks.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlMallCouponLogController/AppNewUpdateCouponlogByFarmerid.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlMallCouponLogDTO.farmerid", farmerid);
		requestMap.put("zlMallCouponLogDTO.couponnum", couponnum);
		requestMap.put("zlMallCouponLogDTO.price", price);
		requestMap.put("zlMallCouponLogDTO.shopid", shopid);
		baseRequestPost(getNewDealRecordsUrl, "add_coupon", requestMap);
	}

	/**
	 * 支付结果页商品推荐
	 *
	 */
	public static void getPayResultCommodityLists() {
		// Fixed first page of twenty recommended goods with empty filters; it calls the same goods
		// query as the cart recommendation list, but here the page is not chosen by the caller.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlGoodsInfo.shopid", "");
		requestMap.put("zlGoodsInfo.groupon", "0");
		requestMap.put("condition", "");
		requestMap.put("pricestart", "");
		requestMap.put("priceend", "");
		requestMap.put("zlGoodsInfo.recommendation", "1");
		requestMap.put("processor.pageIndex", "1");
		requestMap.put("processor.pageSize", "20");
		requestMap.put("zlGoodsInfo.goodname", "");
		baseRequestPost(getNewDealRecordsUrl, "getPayResultCommodityLists",
				requestMap);
	}

	/**
	 * 判断优惠券是否合法
	 *
	 */
	public static void judgeCoupon(String productlistNoProductname,
			String couponlist) {
		// Sends the product list and the coupon list; no flag is parsed here, so the outcome is
		// only in the raw body reported as "judgeCoupon_success".
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlMallCouponLogController/checkcouponnum.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlShopCartDTO.productlist",
				productlistNoProductname);
		requestMap.put("zlShopCartDTO.couponlist", couponlist);
		baseRequestPost(getNewDealRecordsUrl, "judgeCoupon", requestMap);
	}

	/**
	 * 添加关注商家
	 *
	 */
	public static void addAttentionShop(String shopid, String userid) {
		// Tags here are lower case: "addattentionshop" in this method and "cancleattentionshop" in
		// cancleAttentionShop, so receivers must match those exact spellings.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/insertZlMallShopattention.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlMallShopattention.shopid", shopid);
		requestMap.put("zlMallShopattention.userid", userid);
		baseRequestPost(getNewDealRecordsUrl, "addattentionshop", requestMap);
	}

	/**
	 * 取消关注商家
	 *
	 */
	public static void cancleAttentionShop(String shopid, String userid) {
		// Same two keys as addAttentionShop, sent to the update endpoint.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/updateZlMallShopattention.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlMallShopattention.shopid", shopid);
		requestMap.put("zlMallShopattention.userid", userid);
		baseRequestPost(getNewDealRecordsUrl, "cancleattentionshop",
				requestMap);
	}

	/**
	 * 获取抢购商品
	 *
	 */
	public static void getPanicBuyingGoods(String userId, String activitygoodsstatus,
										   String pageSize, String pageIndex) {
		// The first parameter, named userId, is sent as the activity id; page size and index are
		// already strings and pass through unchanged.
		String getNewDealRecordsUrl = "https://shop-api.example/mall/AppZlGoodInfoController/queryZlMallActivityGoodsinfoPageList.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("zlMallActivityGoodsinfo.activity", userId);
		requestMap.put("zlMallActivityGoodsinfo.activitygoodsstatus", activitygoodsstatus);
		requestMap.put("processor.pageSize", pageSize);
		requestMap.put("processor.pageIndex", pageIndex);
		baseRequestPost(getNewDealRecordsUrl, "getPanicBuyingGoods",
				requestMap);
	}

	/**
	 * 首页获取时广指定价数据
	 *
	 * @param lat
	 * @param lon
	 * @param graintype
	 */
	public static void getSGZDJData(String lat, String lon, String graintype) {
		// lat is sent as gpsy and lon as gpsx, so latitude goes under the y key and longitude
		// under the x key. Page index is "1" and page size "-1".
		String getNewDealRecordsUrl = "https://shop-api.example/core/ForWeiXinAppController/getIndicativePrice.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("gpsy", lat);
		requestMap.put("gpsx", lon);
		requestMap.put("graintype", graintype);
		requestMap.put("processor.pageIndex", "1");
		requestMap.put("processor.pageSize", "-1");
		baseRequestPost(getNewDealRecordsUrl, "getSGZDJData", requestMap);
	}

    //一键卖粮
    public static void getYJMLData2(String farmerid) {
        //参数:farmerid ->请先登录
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getFarmerInfoForsellfood.json";
        // Only the exact empty string is skipped, so "" sends an empty map while null is still put
        // under the farmerid key.
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(farmerid)) {
            map.put("zlFarmerInfo.farmerid", farmerid);
        }

        baseRequestPost(getNewDealRecordsUrl, "getYJMLData2", map);
    }

    public static void commitYJMLData(String transportmethod, String category, String receivingmethod, String farmertype, String gpsx, String gpsy, String farmername, String estimate, String farmertel, String farmeraddress, String province, String city, String district, String cardid, String cardimg1, String cardimg2, String orderprice, String neardepotid, String sort, String userid) {
        //transportmethod  运送方式（0=送货上门，1=自己送）
        //category         交货形式（1=散粮，2=小袋装，3=中袋装，4=大袋装）
        //receivingmethod  收货方式（1 = 农行入库， 2 = 农行转账， 3 = 现金， 4 = 报废）
        //farmertype       交售人身份（1= 农户自己，2= 他人代理）
        //gpsx 经度
        //gpsy 纬度
        //farmername       农户姓名
        //estimate	         预秤重量
        //farmertel	       农户电话
        //farmeraddress	  农户详细地址
        //province        省
        //city            市
        //district        区
        //cardid           身份证号
        //cardimg1         身份证正面照片
        //cardimg2         身份证背面照片
        //orderprice       订单价格
        //neardepotid      距离最近的粮库id
        //sort             粮库名称
        //userid           登陆后获取到的id
        //身份证字段同时以cardid/cardimg和cartid/cartimg两种键名提交
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/saveFarmerOrder.json";
        // Every argument is put as given, none skipped when empty; opened is always sent empty and
        // paging is fixed at index "1", size "-1".
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerOrder.transportmethod", transportmethod);
        map.put("zlFarmerOrder.category", category);
        map.put("zlFarmerOrder.receivingmethod", receivingmethod);
        map.put("zlFarmerOrder.farmertype", farmertype);
        map.put("zlFarmerOrder.gpsx", gpsx);
        map.put("zlFarmerOrder.gpsy", gpsy);
        map.put("zlFarmerOrder.farmername", farmername);
        map.put("zlFarmerOrder.estimate", estimate);
        map.put("zlFarmerOrder.farmertel", farmertel);
        map.put("zlFarmerOrder.farmeraddress", farmeraddress);
        map.put("zlFarmerOrder.province", province);
        map.put("zlFarmerOrder.city", city);
        map.put("zlFarmerOrder.district", district);
        map.put("zlFarmerOrder.cardid", cardid);
        map.put("zlFarmerOrder.cardimg1", cardimg1);
        map.put("zlFarmerOrder.cardimg2", cardimg2);
        map.put("zlFarmerOrder.cartid", cardid);
        map.put("zlFarmerOrder.cartimg1", cardimg1);
        map.put("zlFarmerOrder.cartimg2", cardimg2);
        map.put("zlFarmerOrder.orderprice", orderprice);
        map.put("zlFarmerOrder.neardepotid", neardepotid);
        map.put("zlFarmerOrder.sort", sort);
        map.put("userid", userid);
        map.put("opened", "");
        map.put("processor.pageIndex", "1");
        map.put("processor.pageSize", "-1");
        baseRequestPost(getNewDealRecordsUrl, "commitYJMLData", map);
    }

    public static void getYJMLSuccessData(String gpsy, String gpsx) {
        //参数:gpsx ->经度
        //gpsy ->纬度
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getNearestGranary.json";
        // Argument order is gpsy then gpsx, so the latitude comes first in the call even though
        // the comment lists longitude first.
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlGrainDepotInfo.gpsy", gpsy);
        map.put("zlGrainDepotInfo.gpsx", gpsx);
        baseRequestPost(getNewDealRecordsUrl, "getYJMLSuccessData", map);
    }

    //智能选种
    public static void getIntelligentSelectionData(String province, String longitude, String latitude, String geologicaltype, String graintype) {
        //参数:province->省份名
        //longitude->经度
        //latitude->纬度
        //geologicaltype->地质类型
        //graintype->粮食类型 0玉米 1小麦 2水稻

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/querySeedsDataForAPP.json";
        // All five filters are sent even when empty, and graintype goes unprefixed beside the
        // zlLandareaInfo keys.
        Map<String, String> map = new HashMap<String, String>();

        map.put("zlLandareaInfo.province", province);
        map.put("zlLandareaInfo.longitude", longitude);
        map.put("zlLandareaInfo.latitude", latitude);
        map.put("zlLandareaInfo.geologicaltype", geologicaltype);
        map.put("graintype", graintype);
        baseRequestPost(getNewDealRecordsUrl, "getIntelligentSelectionData", map);
    }

    public static void getSeedData(String province, String longitude, String latitude, String geologicaltype, String graintype, String utemperature, String dtemperature, String udays, String days) {
        //参数:province ->所在省
        // longitude->经度
        // latitude->纬度
        //geologicaltype->地质类型
        //  graintype->粮食类型 0玉米 1小麦 2水稻
        //  utemperature->温度上限
        //  dtemperature->温度下限
        //  udays->天数上限
        //  days->天数下限

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/querySeedsDataForWxByCustom.json";
        // Same four zlLandareaInfo keys and graintype as getIntelligentSelectionData plus four
        // unprefixed bounds; nothing is skipped when empty.
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlLandareaInfo.province", province);
        map.put("zlLandareaInfo.longitude", longitude);
        map.put("zlLandareaInfo.latitude", latitude);
        map.put("zlLandareaInfo.geologicaltype", geologicaltype);
        map.put("graintype", graintype);
        map.put("dtemperature", dtemperature);
        map.put("utemperature", utemperature);
        map.put("days", days);
        map.put("udays", udays);
        baseRequestPost(getNewDealRecordsUrl, "getSeedData", map);
    }

    //在线问答
    public static void getOnlineQuestionData(String hotquestion, String farmerid, String category, String province, String city, String district, String asktime, int PageIndex, int PageSize, String flag, String forwardprofessorid) {
        //空字符串的条件不提交；flag为"myAsk"时按提问者查询，为"askProfessor"时按转发专家查询
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryZlBFarmerQuestionListForAPP.json";
        // With flag "myAsk" and farmerid "42", the id goes in twice, as farmerid and as askerid.
        // With "askProfessor" the category is dropped even when set, and the professor id plus an
        // empty answer-status key are added. Any other flag adds neither branch. Paging keys here
        // use a capital P.
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(hotquestion)) {
            map.put("zlQuestionAndFarmerInfoDTO.hotquestion", hotquestion);
        }
        if (!"".equals(farmerid)) {
            map.put("zlQuestionAndFarmerInfoDTO.farmerid", farmerid);
        }
        if (!"".equals(category) && !"askProfessor".equals(flag)) {
            map.put("zlQuestionAndFarmerInfoDTO.category", category);
        }
        if (!"".equals(province)) {
            map.put("zlQuestionAndFarmerInfoDTO.province", province);
        }
        if (!"".equals(city)) {
            map.put("zlQuestionAndFarmerInfoDTO.city", city);
        }
        if (!"".equals(district)) {
            map.put("zlQuestionAndFarmerInfoDTO.district", district);
        }
        if (!"".equals(asktime)) {
            map.put("zlQuestionAndFarmerInfoDTO.asktime", asktime);
        }
        if ("myAsk".equals(flag)) {
            map.put("zlQuestionAndFarmerInfoDTO.askerid", farmerid);

        } else if ("askProfessor".equals(flag)) {
            map.put("zlQuestionAndFarmerInfoDTO.forwardprofessorid", forwardprofessorid);
            map.put("zlQuestionAndFarmerInfoDTO. professoranserstatus", "");
        }
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getOnlineQuestionData", map);
    }

    public static void likeOrShare(String questionid, String farmerid, String code) {
        //点赞或者分享
        // questionid ->提问列表中参数questionid
        //farmerid   ->请先登录
        //code       ->0为点赞 1为分享
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/updateQuestionFavourOrsharenum.json";
        Map<String, String> map = new HashMap<String, String>();
        // questionid and code are always sent; farmerid is left out only when it is exactly the
        // empty string.
        map.put("zlQuestionAndFarmerInfoDTO.questionid", questionid);
        if (!"".equals(farmerid)) {
            map.put("zlQuestionAndFarmerInfoDTO.farmerid", farmerid);
        }
        map.put("code", code);
        baseRequestPost(getNewDealRecordsUrl, "likeOrShare", map);
    }

    public static void getQuestionTypeListData(String flag) {
        //获取问题类型接口
        //没有参数
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getQuestionTypeList.json";
        Map<String, String> map = new HashMap<String, String>();
        // flag prefixes the tag, so flag "ask" yields "askgetQuestionTypeListData_success",
        // letting several screens request the list and each pick out its own reply.
        baseRequestPost(getNewDealRecordsUrl, flag + "getQuestionTypeListData", map);
    }

    //获取我的页面数据接口:
    public static void getMyFragmentNewData(String farmerid) {
        //参数:farmerid  ->请先登录
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getFarmerInfoFormy.json";
        Map<String, String> map = new HashMap<String, String>();
        // Only the farmer id is sent; the reply arrives raw as "getMyFragmentNewData_success".
        map.put("zlFarmerInfo.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "getMyFragmentNewData", map);
    }

    //获取我的会员
    public static void getMyMemberData(String commissionerid, int PageIndex, int PageSize) {
        //commissionerid  ->请先登录
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryZlMemberPageListMatchField.json";
        Map<String, String> map = new HashMap<String, String>();
        // Paging keys here are PageIndex and PageSize with a capital P, as in the other grain-side
        // lists, not the lower-case keys used by the mall calls; both ints become text by
        // concatenation.
        map.put("zlMember.commissionerid", commissionerid);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getMyMemberData", map);
    }

    //保存银行卡信息
    public static void saveBankData(String account, String bank, String bankcode, String bankcard, String bankcity, String bankprovince, String farmerid) {
        //参数account  bank  bankcode bankcard bankcity bankprovince farmerid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/saveUpdateZlFarmersAgreementById.json";
        Map<String, String> map = new HashMap<String, String>();
        // All seven fields are put as given, with no empty-value filtering.
        map.put("zlFarmerInfo.account", account);
        map.put("zlFarmerInfo.bank", bank);
        map.put("zlFarmerInfo.bankcode", bankcode);
        map.put("zlFarmerInfo.bankcard", bankcard);
        map.put("zlFarmerInfo.bankcity", bankcity);
        map.put("zlFarmerInfo.bankprovince", bankprovince);
        map.put("zlFarmerInfo.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "saveBankData", map);
    }

    public static void updateMyData(String farmername, String farmertype, String tel, String province, String city, String district, String address, String cardid, String cardimg1, String cardimg2, String completestatus, String farmerid, String headimg, String town, String townvalue, String village, String villagevalue, String cultivated) {
        //参数 cultivated  ->耕地面积
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/saveFarmerInfor.json";
        // Only non-empty fields are sent, so a partial profile edit can pass "" for everything it
        // leaves unchanged. These checks catch only the exact empty string: null passes them and
        // is put, except for town and village, which also test for null.
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(farmername)) {
            map.put("zlFarmerInfo.farmername", farmername);
        }
        if (!"".equals(farmertype)) {
            map.put("zlFarmerInfo.farmertype", farmertype);
        }
        if (!"".equals(tel)) {
            map.put("zlFarmerInfo.tel", tel);
        }
        if (!"".equals(province)) {
            map.put("zlFarmerInfo.province", province);
        }
        if (!"".equals(city)) {
            map.put("zlFarmerInfo.city", city);
        }
        if (!"".equals(district)) {
            map.put("zlFarmerInfo.district", district);
        }
        if (!"".equals(address)) {
            map.put("zlFarmerInfo.address", address);
        }
        if (!"".equals(cardid)) {
            map.put("zlFarmerInfo.cardid", cardid);
        }
        if (!"".equals(cardimg1)) {
            map.put("zlFarmerInfo.cardimg1", cardimg1);
        }
        if (!"".equals(cardimg2)) {
            map.put("zlFarmerInfo.cardimg2", cardimg2);
        }
        if (!"".equals(completestatus)) {
            map.put("zlFarmerInfo.completestatus", completestatus);
        }
        if (!"".equals(farmerid)) {
            map.put("zlFarmerInfo.farmerid", farmerid);
        }
        if (!"".equals(headimg)) {
            map.put("zlFarmerInfo.headimg", headimg);
        }
        if (town != null && !"".equals(town)) {
            // The town name is sent only together with the town code, and the village name only
            // with the village code; a name passed without its code is dropped.
            map.put("zlFarmerInfo.town", town);
            map.put("zlFarmerInfo.townname", townvalue);
        }
        if (village != null && !"".equals(village)) {
            map.put("zlFarmerInfo.village", village);
            map.put("zlFarmerInfo.villagename", villagevalue);
        }
        if (!"".equals(cultivated)) {
            map.put("zlFarmerInfo.cultivated", cultivated);
        }
        baseRequestPost(getNewDealRecordsUrl, "updateMyData", map);
    }

    //订单接口
    public static void getSellFoodListData(String farmerid, int PageIndex, int PageSize) {
        //参数: farmerid ->农户id
        //      PageIndex ->第几页
        //      PageSize ->每页显示条数

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getZlFarmerOrderByfarmerid.json";
        Map<String, String> map = new HashMap<String, String>();
        // The farmer id goes under the bare key farmerid, not a prefixed one as in most grain-side
        // calls.
        map.put("farmerid", farmerid);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getSellFoodListData", map);
    }

    public static void getLoanistData(String farmerid, int PageIndex, int PageSize) {
        //参数: farmerid ->农户id
        //      PageIndex ->第几页
        //      PageSize ->每页显示条数

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryZlFarmerLoanPageList.json";
        Map<String, String> map = new HashMap<String, String>();
        // The farmer id is sent as zlFarmerLoan.userid.
        map.put("zlFarmerLoan.userid", farmerid);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getLoanistData", map);
    }

    public static void getSellFoodSuccessData(String orderid) {
        //订单农户详情接口   getZlFarmerOrderById.json
        //参数: orderid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getZlFarmerOrderById.json";
        Map<String, String> map = new HashMap<String, String>();
        // Only the order id is sent, under the bare key orderid.
        map.put("orderid", orderid);
        baseRequestPost(getNewDealRecordsUrl, "getSellFoodSuccessData", map);
    }

    public static void cancelSellFoodOrder(String orderid) {
        //取消订单
        //参数 orderid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/cancelOrder.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerOrder.orderid", orderid);
        // Cancels by sending the fixed order status "-1" with the order id; the status is not a
        // parameter.
        map.put("zlFarmerOrder.orderstatus", "-1");
        baseRequestPost(getNewDealRecordsUrl, "cancelSellFoodOrder", map);
    }

    public static void getIntelligentSelectionRecommendSeedData(String longitude, String latitude, String graintype, int PageIndex, int PageSize) {
        //智能选种推荐列表
        //参数 PageIndex ->第几页
        //PageSize ->每页显示条数
        //longitude  ->经度
        //latitude   ->纬度
        //graintype  ->粮食类型

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/querySeedsDataForWxMore.json";
        Map<String, String> map = new HashMap<String, String>();
        // The two paging ints become text by concatenation and use the capital-P keys; nothing is
        // skipped when empty.
        map.put("zlLandareaInfo.longitude", longitude);
        map.put("zlLandareaInfo.latitude", latitude);
        map.put("graintype", graintype);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getIntelligentSelectionRecommendSeedData", map);
    }

    public static void getMyProtocolListData(String farmerid) {
        //参数 farmerid->当前农户id
        //获取我的协议列表
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getZlFarmersAgreement.json";
        Map<String, String> map = new HashMap<String, String>();
        // Only the farmer id is sent, under the zlFarmersAgreement prefix.
        map.put("zlFarmersAgreement.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "getMyProtocolListData", map);
    }

    public static void getWeChatLoginData(String openid, String nickname, String headimgurl, String unionid, String sex) {
        //微信sdk登录
        //openid    ->openid
        //nickname	->昵称
        //headimgurl ->头像
        //unionid	  ->unionid
        //sex	    ->性别 （1,男2,女）
        //datasource ->固定为1
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/loginByweixin.json";
        Map<String, String> map = new HashMap<String, String>();
        // All five values are put as given, with sex as text rather than a number.
        map.put("zlWeixinuser.openid", openid);
        map.put("zlWeixinuser.nickname", nickname);
        map.put("zlWeixinuser.headimgurl", headimgurl);
        map.put("zlWeixinuser.unionid", unionid);
        map.put("zlWeixinuser.sex", sex);
        map.put("datasource", "1");
        baseRequestPost(getNewDealRecordsUrl, "getWeChatLoginData", map);
    }

    public static void sendJPushId(String zlFarmerInfopushid, String farmerid) {
        //上传极光推送唯一辨识码
        //参数: pushid
        //farmerid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/setPushId.json";
        Map<String, String> map = new HashMap<String, String>();
        // Sends the push id together with the farmer id, both under the zlFarmerInfo prefix.
        map.put("zlFarmerInfo.pushid", zlFarmerInfopushid);
        map.put("zlFarmerInfo.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "sendJPushId", map);
    }

    public static void getFoodColumn(String categoryid, int pageIndex, int pageSize) {
        //粮食专栏接口
        String getFoodColumnUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        // getFoodColumn, getPolicyPursuit, getRelatedIndustry and getInstantNews all call the same
        // news-list endpoint with the same three keys; the category id selects the content and
        // only the tag tells the receiver which list replied.
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getFoodColumnUrl, "getFoodColumn", map);
    }

    public static void getPolicyPursuit(String categoryid, int pageIndex, int pageSize) {
        //政策追踪接口
        String getPolicyPursuitUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        // Identical request to getFoodColumn; only the "getPolicyPursuit" tag differs.
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getPolicyPursuitUrl, "getPolicyPursuit", map);
    }

    public static void getPolicyPursuit2(String categoryid, int pageIndex, int pageSize) {
        //政策追踪接口
        String getPolicyPursuitUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        // Same request and same "getPolicyPursuit" tag as getPolicyPursuit; the only difference is
        // that the category id goes through concatenation with "", which turns a null into the
        // text "null".
        map.put("zlBNews.categoryid", "" + categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getPolicyPursuitUrl, "getPolicyPursuit", map);
    }

    //轮播接口
    public static void getTopCarousel(String page, String postPage, String postion) {
        //参数： postPage ->used
        //     postion  ->position

        String getPaymentRecordsUrl = "https://api.grain.example/badamall/zlbAppGdCenterInforController/queryZlBIndexPicList.json";
        Map<String, String> map = new HashMap<String, String>();
        // postPage is sent as used and postion as position; page prefixes the tag, so page "home"
        // gives "homegetTopCarousel_success".
        map.put("zlBIndexPic.used", postPage);
        map.put("zlBIndexPic.position", postion);
        baseRequestPost(getPaymentRecordsUrl, page + "getTopCarousel", map);
    }

    public static void getRelatedIndustry(String categoryid, int pageIndex, int pageSize) {
        //相关产业接口
        String getFoodColumnUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        // Identical request to getFoodColumn, reported under "getRelatedIndustry".
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getFoodColumnUrl, "getRelatedIndustry", map);
    }

    public static void getInstantNews(String categoryid, int pageIndex, int pageSize) {
        //即时新闻接口
        String getFoodColumnUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        // Identical request to getFoodColumn, reported under "getInstantNews".
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getFoodColumnUrl, "getInstantNews", map);
    }

    //新闻关键字搜索
    public static void getKeywordsSearch(String categoryid, String newstitle, int pageIndex, int pageSize) {
        //参数:   categoryid
        //        newstitle
        //        processor.pageSize
        //           processor.pageIndex
        String getKeywordsSearch = "https://api.grain.example/badamall/ZlBAppNewsListController/serchNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        // Every value is concatenated with "", so a null category id or title is sent as the text
        // "null" rather than being left out.
        map.put("zlBNews.categoryid", categoryid + "");
        map.put("zlBNews.newstitle", newstitle + "");
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        baseRequestPost(getKeywordsSearch, "getKeywordsSearch", map);
    }

    public static void getDepotDatas(String graintype, String gpsx, String gpsy, int pageIndex) {
        //参数：graintype
        //graintype：类型：
        //0——玉米，
        //1——小麦，
        //2——水稻
        //gpsx  ->经度
        //gpsy  ->纬度
        String getPaymentRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryDepotPriceList.json";
        Map<String, String> map = new HashMap<String, String>();
        // Ten depots per page; the coordinates are sent under bare gpsx and gpsy keys, unlike the
        // prefixed keys in getYJMLSuccessData.
        map.put("zlGrainDepotInfo.graintype", graintype);
        map.put("gpsx", gpsx);
        map.put("gpsy", gpsy);
        map.put("processor.pageSize", "10");
        map.put("processor.pageIndex", "" + pageIndex);
        baseRequestPost(getPaymentRecordsUrl, "getDepotDatas", map);
    }

    public static void checkUpdate() {
        String url = "https://api.grain.example/badamall/AppZlGoodInfoController/appBeforeUpdateApkInfo.json";
        // No parameters; the reply passes through raw as "checkUpdate_success".
        Map<String, String> map = new HashMap<String, String>();
        baseRequestPost(url, "checkUpdate", map);
    }

   //手机验证码登录
    public void newLogin(String phoneNumber, String verificationCode, String flag) {
        // Instance method, so it is called on the object from getInstance, which also sets the
        // listener. The tag is flag plus "newLogin", and newLogin2 uses the same suffix, so with
        // flag "login" both report "loginnewLogin_success".
        String url = "https://api.grain.example/bada/ForWeiXinAppController/registrationPhoneMessagenew.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("verificationCode", verificationCode);
        baseRequestPost(url, flag + "newLogin", map);
    }

    public void newLogin2(String phoneNumber, String verificationCode, String key, String flag) {
        // Adds key to the phone number and code; it shares its tag suffix with newLogin, so the
        // same flag makes their replies indistinguishable.
        String url = "https://api.grain.example/bada/ForWeiXinAppController/registrationPhoneMessagenewtwo.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("verificationCode", verificationCode);
        map.put("key", key);
        baseRequestPost(url, flag + "newLogin", map);
    }
    //账号密码登录
    public void accountPassWordLogin(String phoneNumber, String password, String flag) {
        // The phone number is sent as logaccount; the tag is flag plus "accountPassWordLogin".
        String url = "https://api.grain.example/bada/ForWeiXinAppController/loginAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.logaccount", phoneNumber);
        map.put("zlFarmerInfo.password", password);
        baseRequestPost(url, flag + "accountPassWordLogin", map);
    }

    /**
     * 忘记密码
     *
     * @param phoneNumber
     * @param password
     */
    public void resetPassWord(String phoneNumber, String password) {
        // Sets a new password for the account found by phone number; unlike the login calls, the
        // tag carries no flag.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/FindPasswordAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.tel", phoneNumber);
        map.put("zlFarmerInfo.password", password);
        baseRequestPost(url, "resetPassWord", map);
    }

    /**
     * 设置密码
     *
     * @param phoneNumber
     * @param password
     */
    public void setPassWord(String phoneNumber, String password) {
        // Same two fields as resetPassWord plus datasource "1", sent to a different endpoint under
        // the tag "setPassWord".
        String url = "https://farm-api.example/bada/ForWeiXinAppController/saveAddZlBTraderUser.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.tel", phoneNumber);
        map.put("zlFarmerInfo.password", password);
        map.put("zlFarmerInfo.datasource", "1");
        baseRequestPost(url, "setPassWord", map);
    }

    /**
     * 农场管理二级分类标题列表
     *
     * @param client
     * @param PageIndex
     * @param PageSize
     */
    public void getFieldManagementTitles(String client, String PageIndex, String PageSize) {
        // Page index and size arrive as strings and are sent unchanged under the capital-P keys.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/getFieldManagementCategoryList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNewsCategory.client", client);
        map.put("processor.PageIndex", PageIndex);
        map.put("processor.PageSize", PageSize);
        baseRequestPost(url, "getFieldManagementTitles", map);
    }

    /**
     * 农场管理新闻资讯列表
     *
     * @param categoryid 农场管理二级标题列表标题id
     * @param graintype  作物
     * @param PageIndex
     * @param PageSize
     * @param flag       成功失败前缀
     */
    public void getFieldManagementNewLists(String categoryid, String graintype, String PageIndex, String PageSize, String flag) {
        // flag becomes a tag prefix, so flag "corn" gives
        // "corngetFieldManagementNewLists_success"; the paging strings pass through unchanged.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/getFieldManagementNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("zlBNews.graintype", graintype);
        map.put("processor.PageIndex", PageIndex);
        map.put("processor.PageSize", PageSize);
        baseRequestPost(url, flag + "getFieldManagementNewLists", map);
    }

    /**
     * 问题回答列表
     *
     * @param questionid 问题id
     * @param PageIndex
     * @param PageSize
     */
    public void getAnswersList(String questionid, String PageIndex, String PageSize) {
        // Paging strings pass through unchanged; the question id selects whose answers are listed.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/loadZlBFarmerQuestion.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlQuestionAndFarmerInfoDTO.questionid", questionid);
        map.put("processor.PageIndex", PageIndex);
        map.put("processor.PageSize", PageSize);
        baseRequestPost(url, "getAnswersList", map);
    }

    /**
     * 农户回答评论
     *
     * @param answermome       回答内容
     * @param farmerid         当前登陆农户id
     * @param questionid       问题id
     * @param bereplayuserid   被回答 id
     */
    public void questionAnswering(String answermome, String farmerid, String questionid, String bereplayuserid) {
        // All four values are put as given, including the id of the user being replied to.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/saveZlBFarmerAnswerForAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlQuestionAndFarmerInfoDTO.answermome", answermome);
        map.put("zlQuestionAndFarmerInfoDTO.farmerid", farmerid);
        map.put("zlQuestionAndFarmerInfoDTO.questionid", questionid);
        map.put("zlQuestionAndFarmerInfoDTO.bereplayuserid", bereplayuserid);
        baseRequestPost(url, "questionAnswering", map);
    }

    /**
     * 农事问答发布问题
     *
     * @param category
     * @param questionmemo
     * @param list
     * @param userId
     * @param forwardprofessorid
     * @param type               0图片1视频
     * @param photo
     * @param video
     */
    public static void releaseAskingQuestions(String category, String questionmemo, List<String> list, String userId,
                                              String forwardprofessorid, int type, String photo, String video) {
        // videoorimg is type plus one, so type 0 sends "1" and type 1 sends "2". Pictures go as
        // indexed keys in list order; a video sends photo as piclist[0] and the video under
        // videobase64code. Any other type sends no media. An empty forwardprofessorid leaves the
        // professor key out, while null is put.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/addFarmerQuestion.json";
        Map<String, String> map = new HashMap<>();
        map.put("farmerQuestionInfoDTO.category", category);
        map.put("farmerQuestionInfoDTO.questionmemo", questionmemo);
        map.put("userid", userId);
        map.put("farmerQuestionInfoDTO.videoorimg", (type + 1) + "");
        if (type == 0) {
            if (list != null && list.size() > 0) {
                // Each list entry becomes its own indexed key, so a three-picture list gives
                // piclist[0] to piclist[2]; a null or empty list adds none.
                for (int i = 0; i < list.size(); i++) {
                    map.put("farmerQuestionInfoDTO.piclist[" + i + "]", list.get(i));
                }
            }
        } else if (type == 1) {
            map.put("farmerQuestionInfoDTO.piclist[0]", photo);
            map.put("farmerQuestionInfoDTO.videobase64code", video);
        }

        if (!"".equals(forwardprofessorid)) {
            map.put("farmerQuestionInfoDTO.forwardprofessorid", forwardprofessorid);
        }
        baseRequestPost(url, "releaseAskingQuestions", map);
    }

    /**
     * 验证码登陆
     *
     * @param tel 手机号
     */
    public static void verificationCodeLogin(String tel) {
        // Only the phone number is sent.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/loginAppByTelverificationCode.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.tel", tel);
        baseRequestPost(url, "verificationCodeLogin", map);
    }

    /**
     * 获取未使用
     *
     * @param farmerid  userid
     * @param status
     * @param PageIndex
     * @param PageSize
     */
    public static void getUnunseListData(String farmerid, int status, int PageIndex, int PageSize) {
        // This method, getUseRecordListData and getExpiredListData send identical parameters to
        // the same endpoint; the caller's status picks the list and only the tag differs. The tag
        // here is "getUnuseListData", spelled differently from the method name.
        String getNewDealRecordsUrl = "https://farm-api.example/op/ForAppController/queryOperateActiveListByFarmerId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("operateActiveDetail.farmerid", farmerid);
        map.put("operateActiveDetail.status", status + "");
        map.put("processor.PageIndex", PageIndex + "");
        map.put("processor.PageSize", PageSize + "");
        baseRequestPost(getNewDealRecordsUrl, "getUnuseListData", map);
    }

    /**
     * 获取使用记录
     *
     * @param farmerid  userid
     * @param status
     * @param PageIndex
     * @param PageSize
     */
    public static void getUseRecordListData(String farmerid, int status, int PageIndex, int PageSize) {
        // Same request as getUnunseListData, reported under "getUseRecordListData".
        String getNewDealRecordsUrl = "https://farm-api.example/op/ForAppController/queryOperateActiveListByFarmerId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("operateActiveDetail.farmerid", farmerid);
        map.put("operateActiveDetail.status", status + "");
        map.put("processor.PageIndex", PageIndex + "");
        map.put("processor.PageSize", PageSize + "");
        baseRequestPost(getNewDealRecordsUrl, "getUseRecordListData", map);
    }

    /**
     * 获取已过时券
     *
     * @param farmerid  userid
     * @param status
     * @param PageIndex
     * @param PageSize
     */
    public static void getExpiredListData(String farmerid, int status, int PageIndex, int PageSize) {
        // Same request as getUnunseListData, reported under "getExpiredListData".
        String getNewDealRecordsUrl = "https://farm-api.example/op/ForAppController/queryOperateActiveListByFarmerId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("operateActiveDetail.farmerid", farmerid);
        map.put("operateActiveDetail.status", status + "");
        map.put("processor.PageIndex", PageIndex + "");
        map.put("processor.PageSize", PageSize + "");
        baseRequestPost(getNewDealRecordsUrl, "getExpiredListData", map);
    }

    /**
     * 在线专家
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getOnlineProfessor(int pageIndex, int pageSize) {
        // The two paging ints become text by concatenation with "".
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/queryZlProfessorInfoListRand.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");

        baseRequestPost(getFoodColumnUrl, "getOnlineProfessor", map);
    }

    /**
     * 专家列表
     *
     * @param pageIndex
     * @param pageSize
     * @param search    查询文字
     */
    public static void getProfessorInfoList(int pageIndex, int pageSize, String search) {
        // search is always sent as professorname, empty or not.
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/queryZlProfessorInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("zlProfessorInfo.professorname", search);

        baseRequestPost(getFoodColumnUrl, "getProfessorInfoList", map);
    }

    /**
     * 专家详情
     *
     * @param professorid 专家id
     * @param userid      当前登陆用户id
     */
    public static void getProfessorEntity(String professorid, String userid) {
        // The professor id and the current user id are both sent; the reply arrives raw as
        // "getProfessorEntity_success".
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/loadZlProfessorEntity.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlProfessorInfo.professorid", professorid);
        map.put("userid", userid);

        baseRequestPost(getFoodColumnUrl, "getProfessorEntity", map);
    }

    public static void postPraiseForProfessor(String professorid, String userid) {
        // Same two keys as getProfessorEntity, sent to the praise endpoint.
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/addPraiseForProfessor.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlProfessorInfo.professorid", professorid);
        map.put("userid", userid);

        baseRequestPost(getFoodColumnUrl, "postPraiseForProfessor", map);
    }

    /**
     * 专家问题列表
     *
     * @param professorid 专家id
     * @param userId      当前登陆用户id
     * @param pageIndex
     * @param pageSize
     */
    public static void getProfessorQuestionList(String professorid, String userId, int pageIndex, int pageSize) {
        // Uses the same question-list path as getOnlineQuestionData but with lower-case paging
        // keys, the professor id as forwardprofessorid and the user id as farmerid.
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/queryZlBFarmerQuestionListForAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlQuestionAndFarmerInfoDTO.forwardprofessorid", professorid);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("zlQuestionAndFarmerInfoDTO.farmerid", userId);

        baseRequestPost(getFoodColumnUrl, "getProfessorQuestionList", map);
    }

    /**
     * 获取指定联盟内的人员list
     *
     * @param allianceid 联盟ID
     */
    public static void getAlliancePersonById(String allianceid) {
        // Only the alliance id is sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/loadAlliancePersonById.json";
        Map<String, String> map = new HashMap<>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getAlliancePersonById", map);
    }

    /**
     * 获取盟星列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getMingXingLeagueListData(int pageIndex, String pageSize) {
        // getMingXingLeagueListData, getHuoYueLeagueListData and getZuiXinLeagueListData differ
        // only in endpoint and tag: the page index is an int turned into text, while the page size
        // is already a string.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoStartAllianceListBox.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getMingXingLeagueListData", map);
    }

    /**
     * 获取活跃列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getHuoYueLeagueListData(int pageIndex, String pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoActiveListBox.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getHuoYueLeagueListData", map);
    }

    /**
     * 获取最新列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getZuiXinLeagueListData(int pageIndex, String pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoNewJoinListBox.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getZuiXinLeagueListData", map);
    }

    /**
     * 获取联盟首页数据
     *
     * @param farmerid 农民id
     */
    public static void getLeagueHomeData(String farmerid) {
        // Only the farmer id is sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoHomePageData.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getLeagueHomeData", map);
    }

    /**
     * 获取镇或村数据
     *
     * @param type 类型 1镇 2村
     */
    public static void getTownOrVillageData(int type, String parentCode) {
        // Builds its own request so the success tag can end with the type. type 1 asks for the
        // CHINA_ADMIN_VILAGE code kind and type 2 for CHINA_ADMIN_HAMLET; any other type sends
        // parentCode alone. No flag is parsed, so every delivered reply is reported. Errors carry
        // no type suffix, so a town error and a village error look the same.
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/getCodeListByKindParentCode.json";
        Map<String, String> map = new HashMap<String, String>();
        if (type == 1) {
            map.put("kindCode", "CHINA_ADMIN_VILAGE");
        } else if (type == 2) {
            map.put("kindCode", "CHINA_ADMIN_HAMLET");
        }
        map.put("parentCode", parentCode);

        // 回调标记带上类型：getTownOrVillageData_success1 乡镇，getTownOrVillageData_success2 村
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getFoodColumnUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.taskFinish("getTownOrVillageData_success" + type, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.taskError("getTownOrVillageData_error", "getTownOrVillageData_error");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the map built above, which the anonymous class can read because it is
                // never reassigned.
                return map;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
        stringRequest.setTag("getTownOrVillageData");
        EightApplication.getVolleyRequestQueue().add(stringRequest);
    }

    /**
     * 获取指定省内List
     *
     * @param provincecode 省份Code
     */
    public static void getVillageListData(String provincecode) {
        // Only the province code is sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getTownListByProvinceCode.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.provincecode", provincecode);

        baseRequestPost(getFoodColumnUrl, "getVillageListData", map);
    }

    /**
     * 根据镇code获取联盟列表
     *
     * @param pageIndex
     * @param pageSize
     * @param codevalue
     */
    public static void getLeagueListDataByCode(int pageIndex, String pageSize, String codevalue) {
        // Page index as text, page size as given, plus the town code value.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getAllianceListByParentCodeValue.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.codevalue", codevalue);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getLeagueListDataByCode", map);
    }

    /**
     * 获取指定联盟的公告信息
     *
     * @param allianceid 联盟ID
     * @param farmerid   用户ID
     */
    public static void getLeagueAnnouncementData(String allianceid, String farmerid) {
        // The alliance id and farmer id are both sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/loadAllianceNoticeById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getLeagueAnnouncementData", map);
    }

    /**
     * 获取盟内公告列表
     *
     * @param pageIndex
     * @param pageSize
     * @param allianceid
     */
    public static void getLeagueAnnouncementListData(int pageIndex, int pageSize, String allianceid) {
        // The two paging ints become text; the alliance id selects whose notices are listed.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceNoticeMore.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getLeagueAnnouncementListData", map);
    }

    /**
     * 获取指定联盟方式的团购列表
     *
     * @param pageIndex
     * @param pageSize
     * @param allianceid
     */
    public static void getLeagueGroupDoingData(int pageIndex, int pageSize, String allianceid) {
        // Same keys as getLeagueAnnouncementListData, sent to the group-buying list endpoint.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceBuyingInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getLeagueGroupDoingData", map);
    }

    /**
     * 获取指定联盟已经结束的团购列表
     *
     * @param pageIndex
     * @param pageSize
     * @param allianceid
     */
    public static void getLeagueGroupDoneData(int pageIndex, int pageSize, String allianceid) {
        // Same keys as getLeagueGroupDoingData, sent to another list endpoint under its own tag.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceGroupBuyingInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getLeagueGroupDoneData", map);
    }

    /**
     * 根据用户id获取未加入和加入的联盟信息
     *
     * @param farmerid 用户ID
     */
    public static void getAllianceInfobyFarmerid(String farmerid) {
        // Only the farmer id is sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/getAllianceInfobyFarmerid.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getAllianceInfobyFarmerid", map);
    }

    /**
     * 获取联盟团购信息List
     *
     * @param farmerid 用户ID
     */
    public static void getGroupBuyingList(String farmerid) {
        // Only the farmer id is sent, under the allianceGroupBuyingDTO prefix.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceAgriculturalGroupBuyingList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingList", map);
    }

    public static void getGroupGoodDetailsData(String groupid, String allianceid) {
        // The group id and alliance id are both sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getGroupBuyingDetailInfoById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.groupid", groupid);
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getGroupGoodDetailsData", map);
    }

    public static void getAppWelcomeImg() {
        // Sends an empty parameter map.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppFarmerInfoController/loadZlAppAdpic.json";
        Map<String, String> map = new HashMap<String, String>();

        baseRequestPost(getFoodColumnUrl, "getAppWelcomeImg", map);
    }

    public static void getGroupBuyingOnLineById(String id, String groupId) {
        // The record id and group id are both sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getAllianceGroupBuyingOnLineById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.id", id);
        map.put("allianceGroupBuyingDTO.groupid", groupId);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingOnLineById", map);
    }

    public static void getGroupBuyingPayFor(String groupid, String farmerid, String allianceid, String count, String price, String endtime, String orderid) {
        // All seven values are put as given, with no empty-value filtering.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getGroupBuyingPayForByGroupIdAndAllianceId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.groupid", groupid);
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);
        map.put("allianceGroupBuyingDTO.count", count);
        map.put("allianceGroupBuyingDTO.price", price);
        map.put("allianceGroupBuyingDTO.endtime", endtime);
        map.put("allianceGroupBuyingDTO.orderid", orderid);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingPayFor", map);
    }

    public static void getModifyLeagueAnnouncementData(String allianceid) {
        // Only the alliance id is sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getMyAllianceInfoAndUpdate.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getModifyLeagueAnnouncementData", map);
    }

    public static void commitModifyLeagueAnnouncementData(String allianceid, String allianceimg, String content) {
        // The alliance id, image and content are sent as given.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/updateMyAllianceInfo.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);
        map.put("allianceGroupBuyingDTO.allianceimg", allianceimg);
        map.put("allianceGroupBuyingDTO.content", content);

        baseRequestPost(getFoodColumnUrl, "commitModifyLeagueAnnouncementData", map);
    }

    public static void issueLeagueAnnouncement(String farmerid, String allianceid, String content) {
        // The farmer id, alliance id and content are sent under the zlAllianceNotice prefix.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/saveAllianceNoticeInfo.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlAllianceNotice.farmerid", farmerid);
        map.put("zlAllianceNotice.allianceid", allianceid);
        map.put("zlAllianceNotice.content", content);

        baseRequestPost(getFoodColumnUrl, "issueLeagueAnnouncement", map);
    }

    public static void delLeagueAnnouncement(String noticeid) {
        // Only the notice id is sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/deleteZlAllianceNoticeById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlAllianceNotice.noticeid", noticeid);

        baseRequestPost(getFoodColumnUrl, "delLeagueAnnouncement", map);
    }

    public static void getMyGroupBuyingGoodsDetail(String orderid, String groupid, String allianceid) {
        // The order, group and alliance ids are all sent.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getMyGroupBuyingGoodsDetail.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.orderid", orderid);
        map.put("allianceGroupBuyingDTO.groupid", groupid);
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getMyGroupBuyingGoodsDetail", map);
    }

    public static void getGroupBuyingOnLineList(String pageIndex, String pageSize) {
        // Both paging values are strings and pass through unchanged.
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryOnLineAllianceGroupBuyingInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingOnLineList", map);
    }

    /*拼团模块切换不同类别的商品信息*/
    public static void getGroupBuyingListByGoodType(String pageIndex, String pageSize, String goodtype, String goodname, String condition, String pricestart, String priceend) {
        // All seven values are put as given; condition and the price bounds use bare keys, as in
        // the mall goods query.
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/queryAllianceGroupBuyingInfoListByGoodType.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);
        map.put("zlGroupBuying.goodtype", goodtype);
        map.put("zlGroupBuying.goodname", goodname);
        map.put("condition", condition);
        map.put("pricestart", pricestart);
        map.put("priceend", priceend);
        baseRequestPost(getFoodColumnUrl, "getGroupBuyingListByGoodType", map);
    }

    public static void getMyGroupBuyingGoodsList(String pageIndex, String pageSize, String farmerid) {
        // Paging strings pass through unchanged with the farmer id.
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/getGroupBuyingMyGroupBuyingGoodsList.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "getMyGroupBuyingGoodsList", map);
    }

    public static void deleteGroupBuyingById(String orderId) {
        // Only the order id is sent.
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/deleteZlAllianceGroupBuyingById.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlGroupBuyingOrder.orderid", orderId);
        baseRequestPost(getFoodColumnUrl, "deleteGroupBuyingById", map);
    }

    public static void cancelGroupBuyingById(String orderId) {
        // Same key as deleteGroupBuyingById, sent to the status-update endpoint.
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/updateOrderStatusByOrderId.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlGroupBuyingOrder.orderid", orderId);
        baseRequestPost(getFoodColumnUrl, "cancelGroupBuyingById", map);
    }

    public static void getQRcodePayData(String farmerid, String serial, String type) {
        String getFoodColumnUrl = "https://service.example/agent/AppZlGoodtypeController/updateShoporderBySerial.json";
        Map<String, String> map = new HashMap<>();
        map.put("farmerid", farmerid);
        map.put("serial", serial);
        // "1" for agent products, "2" for everything else
        String typeval = "2";
        // A null type keeps "2", and only the exact string "agentproduct" switches to "1".
        if (type != null) {
            if ("agentproduct".equals(type)) {
                typeval = "1";
            }
        }
        map.put("typeval", typeval);
        baseRequestPost(getFoodColumnUrl, "getQRcodePayData", map);
    }

    /*提交拼团商品的评论信息*/
    public static void getGroupGoodsEvaluation(String content, String imgone, String imgtwo, String goodsid, String userid, String title, String orderid) {
        // Two image fields are sent, and the order id goes under the unprefixed ordergoodid key.
        String getNewDealRecordsUrl = "https://service.example/badamall/AppZlGoodInfoController/saveAddZlMallComment.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallComment.content", content);
        map.put("zlMallComment.imgone", imgone);
        map.put("zlMallComment.imgtwo", imgtwo);
        map.put("zlMallComment.goodsid", goodsid);
        map.put("zlMallComment.userid", userid);
        map.put("zlMallComment.title", title);
        map.put("ordergoodid", orderid);
        baseRequestPost(getNewDealRecordsUrl, "getGroupGoodsEvaluation", map);
    }

    public static void getCommodityImage(String pageIndex, String pageSize) {
        // Both paging values are strings and pass through unchanged.
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/queryGroupBuyingAdvertisementDataList.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);
        baseRequestPost(getFoodColumnUrl, "getCommodityImage", map);
    }

    public static void getUVAPayData(String serial) {
        // Looks up a pay log by serial; the overload below sends the same parameter but lets the
        // caller choose the tag.
        String getFoodColumnUrl = "https://service.example/bada/ZlPayLogController/getZlPayLogBySerial.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlPayLog.serial", serial);
        baseRequestPost(getFoodColumnUrl, "getUVAPayData", map);
    }

    // Same request as above, reported under the caller's tag
    public static void getUVAPayData(String serial, String tag) {
        // With tag "orderPay" the listener sees "orderPay_success".
        String getFoodColumnUrl = "https://service.example/bada/ZlPayLogController/getZlPayLogBySerial.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlPayLog.serial", serial);
        baseRequestPost(getFoodColumnUrl, tag, map);
    }

    public static void commitNewsCommend(String newsid, String farmerid, String content) {
        // commitNewsCommend and commitReplyData send the same three keys to the same endpoint;
        // only their tags differ.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/saveNewsComment.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.farmerid", farmerid);
        map.put("zlNewsComment.content", content);
        baseRequestPost(getFoodColumnUrl, "commitNewsCommend", map);
    }

    public static void getNewsDetailData(String newsid) {
        // Only the news id is sent.
        String getFoodColumnUrl = "https://service.example/bada/manager/ZlBNewsController/loadZlBNews.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlBNews.newsid", newsid);
        baseRequestPost(getFoodColumnUrl, "getNewsDetailData", map);
    }

    public static void getNewsCommendData(String newsid, String farmerid, int pageIndex, int pageSize) {
        // The news id and farmer id are both sent with the paging ints as text.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/queryNewsCommentList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.farmerid", farmerid);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        baseRequestPost(getFoodColumnUrl, "getNewsCommendData", map);
    }

    public static void commitReplyData(String newsid, String farmerid, String content) {
        // Same request as commitNewsCommend, reported under "commitReplyData".
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/saveNewsComment.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.farmerid", farmerid);
        map.put("zlNewsComment.content", content);
        baseRequestPost(getFoodColumnUrl, "commitReplyData", map);
    }

    public static void commitCommendReplyData(String newsid, String commentid, String farmerid, String replyfarmerid, String content) {
        // The comment id and the replied-to farmer id are sent beside the news id and content.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addNewsCommentReplyInfo.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.commentid", commentid);
        map.put("zlNewsComment.farmerid", farmerid);
        map.put("zlNewsComment.replyfarmerid", replyfarmerid);
        map.put("zlNewsComment.content", content);
        baseRequestPost(getFoodColumnUrl, "commitCommendReplyData", map);
    }

    public static void commitComplaintData(String commentid, String farmerid, String content) {
        // All three values go under the zlNewsCommentComplaint prefix.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addNewsCommentComplaintInfo.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsCommentComplaint.commentid", commentid);
        map.put("zlNewsCommentComplaint.farmerid", farmerid);
        map.put("zlNewsCommentComplaint.content", content);
        baseRequestPost(getFoodColumnUrl, "commitComplaintData", map);
    }

    public static void newsPraise(String commentid, String farmerid) {
        // The comment id and farmer id are both sent.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addNewsCommentPraise.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.commentid", commentid);
        map.put("zlNewsComment.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "newsPraise", map);
    }

    public static void getIntegralGoodsList(int pageIndex) {
        // Ten integral goods per page; the page index becomes text.
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/queryZlMallIntegralgoodsPageList.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", "10");
        baseRequestPost(getFoodColumnUrl, "getIntegralGoodsList", map);
    }

    public static void addSigninIntegrationByDays(String farmerid) {
        // Only the farmer id is sent.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addSigninIntegrationByDays.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "addSigninIntegrationByDays", map);
    }

    public static void getSigninAndDaysListByMonth(String farmerid, String ctime) {
        // ctime is sent as given, as a string.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/querySigninAndDaysListByMonth.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        map.put("zlSigninIntegration.ctime", ctime);
        baseRequestPost(getFoodColumnUrl, "getSigninAndDaysListByMonth", map);
    }

    public static void getClickSigninAndDaysList(String farmerid) {
        // Only the farmer id is sent.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/getClickSigninAndDaysList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "getClickSigninAndDaysList", map);
    }

    public static void getIsSigninByFarmeridAndTime(String farmerid) {
        // Only the farmer id is sent.
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/queryIsSigninByFarmeridAndTime.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "getIsSigninByFarmeridAndTime", map);
    }

    public static void getIntegralLogPageList(String farmerid, int pageIndex) {
        // Ten records per page; the page index becomes text.
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/queryZlMallIntegralLogPageList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralLog.farmerid", farmerid);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", "10");
        baseRequestPost(getFoodColumnUrl, "getIntegralLogPageList", map);
    }

    public static void getIntegralGoodsOrderList(String farmerid, int pageIndex) {
        // Ten orders per page; the page index becomes text.
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/queryZlMallIntegralGoodsOrderPageList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralGoodsOrder.farmerid", farmerid);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", "10");
        baseRequestPost(getFoodColumnUrl, "getIntegralGoodsOrderList", map);
    }

    public static void getIntegralGoodsInfo(String goodId) {
        // Only the goods id is sent.
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/beforeUpdateEntity.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralgoods.id", goodId);
        baseRequestPost(getFoodColumnUrl, "getIntegralGoodsInfo", map);
    }

    public static void addIntegralGoodOrder(String goodId, String goodName, String farmerId, String farmerName, String consignee, String tel, String address, String unitprice) {
        // All eight values are put as given.
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/saveAddZlMallIntegralGoodsOrder.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralGoodsOrder.goodid", goodId);
        map.put("zlMallIntegralGoodsOrder.goodname", goodName);
        map.put("zlMallIntegralGoodsOrder.farmerid", farmerId);
        map.put("zlMallIntegralGoodsOrder.farmername", farmerName);
        map.put("zlMallIntegralGoodsOrder.consignee", consignee);
        map.put("zlMallIntegralGoodsOrder.tel", tel);
        map.put("zlMallIntegralGoodsOrder.address", address);
        map.put("zlMallIntegralGoodsOrder.unitprice", unitprice);
        baseRequestPost(getFoodColumnUrl, "addIntegralGoodOrder", map);
    }

    public static void getMyAccountData(String farmerid, String queryType) {
        // The farmer id goes under tUserId, the user key the C2BEsbController calls use throughout
        // this class.
        String getFoodColumnUrl = "https://service.example/bada/C2BEsbController/getBindCardInfoListByUserId.json";
        Map<String, String> map = new HashMap<>();
        map.put("tUserId", farmerid);
        map.put("queryType", queryType);
        baseRequestPost(getFoodColumnUrl, "getMyAccountData", map);
    }

    public static void commitBankcardData(String farmerId, String userName, String certType, String certNo, String bankNo, String bankAcctNo, String phoneNoOfCard, String payPasw, String bankName, String cardNature) {
        // All fields come from the caller except cardType, which is always "0" here;
        // bindTxBankCard derives it from the bank number instead.
        String getFoodColumnUrl = "https://service.example/bada/C2BEsbController/bindBankCard.json";
        Map<String, String> map = new HashMap<>();
        map.put("bindBankCardOfESBDTO.tUserId", farmerId);
        map.put("bindBankCardOfESBDTO.userName", userName);
        map.put("bindBankCardOfESBDTO.certType", certType);
        map.put("bindBankCardOfESBDTO.certNo", certNo);
        map.put("bindBankCardOfESBDTO.cardType", "0");
        map.put("bindBankCardOfESBDTO.bankNo", bankNo);
        map.put("bindBankCardOfESBDTO.bankAcctNo", bankAcctNo);
        map.put("bindBankCardOfESBDTO.phoneNoOfCard", phoneNoOfCard);
        map.put("bindBankCardOfESBDTO.payPasw", payPasw);
        map.put("bindBankCardOfESBDTO.bankName", bankName);
        map.put("bindBankCardOfESBDTO.cardNature", cardNature);
        baseRequestPost(getFoodColumnUrl, "commitBankcardData", map);
    }

    public static void deleteBankcard(String id) {
        // Only the card record id is sent.
        String getFoodColumnUrl = "https://service.example/bada/ZlFarmerCardController/deleteZlFarmerCard.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlFarmerCard.id", id);
        baseRequestPost(getFoodColumnUrl, "deleteBankcard", map);
    }

    public static void getZlMember(String id, String name, String card, String tel, String province, String city, String county, String vilage, String cun, String tun, String unitarea, String majorcroptype, String content, String commissionerid, String cardimg, String cardimg2, String farmerId) {
        // All seventeen values are put, empty or not, and the record id is sent alongside the
        // member fields.
        String getFoodColumnUrl = "https://service.example/bada/zl/AppZlMemberController/saveZlMember.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMember.name", name);
        map.put("zlMember.card", card);
        map.put("zlMember.tel", tel);
        map.put("zlMember.province", province);
        map.put("zlMember.city", city);
        map.put("zlMember.county", county);
        map.put("zlMember.vilage", vilage);
        map.put("zlMember.cun", cun);
        map.put("zlMember.tun", tun);
        map.put("zlMember.unitarea", unitarea);
        map.put("zlMember.majorcroptype", majorcroptype);
        map.put("zlMember.content", content);
        map.put("zlMember.commissionerid", commissionerid);
        map.put("zlMember.cardimg", cardimg);
        map.put("zlMember.cardimg2", cardimg2);
        map.put("zlMember.farmerid", farmerId);
        map.put("zlMember.id", id);
        baseRequestPost(getFoodColumnUrl, "getZlMember", map);
    }

    public static void getZlMemberIsExistByCardAndTel(String farmerId, String card, String tel) {
        // The farmer id, card number and phone are all sent.
        String getFoodColumnUrl = "https://service.example/bada/zl/AppZlMemberController/queryZlMemberIsExistByCardAndTel.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMember.farmerid", farmerId);
        map.put("zlMember.card", card);
        map.put("zlMember.tel", tel);
        baseRequestPost(getFoodColumnUrl, "getZlMemberIsExistByCardAndTel", map);
    }

    //忘记密码时验证手机号码
    public static void getAdminphone(String farmerId, String phone) {
        // The farmer id goes under tUserId and the phone under phoneNumber.
        String getPaymentRecordsUrl = "https://service.example/bada/C2BEsbController/getForgetPasVerificationCode.json";
        Map<String, String> map = new HashMap<>();
        map.put("tUserId", farmerId);
        map.put("phoneNumber", phone);
        baseRequestPost(getPaymentRecordsUrl, "getAdminphone", map);
    }

    public static void getJinFuPayData(String id) {
        // Only the serial is sent.
        String getGetVerificationCode = "https://service.example/bada/ZlFinancialservicePerMonthCapitalflowController/getZlFinancialservicePerMonthCapitalflowBySerial.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlFinancialservicePerMonthCapitalflow.serial", id);
        baseRequestPost(getGetVerificationCode, "getJinFuPayData", map);
    }

    //查询代办人列表接口(分页)
    public static void getZlCommissionerList(int pageIndex, int pageSize, String search) {
        // search is always sent as name; the paging ints become text.
        String getFoodColumnUrl = "https://service.example/bada/zlw/ZlCommissionerController/queryZlCommissionerPageTag2List.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("zlCommissioner.name", search);
        baseRequestPost(getFoodColumnUrl, "getZlCommissionerList", map);
    }

    public static void getTranspondIntegarl(String farmerId, String newsId, String newsType) {
        // Each value is concatenated with "", so a null id becomes the text "null".
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/transpondWXGetIntegarl.json";
        Map<String, String> map = new HashMap<>();
        map.put("farmerid", farmerId + "");
        map.put("newsid", newsId + "");
        map.put("newstype", newsType + "");
        baseRequestPost(getFoodColumnUrl, "getTranspondIntegarl", map);
    }

    public static void getPayIntegral(String serial, String goodstype) {
        // The serial and goods type are both sent.
        String getFoodColumnUrl = "https://service.example/badamall/AppZlGoodInfoController/getPayPriceExchangeIntegral.json";
        Map<String, String> map = new HashMap<>();
        map.put("serial", serial);
        map.put("goodstype", goodstype);
        baseRequestPost(getFoodColumnUrl, "getPayIntegral", map);
    }

    //查询商品活动的详情信息
    public static void getPanicBuyingDetail(String goodsid, String userid) {
        // The goods id and user id are both sent.
        String getNewDealRecordsUrl = "https://service.example/badamall/AppZlGoodInfoController/queryActivityZlGoodInfo.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallActivityGoodsinfo.goodsid", goodsid);
        map.put("userid", userid);
        baseRequestPost(getNewDealRecordsUrl, "getPanicBuyingDetail", map);
    }

    //按收货人姓名和电话查询订单
    public static void getZlAgriMeansOrderByNameAndTel(String userName, String userTel) {
        // The name and phone go under consigneename and consigneetel.
        String getNewDealRecordsUrl = "https://service.example/bada/ZlAgriMeansOrderController/getZlAgriMeansOrderByNameAndTel.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlAgriMeansOrder.consigneename", userName);
        map.put("zlAgriMeansOrder.consigneetel", userTel);
        baseRequestPost(getNewDealRecordsUrl, "getZlAgriMeansOrderByNameAndTel", map);
    }

    public static void getInviteCodeByFarmerId(String farmerId) {
        // Only the farmer id is sent.
        String getNewDealRecordsUrl = "https://service.example/bada/ForWeiXinAppController/getInviteCodeByFarmerid.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlFarmerInfo.farmerid", farmerId);
        baseRequestPost(getNewDealRecordsUrl, "getInviteCodeByFarmerId", map);
    }

    public static void addInviteCodeByFarmerId(String farmerId, String farmerCode) {
        // The farmer id and code are both sent.
        String getNewDealRecordsUrl = "https://service.example/bada/ForWeiXinAppController/addInviteCodeByFarmerid.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlFarmerInfo.farmerid", farmerId);
        map.put("zlFarmerInfo.farmercode", farmerCode);
        baseRequestPost(getNewDealRecordsUrl, "addInviteCodeByFarmerId", map);
    }

    //获取提现申请记录(分页)
    public static void getZlDrawingApplyPageList(String farmerId, int pageIndex, int pageSize) {
        // The paging ints become text through String.valueOf.
        String url = "https://service.example/bada/ZlDrawingApplyController/queryZlDrawingApplyPageListForApp.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlDrawingApply.farmerid", farmerId);
        map.put("processor.pageIndex", String.valueOf(pageIndex));
        map.put("processor.pageSize", String.valueOf(pageSize));
        baseRequestPost(url, "getZlDrawingApplyPageList", map);
    }

    /*************** 全国代理充值记录**********************/
    public static void getZlBalanceChangeLogPageList(final String farmerid, final int pageIndex, final int pageSize){
        // changereason is fixed at "1" here; getTradeZlBalanceChangeLogPageList sends the same
        // farmer and paging keys without it, to another endpoint.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlBalanceChangeLog.farmerid",farmerid);
        requestMap.put("zlBalanceChangeLog.changereason","1");
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        String requestUrl = "https://service.example/bada/ZlBalanceChangeLogController/queryZlBalanceChangeLogPageListForAPP.json";
        String requestTag = "getZlBalanceChangeLogPageList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*************** 仑多付充值记录**********************/
    public static void getTradeZlBalanceChangeLogPageList(String farmerid, int pageIndex,int pageSize){
        // Same farmer and paging keys as getZlBalanceChangeLogPageList but no changereason, and a
        // different endpoint.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlBalanceChangeLog.farmerid",farmerid);
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        String requestUrl = "https://service.example/bada/ZlBalanceChangeLogController/queryTradeZlBalanceChangeLogPageList.json";
        String requestTag = "getTradeZlBalanceChangeLogPageList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*************** 设置支付密码**********************/
    public static void setUserPayPas(String farmerid, String setPas){
        // The farmer id goes under tUserId and the new password under setPas.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerid);
        requestMap.put("setPas",setPas);
        String requestUrl = "https://service.example/bada/C2BEsbController/setUserPayPas.json";
        String requestTag = "setUserPayPas";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 验证支付密码**********************/
    public static void checkPayPassword(String farmerid, String inputPas){
        // The farmer id goes under tUserId and the entered password under inputPas.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerid);
        requestMap.put("inputPas",inputPas);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkPayPassword.json";
        String requestTag = "checkPayPassword";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 解绑银行卡**********************/
    public static void unBindBankCard(String farmerId, String bindBankAcctId){
        // Both values go under the unBindBankCardDTO prefix.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("unBindBankCardDTO.tUserId",farmerId);
        requestMap.put("unBindBankCardDTO.bindBankAcctId",bindBankAcctId);
        String requestUrl = "https://service.example/bada/C2BEsbController/unBindBankCard.json";
        String requestTag = "unBindBankCard";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 获取手机验证码**********************/
    public static void getBankBindVerificationCode(String farmerId, String bankCardNo, String phoneNumber){
        // The farmer id, card number and phone are all sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerId);
        requestMap.put("bankCardNo",bankCardNo);
        requestMap.put("phoneNumber",phoneNumber);
        String requestUrl = "https://service.example/bada/C2BEsbController/getbankbindVerificationCode.json";
        String requestTag = "getBankBindVerificationCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*************** 校验手机验证码**********************/
    public static void checkbankbindVerificationCode(String farmerId, String bankCardNo, String verificationCode){
        // Same keys as getBankBindVerificationCode except that the code replaces the phone.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerId);
        requestMap.put("bankCardNo",bankCardNo);
        requestMap.put("verificationCode",verificationCode);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkbankbindVerificationCode.json";
        String requestTag = "checkbankbindVerificationCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 校验是否认证过**********************/
    public static void getCertState(String farmerId){
        // Only the farmer id is sent, under tUserId.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerId);
        String requestUrl = "https://service.example/bada/C2BEsbController/getCertState.json";
        String requestTag = "getCertState";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 绑定银行卡**********************/
    public static void bindTxBankCard(String farmerId, String userName, String bankNo, String bankAcctNo, String phoneNoOfCard, String bankName){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("bindBankCardOfESBDTO.tUserId",farmerId);
        requestMap.put("bindBankCardOfESBDTO.userName",userName);
        requestMap.put("bindBankCardOfESBDTO.bankNo",bankNo);
        requestMap.put("bindBankCardOfESBDTO.bankAcctNo",bankAcctNo);
        requestMap.put("bindBankCardOfESBDTO.phoneNoOfCard",phoneNoOfCard);
        requestMap.put("bindBankCardOfESBDTO.bankName",bankName);
        requestMap.put("bindBankCardOfESBDTO.cardNature","0");
        // Exactly the bank number "304100040000" gives card type "0"; every other value, null
        // included, gives "2". cardNature is always "0".
        requestMap.put("bindBankCardOfESBDTO.cardType"
                ,"304100040000".equals(bankNo)?"0":"2");//卡类型取决于银行编号
        String requestUrl = "https://service.example/bada/C2BEsbController/bindTxBankCard.json";
        String requestTag = "bindTxBankCard";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 充值接口**********************/
    public static void getRecharge(String farmerId, String bindBankAcctId, String rechargeAmt){
        // The recharge amount passes through as the caller's string.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("rechargeOfEsbDTO.tUserId",farmerId);
        requestMap.put("rechargeOfEsbDTO.bindBankAcctId",bindBankAcctId);
        requestMap.put("rechargeOfEsbDTO.rechargeAmt",rechargeAmt);
        String requestUrl = "https://service.example/bada/C2BEsbController/Recharge.json";
        String requestTag = "getRecharge";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 提现接口**********************/
    public static void saveAddZlDrawingApply(String farmerId, String farmername, String amount, String bankcard, String bankcardid, String paypassword){
        // All six values are put as given.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlDrawingApply.farmername",farmername);
        requestMap.put("zlDrawingApply.farmerid",farmerId);
        requestMap.put("zlDrawingApply.amount",amount);
        requestMap.put("zlDrawingApply.bankcard",bankcard);
        requestMap.put("zlDrawingApply.bankcardid",bankcardid);
        requestMap.put("zlDrawingApply.paypassword",paypassword);
        String requestUrl = "https://service.example/bada/ZlDrawingApplyController/saveAddZlDrawingApply.json";
        String requestTag = "saveAddZlDrawingApply";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 微信，支付宝充值**********************/
    public static void getWxOrAlipayRecharge(String farmerid, String money, int from){
        // from becomes the paytype text through String.valueOf, so 2 is sent as "2".
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlPayLog.farmerid",farmerid);
        requestMap.put("zlPayLog.payamount",money);
        requestMap.put("zlPayLog.paytype",String.valueOf(from));
        String requestUrl = "https://service.example/bada/ZlPayLogController/WxOrAlipayRecharge.json";
        String requestTag = "getWxOrAlipayRecharge";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }


    /*************** 零钱支付**********************/
    public static void useBalance(String farmerid, String Amt, String inputPas, String serial, String memo){
        // rechangesouce is always "1"; the other five values come from the caller.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("useBalanceDTO.tUserId",farmerid);
        requestMap.put("useBalanceDTO.Amt",Amt);
        requestMap.put("useBalanceDTO.inputPas",inputPas);
        requestMap.put("useBalanceDTO.serial",serial);
        requestMap.put("useBalanceDTO.memo",memo);
        requestMap.put("useBalanceDTO.rechangesouce","1");
        String requestUrl = "https://service.example/bada/C2BEsbController/useBalance.json";
        String requestTag = "useBalance";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 银行卡支付**********************/
    public static void useTradeOfESB(String farmerid, String tradeAmt, String tid,String bankAcctId){
        // The farmer id goes under userId here, not tUserId.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tradeOfESBDTO.userId",farmerid);
        requestMap.put("tradeOfESBDTO.tradeAmt",tradeAmt);
        requestMap.put("tradeOfESBDTO.bindBankAcctId",bankAcctId);
        requestMap.put("tradeOfESBDTO.tid",tid);
        String requestUrl = "https://service.example/bada/C2BEsbController/tradeOfESB.json";
        String requestTag = "useTradeOfESB";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***************     忘记密码，校验手机验证码          ******************/
    public static void checkForgetPasVerificationCode(String tUserId, String verificationCode){
        // The user id and code are both sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",tUserId);
        requestMap.put("verificationCode",verificationCode);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkForgetPasVerificationCode.json";
        String requestTag = "checkForgetPasVerificationCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***************     获取邀请会员列表数据          ******************/
    public static void getZlFarmerInfoInvitePersonList(String farmerid, int pageIndex, int pageSize){
        // The paging ints become text through String.valueOf.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlFarmerInfo.farmerid",farmerid);
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        String requestUrl = "https://service.example/bada/ForWeiXinAppController/queryZlFarmerInfoInvitePersonList.json";
        String requestTag = "getZlFarmerInfoInvitePersonList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***************     获取邀请会员列表数据          ******************/
    public static void getZlFarmerInfoInvitePersonListNew(String farmerid, int pageIndex, int pageSize,String farmername){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlFarmerInfo.farmerid",farmerid);
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        // farmername is sent only when it is not exactly the empty string.
        if(!"".equals(farmername)){
            requestMap.put("zlFarmerInfo.farmername",farmername);
        }
        String requestUrl = "https://service.example/bada/ForWeiXinAppController/queryZlMemberListByFarmercode.json";
        String requestTag = "getZlFarmerInfoInvitePersonListNew";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***********验证银行卡信息*************/
    public static void checkBankCard(String farmerId, String userName, String certType, String certNo, String bankNo, String bankAcctNo, String phoneNoOfCard, String cardNature){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("bindBankCardOfESBDTO.tUserId",farmerId);
        requestMap.put("bindBankCardOfESBDTO.userName",userName);
        requestMap.put("bindBankCardOfESBDTO.certType",certType);
        requestMap.put("bindBankCardOfESBDTO.certNo",certNo);
        requestMap.put("bindBankCardOfESBDTO.bankNo",bankNo);
        requestMap.put("bindBankCardOfESBDTO.bankAcctNo",bankAcctNo);
        requestMap.put("bindBankCardOfESBDTO.phoneNoOfCard",phoneNoOfCard);
        requestMap.put("bindBankCardOfESBDTO.cardNature",cardNature);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkBankCard.json";
        String requestTag = "checkBankCard";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取会员信息列表 ********************/
    public static void getMemberListData(String commissionerid,String name,int pageIndex,int pageSize){
        // name is sent only when it is not exactly the empty string.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlCommissioner.commissionerid",commissionerid);
        if(!"".equals(name)){
            requestMap.put("zlCommissioner.name",name);
        }
        requestMap.put("processor.pageIndex",""+pageIndex);
        requestMap.put("processor.pageSize",""+pageSize);
        String requestUrl = "https://service.example/bada/zl/AppZlMemberController/queryZlCommissionerBelongMemberDataByNameAndTel.json";
        String requestTag = "getMemberListData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***********  根据用户ID获取当前账号信息 ********************/
    public static void getMemberDetailData(String farmerid){
        // Only the farmer id is sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMember.farmerid",farmerid);
        String requestUrl = "https://service.example/bada/zl/AppZlMemberController/appLoadZlMemberInfo.json";
        String requestTag = "getMemberDetailData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 获取区域专区地址********************/
    public static void getRegionalUrl(){
        // adtype is always "3".
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallRegionalAdvertisement.adtype","3");
        String requestUrl = "https://service.example/badamall/ZlMallRegionalAdvertisementController/queryZlMallRegionalIndexListHomeForcheck.json";
        String requestTag = "getRegionalUrl";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 根据城市获取地级市数据********************/
    public static void getPrefectureDataByCity(String city){
        // Only the city is sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallRegionalManagement.city",city);
        String requestUrl = "https://service.example/badamall/ZlMallRegionalManagementController/loadZlMallRegionalManagementByCity.json";
        String requestTag = "getPrefectureDataByCity";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 获取地级市数据********************/
    public static void getPrefectureData(){
        // Sends an empty parameter map.
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/badamall/ZlMallRegionalAdvertisementController/getRegionalList.json";
        String requestTag = "getPrefectureData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 获取主页菜单数据********************/
    public static void getHomeMenuData(){
        // Sends an empty parameter map.
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/bada/zl/AppZlMemberController/queryNewAppPageHomeTitleContentList.json";
        String requestTag = "getHomeMenuData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取会话头像和昵称********************/
    public static void rongCloudGetNameAndHeadimg(String farmerid, String allianceid, String type ){
        // type is always sent; "1" adds farmerid, "2" adds allianceid, and any other value sends
        // type alone.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("type",type);
        if("1".equals(type)){
            requestMap.put("farmerid",farmerid);
        }else if("2".equals(type)){
            requestMap.put("allianceid",allianceid);
        }
        String requestUrl = "https://service.example/bada/AppFarmerInfoController/queryFarmerinfoAndAllianceinfoById.json";
        String requestTag = "rongCloudGetNameAndHeadimg";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取客服ID********************/
    public static void getServicetIdByShopid(String shopid){
        // Only the shop id is sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallShopPersonManager.shopid",shopid);
        String requestUrl = "https://service.example/badamall/zhiliang/ZlMallShopPersonManagerController/queryZlMallShopPersonManagerListByShopid.json";
        String requestTag = "getServicetIdByShopid";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取绑定手机号验证码********************/
    public static void getBindPhoneVerificaionCode(String phoneNumber,String verificationCode){
        // The phone number and code are both sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("phoneNumber",phoneNumber);
        requestMap.put("verificationCode",verificationCode);
        String requestUrl = "https://service.example/bada/FarmerInfoBindController/getVerificationForBind.json";
        String requestTag = "getBindPhoneVerificaionCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 校验绑定手机号********************/
    public static void checkPhoneNumber(String phoneNumber,String farmerid){
        // The phone number and farmer id are both sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("phoneNumber",phoneNumber);
        requestMap.put("farmerid",farmerid);
        String requestUrl = "https://service.example/bada/FarmerInfoBindController/checkBindPhoneNumber.json";
        String requestTag = "checkPhoneNumber";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 更新新绑定手机号********************/
    public static void saveNewPhoneInfo(String farmerid,String tel){
        // Both values go under the zlFarmerInfo prefix.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlFarmerInfo.farmerid",farmerid);
        requestMap.put("zlFarmerInfo.tel",tel);
        String requestUrl = "https://service.example/bada/FarmerInfoBindController/saveFarmerInforByPhoneNumber.json";
        String requestTag = "saveNewPhoneInfo";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取活动弹窗及信息********************/
    public static void getHomeActivity( ){
        // remark1 is always "1".
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlBAppActivity.remark1","1");
        String requestUrl = "https://service.example/zlbAppHomeController/getZlBAppActivity.json";
        String requestTag = "getHomeActivity";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 更新购物车获取运费********************/
    public static void getSentPrice(String userid, String productlist){
        // The user id and product list are both sent unprefixed.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("userid",userid);
        requestMap.put("productlist",productlist);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/querySentPriceByGoodsCart.json";
        String requestTag = "getSentPrice";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 判断是否个人联盟成员********************/
    public static void isCommissioner(String userid){
        // The user id goes under farmerid.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("farmerid",userid);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appIsMemberByFarmerid.json";
        String requestTag = "isCommissioner";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取配送方式********************/
    public static void getDeliverType(){
        // Sends an empty parameter map.
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appQueryDeliverGoodsType.json";
        String requestTag = "getDeliverType";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取配送方式和退款原因********************/
    public static void getSpinnerData(int type){
        // type 1 asks for DELIVER_GOODS_TYPE codes and type 2 for REFUND_REASON_TYPE; any other
        // type sends an empty map. Both report under "getSpinnerData", so a screen that requests
        // both must tell the replies apart by their content.
        Map<String,String> requestMap = new HashMap<>();
        switch (type){
            case 1:
                requestMap.put("kindCode", "DELIVER_GOODS_TYPE");
                break;
            case 2:
                requestMap.put("kindCode", "REFUND_REASON_TYPE");
                break;
        }
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appQuerySysCodelistByData.json";
        String requestTag = "getSpinnerData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 提交退货申请信息********************/
    public static void commitRefundInfo(String orderId, String refundUserId, String refundReasonType, String refundReason,String images){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallRefundApplication.ordernum", orderId);
        requestMap.put("zlMallRefundApplication.refunduserid", refundUserId);
        requestMap.put("zlMallRefundApplication.refundreasontype", refundReasonType);
        // The reason and the images are each sent only when not exactly the empty string; the
        // other three fields are always put.
        if(!"".equals(refundReason)){
            requestMap.put("zlMallRefundApplication.refundreason", refundReason);
        }
        if(!"".equals(images)){
            requestMap.put("zlMallRefundApplication.img", images);
        }
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appSaveAddZlMallRefundApplication.json";
        String requestTag = "commitRefundInfo";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取退货列表********************/
    public static void getRefundListData(String userid,int pageIndex){
        // Ten records per page; the page index becomes text by concatenation.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlShopOrderAndGoodOrderDTO.userid",userid);
        requestMap.put("processor.pageSize","10");
        requestMap.put("processor.pageIndex",""+pageIndex);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appqueryZlShopOrderReturnSalseByUserId.json";
        String requestTag = "getRefundListData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取退货详情********************/
    public static void getRefundData(String orderId){
        // Only the order id is sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlShopOrderAndGoodOrderDTO.orderid",orderId);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appQueryReFundZlOrderInfo.json";
        String requestTag = "getRefundData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 验证验证码是否有效********************/
    public static void getCode(String tel,String verificationcode,String datasource){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlVerificationcodeCheck.tel",tel);
        requestMap.put("zlVerificationcodeCheck.verificationcode",verificationcode);
        // datasource gets "_Android" appended, so "1" is sent as "1_Android".
        requestMap.put("zlVerificationcodeCheck.datasource",datasource+"_Android");
        String requestUrl = "https://service.example/bada/ZlVerificationcodeCheckController/getZlVerificationcodeCheck.json";
        String requestTag = "getCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取材料列表********************/
    public static void getMaterialsListData(String applytraderid){
        // The argument named applytraderid is sent as applyfarmerid.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengBusiness.applyfarmerid",applytraderid);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/queryZlMallWangshengInfonameList.json";
        String requestTag = "getMaterialsListData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 提交材料列表********************/
    public static void commitMaterialsList(String id){
        // Only the record id is sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengBusiness.id",id);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/saveUpdateZlMallWangshengBusinessById.json";
        String requestTag = "commitMaterialsList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取材料图片数据********************/
    public static void getMaterialsImageData(String infonameid){
        // Only the infonameid is sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengDetail.infonameid",infonameid);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/queryZlMallWangshengDetailListByInfonameid.json";
        String requestTag = "getMaterialsImageData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***********上传材料图片********************/
    public static void uploadMaterialsImage(String infonameid,String picture){
        // The infonameid and picture are both sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengDetail.infonameid",infonameid);
        requestMap.put("zlMallWangshengDetail.picture",picture);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/saveAddZlMallWangshengDetail.json";
        String requestTag = "uploadMaterialsImage";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 删除材料图片********************/
    public static void deleteMaterialsImage(String id,String infonameid){
        // The record id and infonameid are both sent.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengDetail.id",id);
        requestMap.put("zlMallWangshengDetail.infonameid",infonameid);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/deleteZlMallWangshengDetailForApp.json";
        String requestTag = "deleteMaterialsImage";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取欢迎页广告********************/
    public static void getWelcomeAd(){
        // Sends an empty parameter map.
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/queryZlMallAdvertisementPicListForAppAd.json";
        String requestTag = "getWelcomeAd";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

}
