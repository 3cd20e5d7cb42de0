// Stand-in for the Tencent TBS/X5 browser SDK (com.tencent.smtt, not served on Maven Central; a
// browser engine downloaded at run time): plain stand-in over android.webkit.
package com.tencent.smtt.sdk;

/** Receives a value later (e.g. the files chosen for a page's file input). */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
