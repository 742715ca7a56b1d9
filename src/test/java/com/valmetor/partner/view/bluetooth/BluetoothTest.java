/*
 * Exercises the Bluetooth screens and services through Robolectric's adapter, device and socket
 * shadows. Before each test the adapter is enabled with one bonded tracker, and that tracker's
 * RFCOMM socket is created. Tests drive screens with clicks and broadcasts and check the list rows
 * and toasts. They also check the socket's traffic: assertSent reads what the app wrote, and send
 * feeds what the device says. until pumps the main looper while polling, so posted work runs.
 * Static link state in SPTService, BluetoothDeviceList and MainViewpagerActivity is cleared after
 * every test.
 */
package com.valmetor.partner.view.bluetooth;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.fragment.Device315Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.PipedInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth screens and services against Robolectric's Bluetooth shadows, which play the
 * adapter and the device: the test sets the paired and found devices and reads and writes the
 * device's end of the socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRemoteDevice.class)
public class BluetoothTest {
    /**
     * TRACKER is the bonded device every screen lists first; FOUND appears only when a test
     * broadcasts ACTION_FOUND for it.
     */
    static final String TRACKER = "00:15:83:31:50:01";
    static final String FOUND = "00:15:83:31:50:02";
    BluetoothAdapter adapter;
    BluetoothDevice tracker;
    /** The device's end of the link: the socket the app connects through. */
    BluetoothSocket socket;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void pairedTracker() throws IOException {
        // The shadowed default adapter is the one the app's screens query, so the settings made
        // here are what they see.
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        tracker = device(TRACKER, "GPS315");
        // Bond state and created-bond are both set so the tracker reads as paired and, until
        // unpaired, is reported as bonded.
        shadowOf(tracker).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(tracker).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(tracker)));
        // Tests check this socket's connection state and streams, so they rely on the app's link
        // using this socket.
        socket = tracker.createRfcommSocketToServiceRecord(BluetoothConnector.SPP_UUID);
    }

    @After
    public void dropLink() throws IOException {
        shadowOf(socket).getInputStreamFeeder().close(); // ends the app's reading threads
        // Stopping the send manager and clearing the statics keeps the next test from inheriting
        // an open link, a pending exit or a tag.
        new BluetoothSendManager().stop();
        SPTService.sendManager = null;
        BluetoothDeviceList.connection = null;
        MainViewpagerActivity.sExitPending = false;
        MainViewpagerActivity.sPendingTag = "";
    }

    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** Checks that the app wrote exactly this next to the device, waiting for it as the device would. */
    private static void assertSent(BluetoothSocket socket, String expected) throws Exception {
        PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = expected.getBytes();
        // Polls until the sink holds at least as many bytes as the expected text; an IOException
        // counts as not yet.
        until(() -> {
            try {
                return sink.available() >= bytes.length;
            } catch (IOException e) {
                return false;
            }
        });
        // Reads exactly the expected length, leaving any later bytes in the sink for the next
        // assertSent.
        sink.read(bytes);
        assertEquals(expected, new String(bytes));
    }

    private static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, each idling the main looper first; the
        // final assert fails the test if the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String row(ListView list, int position) {
        // Builds a fresh row view from the adapter and reads its text, which is shaped as name,
        // newline, address.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.chat_msg)).getText().toString();
    }

    /** The 315 panel, as SmartDeviceFragment.openDeviceDetail shows it for a bound device, hosted in a plain activity. */
    private static BluetoothDeviceList openFromPanel() {
        GPSSetting bound = new GPSSetting();
        bound.setId("315");
        bound.setGPSDeviceId("315000001");
        bound.setBinding(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be clicked on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, Device315Fragment.newInstance()).commitNow();
        host.findViewById(R.id.rl_gps_bluetooth_device).performClick();
        return (BluetoothDeviceList) Screens.next();
    }

    /** Taps the row and confirms the app's connect dialog, then waits for the result's message. */
    private static void connect(ListView list, int position) throws InterruptedException {
        // Captured first so the wait below ends only when a new toast appears.
        String before = ShadowToast.getTextOfLatestToast();
        shadowOf(list).performItemClick(position);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog's message must repeat the tapped row's text.
        assertEquals(row(list, position), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Connecting runs off the main thread, so the wait is for the toast that reports the
        // result.
        until(() -> ShadowToast.getTextOfLatestToast() != before);
    }

    private static void send(BluetoothSocket socket, String text) throws IOException {
        // Bytes written to the feeder arrive on the app's input stream; flushing makes them
        // readable at once.
        shadowOf(socket).getInputStreamFeeder().write(text.getBytes());
        shadowOf(socket).getInputStreamFeeder().flush();
    }

    @Test
    public void panelOpensTheListThatScansConnectsAndUnpairs() throws Exception {
        BluetoothDeviceList screen = openFromPanel();
        ListView list = screen.findViewById(R.id.device_list);
        // Before any search, the list holds only the bonded tracker.
        assertEquals(1, list.getCount());
        assertEquals("GPS315\n" + TRACKER, row(list, 0));

        Button search = screen.findViewById(R.id.start_seach);
        search.performClick();
        // Searching starts discovery and renames the button; discovery finishing renames it again.
        assertTrue(adapter.isDiscovering());
        assertEquals("停止搜索", search.getText().toString());
        BluetoothDevice found = device(FOUND, "HC-05");
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Idling runs the receiver's posted work, which appends the found device as row 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());
        assertEquals("HC-05\n" + FOUND, row(list, 1));
        assertEquals("重新搜索", search.getText().toString());

        connect(list, 0);
        assertTrue(socket.isConnected());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.is_connect).getVisibility());
        Button disconnect = screen.findViewById(R.id.b_bar_publish);
        assertEquals(View.VISIBLE, disconnect.getVisibility());
        // The first frame the app writes once a link opens.
        assertSent(socket, "{1:1:0:232322:39238239329:T2,0|0|0|0|0|0|0|}");
        shadowOf(list).performItemClick(0);
        // Tapping the connected row again is refused with a toast instead of a second link.
        assertEquals("请先断开此设备，再进行连接", ShadowToast.getTextOfLatestToast());

        disconnect.performClick();
        assertFalse(socket.isConnected());
        // After disconnecting, the row's connected mark is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.is_connect).getVisibility());

        // The long-press listener is called directly with no row view, so only the position picks
        // the device.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        MaterialDialog unpair = (MaterialDialog) ShadowDialog.getLatestDialog();
        unpair.getActionButton(DialogAction.POSITIVE).performClick();
        // The unpair toast shows the string "true" and the device is no longer bonded.
        assertEquals("true", ShadowToast.getTextOfLatestToast());
        assertEquals(BluetoothDevice.BOND_NONE, tracker.getBondState());
    }

    @Test
    public void theOpenLinkIsWatchedBySPTServiceUntilTheDeviceDrops() throws Exception {
        BluetoothDeviceList screen = Robolectric.buildActivity(BluetoothDeviceList.class).setup().get();
        ListView list = screen.findViewById(R.id.device_list);
        connect(list, 0);
        // Robolectric records started services without running them, so the test builds SPTService
        // itself from the recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SPTService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SPTService.class, started).create().startCommand(0, 1);
        // The running service writes the same first frame as a link opened from the list.
        assertSent(socket, "{1:1:0:232322:39238239329:T2,0|0|0|0|0|0|0|}");

        // Dropping the ACL link resets the disconnect button, the row mark and the static send
        // manager and writer.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, tracker));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设备已经断开链接", ShadowToast.getTextOfLatestToast());
        assertFalse(socket.isConnected());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.b_bar_publish).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.is_connect).getVisibility());
        assertEquals(null, SPTService.sendManager);
        assertEquals(null, BluetoothSendManager.writer);
    }

    @Test
    public void scanScreenOpenedByItsIntentScansAndHandsTheChosenDeviceToTheList() throws Exception {
        Activity screen = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        ListView paired = screen.findViewById(R.id.paired_devices);
        // Paired devices are listed as name, newline, address strings, and their title is shown.
        assertEquals("GPS315\n" + TRACKER, paired.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_paired_devices).getVisibility());

        Button scan = screen.findViewById(R.id.button_scan);
        scan.performClick();
        assertTrue(adapter.isDiscovering());
        // The scan button is GONE while discovering and comes back once discovery finishes.
        assertEquals(View.GONE, scan.getVisibility());
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device(FOUND, "HC-05")));
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, scan.getVisibility());
        ListView found = screen.findViewById(R.id.new_devices);
        assertEquals(1, found.getCount());

        // Choosing a found device stops discovery and opens BluetoothDeviceList with that device's
        // address as an extra.
        shadowOf(found).performItemClick(0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BluetoothDeviceList.class.getName(), next.getComponent().getClassName());
        assertEquals(FOUND, next.getStringExtra(ScanDeviceActivity.deviceAddressKey));
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void linkScreenOpenedByItsIntentScansConnectsToTheTappedDeviceAndEchoesWhatItSends() throws Exception {
        Activity screen = Robolectric.buildActivity(BluetoothComm.class).setup().get();
        ListView rows = screen.findViewById(R.id.deviceList);
        // Bonded rows carry an extra third line that found rows lack.
        assertEquals("GPS315\n" + TRACKER + "\n(已配对)", rows.getAdapter().getItem(0).toString());
        screen.findViewById(R.id.scan_button).performClick();
        // Starting a scan empties the list before results arrive.
        assertEquals(0, rows.getCount());
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, tracker));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GPS315\n" + TRACKER, rows.getAdapter().getItem(0).toString());
        shadowOf(rows).performItemClick(0);
        // Tapping the found row opens the link on another thread, hence the wait.
        until(socket::isConnected);

        send(socket, "T5");
        until(() -> rows.getCount() == 2);
        // Text from the device is added as a row and written back with one trailing space.
        assertEquals("T5", rows.getAdapter().getItem(1).toString());
        assertSent(socket, "T5 ");
    }

    @Test
    public void messageScreenOpenedByItsIntentSendsTheTestFramesAndListsWhatComesBack() throws Exception {
        // The address extra picks the device, and the screen connects as it opens.
        Activity screen = Robolectric.buildActivity(CommunicatActivity.class, new Intent().putExtra("address", TRACKER)).setup().get();
        ListView messages = screen.findViewById(R.id.communication_message_listView);
        until(socket::isConnected);

        screen.findViewById(R.id.send_button_1).performClick();
        // The first test button writes a T1 frame, listed with a right arrow; replies from the
        // device are listed with a left arrow.
        assertSent(socket, "{1:1:0:232322:39238239329:T1}");
        assertEquals(1, messages.getCount());
        assertEquals("→ {1:1:0:232322:39238239329:T1}", messages.getAdapter().getItem(0).toString());
        send(socket, "{T1,OK}");
        until(() -> messages.getCount() == 2);
        assertEquals("← {T1,OK}", messages.getAdapter().getItem(1).toString());

        ((EditText) screen.findViewById(R.id.communication_message_input_Edit)).setText("ping");
        // Text typed in the input box is sent unchanged.
        screen.findViewById(R.id.communication_message_send_button).performClick();
        assertSent(socket, "ping");
        assertEquals("→ ping", messages.getAdapter().getItem(2).toString());

        screen.findViewById(R.id.clear_button).performClick();
        // Clearing empties the message list.
        assertEquals(0, messages.getCount());
    }

    @Test
    public void messageScreenForwardsANewTextMessageToTheDeviceAsAT3Frame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device id set here is the one carried inside the T3 frame below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        ActivityController<CommunicatActivity> opened = Robolectric.buildActivity(CommunicatActivity.class, new Intent().putExtra("address", TRACKER)).setup();
        Activity screen = opened.get();
        until(socket::isConnected);

        RoboCursor inbox = new RoboCursor();
        inbox.setColumnNames(Arrays.asList("address", "body"));
        inbox.setResults(new Object[][]{{"13000000001", "今天在哪玩"}});
        // The inbox cursor holds one text message, and the change notification makes the screen
        // read it.
        shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), inbox);
        app.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Expected frame built from that device id and the message body in encoded form.
        String t3 = "{1:1:0:115001:860000000000001:T3,1||%E4%BB%8A%E5%A4%A9%E5%9C%A8%E5%93%AA%E7%8E%A9}";
        assertSent(socket, t3);
        ListView messages = screen.findViewById(R.id.communication_message_listView);
        assertEquals("→ " + t3, messages.getAdapter().getItem(0).toString());

        // Destroying the screen must remove its SMS observer and its DATA_ACTION receiver.
        opened.pause().stop().destroy(); // a closed screen listens no more
        assertTrue(shadowOf(app.getContentResolver()).getContentObservers(Uri.parse("content://sms/")).isEmpty());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(BluetoothConnector.DATA_ACTION)).isEmpty());
    }

    @Test
    public void bluetoothOffAsksToTurnItOnAndARefusalClosesTheScreen() {
        shadowOf(adapter).setEnabled(false);
        BluetoothDeviceList screen = Robolectric.buildActivity(BluetoothDeviceList.class).setup().get();
        ListView list = screen.findViewById(R.id.device_list);
        // With the adapter off, the screen asks to turn it on and lists nothing until the result
        // arrives.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        assertEquals(0, list.getCount());
        shadowOf(adapter).setEnabled(true);
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_OK, null);
        // RESULT_OK with the adapter now on fills the list with the bonded tracker.
        assertEquals("GPS315\n" + TRACKER, row(list, 0));

        shadowOf(adapter).setEnabled(false);
        // A state change to off asks again, and a refusal finishes the list screen.
        screen.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());

        Activity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        ask = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // The scan screen also finishes on a refusal, after a toast.
        assertEquals("蓝牙未开启，即将退出", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aDeviceThatRefusesTheLinkGetsTheFailureMessageAndARowWithoutADeviceIsNotTried() throws Exception {
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        BluetoothDeviceList screen = Robolectric.buildActivity(BluetoothDeviceList.class).setup().get();
        ListView list = screen.findViewById(R.id.device_list);
        // With no bonded device, a placeholder row is listed, and tapping it only shows a toast.
        assertEquals("没有发现蓝牙设备", row(list, 0));
        shadowOf(list).performItemClick(0);
        assertEquals("请先查找设备", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.start_seach).performClick();
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device(FOUND, "HC-05")));
        shadowOf(Looper.getMainLooper()).idle();
        // The prepared socket throws on connect and is closed beforehand, so connecting to the
        // found device fails.
        shadowOf(socket).setConnectException(new IOException("refused"));
        socket.close();
        connect(list, 1);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.b_bar_publish).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.is_connect).getVisibility());
        // A failed link sets no pending tag and starts no service, and the row and disconnect
        // button stay hidden.
        assertEquals("", MainViewpagerActivity.sPendingTag);
        assertEquals(null, shadowOf(screen).getNextStartedService());
    }

    @Test
    public void dataServiceStartedByItsIntentWatchesDiscoveriesUntilStopped() {
        ServiceController<BluetoothDataService> service = Robolectric.buildService(BluetoothDataService.class).create();
        // The created service's receiver logs each found device's name under the "Device" tag;
        // destroying it ends the watch.
        service.get().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device(FOUND, "HC-05")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("Device").stream().anyMatch(log -> "HC-05".equals(log.msg)));
        service.destroy();
    }
}
