// Small working replacement for xUtils 2's ViewUtils; written from this app's calls.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Sets every @ViewInject field of the object (its class and superclasses, up to the Android
 * framework classes) to the view found by that id in the activity's window or the given view.
 * A view that is not found leaves the field as it was.
 */
public class ViewUtils {

    public static void inject(Activity activity) {
        injectFields(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View view) {
        injectFields(handler, view);
    }

    private static void injectFields(Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View found = root.findViewById(inject.value());
                if (found == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, found);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("cannot inject " + field, e);
                }
            }
        }
    }
}
