/*
 * Holds the WeChat app id, the merchant number and the API key used by the WeChat integration.
 */
package com.mirerio.hei.wechat;

public class Constants {

    // 微信开放平台申请到的app_id
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //微信公众号商户
    // 微信支付商户号
    public static final String MCH_ID = "YOUR_MCH_ID";

    // API密钥，在商户平台设置
    public static final String API_KEY = "YOUR_API_KEY";

}
