package com.mirerio.hei.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mirerio.hei.application.EightApplication;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley based HTTP helper. Results are reported to the static {@link TaskListener}.
 */
public class HttpHelper {
	private static volatile HttpHelper http = null;
	/**
	 * Every getInstance call replaces this one shared listener. All results, including those of
	 * requests already in flight, go to whichever listener was registered most recently.
	 */
	public static TaskListener listener = null;

	public static final String WEBSERVICE_URL = "https://api.shop.example/badamall/";
	public static final String WEBSERVICE_URL_AGENT = "https://api.shop.example/agent/";
	public static final String WEBSERVICE_URL_PAY = "https://api.shop.example/badamall/";
	public static final String WEBSERVICE_URL_B = "https://api.shop.example/";
	public static final String WEBSERVICE_URL_FARMER = "https://api.shop.example/bada/";
	public static final String WEBSERVICE_URL_OP = "https://api.shop.example/op/";

	/**
	 * The timeout is in milliseconds and is used by every request in this class.
	 */
	private static int overtime = 20000;

	public interface TaskListener {
		void taskFinish(String taskName, String result);
		void taskError(String taskName, String info);
	}

	private HttpHelper() {

	}

	public static HttpHelper getInstance(TaskListener mListener) {
		// The listener is replaced before the null check, so it changes on every call, not just
		// the first.
		listener = mListener;
		try {
			// This is double-checked locking. The volatile field keeps other threads from seeing a
			// half-built instance.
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
	 * One Gson instance is created lazily and shared. The method is synchronized so concurrent
	 * first calls create only one.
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
		StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// Every response body is logged at error level under "@" plus the tag.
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
					// The info argument is just the tag string itself. The VolleyError text only
					// goes to the log.
					listener.taskError(requestTag + "_error", requestTag + "_error");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// The caller's map is handed to Volley as is and read when the body is built.
				// Changes the caller makes to it before sending still reach the request.
				return requestMap;
			}
		};
		// The timeout is 20000 ms, with one retry and a backoff multiplier of 1.0, so the retry
		// also waits 20000 ms. A failure can take about 40 s to reach taskError.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		// The tag is the bare requestTag, without "_success" or "_error", so requests can be
		// cancelled as a group through the queue by that name.
		stringRequest.setTag(requestTag);
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 获取商品二级分类列表
	 */
	public static void getClassIficationFragmentAllDatas() {
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodtypeController/querySecondGoodstype.json";
		baseRequestPost(getNewDealRecordsUrl, "getClassIficationFragmentAllDatas", new HashMap<String, String>());
	}

