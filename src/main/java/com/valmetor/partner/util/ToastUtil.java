package com.valmetor.partner.util;

import android.content.Context;
import android.widget.Toast;

import com.valmetor.partner.MoGuApplication;

/**
 * Short toasts from a text or a string resource; the forms without a Context use the application.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void show(String text) {
        show(MoGuApplication.getInstance(), text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(String text) {
        show(MoGuApplication.getInstance(), text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }
}
