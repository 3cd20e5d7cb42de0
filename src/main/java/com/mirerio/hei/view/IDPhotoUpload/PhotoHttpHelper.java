/*
 * Sends one local file as a multipart POST body field to the upload endpoint, and the given xUtils
 * callback handles the reply.
 */
package com.mirerio.hei.view.IDPhotoUpload;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class PhotoHttpHelper {

    private String URL_PHOTO = "UIController/upload.json" + "?modelForder=AndroidYJMLPhoto";

    public void postImageToServer(String Url, RequestCallBack<String> requestCallBack) {
        RequestParams params = new RequestParams();
        // Url here is a local file path, not a web address.
        params.addBodyParameter("ElectronicContracts", new File(Url));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "https://portal.example/app/" + URL_PHOTO, params, requestCallBack);
    }
}
