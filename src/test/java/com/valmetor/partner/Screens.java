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
import org.robolectric.android.controller.ActivityController;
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
    /** The screens next() has shown, until closeAll(). */
    private static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();
    private Screens() {
    }

    /** The services bindServices created, until endRun(). */
    static final List<ServiceController<? extends Service>> running = new ArrayList<>();

    /** Lets bindService reach the app's real services, as Android would: each is created and hands out its binder. */
    @SafeVarargs
    public static void bindServices(Class<? extends Service>... types) {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : types) {
            ServiceController<? extends Service> controller = Robolectric.buildService(type).create();
            running.add(controller);
            Service service = controller.get();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(new Intent(app, type)));
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type), service.onBind(new Intent(app, type)));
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
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            shown.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As next(), for a screen that scrolls as it opens (a pull-to-refresh that starts itself reposts
     * its scroll at once): it is shown as Android shows it, and time passes while it settles.
     */
    public static Activity nextInTime() throws ReflectiveOperationException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
        Activity activity = screen.get();
        Field decor = Activity.class.getDeclaredField("mDecor");
        decor.setAccessible(true);
        decor.set(activity, activity.getWindow().getDecorView());
        java.lang.reflect.Method makeVisible = Activity.class.getDeclaredMethod("makeVisible");
        makeVisible.setAccessible(true);
        makeVisible.invoke(activity);
        shown.add(screen);
        settleInTime();
        return activity;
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

    /**
     * As settle, but time passes while the main thread works, as on a device: a task that reposts
     * itself at once (a scroll to the refresh position, say) runs frame by frame instead of
     * holding the clock still.
     */
    public static void settleInTime() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50; i++) {
            long end = android.os.SystemClock.uptimeMillis() + 100;
            int atOnce = 0;
            while (true) {
                long next = looper.getNextScheduledTaskTime().toMillis();
                long now = android.os.SystemClock.uptimeMillis();
                if (next == 0 || next > end) {
                    org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(end - now, 0)));
                    break;
                }
                looper.runOneTask();
                if (next <= now && ++atOnce % 20 == 0) {
                    org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Closes (pauses, stops, destroys) the screens next() has shown in this test, last first, as
     * Android does when they are done; the main screen's tab fragments are single objects that the
     * next main screen takes over only then.
     */
    public static void closeAll() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).get().getApplication() == RuntimeEnvironment.getApplication()) {
                shown.get(i).pause().stop().destroy();
            }
        }
        shown.clear();
    }

    /** Closes (pauses, stops, destroys) one screen next() has shown, as Android does once it has finished. */
    public static void close(Activity screen) {
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).get() == screen) {
                shown.remove(i).pause().stop().destroy();
            }
        }
    }

    /**
     * Forgets the main screen's tab fragments, which the app keeps as single objects in static
     * fields, as a new run of the app would: a main screen left open by an earlier test still holds
     * them.
     */
    public static void forgetTabs() throws ReflectiveOperationException {
        for (Class<?> tab : new Class<?>[]{SmartDeviceFragment.class, NewDriveLineFragment.class, CycleWorldFragment.class, OwnFragment.class}) {
            Field instance = tab.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Ends what the runs of the app in earlier tests left behind, as the end of their process would:
     * the services bindServices made (with their IM sessions, which hold the app's one connection
     * thread) are destroyed, and the EventBus with its subscribers (whose main-thread delivery an
     * earlier test's looper may have cut off) and the main screen's tab fragments are let go.
     */
    public static void endRun() throws ReflectiveOperationException {
        for (ServiceController<? extends Service> old : running) {
            old.destroy();
        }
        running.clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        forgetTabs();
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
