/*
 * Runs the main screen and its IM console against the shared IM server replacement. It checks what
 * the user sees as the session logs in, is dropped and reconnects, or is forced off by a second
 * login of the same account. Services are bound fresh before each test and ended after it, so
 * every test starts with a new session. The IM work runs on its own thread and reaches the main
 * looper only while it is idled, so each step waits with Screens.until.
 */
package com.valmetor.netty;

import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.Phones;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import imserver.ImServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The IM session as the main screen runs it against the IM replacement. */
@RunWith(RobolectricTestRunner.class)
public class IMSessionTest {
    /**
     * The same server object for every test class; its received record is checked for entries of
     * the form "TYPE id".
     */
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
        // Clears the sessions, bus and tabs an earlier test may have left, then makes MoguService
        // bindable so the main screen reaches a real instance.
        Screens.endRun();
        Screens.bindServices(MoguService.class);
    }

    /** Signs NAME in and opens the main screen; returns once its session has logged in and sent a heartbeat. */
    private static MainViewpagerActivity openMain(String name) {
        Accounts.saveRegistered(Servers.backend, name, "secret1");
        MainViewpagerActivity main = Robolectric.buildActivity(MainViewpagerActivity.class).setup().get();
        int id = new UserInfo().getId();
        // Waits for the server to record a heartbeat from this user's id.
        Screens.until(() -> im.received.contains("HEARTBEAT_REQ " + id));
        return main;
    }

    /** Opens the IM console from the 我的 tab. */
    private static NettyActivity openConsole(MainViewpagerActivity main) {
        main.findViewById(R.id.tab_rb_5).performClick();
        // Lets the tab's background replies reach the main looper before the console entry is
        // clicked.
        Screens.settle();
        main.findViewById(R.id.netty_t).performClick();
        return (NettyActivity) Screens.next();
    }

    private static String log(NettyActivity console) {
        return ((TextView) console.findViewById(R.id.netty_data)).getText().toString();
    }

    @Test
    public void theSessionLogsInKeepsAliveAndComesBackAfterTheServerDropsItAsTheConsoleShows() throws Exception {
        MainViewpagerActivity main = openMain("imsession");
        int id = new UserInfo().getId();
        assertTrue(main.moguService.isConnected());
        NettyActivity console = openConsole(main);

        im.drop(id);
        // The server drops only this user's session. The wait ends once the reconnect's LOGIN_RESP
        // is logged; by then the disconnect line, the connecting notice and the new LOGIN_REQ must
        // all be in the console.
        Screens.until(() -> log(console).contains("LOGIN_RESP"));
        assertTrue(log(console).contains("has disconect"));
        assertTrue(log(console).contains("正在连接！"));
        assertTrue(log(console).contains("LOGIN_REQ"));
        Screens.until(() -> main.moguService.isConnected());
        // The server also sees the user online again.
        assertTrue(im.online(id));
    }

    @Test
    public void aMessageWhileTheSessionIsDownIsNotSentAndTheConsoleShowsTheSessionDown() {
        MainViewpagerActivity main = openMain("imdown");
        NettyActivity console = openConsole(main);
        console.findViewById(R.id.send_data).performClick();
        // With the input empty, send only shows a toast.
        assertEquals("输入内容了没有,老兄?", ShadowToast.getTextOfLatestToast());

        console.findViewById(R.id.disconnect).performClick();
        Screens.until(() -> log(console).contains("has disconect"));
        ((EditText) console.findViewById(R.id.imput_data)).setText("hello team");
        console.findViewById(R.id.send_data).performClick();
        // The session comes back on its own, and by then the text typed while it was down has not
        // reached the server as a chat request from this user.
        Screens.until(() -> main.moguService.isConnected());
        assertFalse(im.received.contains("GROUP_CHAT_REQ " + new UserInfo().getId()));
    }

    @Test
    public void theSameAccountLoggingInElsewhereForcesThisPhoneOffLineUntilItLogsInAgainOrLeaves() throws Exception {
        MainViewpagerActivity main = openMain("imtwice");
        NettyActivity console = openConsole(main);

        MoguService elsewhere = Phones.connect();
        // A second login of the same account, from another service in this process, drives this
        // phone's session to disconnected. It also shows the logged-out dialog, and the console
        // finishes.
        Screens.until(() -> main.moguService.isDisconnected());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.app_login_out_info), dialog.getContentView().getText().toString());
        assertTrue(console.isFinishing());
        Thread.sleep(6000); // longer than a reconnect waits
        Screens.wait(java.time.Duration.ofMillis(100));
        // Even after the wait, a forced logout leaves the session disconnected rather than
        // reconnecting by itself.
        assertFalse(main.moguService.isConnected());

        elsewhere.onDestroy(); // the other phone goes off line
        // Once the other session is gone, the dialog's negative button logs this phone in again.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        Screens.until(() -> main.moguService.isConnected());

        // A second forced logout; this time the positive button finishes the main screen and kills
        // the process.
        Phones.connect();
        Screens.until(() -> main.moguService.isDisconnected());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
