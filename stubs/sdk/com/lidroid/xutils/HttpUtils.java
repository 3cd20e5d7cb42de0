// Stand-in for xUtils 2 (com.lidroid.xutils, not served on Maven Central): a small working
// replacement of HttpUtils.send. It posts the RequestParams' files as multipart/form-data with
// HttpURLConnection on a background thread and reports onStart, onLoading, onSuccess (the reply
// body as a String) and onFailure on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.UUID;

public class HttpUtils {
    private static final String LINE_END = "\r\n";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpUtils() {
    }

    public <T> Object send(final HttpRequest.HttpMethod method, final String url,
                           final RequestParams params, final RequestCallBack<T> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod(method.name());
                    if (method != HttpRequest.HttpMethod.GET && params != null) {
                        writeMultipart(conn, params, callBack);
                    }
                    final int code = conn.getResponseCode();
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    final String body = in == null ? "" : readAll(in);
                    if (code >= 300) {
                        fail(callBack, new HttpException(code, body, null), body);
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(new ResponseInfo<T>(code, (T) body));
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, new HttpException(0, e.getMessage(), e), String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "xutils2-send");
        thread.setDaemon(true);
        thread.start();
        return null;
    }

    private void writeMultipart(HttpURLConnection conn, RequestParams params,
                                final RequestCallBack<?> callBack) throws Exception {
        String boundary = "----xutils2" + UUID.randomUUID().toString().replace("-", "");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        List<Object[]> files = params.getFileParams();
        long total = 0;
        for (Object[] p : files) {
            total += ((File) p[1]).length();
        }
        OutputStream out = conn.getOutputStream();
        long current = 0;
        for (Object[] p : files) {
            String name = (String) p[0];
            File file = (File) p[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            out.write(("--" + boundary + LINE_END
                    + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                    + "Content-Type: " + type + LINE_END + LINE_END).getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                }
            } finally {
                in.close();
            }
            out.write(LINE_END.getBytes("UTF-8"));
            final long t = total, c = current;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onLoading(t, c, true);
                    }
                }
            });
        }
        out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
        out.flush();
        out.close();
    }

    private void fail(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, msg);
                }
            }
        });
    }

    private static String readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
