/*
 * Drives the device tab and the anti-theft screens in Robolectric against the backend replacement.
 * That backend's device registry holds serials, device types, reported battery and position, and
 * the SMS codes it sends. Each test makes fresh serials with newDevice, signs a newly registered
 * user in through deviceTab, and binds devices by holding a code up to the QR scanner in scan. It
 * then opens panels through openDevice or builds screens directly. MoguService is bound before
 * each test and the scanner's code property is cleared after it. The tab fragment's static
 * instance is reset before each main screen and after the class, and Screens.wait moves time
 * forward for the screens that poll.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.util.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.fragment.Device315Fragment;
import com.valmetor.partner.fragment.Device316FragmentBefore5000;
import com.valmetor.partner.fragment.Device32Fragment;
import com.valmetor.partner.fragment.Device33Fragment;
import com.valmetor.partner.fragment.SmartDeviceFragment;
import com.valmetor.partner.bean.GPSSetting;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.SupportMapFragment;
import com.valmetor.partner.fragment.BaseFragment;
import com.valmetor.partner.fragment.Device316FragmentAfter5000;
import com.valmetor.partner.fragment.GPSRobbersFragment;
import android.support.v4.app.FragmentActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.zbar.lib.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

import app.config.ServerConfig;
import backend.BackendServer;
import backend.Devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device tab, binding by QR code, the device panels and the anti-theft screens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    static final BackendServer backend = Servers.backend;
    /**
     * The backend's device registry: tests add types and serials to it, report battery and
     * position for them, and read back the SMS codes it sent.
     */
    static final Devices devices = backend.devices;
    /**
     * Static, so serials stay unique across all tests of the class, which share one backend.
     */
    private static int serials;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void services() {
        Screens.bindServices(MoguService.class);
    }

    @After
    public void noCode() {
        // Cleared after each test, so a code set by scan can't reach a scanner opened in the next
        // test.
        System.clearProperty(CaptureActivity.PROPERTY);
    }

    /** A new serial of the model (e.g. "315"), registered by its maker. */
    private static String newDevice(String model, String type) {
        // Pre-increment, so the first serial made for model 315 is 315000001. The number
        // registered with it is "1064" followed by the serial, 1064315000001, which the info and
        // recharge checks expect.
        String serial = model + String.format("%06d", ++serials);
        devices.addDevice(serial, type, "1064" + serial);
        return serial;
    }

    /** The main screen of the newly registered, signed-in NAME, on the device tab. */
    private static MainViewpagerActivity deviceTab(String name) throws Exception {
        return deviceTab(Accounts.register(backend, name, "secret"));
    }

    /** The tab's fragment is kept in a static field for the app's life; each main screen here is a new app. */
    @AfterClass
    public static void newTabFragment() throws Exception {
        // Sets the private static field to null through reflection, so the next main screen
        // creates a new tab fragment, as a fresh app start would.
        Field instance = SmartDeviceFragment.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The main screen of USER, signed in as a sign-in saves it, on the device tab. */
    private static MainViewpagerActivity deviceTab(JsonObject user) throws Exception {
        // Reset first, so even within one test each main screen gets a new tab, as when the host
        // signs in again after the member.
        newTabFragment();
        // The registration reply is stored as the signed-in user before launch, so the launch flow
        // lands on MainViewpagerActivity, which the cast below requires.
        UserUtils.toUserInfo(new Gson().fromJson(user, User.class));
        // Drains every queued started-activity intent, so the next Screens.next returns a screen
        // started from the new main screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens left open before this sign-in
        }
        MainViewpagerActivity main = (MainViewpagerActivity) Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
        // tab_rb_1 selects the device tab.
        main.findViewById(R.id.tab_rb_1).performClick();
        Screens.settleInTime();
        return main;
    }

    /** Holds CODE up to the scanner from the tab's QR button; returns the bind result screen. */
    private static ScanDeviceResultActivity scan(Activity main, String code) {
        // The scanner takes its code from this property, so the code is set before the QR button
        // starts it.
        System.setProperty(CaptureActivity.PROPERTY, code);
        main.findViewById(R.id.iv_bar_qrcode).performClick();
        // The first next returns the scanner. Once it settles, it starts the bind result screen,
        // which the second next returns; a code that leads elsewhere fails the cast.
        Screens.next();
        Screens.settleInTime();
        ScanDeviceResultActivity result = (ScanDeviceResultActivity) Screens.next();
        Screens.settleInTime();
        return result;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The names on the rows of the tab's list, with both groups open. */
    private static List<String> deviceList(Activity main) {
        // Both groups are expanded, and populateItems lays the rows out so getChildAt reaches
        // them. Rows without a device name view are skipped.
        ExpandableListView list = main.findViewById(R.id.expand_listview);
        list.expandGroup(0);
        list.expandGroup(1);
        shadowOf(list).populateItems();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_device_name_id);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Taps the device row of the tab's list (group 0 opened first) and returns the panel it shows. */
    private static Fragment openDevice(MainViewpagerActivity main, int index) {
        ExpandableListView list = main.findViewById(R.id.expand_listview);
        list.expandGroup(0);
        shadowOf(list).populateItems();
        // Turns the child's packed position in group 0 into its flat list position. getChildAt
        // wants an index among the laid-out children, hence the subtraction of the first visible
        // position.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, index));
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        Screens.settleInTime();
        // The panel is the fragment held in son_fragment once the tap has settled.
        return main.getSupportFragmentManager().findFragmentById(R.id.son_fragment);
    }

    @Test
    public void theTabListsTypesAndTheDevicesBoundByTheirCodeAndRefusesUnknownBoundOrEmptyCodes() throws Exception {
        devices.addType("GPS防盗器", "http://127.0.0.1/none.png", "file:///android_asset/m2.html");
        String serial = newDevice("315", "03");
        MainViewpagerActivity main = deviceTab("devbinder");
        // The list itself is the failure message, so a failing run shows what was listed.
        assertTrue(deviceList(main).toString(), deviceList(main).contains("GPS防盗器"));

        // The code is three bar-separated fields: the serial, a middle field, and the type code.
        // Binding the new serial shows the success view, and the tab then lists the device.
        ScanDeviceResultActivity bound = scan(main, serial + "|123456|03");
        assertTrue(bound.findViewById(R.id.activity_binding_equipment_succ).isShown());
        assertTrue(deviceList(main).toString(), deviceList(main).contains("设备 " + serial));

        // An empty code and an unknown serial, "999000000" with two empty fields, are each refused
        // with the server's message on the fail view.
        assertEquals("设备号不能为空", text(scan(main, ""), R.id.bind_equip_fail_msg));
        assertEquals("设备不存在：999000000", text(scan(main, "999000000||"), R.id.bind_equip_fail_msg));

        MainViewpagerActivity other = deviceTab("devbinder2");
        // A second user scanning the same serial gets the already-bound view.
        ScanDeviceResultActivity taken = scan(other, serial + "|123456|03");
        assertTrue(taken.findViewById(R.id.activity_binding_equipment_already).isShown());
    }

    @Test
    public void aDeviceOfModel315ShowsItsPanelWithTheBatteryTheDeviceReported() throws Exception {
        String serial = newDevice("315", "03");
        // The report, at battery level 4 with a position, comes before binding, so the panel has a
        // state to show as soon as it opens.
        devices.report(serial, 4, true, 39.91, 116.40);
        MainViewpagerActivity main = deviceTab("devpanel");
        scan(main, serial + "|1|03");
        Fragment panel = openDevice(main, 0);
        assertTrue(panel instanceof Device315Fragment);
        assertEquals(serial, text(main, R.id.tv_gps_follow_device_id));
        assertEquals("已经连接|剩余电量", text(main, R.id.tv_remain_battery));
    }

    private static int image(Activity screen, int id) {
        // The resource id the ImageView's drawable was created from, so the test can compare which
        // mipmap is shown.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachDeviceOpensThePanelOfItsModelByTypeCodeAndSerial() throws Exception {
        // kinds and panels are matched by index. For example, 316 with type 03 gets
        // Device316FragmentBefore5000, while 340 with 34 and 350 with 35 share Device32Fragment
        // with model 320.
        String[][] kinds = {{"315", "03"}, {"316", "03"}, {"320", "32"}, {"330", "33"}, {"340", "34"}, {"350", "35"}};
        Class<?>[] panels = {Device315Fragment.class, Device316FragmentBefore5000.class, Device32Fragment.class,
                Device33Fragment.class, Device32Fragment.class, Device32Fragment.class};
        MainViewpagerActivity main = deviceTab("devmodels");
        String[] serials = new String[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            // Each serial is saved and bound in order, so device i is row i of group 0.
            scan(main, (serials[i] = newDevice(kinds[i][0], kinds[i][1])) + "|1|" + kinds[i][1]);
        }
        for (int i = 0; i < panels.length; i++) {
            assertEquals(panels[i], openDevice(main, i).getClass());
            // Each panel is closed with its back button before the next row is opened; the 315
            // panel at index 0 uses a different button id.
            main.findViewById(i == 0 ? R.id.im_device315_back_im : R.id.im_device_316_back_im).performClick();
        }
        // a model the app doesn't know opens no panel, not the last one opened
        scan(main, newDevice("317", "03") + "|1|03");
        // The unknown model is the seventh device bound, so its row is index kinds.length.
        openDevice(main, kinds.length);
        assertEquals(View.GONE, main.findViewById(R.id.son_fragment).getVisibility());
        // the lock's panel arms its device too
        Fragment lock = openDevice(main, 3);
        // The tap sends the arm request, and after the reply the button shows bt_open.
        lock.getView().findViewById(R.id.m2_opengson_iv).performClick();
        Screens.settleInTime();
        assertEquals(R.mipmap.bt_open, image(main, R.id.m2_opengson_iv));
        // The report is made before the clock moves 20 s, so the panel's next poll reads level 4,
        // which it shows as 100%.
        devices.report(serials[3], 4, true, 39.91, 116.40); // the panel polls every 20 s
        Screens.wait(Duration.ofSeconds(20));
        Screens.settleInTime();
        assertEquals("当前电量100%", text(lock.getView(), R.id.tv_electricity));
    }

    @Test
    public void thePanelShowsTheBatteryAndArmsTheDeviceWhichStaysArmedOnTheNextOpenUntilDisarmed() throws Exception {
        String serial = newDevice("316", "03");
        // This panel shows level 3 as 80%.
        devices.report(serial, 3, true, 39.91, 116.40);
        MainViewpagerActivity main = deviceTab("devarmer");
        scan(main, serial + "|1|03");
        openDevice(main, 0);
        assertEquals("当前电量80%", text(main, R.id.tv_electricity));
        // bt_close is the disarmed picture; the first tap must switch it to bt_open.
        assertEquals(R.mipmap.bt_close, image(main, R.id.m2_opengson_iv));
        main.findViewById(R.id.m2_opengson_iv).performClick();
        Screens.settleInTime();
        assertEquals(R.mipmap.bt_open, image(main, R.id.m2_opengson_iv));

        // The panel is closed and opened again, and the state it then shows must still be armed.
        main.findViewById(R.id.im_device_316_back_im).performClick();
        openDevice(main, 0); // read back from the server
        assertEquals(R.mipmap.bt_open, image(main, R.id.m2_opengson_iv));
        assertEquals(serial, text(main, R.id.m2_device_id_tv));

        // A second tap disarms the device.
        main.findViewById(R.id.m2_opengson_iv).performClick();
        Screens.settleInTime();
        assertEquals(R.mipmap.bt_close, image(main, R.id.m2_opengson_iv));

        // the SIM balance page of the device's number
        main.findViewById(R.id.tv_device_recharge).performClick();
        // The recharge link is ServerConfig.phoneInfoUrl with the device's number, "1064" +
        // serial, appended, passed in the url extra.
        assertEquals(ServerConfig.phoneInfoUrl + "1064" + serial,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
    }

    /** Confirms PHONE on the bind phone screen with the code sent to it (a wrong one first when asked). */
    private static BindPhoneActivity confirmPhone(BindPhoneActivity bind, String phone, boolean wrongFirst) {
        ((EditText) bind.findViewById(R.id.alarlm_phone)).setText(phone);
        // Asks for a code for the phone. Settling lets the request reach the backend, whose
        // smsCode then returns the code sent to that number.
        bind.findViewById(R.id.bt_code).performClick();
        Screens.settleInTime();
        String code = devices.smsCode(phone);
        if (wrongFirst) {
            ((EditText) bind.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
            bind.findViewById(R.id.bt_confirmation).performClick();
            Screens.settleInTime();
            // A wrong code keeps the screen open and shows the error toast.
            assertFalse(bind.isFinishing());
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText(code);
        bind.findViewById(R.id.bt_confirmation).performClick();
        Screens.settleInTime();
        // The screen is returned so callers can check whether it closed.
        return bind;
    }

    @Test
    public void theAlarmChannelsAreKeptAndTheAlarmPhoneIsBoundWithTheCodeSentToIt() throws Exception {
        String serial = newDevice("315", "03");
        MainViewpagerActivity main = deviceTab("devphone");
        scan(main, serial + "|1|03");
        openDevice(main, 0);
        // rl_gps_warn_phone opens the alarm settings, where a new device starts with push on and
        // SMS off.
        main.findViewById(R.id.rl_gps_warn_phone).performClick();
        Activity warn = Screens.next();
        Screens.settleInTime();
        ToggleButton push = warn.findViewById(R.id.alarlm_push_tb);
        ToggleButton sms = warn.findViewById(R.id.alarlm_sms_tb);
        assertTrue(push.isChecked());
        assertFalse(sms.isChecked());
        // Both toggles are flipped and saved. Reopening the settings must show the saved states:
        // push off, SMS on.
        push.performClick();
        sms.performClick();
        warn.findViewById(R.id.warn_phone_update_ok).performClick();
        Screens.settleInTime();
        assertEquals("报警设置已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(warn.isFinishing());

        main.findViewById(R.id.rl_gps_warn_phone).performClick();
        warn = Screens.next();
        Screens.settleInTime();
        assertFalse(((ToggleButton) warn.findViewById(R.id.alarlm_push_tb)).isChecked());
        assertTrue(((ToggleButton) warn.findViewById(R.id.alarlm_sms_tb)).isChecked());

        // warn_phone_update_iv opens phone binding. Once it succeeds, the bind screen closes and a
        // new alarm settings screen, returned by Screens.next, shows the bound number.
        warn.findViewById(R.id.warn_phone_update_iv).performClick();
        BindPhoneActivity bind = confirmPhone((BindPhoneActivity) Screens.next(), "13812345678", true);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        warn = Screens.next();
        Screens.settleInTime();
        assertEquals("13812345678", text(warn, R.id.tv_bind_phone));
    }

    @Test
    public void aFamilyMemberJoinsWithTheHostsCodeAndTheHostSeesTheDeviceAndItsUsersAndRemovesTheMember() throws Exception {
        String serial = newDevice("315", "03");
        JsonObject host = Accounts.register(backend, "devhost", "secret");
        MainViewpagerActivity main = deviceTab(host);
        scan(main, serial + "|1|03");
        // The host's alarm phone is bound directly through BindPhoneActivity, with bindPhoneType 1
        // and the device id GPSSetting currently holds. The member later has to confirm this same
        // number.
        confirmPhone(Robolectric.buildActivity(BindPhoneActivity.class, new Intent().putExtra("bindPhoneType", 1)
                .putExtra("bindDeviceId", new GPSSetting().getId())).setup().get(), "13900000001", false);

        MainViewpagerActivity member = deviceTab("devmember");
        // The member scanning the bound serial gets the already-bound screen with the host's alarm
        // phone. Its button opens BindPhoneActivity with that phone filled in, and confirming the
        // code sent to it adds the member.
        ScanDeviceResultActivity taken = scan(member, serial + "|1|03");
        assertEquals("13900000001", text(taken, R.id.bind_equip_number_tv));
        taken.findViewById(R.id.device_already_bind_ig).performClick();
        BindPhoneActivity bind = (BindPhoneActivity) Screens.next();
        assertEquals("13900000001", text(bind, R.id.alarlm_phone));
        confirmPhone(bind, "13900000001", false);
        assertTrue(bind.isFinishing());
        assertTrue(deviceList(member).contains("设备 " + serial));

        // The host signs in again and gets a fresh main screen.
        main = deviceTab(host);
        openDevice(main, 0);
        main.findViewById(R.id.rl_devive_info).performClick();
        Activity info = Screens.next();
        assertEquals(serial, text(info, R.id.tv_group_name));
        assertEquals("1064" + serial, text(info, R.id.tv_group_tel));
        // The unbind button on the device info screen opens the list of the device's users.
        // Settling twice lets the tap's request finish and then the new screen's load.
        info.findViewById(R.id.bt_device_unbind).performClick();
        Screens.settleInTime();
        Activity relieve = Screens.next();
        Screens.settleInTime();
        ListView users = ((PullToRefreshListView) relieve.findViewById(R.id.ll_rebing_list)).getRefreshableView();
        shadowOf(users).populateItems();
        List<String> names = new ArrayList<>();
        View memberRow = null;
        int hostAt = 0, memberAt = 0;
        // For each laid-out row, records the name and the button text, and notes the adapter
        // positions of the host's and member's rows: first visible position plus child index.
        for (int i = 0; i < users.getChildCount(); i++) {
            View row = users.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_nenchen);
            if (name != null) {
                names.add(name.getText() + "/" + text(row, R.id.bt_qudingl));
                memberRow = "devmember".contentEquals(name.getText()) ? row : memberRow;
                hostAt = "devhost".contentEquals(name.getText()) ? users.getFirstVisiblePosition() + i : hostAt;
                memberAt = "devmember".contentEquals(name.getText()) ? users.getFirstVisiblePosition() + i : memberAt;
            }
        }
        assertEquals("[devhost/主绑人, devmember/解除绑定]", names.toString());
        // the host's row view, reused for the member's row, is the member's again
        View reused = users.getAdapter().getView(memberAt, users.getAdapter().getView(hostAt, null, users), users);
        assertEquals("解除绑定", text(reused, R.id.bt_qudingl));
        memberRow.findViewById(R.id.bt_qudingl).performClick();
        Screens.settleInTime();
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        // Only the host is left; header and footer views are taken out of the count.
        assertEquals(1, users.getAdapter().getCount() - users.getHeaderViewsCount() - users.getFooterViewsCount());
        // a tap on the host's own 主绑人 does nothing
        shadowOf(users).populateItems();
        // populateItems lays the rows out again after the removal, and the host's child is found
        // by subtracting the first visible position.
        View own = users.getChildAt(hostAt - users.getFirstVisiblePosition()).findViewById(R.id.bt_qudingl);
        assertEquals("主绑人", ((TextView) own).getText().toString());
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at (1,1) inside the view make a tap through the touch
        // events rather than performClick.
        own.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        own.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Screens.settleInTime();

        // After the member's removal and the tap on the host's own row, the host's list of bound
        // devices still holds one device.
        Activity mine = Robolectric.buildActivity(MyBindDeviceActivity.class).setup().get();
        Screens.settleInTime();
        assertEquals(1, ((ListView) mine.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    private static AMap map(Activity screen, int id) {
        return ((MapView) screen.findViewById(id)).getMap();
    }

    /** The radius of the safe range drawn on the map, and its centre. */
    private static String range(AMap map) {
        // Reads only the first circle, with the radius cut to whole metres, so a radius of 100.0
        // gives "100 m at 39.91,116.4".
        Circle circle = map.getCircles().get(0);
        return (int) circle.getRadius() + " m at " + circle.getCenter().latitude + "," + circle.getCenter().longitude;
    }

    @Test
    public void theSafeRangeIsDrawnAroundTheDeviceAndKeptWhenProtectionStartsAndTheFollowScreensShowItsWay() throws Exception {
        String serial = newDevice("315", "03");
        devices.report(serial, 4, true, 39.91, 116.4);
        MainViewpagerActivity main = deviceTab("devrange");
        scan(main, serial + "|1|03");
        openDevice(main, 0);
        main.findViewById(R.id.rl_gps_distance_setting).performClick();
        Activity range = Screens.next();
        Screens.settleInTime();
        // A new range starts at 100 m around the reported position, and bt_safety_c changes it to
        // 800 m.
        assertEquals("100 m at 39.91,116.4", range(map(range, R.id.amap_safe_range)));
        range.findViewById(R.id.bt_safety_c).performClick();
        assertEquals("800 m at 39.91,116.4", range(map(range, R.id.amap_safe_range)));
        // The switch turns protection on and saves the range; on success the screen closes.
        range.findViewById(R.id.alarlm_security_switch_tb).performClick();
        Screens.settleInTime();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(range.isFinishing());

        devices.report(serial, 4, true, 39.92, 116.41); // the bike moves
        main.findViewById(R.id.rl_gps_distance_setting).performClick();
        range = Screens.next();
        Screens.settleInTime();
        // The saved centre and radius stay as they were although the device has reported a new
        // position, and the switch now shows as on.
        assertEquals("800 m at 39.91,116.4", range(map(range, R.id.amap_safe_range)));
        assertEquals(R.mipmap.butn_open, shadowOf(range.findViewById(R.id.alarlm_security_switch_tb).getBackground()).getCreatedFromResId());
        // The centre text uses six decimals, so 39.91 becomes 39.910000.
        assertEquals("39.910000,116.400000", text(range, R.id.safety_textv));

        main.findViewById(R.id.rl_gps_follow).performClick();
        Activity live = Screens.next();
        Screens.settleInTime();
        Screens.wait(Duration.ofSeconds(15)); // the screen's first fix centres on the user; its next poll, on the bike
        Screens.settleInTime();
        // The last camera move must aim at the bike's latest report, 39.92, 116.41.
        List<CameraPosition> moves = map(live, R.id.amap_gps_follow).getCameraMoves();
        LatLng at = moves.get(moves.size() - 1).target;
        assertEquals("39.92,116.41", at.latitude + "," + at.longitude);

        devices.report(serial, 4, true, 39.93, 116.42);
        new GPSSetting().setCall(true); // GPSFollowActivity follows while the call flag is set
        Activity follow = Robolectric.buildActivity(GPSFollowActivity.class).setup().get();
        Screens.settleInTime();
        // Looks for a two-point line from the previous report at 39.92 to the new one at 39.93.
        boolean traced = false;
        for (Polyline line : map(follow, R.id.follow_map).getPolylines()) {
            List<LatLng> points = line.getPoints();
            traced |= points.size() == 2 && points.get(0).latitude == 39.92 && points.get(1).latitude == 39.93;
        }
        assertTrue(traced);
        // Stopping the follow closes the screen and turns protection off, which the range switch
        // then shows as butn_close.
        follow.findViewById(R.id.stop_follow_btn).performClick();
        Screens.settleInTime();
        assertTrue(follow.isFinishing());
        main.findViewById(R.id.rl_gps_distance_setting).performClick();
        range = Screens.next();
        Screens.settleInTime();
        assertEquals(R.mipmap.butn_close, shadowOf(range.findViewById(R.id.alarlm_security_switch_tb).getBackground()).getCreatedFromResId());
    }

    /** A plain activity to host the fragments nothing in the app hosts. */
    public static class Host extends FragmentActivity implements BaseFragment.FragmentToActivity {
    }

    private static Activity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // settleInTime, as in the rest of this class, lets the hosted fragment's requests finish
        // before it is returned.
        Screens.settleInTime();
        return host;
    }

    /** Picks the first device of the device picker the screen opened. */
    private static void pickFirstDevice() {
        // Picks item 0 of the latest alert dialog, the first of the user's devices, and lets the
        // requests for that choice finish.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Screens.settleInTime();
    }

    @Test
    public void theScreensNothingStartsShowTheUsersDevicesThroughTheSamePaths() throws Exception {
        // The 315 is reported at level 4 and the 316 at level 3, and they are bound in that order,
        // so the pickers list the 315 first.
        String m315 = newDevice("315", "03");
        String m316 = newDevice("316", "03");
        devices.report(m315, 4, true, 39.91, 116.4);
        devices.report(m316, 3, true, 39.91, 116.4);
        MainViewpagerActivity main = deviceTab("devscreens");
        scan(main, m315 + "|1|03");
        scan(main, m316 + "|1|03");

        Activity hub = Robolectric.buildActivity(GPSRobbersActivity.class).setup().get();
        Screens.settleInTime();
        pickFirstDevice();
        assertEquals(m315, text(hub, R.id.robbers_device_id));
        assertEquals("已经连接|剩余电量", text(hub, R.id.robbers_battery_desc));

        Activity panel = host(GPSRobbersFragment.newInstance());
        pickFirstDevice();
        assertEquals(m315, text(panel, R.id.tv_device_id));
        assertEquals("已经连接|剩余电量", text(panel, R.id.tv_status));

        // With Year 2016, BindDeviceActivity lists one device, and its bind action makes the 316
        // GPSSetting's selected device.
        BindDeviceActivity picker = Robolectric.buildActivity(BindDeviceActivity.class, new Intent().putExtra("Year", 2016)).setup().get();
        Screens.settleInTime();
        assertEquals(1, picker.devices.size());
        picker.findViewById(R.id.bind_action).performClick();
        assertEquals(m316, new GPSSetting().getGPSDeviceId());
        // Servers.unreachable runs the reload while the backend can't be reached.
        Servers.unreachable(() -> { // a pull-down reload that fails lists no devices
            new DeviceRefreshListener(picker).onRefresh();
            Screens.settleInTime();
        });
        assertEquals(0, ((ListView) picker.findViewById(R.id.list)).getCount());

        Activity bracelet = Robolectric.buildActivity(M2_UISetting_Activity.class).setup().get();
        Screens.settleInTime();
        // The bracelet screen shows 90%, while the Device316FragmentAfter5000 panel shows 80%, the
        // same text the 316 panel gives for level 3.
        assertEquals("当前电量90%", text(bracelet, R.id.battery_text));

        Activity after = host(new Device316FragmentAfter5000());
        assertEquals("当前电量80%", text(after, R.id.tv_electricity));

        Activity amap = Robolectric.buildActivity(AmapGpsActivity.class).setup().get();
        Screens.settleInTime();
        // AmapGpsActivity keeps its map in a SupportMapFragment found by id, and the map's first
        // circle must have a 500 m radius.
        AMap amapMap = ((SupportMapFragment) ((FragmentActivity) amap).getSupportFragmentManager()
                .findFragmentById(R.id.amap_gps_amap_locate_frag)).getMap();
        assertEquals(500, (int) amapMap.getCircles().get(0).getRadius());
    }
}
