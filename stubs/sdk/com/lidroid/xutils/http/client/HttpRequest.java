// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): holds the HTTP method
// names passed to HttpUtils.send.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
