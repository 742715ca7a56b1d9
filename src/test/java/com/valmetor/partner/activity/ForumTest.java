package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.UserInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum, the friend circle and a user's posts against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    static final BackendServer backend = Servers.backend;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void services() {
        Screens.bindServices(MoguService.class);
    }

    @Test
    public void theForumTabListsPostsPageByPageAndAPublishedPostWithAPhotoHeadsIt() throws Exception {
        Accounts.saveRegistered(backend, "bbsann", "secret1");
        for (int i = 1; i <= 12; i++) {
            send("forum//addForum.json", "{\"data\":{\"userId\":" + new UserInfo().getId() + ",\"title\":\"post" + i + "\"}}");
        }
        backend.ads.addAd(1, "http://127.0.0.1:1/ad.jpg");
        MainViewpagerActivity main = (MainViewpagerActivity) Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
        main.findViewById(R.id.tab_rb_4).performClick();
        Screens.wait(Duration.ofMillis(500));
        main.findViewById(R.id.layout_post_bar).performClick();
        CommunityActivity community = (CommunityActivity) Screens.next();
        ListView list = community.lv_talk.getRefreshableView();
        until(() -> list.getCount() == 2 + 10 && community.adPager.getAdapter().getCount() == 1);
        assertEquals("post12", title(list, 2));
        pull(community.lv_talk, false);
        until(() -> list.getCount() == 2 + 12);
        assertEquals("post1", title(list, 13));

        community.findViewById(R.id.fab_community).performClick();
        PublishForumActivity publish = (PublishForumActivity) Screens.next();
        publish.fab_edit_task_done.performClick();
        assertEquals("亲，你发的内容为空！", ShadowToast.getTextOfLatestToast());
        publish.post_titile.setText("Sunday ride");
        publish.post_content.setText("Who comes along?");
        publish.libraryIV.performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("ride.jpg"))));
        assertTrue(Screens.texts(publish.mMutiPictureSelect).contains("已选1张，还剩2张可选"));
        publish.fab_edit_task_done.performClick();
        until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        until(() -> list.getCount() == 2 + 10 && "Sunday ride".equals(title(list, 2)));
        View row = list.getAdapter().getView(2, null, list);
        ImageView picture = row.findViewById(R.id.image1);
        until(() -> picture.getDrawable() != null);
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    /** A picture file as the device's gallery would hand it over. */
    private static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Drags the list down from its top (refresh) or up from its end (next page), as a finger would. */
    private static void pull(PullToRefreshListView view, boolean down) {
        ListView list = view.getRefreshableView();
        if (!down) {
            list.setSelection(list.getCount() - 1);
        }
        Screens.wait(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f, dy = down ? 200 : -200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    private static String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.forum_title)).getText().toString();
    }

    /** Lets the main looper and the background replies run until the condition holds (at most 10 s). */
    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Posts a body to the backend as the app does (for data the run supplies) and returns the reply. */
    private static JsonObject send(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(BackendServer.PROPERTY) + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
