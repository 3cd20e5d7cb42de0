package com.mirerio.hei.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @Description Default WXEntryActivity class.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
