// Small working replacement for xUtils 3's x.http(); written from this app's calls.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends each request with HttpURLConnection on a background thread and reports the reply body
 * (as a String, the type every caller here declares) on the main looper: onSuccess or onError,
 * then onFinished. A non-2xx status is an error whose message carries the status and body.
 */
public final class HttpManager {
    private static final int TIMEOUT_MS = 15000;
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike xUtils 3, whose post returns a Callback.Cancelable, this one returns nothing, so a
     * request cannot be cancelled and onCancelled is never called.
     */
    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        request("POST", params, callback);
    }

    private <T> void request(final String method, final RequestParams params,
                             final Callback.CommonCallback<T> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Throwable error = null;
                try {
                    body = send(method, params);
                } catch (Throwable t) {
                    error = t;
                }
                deliver(callback, body, error);
            }
        });
    }

    private static String send(String method, RequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method);
            String content = params.getBodyContent();
            if ("POST".equals(method) && content != null) {
                byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                return readAll(conn.getInputStream());
            }
            InputStream err = conn.getErrorStream();
            // A non-2xx status fails with a plain IOException here, where xUtils 3 reports an
            // HttpException that carries the code.
            throw new IOException("HTTP " + code + " " + params.getUri()
                    + (err != null ? ": " + readAll(err) : ""));
        } finally {
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private <T> void deliver(final Callback.CommonCallback<T> callback, final String body,
                             final Throwable error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                try {
                    if (error == null) {
                        try {
                            // The reply body is passed on as a String whatever T is, where xUtils
                            // 3 converts the body to the callback's declared result type.
                            callback.onSuccess((T) body);
                        } catch (Throwable t) {
                            // A failure inside the caller's onSuccess is reported as on-callback.
                            callback.onError(t, true);
                        }
                    } else {
                        callback.onError(error, false);
                    }
                } finally {
                    callback.onFinished();
                }
            }
        });
    }
}
