package com.valmetor.partner;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmetor.partner.fragment.CycleWorldFragment;
import com.valmetor.partner.fragment.NewDriveLineFragment;
import com.valmetor.partner.fragment.OwnFragment;
import com.valmetor.partner.fragment.SmartDeviceFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Runs screens as Android would: each started activity is created and shown in turn. */
public final class Screens {
    private Screens() {
    }

    /** The services of this run, which the next run's bindServices ends. */
    static final List<ServiceController<? extends Service>> running = new ArrayList<>();

    /**
     * Lets bindService reach the app's real services, as Android would: each is created and hands out its binder.
     * What the last run's process held ends first, as that process would: its services are destroyed, and the
     * main screen's tab fragments, which the app keeps in statics, and the EventBus with its subscribers (whose
     * main-thread delivery the last run's looper may have cut off) are let go.
     */
    @SafeVarargs
    public static void bindServices(Class<? extends Service>... types) {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceController<? extends Service> old : running) {
            old.destroy();
        }
        running.clear();
        try {
            for (Class<?> tab : new Class<?>[]{SmartDeviceFragment.class, NewDriveLineFragment.class, CycleWorldFragment.class, OwnFragment.class}) {
                Field instance = tab.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Class<? extends Service> type : types) {
            ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
            running.add(controller);
            Service service = controller.get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
        }
    }

    /** Lets the main looper run for the given time (delayed posts fire), then for what is left. */
    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the background HTTP replies have reached the main looper. */
    public static void settle() {
        for (int i = 0; i < 50; i++) {
            wait(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The next activity the app started, created and shown; null when none was started. */
    public static Activity next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the screens that open one another, starting at the given one, and returns the last. */
    public static Activity follow(Activity screen) {
        wait(Duration.ofSeconds(2));
        settle();
        for (Activity next = next(); next != null; next = next()) {
            screen = next;
            settle();
        }
        return screen;
    }

    /** The texts that are shown in the view tree. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void savePng(View view, File file) throws IOException {
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets the main looper run until the background work (IM, HTTP) has brought about the condition; fails after 15 s. */
    public static void until(java.util.function.BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            wait(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
