/*
 * Bridges page JavaScript to native screens: an instance wraps the hosting activity, and each
 * @JavascriptInterface method can be called from script once the object is registered on a
 * WebView. Most calls build an Intent from their string arguments and start another screen.
 * Payment, share, weather and popup calls instead cast the host to JavaScriptWebViewActivity,
 * CookieWebViewActivity or HomeActivity and delegate to it, so a page can only use the calls that
 * match the activity hosting it. Page-load failures are reported to HomeFragment5 through a static
 * setter.
 */
package com.mirerio.hei.activity_webview;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.PanicBuyingActivity;
import com.mirerio.hei.activity_mall.MallGoodSearchActivity;
import com.mirerio.hei.activity_mall.NewShopDetailsActivity;
import com.mirerio.hei.activity_new.Classification_Activity;
import com.mirerio.hei.activity_new.ExhibitionActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.MyLoanActivity;
import com.mirerio.hei.activity_new.MyMaterialsListActivity2;
import com.mirerio.hei.activity_new.NewsDetailActivity;
import com.mirerio.hei.activity_new.ShopHomeActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.fragment_new.HomeFragment5;
import com.mirerio.hei.tool.Constant;

public class JavaScriptObject {

	/**
	 * Host activity, set once in the constructor; it is the Context for every Intent and the
	 * target of the cast delegations.
	 */
	Activity activity;
	public JavaScriptObject(Activity activity){
		this.activity = activity;
	}

	//web返回跳转到原生写的 js方法,在 js方法上用做返回按钮的点击实现返回操作
	@JavascriptInterface
	public void zh_backClick(){//点击返回
		// Finishes the host, so a back button drawn by the page has the same effect as leaving the
		// screen.
		activity.finish();
	}
	@JavascriptInterface
	public void share() {//分享
		((JavaScriptWebViewActivity)activity).newsShare();
	}
	//注意加注解！
	@JavascriptInterface
	public void goToJinFu(){//跳转至金服
		// Starts the loan screen and finishes the host so that the host is not left beneath it.
		activity.startActivity(new Intent(activity,MyLoanActivity.class));
		activity.finish();
	}
	@JavascriptInterface
	public void zh_toLogin(){//跳转登录界面
		Intent intent = new Intent(activity, LoginActivityNew.class);
		// Started for result with request code 10101, so the login outcome arrives in the host
		// activity's onActivityResult.
		activity.startActivityForResult(intent, 10101);
	}
	@JavascriptInterface
	public void UAVPay(String serial){
		((JavaScriptWebViewActivity)activity).uvaPay(serial);//开始支付
	}
	@JavascriptInterface
	public void jinFuPay(String serial){
		((CookieWebViewActivity)activity).jinFuPay(serial);//开始支付
	}
	/**订单支付*/
	@JavascriptInterface
	public void zlAgriPay(String serial){
		((JavaScriptWebViewActivity)activity).zlAgriPay(serial);//开始支付
	}
	/**订单尾款支付*/
	@JavascriptInterface
	public void zlAgriFinalPay(String serial){
		((JavaScriptWebViewActivity)activity).zlAgriFinalPay(serial);//开始支付
	}

