// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): the error handed to
// RequestCallBack.onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(int exceptionCode, String msg, Throwable cause) {
        super(msg, cause);
        this.exceptionCode = exceptionCode;
    }

    /** The HTTP status of the reply, or 0 when no reply came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
