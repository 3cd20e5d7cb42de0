package com.mirerio.hei.http;

import android.os.Handler;
import android.os.Message;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Bank card recognition from a photo of the card. The reply (status, msg, result.number) is posted
 * to the caller's Handler: arg1 = 1 with the JSON text in obj, arg1 = 2 when the request failed.
 */
public class Bank {

	public void getBankNumber(String path, final Handler handler) {
		String Url = "https://shop-api.example/core/UIController/bankCardRecognition.json";
		RequestParams params = new RequestParams(Url);
		params.setConnectTimeout(10000);
		params.addBodyParameter("pic", new File(path.trim()));
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String arg0) {
				send(handler, 1, arg0);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				send(handler, 2, "");
			}

			@Override
			public void onCancelled(CancelledException arg0) {
				send(handler, 2, "");
			}

		});
	}

	private void send(Handler handler, int arg1, String obj) {
		Message msg = Message.obtain();
		msg.arg1 = arg1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

}