	@JavascriptInterface
	public void onReceivedError(String content) { //判断访问页面出错
		// The page counts as failed when its markup is exactly the empty document skeleton or
		// contains either browser error-page phrase; any other content makes the home fragment's
		// WebView visible again.
		if("<html><head></head><body></body></html>".equals(content) ||
				content.contains("找不到网页") || content.contains("网页无法打开")){
			HomeFragment5.setWebViewVisible(false);
		}else{
			HomeFragment5.setWebViewVisible(true);
		}
	}
	@JavascriptInterface
	public void closeHomePageActivity(){//关闭首页活动弹窗
		// The try block absorbs the ClassCastException when the host is not a HomeActivity, so in
		// that case the call only prints a trace.
		try {
			((HomeActivity)activity).closeHomePagePop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@JavascriptInterface
	public void jumpInterimPage(){//关闭首页弹窗并跳转到过渡页面
		try {
			((HomeActivity)activity).closeHomePagePop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even if closing the popup failed; the loan page opens in PrefectureActivity with
		// the "right" extra set to false.
		activity.startActivity(new Intent(activity, PrefectureActivity.class).
						putExtra("right",false).putExtra("url", Constant.WEB_URL_LOAN));
	}
	@JavascriptInterface
	public void jumpMaterials(){//跳转到物料征集
		SharedPreferences sp = EightApplication.sharedPreferences;
		// Login state is the "hasLogined" flag in the application-wide preferences; an absent flag
		// means logged out, so the user is sent to login instead of to the materials list.
		if(!sp.getBoolean("hasLogined", false)){//没有登录
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivityNew.class);
			activity.startActivity(intent);
		}else{//已经登录
			activity.startActivity(new Intent(activity, MyMaterialsListActivity2.class));
		}
	}
	@JavascriptInterface
	public void jumpWeather(){//跳转到首页天气
		((HomeActivity)activity).jumpWeather();//跳转到首页天气
	}
	@JavascriptInterface
	public void jumpDetail(String type,String content,String regionalid){//跳转详情
		try {
			Intent intent = new Intent();
			// A null type throws from the switch into the catch below; an unmatched type leaves
			// the intent with no target class.
			switch(type){
				// Only the search case uses regionalid; the other cases ignore it, and case "5"
				// ignores content as well.
				case "1"://搜索
					intent.setClass(activity, MallGoodSearchActivity.class);
					intent.putExtra("tvalue", content);
					intent.putExtra("regionalid", regionalid);
					break;
				case "2"://店铺
					intent.setClass(activity, NewShopDetailsActivity.class);
					intent.putExtra("SHOP_ID", content);
					break;
				case "3"://商品
					intent.setClass(activity, CommodityDetailsActivityNew.class);
					intent.putExtra("goodsID", content);
					break;
				case "4"://网页
					intent.setClass(activity, PrefectureActivity.class);
					intent.putExtra("url", content);
					break;
				case "5"://分类
					intent.setClass(activity, Classification_Activity.class);
					break;
			}
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@JavascriptInterface
	public void jumpBanner(String title,String url,String newstitle,String newsintro,String imaPath) {//跳转轮播图详情
		Intent intent = new Intent(activity, JavaScriptWebViewActivity.class);
		intent.putExtra("title", title);//标题
		// The same url is stored under both "isUrl" and "newsid".
		intent.putExtra("isUrl", url);//链接
		intent.putExtra("carousel", "carousel");
		intent.putExtra("newsid", url);
		intent.putExtra("newstitle", newstitle);
		intent.putExtra("newsintro", newsintro);
		intent.putExtra("imaPath", imaPath);
		activity.startActivity(intent);
	}
	@JavascriptInterface
	public void homepageWebViewJumpJs(String url){
		// Null or empty input is ignored. "0" is a code for the order-agriculture list rather than
		// an address, and every other value is treated as a URL.
		if(url == null || url.length() == 0){
			return;
		}
		if("0".equals(url)){//订单农业
			Intent intent_ddny = new Intent(activity, JavaScriptWebViewActivity.class);
			intent_ddny.putExtra("title", "订单农业");
			intent_ddny.putExtra("right_flag", true);
			// The farmer id is the stored "userid", or empty when absent, and the current time in
			// milliseconds is appended, so each call builds a distinct URL.
			intent_ddny.putExtra("isUrl", "https://app.example/bada/rapast/weixin/contract_farming/productinfolist.htm?farmerid="+EightApplication.sharedPreferences.getString("userid", "")
					+"&timestamp="+System.currentTimeMillis());
			activity.startActivity(intent_ddny);
		}else{
			// Passes the literal "webviewTitle" as the title extra.
			activity.startActivity(
					new Intent(activity, CookieWebViewActivity.class).putExtra("title", "webviewTitle").putExtra("url", url));
		}
	}

	// 跳转到农展会
	@JavascriptInterface
	public void jumpExhibition() {
		activity.startActivity(new Intent(activity, ExhibitionActivity.class));
	}


	// 跳转到抢购
	@JavascriptInterface
	public void jumpPanicBuy() {
		Intent intent = new Intent(activity, PanicBuyingActivity.class);
		activity.startActivity(intent);
	}

	// 跳转到拼购
	@JavascriptInterface
	public void jumpGroupBuy() {
		activity.startActivity(new Intent(activity, ShopHomeActivity.class));
	}


	// 跳转到热点详情
	@JavascriptInterface
	public void jumpHotDetail(String newsTitle, String newsId, String newsIntro, String newsImg) {
		Intent intent = new Intent(activity, NewsDetailActivity.class);
		// These keys are newsTitle, newsId, newsIntro and newsImg, unlike the all-lower-case keys
		// that jumpBanner passes to JavaScriptWebViewActivity.
		intent.putExtra("newsTitle", newsTitle);//标题
		intent.putExtra("newsId", newsId);//链接
		intent.putExtra("newsIntro", newsIntro);
		intent.putExtra("newsImg", newsImg);
		activity.startActivity(intent);
	}
}
