// Small working replacement for xUtils 2's BitmapDisplayConfig; written from this app's calls.
package com.lidroid.xutils.bitmap;

/** Display settings of one BitmapUtils.display call; the app only creates it. */
public class BitmapDisplayConfig {
}
