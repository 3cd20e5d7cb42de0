// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): the reply handed to
// RequestCallBack.onSuccess; callers read its result.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final int statusCode;
    public final T result;

    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}
