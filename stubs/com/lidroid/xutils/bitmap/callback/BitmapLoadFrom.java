// Small working replacement for xUtils 2's BitmapLoadFrom; written from this app's calls.
package com.lidroid.xutils.bitmap.callback;

/** Where a displayed picture came from. */
public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}
