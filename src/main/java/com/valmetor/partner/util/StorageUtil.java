package com.valmetor.partner.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;

import app.map2.OfflineMapStorage;

/**
 * Storage folders of the app (maps, photos) and the soft keyboard helper the posting screens use.
 */
public class StorageUtil {

    /** Folder for photos taken to be posted, ending with a separator. */
    public static String imageDir = Environment.getExternalStorageDirectory() + "/mogubanlv/images/";

    /** Folder for photos taken with the camera, ending with a separator. */
    public static String cameraDir = Environment.getExternalStorageDirectory() + "/mogubanlv/camera/";

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The app's folder on external storage ("mogubanlv"), made when missing. */
    public static String getAppDir(Context context) {
        File dir = isSdCardMounted() ? new File(Environment.getExternalStorageDirectory(), "mogubanlv")
                : new File(context.getFilesDir(), "mogubanlv");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Folder for the offline map data, ending with a separator (the one the map screens use). */
    public static String getSdcardDir(Context context) {
        return OfflineMapStorage.getOfflineMapDir(context);
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