	/***
	 * 获取轮播图
	 */
	public static void getShufflingPic(String used, String position, final String flag) {
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlMallAdvertisementPicList.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The response is parsed only to read opflag. The raw string, not the
						// parsed bean, is passed on.
						OpFlagGsonBean opFlagGsonBean = getGsonInstance().fromJson(response, OpFlagGsonBean.class);
						// When opflag is false, neither taskFinish nor taskError is called, so the
						// caller gets no callback for that request.
						if (opFlagGsonBean.isOpflag()) {
							// The flag is appended after "_success". For example, flag "top"
							// yields "getShufflingPic_successtop", so the listener must match the
							// joined string.
							listener.taskFinish("getShufflingPic_success" + flag, response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The flag is appended to the tag but not to the info string, which stays
						// "getShufflingPic_error".
						listener.taskError("getShufflingPic_error" + flag, "getShufflingPic_error");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("zlMallAdvertisementPic.used", used);
				map.put("zlMallAdvertisementPic.position", position);
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		// Both overloads share the cancel tag "getShufflingPic" whatever flag is passed.
		stringRequest.setTag("getShufflingPic");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

	/***
	 * 获取轮播图（可按省、市筛选）
	 */
	public static void getShufflingPic(String used, String position, final String flag, final String province,
			final String city) {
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
				// Only an empty string leaves the key out. A null value is not equal to "" and is
				// still put into the map.
				if (!"".equals(province)) {
					map.put("zlMallAdvertisementPic.province", province);
				}
				// This uses the same rule as province: the key is left out only for "". City and
				// province are checked independently.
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
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlMallActivityGoodsinfoPageList.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlMallActivityGoodsinfo.activity", id);
		map.put("zlMallActivityGoodsinfo.activitygoodsstatus", "1");
		// The page size and index of 1 ask for just the first matching entry.
		map.put("processor.pageSize", "1");
		map.put("processor.pageIndex", "1");
		baseRequestPost(getNewDealRecordsUrl, "getLimitTimeBuyPrice", map);
	}

	/***
	 * 获取精选集市
	 */
	public static void getSelectMarket() {
		// This hits the same endpoint as getClassIficationFragmentAllDatas, but reports under its
		// own tag so the two screens can tell their results apart.
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodtypeController/querySecondGoodstype.json";
		baseRequestPost(getNewDealRecordsUrl, "getSelectMarket", new HashMap<String, String>());
	}

	/***
	 * 集市： 根据分类和条件获取产品列表
	 */
	public static void getCommodityLists(String goodtypet, String goodname, String groupon, String condition,
			String pricestart, String priceend, String pageSize, String pageIndex, final boolean isLoadMore, String regionalid) {
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, getNewDealRecordsUrl,
				// =============获取信息成功==================
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Paging requests report under a separate tag so the listener can append
						// rather than replace. Errors use one tag for both cases.
						if (!isLoadMore) {
							listener.taskFinish("getCommodityLists_success", response);
						} else {
							listener.taskFinish("isLoadMore_getCommodityLists_success", response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Unlike the other requests, this error passes a user-facing message as
						// info rather than the tag.
						listener.taskError("getCommodityLists_error", "网络请求失败，请稍后重试");
					}
				}) {
			// 设置请求参数
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("zlGoodsInfo.goodtypet", goodtypet);
				map.put("zlGoodsInfo.goodname", goodname);
				map.put("zlGoodsInfo.groupon", groupon);
				map.put("condition", condition);
				map.put("pricestart", pricestart);
				map.put("priceend", priceend);
				map.put("processor.pageSize", pageSize);
				map.put("processor.pageIndex", pageIndex);
				// The region filter is sent only when regionalid is not "". All other filters are
				// always sent, even when empty.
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
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("condition", condition);
		// The page size is fixed at 6, and pageIndex is sent as its decimal string, e.g. 2 becomes
		// "2".
		map.put("processor.pageSize", "6");
		map.put("processor.pageIndex", String.valueOf(pageIndex));
		// Empty filter values are sent as present-but-empty keys rather than left out. groupon is
		// fixed at "0".
		map.put("zlGoodsInfo.goodtypet", "");
		map.put("zlGoodsInfo.goodname", "");
		map.put("zlGoodsInfo.groupon", "0");
		map.put("pricestart", "");
		map.put("priceend", "");
		// The caller's tag is used directly, so results come back as tag + "_success" or tag +
		// "_error".
		baseRequestPost(getNewDealRecordsUrl, tag, map);
	}

	/***
	 * 商品详情： 获取商品详情
	 */
	public static void getCommodityDetailsTop(String goodsid, String userid) {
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
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryshopinfo.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlShopInfo.shopid", shopid);
		baseRequestPost(getNewDealRecordsUrl, "getCommodityDetailsShopInformations", map);
	}

	/***
	 * 获取推荐商铺
	 */
	public static void getShopRecommended() {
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
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlGoodsInfo.shopid", shopid);
		map.put("zlGoodsInfo.groupon", "0");
		// condition, pricestart and priceend go out as empty strings. groupon is "0", as in
		// getItemSelect.
		map.put("condition", "");
		map.put("pricestart", "");
		map.put("priceend", "");
		// The page size is fixed at 10 here. The other overload takes it from the caller.
		map.put("processor.pageSize", "10");
		map.put("processor.pageIndex", String.valueOf(pageIndex));
		baseRequestPost(getNewDealRecordsUrl, "getShopGoodsList", map);
	}

	/***
	 * 商铺详情： 获取商铺商品列表（指定每页数量）
	 */
	public static void getShopGoodsList(String shopid, int pageIndex, int pageSize) {
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/queryZlGoodInfoPageListByCondittion.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlGoodsInfo.shopid", shopid);
		map.put("zlGoodsInfo.groupon", "0");
		map.put("condition", "");
		map.put("pricestart", "");
		map.put("priceend", "");
		map.put("processor.pageSize", String.valueOf(pageSize));
		map.put("processor.pageIndex", String.valueOf(pageIndex));
		// Both overloads report as "getShopGoodsList", so the listener cannot tell which one was
		// used.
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
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlGoodInfoController/appQueryZlShopAddressList.json";
		Map<String, String> map = new HashMap<String, String>();
		map.put("zlShopAddress.userid", userid);
		// The ints are turned into strings by concatenation, e.g. 10 becomes "10".
		map.put("processor.pageSize", pageSize + "");
		map.put("processor.pageIndex", pageIndex + "");
		baseRequestPost(getNewDealRecordsUrl, "getAddressList", map);
	}

	/***
	 * 余额
	 */
	public static void getBalance(String userid, String price) {
		String getNewDealRecordsUrl = WEBSERVICE_URL + "AppZlMallCouponLogController/getZlShopUserInfoById.json";
		Map<String, String> map = new HashMap<String, String>();
		// The userid argument is sent as zlFarmerInfo.farmerid, and price as totalprice.
		map.put("zlFarmerInfo.farmerid", userid);
		map.put("zlFarmerInfo.totalprice", price);
		baseRequestPost(getNewDealRecordsUrl, "getBalance", map);
	}

	/***
	 * 地址列表——设置默认地址
	 */
	public static void getAddressDefault(final String userid, final String addressId) {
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
				// The address id and owner userid are both sent. Default and delete take the same
				// two parameters and differ only in endpoint and tag.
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
				// The district argument is sent under the key "county".
				map.put("zlShopAddress.county", district);
				// A null or empty town leaves "village" out. Here null is handled, unlike the
				// province and city checks above.
				if (town != null && !"".equals(town)) {
					map.put("zlShopAddress.village", town);
				}
				map.put("zlShopAddress.address", address);
				// Only new addresses send statue "0". The edit request leaves it out and sends the
				// id instead.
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
				// The id picks the address to update. The other fields are sent exactly as in
				// getAddressNew.
				map.put("zlShopAddress.id", addressId);
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(overtime, 1, 1.0f));
		stringRequest.setTag("getAddressModify");
		EightApplication.getVolleyRequestQueue().add(stringRequest);
	}

}
