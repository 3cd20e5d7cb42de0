package com.mirerio.hei.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

/**
 * 支付宝支付。调用方 new 出本类后调用 payV2，支付结果通过 PaymentState.paymentState 返回（1 为支付成功）。
 * 本工程没有支付宝 SDK，无法付款：payV2 一律以未支付（0）返回。
 */
public class PayDemoActivity {
	private static final String TAG = "PayDemoActivity";

	/** 未支付 / 支付失败 */
	private static final int STATE_UNPAID = 0;

	private Activity activity;
	private PaymentState paymentState;
	private String sign;
	private String time;

	/**
	 * @param activity     发起支付的页面
	 * @param paymentState 支付结果回调
	 * @param sign         服务端返回的签名
	 * @param time         下单时间
	 */
	public PayDemoActivity(Activity activity, PaymentState paymentState, String sign, String time) {
		this.activity = activity;
		this.paymentState = paymentState;
		this.sign = sign;
		this.time = time;
	}

	/**
	 * 发起支付
	 *
	 * @param v           点击的控件
	 * @param subject     商品名（应用名）
	 * @param payType     支付标识
	 * @param totalAmount 金额
	 * @param outTradeNo  订单号
	 */
	public void payV2(View v, String subject, String payType, String totalAmount, String outTradeNo) {
		Log.e(TAG, "支付宝不可用，订单未支付：" + outTradeNo);
		// 结果和真实支付一样异步返回到主线程
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (paymentState != null) {
					paymentState.paymentState(STATE_UNPAID);
				}
			}
		});
	}

	/**
	 * 支付结果回调
	 */
	public interface PaymentState {
		/**
		 * @param flag 1 表示支付成功，其他表示未支付或支付失败
		 */
		void paymentState(int flag);
	}
}
