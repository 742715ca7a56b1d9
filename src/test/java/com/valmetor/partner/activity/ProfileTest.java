/*
 * Tests here drive the profile tab of the main screen with real clicks against a local backend,
 * then check what the screens show and what the backend stored. Each test registers its own user
 * by name and reuses the helpers main, next, post and text from RideTest, so backend data builds
 * up across tests while each user's data stays apart. Before each test the remembered tabs are
 * dropped and MoguService is bound. After each test every screen is closed, so a test that
 * relaunches the app calls close itself first.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.zalbevik.recyclerviewutils.WrapperRecyclerView;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.adapter.PushMessageAdapter;
import com.valmetor.partner.bean.PushMessage;
import com.valmetor.partner.bean.UserInfo;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import backend.BackendServer;

import static com.valmetor.partner.activity.RideTest.main;
import static com.valmetor.partner.activity.RideTest.next;
import static com.valmetor.partner.activity.RideTest.post;
import static com.valmetor.partner.activity.RideTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab: the user and the check-in, the profile, settings, feedback, messages and points. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The same backend RideTest uses; the feedback test reads the messages it recorded, and the
     * message and points tests write to it directly.
     */
    static final BackendServer backend = Servers.backend;

    @BeforeClass
    public static void servers() throws Exception {
        // Started before any test so every request from the app has a server to reach.
        Servers.start();
    }

    @Before
    public void services() throws ReflectiveOperationException {
        // Forgotten for each test so that what an earlier test opened does not decide which tab
        // this one lands on.
        Screens.forgetTabs();
        Screens.bindServices(MoguService.class);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** The main screen of this newly registered user, on the 我的 tab. */
    private static MainViewpagerActivity own(String name) {
        // main saves a newly registered user and follows the launch screens up to the main screen.
        MainViewpagerActivity main = main(name);
        // tab_rb_5 is the 我的 tab; settling lets its loads finish before the caller reads any
        // field.
        main.findViewById(R.id.tab_rb_5).performClick();
        Screens.settle();
        return main;
    }

    private static int checkInIcon(MainViewpagerActivity main) {
        // The icon is told apart by the resource its drawable was created from: a_qd before the
        // day's check-in, a_yqd after it.
        return shadowOf(((ImageView) main.findViewById(R.id.tv_register)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theTabShowsTheUserAndChecksInOnceADay() {
        MainViewpagerActivity main = own("profileCheck");
        // The name is shown with two trailing spaces, so the expected text carries them too.
        assertEquals("profileCheck  ", text(main, R.id.tv_user_name));
        assertEquals("0积分", text(main, R.id.tv_integrate));
        assertEquals(R.mipmap.a_qd, checkInIcon(main));
        main.findViewById(R.id.tv_register).performClick();
        Screens.settle();
        // A single check-in takes the total from 0 to 20.
        assertEquals("20积分", text(main, R.id.tv_integrate));
        assertEquals(R.mipmap.a_yqd, checkInIcon(main));
        main.findViewById(R.id.tv_register).performClick(); // the same day again: refused, nothing earned
        Screens.settle();
        assertEquals("20积分", text(main, R.id.tv_integrate));

        // The first run's screens are closed so that only the relaunched ones are live; the 20
        // points and the checked-in icon must then come back from the saved user and the backend.
        close();
        // launch without registering reuses the user that main saved, so this is the same account.
        main = RideTest.launch();
        main.findViewById(R.id.tab_rb_5).performClick();
        Screens.settle();
        assertEquals("20积分", text(main, R.id.tv_integrate));
        assertEquals(R.mipmap.a_yqd, checkInIcon(main));
    }

    @Test
    public void theProfileIsEditedWithAnAvatarAndReadBackOnTheNextOpen() throws Exception {
        MainViewpagerActivity main = own("profileEdit");
        main.findViewById(R.id.bang_touxiang).performClick();
        ModifyUserInfoActivity edit = next(ModifyUserInfoActivity.class);
        // A new profile starts with the male button checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.bt_nan)).isChecked());
        edit.tv_nickname.setText("Ada");
        edit.findViewById(R.id.bt_woman).performClick();
        // Each press raises the age by one, so 30 presses give the 30 that is read back when the
        // screen reopens.
        for (int i = 0; i < 30; i++) {
            edit.ib_age_upward.performClick();
        }
        edit.et_modify_signa.setText("Rides at dawn");
        edit.iv_modifly_head.performClick();
        // The avatar dialog lists the camera at row 0 and the album at row 1.
        RecyclerView sources = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The short wait lets the dialog lay out its rows so that getChildAt finds them.
        Screens.wait(Duration.ofMillis(100));
        sources.getChildAt(1).performClick(); // the album
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The album pick is answered the way a gallery would answer it, with the URI of a photo
        // file.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(ForumTest.photo("me.jpg"))));
        edit.fab_edit_task_done.performClick();
        // Saving finishes the edit screen; the main screen is read only after that and a settle.
        Screens.until(edit::isFinishing);
        Screens.settle();
        assertEquals("Ada  ", text(main, R.id.tv_user_name));
        // A new UserInfo reads the saved user, whose image is now a URL; opening it and finding
        // bytes proves the upload was stored.
        String avatar = new UserInfo().getImg();
        try (InputStream in = new URL(avatar).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        main.findViewById(R.id.bang_touxiang).performClick();
        edit = next(ModifyUserInfoActivity.class);
        assertEquals("Ada", edit.tv_nickname.getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.bt_woman)).isChecked());
        assertEquals("30", edit.tv_age_display.getText().toString());
        assertEquals("Rides at dawn", edit.et_modify_signa.getText().toString());
        // Registered so that the camera path's media-store access has a provider to reach.
        Robolectric.setupContentProvider(ForumTest.Pictures.class, MediaStore.AUTHORITY); // scans the camera's file
        edit.iv_modifly_head.performClick(); // now from the camera, which writes the file it is given
        sources = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        Screens.wait(Duration.ofMillis(100));
        sources.getChildAt(0).performClick();
        Intent shoot = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        // The test acts as the camera: it copies a photo into the file the app named in external
        // storage, then returns RESULT_OK with no data.
        Files.copy(ForumTest.photo("shot.jpg").toPath(), new File(Environment.getExternalStorageDirectory(), "mogu_user_img.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(edit).receiveResult(shoot, Activity.RESULT_OK, null);
        edit.fab_edit_task_done.performClick();
        Screens.until(edit::isFinishing);
        Screens.settle();
        // The second upload must replace the image URL, while the name typed earlier stays.
        assertFalse(avatar.equals(new UserInfo().getImg()));
        assertEquals("Ada  ", text(main, R.id.tv_user_name));
    }

    @Test
    public void settingsClearTheCacheAndOpenAboutAndHelp() throws Exception {
        MainViewpagerActivity main = own("profileSettings");
        // 2048 bytes in the external cache is what the settings screen reports as 2KB.
        File cached = new File(main.getExternalCacheDir(), "tiles.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        main.findViewById(R.id.tv_system_setting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        assertEquals("2KB", text(settings, R.id.tv_cache_size));
        settings.findViewById(R.id.rl_cache).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.settle();
        assertFalse(cached.exists());
        // The file is gone and the size line drops to 0B.
        assertEquals("0B", text(settings, R.id.tv_cache_size));

        settings.findViewById(R.id.rl_about_us).performClick();
        assertEquals("当前版本V1.0", text(next(AboutUsActivity.class), R.id.tv_ver));
        settings.findViewById(R.id.rl_explain).performClick();
        HelpExplainActivity help = next(HelpExplainActivity.class);
        String page = shadowOf((WebView) help.findViewById(R.id.wv_explain)).getLastLoadedUrl();
        // The WebView's last URL points into the assets; removing the asset prefix opens the same
        // file, which must be the help page.
        try (InputStream in = help.getAssets().open(page.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("帮助说明"));
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsNot() {
        MainViewpagerActivity main = own("profileFeedback");
        main.findViewById(R.id.tv_system_setting).performClick();
        next(SettingActivity.class).findViewById(R.id.rl_feedback).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        // Counted first, because earlier tests may already have sent feedback.
        int sent = backend.messages.feedback.size();
        // With empty text the button only shows the act_feed_back_a toast; the single added entry
        // checked below proves nothing was sent.
        feedback.bt_feedback.performClick();
        assertEquals(feedback.getString(R.string.act_feed_back_a), ShadowToast.getTextOfLatestToast());
        feedback.et_feedback_wriet.setText("The map is slow");
        feedback.bt_feedback.performClick();
        // A sent feedback closes the screen, so the wait ends once it is finishing.
        Screens.until(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.act_feed_back_b), ShadowToast.getTextOfLatestToast());
        assertEquals(sent + 1, backend.messages.feedback.size());
        // The new entry sits at index sent, right after those already there.
        assertEquals("The map is slow", backend.messages.feedback.get(sent).get("content").getAsString());
    }

    @Test
    public void aReplyToTheUsersPostIsListedAsAMessageAndOpens() throws Exception {
        MainViewpagerActivity main = own("profileMessages");
        main.findViewById(R.id.linear_notice).performClick();
        // With no messages yet, the list screen shows the 没有数据 toast.
        MessageActivity none = (MessageActivity) Screens.nextInTime();
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        // Finished so that the next nextInTime returns the second list screen and not this one.
        none.finish();

        JsonObject forum = new JsonObject();
        forum.addProperty("userId", new UserInfo().getId());
        forum.addProperty("title", "Night ride");
        // The post is created as this user, and the data.id it returns ties the reply to it.
        int forumId = post("forum//addForum.json", forum).getAsJsonObject("data").get("id").getAsInt();
        JsonObject comment = new JsonObject();
        // A second user writes the reply, which the backend then lists as a message for the post's
        // owner.
        comment.addProperty("userId", com.valmetor.partner.Accounts.register(backend, "profileReplier", "secret").get("id").getAsInt());
        comment.addProperty("forumId", forumId);
        comment.addProperty("content", "I am in");
        post("forum/addForumComment.json", comment);

        main.findViewById(R.id.linear_notice).performClick();
        MessageActivity messages = (MessageActivity) Screens.nextInTime();
        WrapperRecyclerView list = messages.findViewById(R.id.recycler_view);
        // The message line joins the replier's name and the reply text.
        assertTrue(Screens.texts(list).contains("profileReplier回复了你的帖子：I am in"));
        PushMessage message = ((PushMessageAdapter) list.getRecyclerView().getAdapter()).getItem(0);
        // The content screen is built directly with the first adapter item as its message extra.
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class,
                new Intent(messages, MessageContentActivity.class).putExtra("message", message)).setup().get();
        assertEquals("帖子回复", content.title.getText().toString());
        assertEquals("profileReplier回复了你的帖子：I am in", content.content.getText().toString());
    }

    @Test
    public void pointsAreSummedByTypeFromTheUsersRecordsAndTheRulesListEachType() throws Exception {
        MainViewpagerActivity main = own("profilePoints");
        // The day's check-in adds a type 1 record worth 20.
        main.findViewById(R.id.tv_register).performClick();
        JsonObject share = new JsonObject();
        share.addProperty("userId", new UserInfo().getId());
        // A type 2 record adds 100 points, listed under 分享骑行.
        share.addProperty("type", 2);
        post("integral/integral.json", share);
        main.findViewById(R.id.integrage_layout).performClick();
        IntegrateActivity points = next(IntegrateActivity.class);
        // One numbered line for each type, holding that type's sum.
        assertEquals(java.util.Arrays.asList("1.签到:20", "2.分享骑行:100"), Screens.texts(points.lv_group));
        points.findViewById(R.id.integrat_info).performClick();
        IntegrateInfoActivity rules = next(IntegrateInfoActivity.class);
        assertEquals(java.util.Arrays.asList("1.签到可获得：", "20积分。", "2.分享骑行可获得：", "100积分。"), Screens.texts(rules.lv_group));
    }

    @Test
    public void theReturnScreenOpensByItsIntent() {
        // Built with no extras; the back button must still be shown.
        Activity screen = Robolectric.buildActivity(ReturnActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.common_left_button).isShown());
    }
}
