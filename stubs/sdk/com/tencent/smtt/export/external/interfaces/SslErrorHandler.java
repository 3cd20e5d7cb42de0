// Stand-in for the Tencent TBS/X5 browser SDK (com.tencent.smtt, not served on Maven Central; a
// browser engine downloaded at run time): plain stand-in over android.webkit.
package com.tencent.smtt.export.external.interfaces;

/** Decides whether a page load with an SSL error goes on. */
public interface SslErrorHandler {
    void proceed();

    void cancel();
}
