/*
 * Drives the team-ride screens under Robolectric against a backend started once for the class,
 * with MoguService bound before each test. openMain and signIn register a user and make that user
 * the one the app acts as. Later signIn calls switch the acting user while the same main screen
 * stays open. Teams are reached through entry, then create confirms a dialog, or join hands a code
 * to the scanner activity. The team screen's map markers are then read back by title to check who
 * is shown and where. ShadowMicrophone.heard and the amap.lat property are process-wide and are
 * reset after every test.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.Phones;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.ShadowMicrophone;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.TeamChatroomDTO;
import com.zbar.lib.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.storage.FileCache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team rides from the ride tab: create, join by the scanned code, the members' map, voice over IM, quit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMicrophone.class)
public class TeamRideTest {

    /**
     * Runs once per class, so every test shares one backend, and each test signs in under names of
     * its own.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /**
     * endRun also runs after each test, so the screens Screens.next reports here start from this
     * test's own actions.
     */
    @Before
    public void services() throws Exception {
        Screens.endRun();
        Screens.bindServices(MoguService.class);
    }

    @After
    public void endRun() throws Exception {
        // Both values outlive a test: left set, the next test would record these bytes or begin at
        // the moved latitude.
        ShadowMicrophone.heard = null;
        System.clearProperty("amap.lat");
        Screens.endRun();
    }

    /** Signs NAME in (with a profile picture, which the team map shows) and opens the main screen. */
    private static MainViewpagerActivity openMain(String name) throws Exception {
        // The account is saved before the activity is built, so main's setup already sees the
        // signed-in user.
        signIn(name);
        return Robolectric.buildActivity(MainViewpagerActivity.class).setup().get();
    }

    private static void signIn(String name) throws Exception {
        // Writes a 16x16 PNG into the app's cache directory; only its path reaches
        // Accounts.saveRegistered.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Accounts.saveRegistered(Servers.backend, name, "secret1", picture.getPath());
    }

    /** The ride tab's team button opens the team entry screen, which asks for the user's team. */
    private static CreateTeamActivity entry(MainViewpagerActivity main) {
        main.findViewById(R.id.img_team_mate).performClick();
        // The cast fails the test if the button opened any other screen.
        CreateTeamActivity entry = (CreateTeamActivity) Screens.next();
        Screens.settle();
        return entry;
    }

    private static CycleTeamActivity create(MainViewpagerActivity main) {
        CreateTeamActivity entry = entry(main);
        // Once settled, the entry screen moves on to a team screen only when the user already has
        // a team, so null here means none.
        assertNull(Screens.next()); // no team yet
        // The create button shows a MaterialDialog, and the team is created only when its positive
        // action is pressed.
        entry.findViewById(R.id.tv_create_cycle_team).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.settle();
        // The success toast is checked before the new team screen is taken, so a failed create
        // stops the test here.
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        return (CycleTeamActivity) Screens.next();
    }

    /** Joins by scanning CODE from the team entry screen (the scanner stand-in reads what the run points it at). */
    private static Activity join(MainViewpagerActivity main, String code) {
        // The scanner icon starts CaptureActivity; the test builds that activity itself from the
        // recorded intent, with the code as its result extra.
        entry(main).findViewById(R.id.iv_add_cycle_team).performClick();
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(CaptureActivity.class, scanner.putExtra(CaptureActivity.EXTRA_RESULT, code)).setup();
        // The first reported screen is not used. After settling, the second is the team screen, or
        // null when the server turns the code down.
        Screens.next();
        Screens.settle();
        return Screens.next();
    }

    private static List<String> members(Activity teamScreen) {
        List<String> names = new ArrayList<>();
        // Each marker's title is a member's name, so the list holds whoever the map currently
        // shows.
        for (Marker marker : ((MapView) teamScreen.findViewById(R.id.amap_cycle_team)).getMap().getMarkers()) {
            names.add(marker.getTitle());
        }
        return names;
    }

    private static LatLng position(Activity teamScreen, String name) {
        for (Marker marker : ((MapView) teamScreen.findViewById(R.id.amap_cycle_team)).getMap().getMarkers()) {
            if (name.equals(marker.getTitle())) {
                return marker.getPosition();
            }
        }
        // Gives (0, 0) when no marker has the name, so a Screens.until on a latitude keeps polling
        // instead of failing on null.
        return new LatLng(0, 0);
    }

    private static String code(Activity teamScreen) {
        // The code is read from the Team object the team screen was started with, not from its
        // views.
        return ((Team) teamScreen.getIntent().getSerializableExtra("Team")).getTwoDimensionCode();
    }

    @Test
    public void aRiderCreatesATeamAnotherJoinsByItsCodeBothAreOnTheMapAndOneQuits() throws Exception {
        MainViewpagerActivity main = openMain("imleader");
        CycleTeamActivity leader = create(main);
        // Sixteen seconds is one full 15-second cycle plus margin, so at least one upload and one
        // refresh have run.
        Screens.wait(Duration.ofSeconds(16)); // the team screen uploads the position and refreshes every 15 s
        Screens.until(() -> members(leader).contains("imleader"));
        System.setProperty("amap.lat", "39.95"); // the leader rides on
        Screens.wait(Duration.ofSeconds(16)); // a later fix, then the next upload and refresh
        // The compare is exact because the marker's latitude should come from the same "39.95"
        // text set above.
        Screens.until(() -> position(leader, "imleader").latitude == 39.95);

        // main stays open, so everything join does from here on is done as imrider.
        signIn("imrider");
        CycleTeamActivity rider = (CycleTeamActivity) join(main, code(leader));
        // Equal codes on both team screens show the rider joined the leader's team rather than a
        // new one.
        assertEquals(code(leader), code(rider));
        Screens.until(() -> members(rider).containsAll(Arrays.asList("imleader", "imrider")));

        // Tapping the title opens the team info screen, which lists both members as text.
        rider.findViewById(R.id.cycle_team_title).performClick();
        CycleTeamInfoActivity info = (CycleTeamInfoActivity) Screens.next();
        Screens.settle();
        assertTrue(Screens.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("imleader", "imrider")));
        info.findViewById(R.id.tv_quit_team).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Screens.settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Quitting closes the info screen and the team screen under it.
        assertTrue(info.isFinishing());
        assertTrue(rider.isFinishing());

        entry(main);
        // After quitting, the entry screen again opens nothing, just as before the team was
        // created.
        assertNull(Screens.next()); // no team any more
    }

    @Test
    public void anUnknownTeamCodeShowsTheServersMessageAndOpensNoTeam() throws Exception {
        MainViewpagerActivity main = openMain("imstray");
        // A 32-character code the backend holds no team for, so join yields no team screen.
        assertNull(join(main, "0123456789ABCDEF0123456789ABCDEF"));
        assertEquals("队伍不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMembersVoiceReachesTheOtherMembersSessionAloneWhichListsAndPlaysIt() throws Exception {
        // Every data source the media player is asked about is recorded, so the test can see which
        // file the listener played.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Reports a 1000 ms clip with no preparation delay, so playback can begin at once.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        MainViewpagerActivity main = openMain("imlistener");
        // The service must be connected before the team exists, or the listener's session could
        // miss the voice.
        Screens.until(() -> main.moguService.isConnected());
        CycleTeamActivity listener = create(main);
        signIn("imoutsider");
        // The outsider is on line but in no team, so any message reaching that session would break
        // the count checked below.
        Phones.connect(); // on line, in no team
        signIn("imspeaker");
        Phones.connect(); // the speaker's phone
        // The speaker joins through the same main screen, using the code of the team the listener
        // created.
        CycleTeamActivity speaker = (CycleTeamActivity) join(main, code(listener));

        byte[] voice = "#!AMR\n stand-in voice".getBytes("US-ASCII");
        // The recording made by the talk button yields exactly these bytes, which are later
        // compared with the downloaded file.
        ShadowMicrophone.heard = voice;
        View talk = speaker.findViewById(R.id.img_team_mate_speak);
        // Press at event time 0 and release at 2000 ms bracket a two-second hold.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Thread.sleep(2000); // held well past the shortest kept recording, which the button's own timer thread measures
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));

        // A non-empty list means the listener's player was handed the voice, so the message has
        // arrived.
        Screens.until(() -> !played.isEmpty());
        Screens.settle();
        // Exactly one message: the speaker's own send and the outsider add nothing to the
        // listener's list.
        assertEquals(1, listener.msgList.size()); // neither the speaker's session nor the outsider's got it
        TeamChatroomDTO said = listener.msgList.get(0);
        assertEquals("imspeaker", said.getNickname());
        assertTrue(Screens.texts(listener.getWindow().getDecorView()).contains("imspeaker"));
        // The last path segment of the voice URL is the cache key, so the cached file must hold
        // the recorded bytes and be the source that was played.
        String[] url = said.getVoiceUrl().split("/");
        String cached = FileCache.getInstance().findFilePath(url[url.length - 1]);
        assertArrayEquals(voice, Files.readAllBytes(new File(cached).toPath()));
        assertEquals(DataSource.toDataSource(cached), played.get(0));

        // A fresh team screen built from the same intent shows the voice again, so it must come
        // from the server's history, not from memory.
        CycleTeamActivity reopened = Robolectric.buildActivity(CycleTeamActivity.class, listener.getIntent()).setup().get();
        Screens.settle();
        assertEquals(said.getVoiceUrl(), reopened.msgList.get(0).getVoiceUrl()); // the team's history
    }
}
