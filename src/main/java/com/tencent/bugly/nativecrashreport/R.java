package com.tencent.bugly.nativecrashreport;

public final class R {
    /*通用字符定义*/
    public static final class string {
        public static final int app_name = 0x7f08017b;
    }
}
