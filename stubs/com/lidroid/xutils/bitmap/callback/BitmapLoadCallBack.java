// Small working replacement for xUtils 2's BitmapLoadCallBack; written from this app's calls.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * Told on the main thread how BitmapUtils.display ended. When a callback is given, showing the
 * picture is the callback's job: onLoadCompleted gets the decoded bitmap, onLoadFailed the
 * configured failure drawable (may be null).
 */
public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
                                         BitmapDisplayConfig config, BitmapLoadFrom from);

    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
