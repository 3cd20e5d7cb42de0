// Stand-in for the Umeng share/sign-in SDK (com.umeng.socialize, not served on Maven Central; a
// share and sign-in service through the WeChat app): plain stand-in.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
