// Small working replacement for xUtils 3's x.image(); written from this app's calls.
package org.xutils.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import org.xutils.common.Callback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads a picture from an http(s) URL or a file path (optionally "file://") on a background
 * thread, decodes it with BitmapFactory and, on the main looper, sets it on the ImageView and
 * calls onSuccess(drawable); a failure shows the options' failure drawable and calls onError.
 * onFinished always follows. Decoded pictures stay in a small memory cache; a cache hit is first
 * offered to a CacheCallback's onCache. When the same ImageView is bound again before a load
 * ends, only the latest request reaches it.
 */
public final class ImageManager {
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-image");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> pending = new WeakHashMap<>();
    /**
     * There is only this 8 MB memory cache, keyed by URL with a "circle:" prefix for circular
     * options; xUtils 3 also keeps a disk cache, so pictures here are fetched again after a
     * restart.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public void bind(ImageView view, String url) {
        bind(view, url, null, null);
    }

    public void bind(ImageView view, String url, ImageOptions options) {
        bind(view, url, options, null);
    }

    public void bind(ImageView view, String url, Callback.CommonCallback<Drawable> callback) {
        bind(view, url, null, callback);
    }

    public void bind(final ImageView view, final String url, ImageOptions options,
                     final Callback.CommonCallback<Drawable> callback) {
        final ImageOptions opts = options != null ? options : new ImageOptions();
        final String key = (opts.circular ? "circle:" : "") + url;
        synchronized (pending) {
            pending.put(view, key);
        }
        if (url == null || url.trim().isEmpty()) {
            finish(view, key, null, opts, new IllegalArgumentException("empty image url"), callback);
            return;
        }
        Bitmap cached = cache.get(key);
        if (cached != null) {
            Drawable drawable = new BitmapDrawable(view.getResources(), cached);
            if (callback instanceof Callback.CacheCallback
                    && !((Callback.CacheCallback<Drawable>) callback).onCache(drawable)) {
                cache.remove(key);
            } else {
                finish(view, key, cached, opts, null, callback);
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    bitmap = load(url.trim());
                    if (opts.circular) {
                        bitmap = toCircle(bitmap);
                    }
                    cache.put(key, bitmap);
                } catch (Throwable t) {
                    error = t;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        finish(view, key, result, opts, failure, callback);
                    }
                });
            }
        });
    }

    private void finish(ImageView view, String key, Bitmap bitmap, ImageOptions opts,
                        Throwable error, Callback.CommonCallback<Drawable> callback) {
        synchronized (pending) {
            if (!key.equals(pending.get(view))) {
                return; // the view was bound to another picture meanwhile
            }
            pending.remove(view);
        }
        try {
            if (error == null) {
                Resources res = view.getResources();
                BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
                view.setImageBitmap(bitmap);
                if (callback != null) {
                    try {
                        callback.onSuccess(drawable);
                    } catch (Throwable t) {
                        callback.onError(t, true);
                    }
                }
            } else {
                if (opts.failureDrawable != null) {
                    view.setImageDrawable(opts.failureDrawable);
                }
                if (callback != null) {
                    callback.onError(error, false);
                }
            }
        } finally {
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    static Bitmap load(String url) throws IOException {
        InputStream in;
        HttpURLConnection conn = null;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                conn.disconnect();
                throw new IOException("HTTP " + code + " " + url);
            }
            in = conn.getInputStream();
        } else {
            in = new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
        }
        try {
            // Decodes at full size, where xUtils 3 scales pictures down to the options' maximum
            // size while decoding, so large images use more memory here.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not a picture: " + url);
            }
            return bitmap;
        } finally {
            in.close();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static Bitmap toCircle(Bitmap src) {
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setTranslate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
