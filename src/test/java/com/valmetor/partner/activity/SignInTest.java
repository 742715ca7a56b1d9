/*
 * Checks sign-in, registration, third-party login, the guide and sign-out against the backend
 * server under Robolectric. Helpers open ThirdPartyLogin or RegisterActivity, fill in the fields,
 * press the button and return whichever screen Screens.next gives. Tests that expect a failure
 * assert that this screen is null and read the toast. The backend's request log shows whether
 * anything was sent, and UserInfo shows which account the app stored.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.tpl.ThirdPartyLogin;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign-in, registration and sign-out against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    static final BackendServer backend = Servers.backend;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void services() {
        Screens.bindServices(MoguService.class);
    }

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Waits one second after setup instead of settling, so the screen's startup work has time
        // to run.
        Screens.wait(java.time.Duration.ofSeconds(1));
        return activity;
    }

    private static Activity signIn(String name, String password) {
        // Each call opens a fresh login screen, so the fields never carry over from a previous
        // attempt.
        ThirdPartyLogin login = open(ThirdPartyLogin.class);
        ((EditText) login.findViewById(R.id.deng_lu_user_edit)).setText(name);
        ((EditText) login.findViewById(R.id.deng_lu_passwd_edit)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Screens.settle();
        // The tests expect null here when the sign-in failed and no screen was started.
        return Screens.next();
    }

    @Test
    public void aRegisteredUserSignsInAndIsKeptForTheNextLaunch() {
        Accounts.register(backend, "cyclist", "secret1");
        assertEquals(MainViewpagerActivity.class, signIn("cyclist", "secret1").getClass());
        // UserInfo keeps the signed-in name.
        assertEquals("cyclist", new UserInfo().getUsername());

        // A new launch with the stored account goes straight to the main screen.
        Activity next = Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
        assertEquals(MainViewpagerActivity.class, next.getClass());
        assertTrue(backend.requests.contains("user/login.json"));
    }

    @Test
    public void aWrongPasswordOrUnknownNameShowsTheServersMessageAndStays() {
        Accounts.register(backend, "cyclist2", "secret1");
        // Both messages come from the server's reply, and a wrong password and an unknown name
        // give different texts.
        assertNull(signIn("cyclist2", "wrong!!"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(signIn("nobody", "secret1"));
        assertEquals("用户名不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldShowsTheAppsWarningAndSendsNothing() {
        // Counting requests before and after shows that the empty password stops the attempt
        // inside the app.
        int sent = backend.requests.size();
        assertNull(signIn("cyclist", ""));
        assertEquals("亲，用户名密码为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requests.size());
    }

    private static Activity register(String name, String password, String again) {
        ThirdPartyLogin login = open(ThirdPartyLogin.class);
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = (RegisterActivity) Screens.next();
        ((EditText) register.findViewById(R.id.et_name)).setText(name);
        ((EditText) register.findViewById(R.id.et_password)).setText(password);
        ((EditText) register.findViewById(R.id.et_cf_password)).setText(again);
        register.findViewById(R.id.btn_once_register).performClick();
        Screens.settle();
        return Screens.next();
    }

    @Test
    public void aNewNameRegistersAndATakenOneShowsTheServersMessage() {
        assertEquals(MainViewpagerActivity.class, register("newrider", "secret1", "secret1").getClass());
        assertEquals("newrider", new UserInfo().getUsername());
        // Registering the same name again is refused by the server.
        assertNull(register("newrider", "secret2", "secret2"));
        assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAppsOwnChecksStopARegistrationBeforeItIsSent() {
        int sent = backend.requests.size();
        // The five-letter name fails the app's name check; longenough passes it, but its two
        // passwords differ.
        assertNull(register("short", "secret1", "secret1"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.act_publish_register_name), ShadowToast.getTextOfLatestToast());
        assertNull(register("longenough", "secret1", "secret2"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.act_publish_register_b), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requests.size());
    }

    @Test
    public void aThirdPartySignInRegistersThePlatformUser() {
        ThirdPartyLogin login = open(ThirdPartyLogin.class);
        // The QQ button signs in through the platform, and the stored user gets oauth type 1 and
        // the platform's nickname.
        login.findViewById(R.id.ibtn_qq_login).performClick();
        Screens.settle();
        assertEquals(MainViewpagerActivity.class, Screens.next().getClass());
        assertEquals(1, new UserInfo().getOauthType());
        assertEquals("QQ user", new UserInfo().getNickname());
    }

    @Test
    public void loginAndGuideMainOpenTheScreensTheirCodeNames() {
        open(LoginActivity.class);
        assertEquals(ThirdPartyLogin.class, Screens.next().getClass());
        GuideMainActivity guide = open(GuideMainActivity.class);
        assertNull(Screens.next()); // the guide pages show first
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals(MainViewpagerActivity.class, Screens.next().getClass());
        open(GuideMainActivity.class);
        assertEquals(MainViewpagerActivity.class, Screens.next().getClass());
    }

    @Test
    public void signingOutInTheSettingsSendsTheNextLaunchBackToSignIn() {
        Accounts.saveRegistered(backend, "leaving", "secret1");
        // IsInsert in the belterInfo preferences is set to true first, and sign-out must still
        // send the next launch back to sign-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("belterInfo", 0).edit().putBoolean("IsInsert", true).commit();
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.tv_exit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Activity next = Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
        assertEquals(ThirdPartyLogin.class, next.getClass());
    }
}
