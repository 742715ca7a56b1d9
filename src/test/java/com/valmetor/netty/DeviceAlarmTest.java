/*
 * Robolectric test of the anti-theft flow against the in-process test servers: it registers a
 * device, binds it by scanning its code, sets vibration and bell as alarm channels, then drives
 * the device's online state and alarms through the IM server. It checks the panel's armed look,
 * the posted notifications, the vibration pattern, the screens the alarm notification opens, and
 * that a disarmed device raises no alarm. Servers start once per class; Screens is reset around
 * each test, which runs with MoguService bound.
 */
package com.valmetor.netty;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.activity.MessageActivity;
import com.valmetor.partner.fragment.Device316FragmentAfter5000;
import com.zbar.lib.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import imserver.ImServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The anti-theft device over IM: the replacement stands in for the device; the 316 panel and the alarm notification. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAlarmTest {
    static final ImServer im = Servers.im;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @After
    public void endRun() throws Exception {
        // Clears the scanner property so it cannot feed a later test's scan.
        System.clearProperty(CaptureActivity.PROPERTY);
        Screens.endRun();
    }

    @Before
    public void services() throws Exception {
        Screens.endRun();
        Screens.bindServices(MoguService.class);
        // Every media source reports a 1000 ms duration and no preparation delay, so played sounds
        // can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static boolean armedOnPanel(FragmentActivity host) {
        // The panel counts as armed when the track row is visible and the arm icon was drawn from
        // bt_open.
        return host.findViewById(R.id.m2_track_rl).getVisibility() == View.VISIBLE
                && shadowOf(((ImageView) host.findViewById(R.id.m2_opengson_iv)).getDrawable()).getCreatedFromResId() == R.mipmap.bt_open;
    }

    private static Notification notice(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Matches on the notification's main text; String.valueOf keeps a notification without
            // text from throwing.
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void theBoundDeviceArmsFromThePanelOverIMAndItsAlarmNotifiesByTheChannelsTheUserChose() throws Exception {
        String serial = "316900001";
        // The backend knows the device and holds a position report for it before the account logs
        // in.
        Servers.backend.devices.addDevice(serial, "03", "1064" + serial);
        Servers.backend.devices.report(serial, 3, true, 39.91, 116.40);
        Accounts.saveRegistered(Servers.backend, "imowner", "secret1");
        MainViewpagerActivity main = Robolectric.buildActivity(MainViewpagerActivity.class).setup().get();
        // Waits until the main screen's service reports its IM link connected.
        Screens.until(() -> main.moguService.isConnected());
        main.findViewById(R.id.tab_rb_1).performClick();
        Screens.settleInTime();
        System.setProperty(CaptureActivity.PROPERTY, serial + "|1|03"); // the code held up to the scanner
        main.findViewById(R.id.iv_bar_qrcode).performClick();
        Screens.next();
        Screens.settleInTime();
        Screens.next(); // bound
        ExpandableListView list = main.findViewById(R.id.expand_listview);
        list.expandGroup(0);
        shadowOf(list).populateItems();
        // The child's flat position is turned into an index relative to the first visible row
        // before the click.
        int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0);
        Screens.settleInTime();

        // The 316 panel fragment is hosted in a plain FragmentActivity and committed at once with
        // commitNow.
        FragmentActivity panel = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Device316FragmentAfter5000()).commitNow();
        Screens.settleInTime();
        panel.findViewById(R.id.alarm_setting).performClick();
        // The alarm-setting tap opens the channels screen, which Screens.next returns.
        Activity channels = Screens.next();
        Screens.settleInTime();
        ((ToggleButton) channels.findViewById(R.id.alarlm_vibration_tb)).setChecked(true);
        ((ToggleButton) channels.findViewById(R.id.alarlm_the_bell_tb)).setChecked(true);
        channels.findViewById(R.id.warn_phone_update_ok).performClick();
        Screens.settleInTime();

        im.deviceOnline(serial, true);
        Screens.until(() -> "设备在线响应".equals(ShadowToast.getTextOfLatestToast()));
        panel.findViewById(R.id.m2_opengson_iv).performClick();
        Screens.until(() -> armedOnPanel(panel));
        // Arming posts its own notification.
        assertTrue(notice("设备打开防盗") != null);

        assertTrue(im.alarm(serial, "车辆震动报警"));
        Screens.until(() -> notice("车辆震动报警") != null);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        Screens.until(() -> shadowOf(vibrator).isVibrating());
        // The vibrator pattern must be exactly 100 then 8000 ms.
        assertArrayEquals(new long[]{100, 8000}, shadowOf(vibrator).getPattern());
        // Drains the started-activity queue so only screens opened by the notification are
        // collected below.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        notice("车辆震动报警").contentIntent.send();
        Screens.settle();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        // Compared as sets, so the order and repeats of the two screens do not matter.
        assertEquals(new HashSet<>(Arrays.asList(MainViewpagerActivity.class.getName(), MessageActivity.class.getName())), new HashSet<>(opened));

        // Tapping the same icon again disarms.
        panel.findViewById(R.id.m2_opengson_iv).performClick();
        Screens.until(() -> !armedOnPanel(panel));
        assertFalse(im.alarm(serial, "车辆震动报警")); // a disarmed device does not alarm
        im.deviceOnline(serial, false);
        Screens.until(() -> "设备离线响应".equals(ShadowToast.getTextOfLatestToast()));
    }
}
