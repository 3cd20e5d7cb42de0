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
import java.util.HashMap;
import java.util.Map;

// Builds and sends the app's network requests and reports results through the shared listener.
public class HttpHelper {
    public static TaskListener listener;
    // Request timeout in milliseconds
    private static int overtime = 20000;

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
}
