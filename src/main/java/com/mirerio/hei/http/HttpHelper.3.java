package com.mirerio.hei.http;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mirerio.hei.application.EightApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpHelper {


	public static TaskListener listener;
	private volatile static HttpHelper http = null;
	private static int overtime = 20000;

	public static void upLoadPic(String path, final String folder) {
		String Url = "https://shop-api.example/core/UIController/upload.json";
		RequestParams params = new RequestParams(Url);
		params.setCacheMaxAge(1000L);
		params.setConnectTimeout(10000);
		String strUri = path.trim();
		File file = new File(strUri);
		params.addBodyParameter("Release_Sale_Images", file);
		params.addBodyParameter("modelForder", folder);
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String arg0) {
				listener.taskFinish("upLoadPic_success_" + folder, arg0);
			}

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
		if (addressid != null && !"".equals(addressid)) {
			requestMap.put("addressid", addressid);
		}
		baseRequestPost(getNewDealRecordsUrl, "getOrder", requestMap);
	}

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
		String getNewDealRecordsUrl = "https://shop-api.example/core/ForWeiXinAppController/getIndicativePrice.json";
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("gpsy", lat);
		requestMap.put("gpsx", lon);
		requestMap.put("graintype", graintype);
		requestMap.put("processor.pageIndex", "1");
		requestMap.put("processor.pageSize", "-1");
		baseRequestPost(getNewDealRecordsUrl, "getSGZDJData", requestMap);
	}
}
