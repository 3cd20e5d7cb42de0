// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize, not served on Maven Central; a
// share and sign-in service through the WeChat app): plain stand-in.
package com.umeng.socialize.bean;

/** The platforms to share to or sign in with. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
