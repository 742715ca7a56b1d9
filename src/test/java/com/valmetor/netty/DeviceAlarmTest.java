package com.valmetor.netty;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.valmetor.netty.handler.HandlerSendData;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.activity.MessageActivity;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.fragment.Device316FragmentAfter5000;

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
        Screens.endRun();
    }

    @Before
    public void services() throws Exception {
        Screens.endRun();
        Screens.bindServices(MoguService.class);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static boolean armedOnPanel(FragmentActivity host) {
        return host.findViewById(R.id.m2_track_rl).getVisibility() == View.VISIBLE
                && shadowOf(((ImageView) host.findViewById(R.id.m2_opengson_iv)).getDrawable()).getCreatedFromResId() == R.mipmap.bt_open;
    }

    private static Notification notice(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (text.equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void theDeviceArmsWhenAskedThePanelShowsItAndItsAlarmNotifiesRingsAndVibrates() throws Exception {
        Accounts.saveRegistered(Servers.backend, "imowner", "secret1");
        int id = new UserInfo().getId();
        MainViewpagerActivity main = Robolectric.buildActivity(MainViewpagerActivity.class).setup().get();
        Screens.until(() -> main.moguService.isConnected());
        GPSSetting bound = new GPSSetting(); // as binding the device leaves it
        bound.setId("1");
        bound.setGPSDeviceId("IMDEV1");
        bound.setBinding(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Device316FragmentAfter5000()).commitNow();
        Screens.settle();

        im.deviceOnline("IMDEV1", true);
        HandlerSendData.instance().app_open_gsensor_req("IMDEV1", id); // the panel's switch, for its device
        Screens.until(() -> armedOnPanel(host));
        Screens.until(() -> im.received.contains("APP_DEVICE_GSENSOR_OPEN_RESP " + id));
        assertTrue(notice("设备打开防盗") != null);

        assertTrue(im.alarm("IMDEV1", "车辆震动报警", 8 | 4));
        Screens.until(() -> notice("车辆震动报警") != null);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        Screens.until(() -> shadowOf(vibrator).isVibrating());
        assertArrayEquals(new long[]{100, 8000}, shadowOf(vibrator).getPattern());
        notice("车辆震动报警").contentIntent.send();
        Screens.settle();
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(MainViewpagerActivity.class.getName(), MessageActivity.class.getName())), new HashSet<>(opened));

        HandlerSendData.instance().app_close_gsensor_req("IMDEV1", id);
        Screens.until(() -> !armedOnPanel(host));
        assertFalse(im.alarm("IMDEV1", "车辆震动报警", 8 | 4)); // a disarmed device does not alarm
        im.deviceOnline("IMDEV1", false);
        Screens.until(() -> "设备离线响应".equals(ShadowToast.getTextOfLatestToast()));
    }
}
