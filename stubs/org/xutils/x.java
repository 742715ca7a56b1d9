// Small working replacement for xUtils 3's entry class x; written from this app's calls.
package org.xutils;

import android.app.Application;

import org.xutils.image.ImageManager;
import org.xutils.view.ViewInjector;

/**
 * Lazily creates and shares one HttpManager, ImageManager and ViewInjector; Ext only stores the
 * given application and debug flag.
 */
public final class x {
    private static Application app;
    private static boolean debug;
    private static HttpManager httpManager;
    private static ImageManager imageManager;
    private static ViewInjector viewInjector;

    private x() {
    }

    public static synchronized HttpManager http() {
        if (httpManager == null) {
            httpManager = new HttpManager();
        }
        return httpManager;
    }

    public static synchronized ImageManager image() {
        if (imageManager == null) {
            imageManager = new ImageManager();
        }
        return imageManager;
    }

    public static synchronized ViewInjector view() {
        if (viewInjector == null) {
            viewInjector = new ViewInjector();
        }
        return viewInjector;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }
}
