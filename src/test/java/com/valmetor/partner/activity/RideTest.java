/*
 * Tests here cover the ride tab and a live ride, voice prompts, ride records, ranks and the update
 * check, driving the screens against a local backend. The app's position comes from the system
 * properties amap.lat and amap.lng: a test moves the rider by setting them and then lets time pass
 * with Screens.wait so that the app picks up new fixes. Rides made outside the screens are posted
 * to the same cycling JSON paths the app uses, through post, which ProfileTest also uses along
 * with next, main, launch and text. Before each test the position is reset and the two services
 * are bound; after each test the screens are closed and the position is cleared.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.baidu.speechsynthesizer.SpeechSynthesizer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.CycleService;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ride tab, rides, voice broadcast, ride records, ranks and the update check, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    static final BackendServer backend = Servers.backend;
    /** 0.001 degrees of latitude, in metres, as the AMap stand-in measures it. */
    static final double STEP = 111.19;

    @BeforeClass
    public static void servers() throws Exception {
        // Started before any test so the app and post both have a server to reach.
        Servers.start();
    }

    @Before
    public void services() throws ReflectiveOperationException {
        Screens.forgetTabs();
        Screens.bindServices(MoguService.class, CycleService.class);
        // Every test starts at 39.9,116.4, the point that rode and rideNorth count from.
        moveTo(39.9, 116.4);
    }

    static void moveTo(double lat, double lng) {
        // The app's location is read from these two properties, so moving the rider only means
        // setting them.
        System.setProperty("amap.lat", String.valueOf(lat));
        System.setProperty("amap.lng", String.valueOf(lng));
    }

    @After
    public void close() {
        Screens.closeAll();
        // Cleared so that the last position does not carry over into a later test.
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    /** The screen the app started last, of this type, created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        Activity screen = Screens.next();
        // Fails at once if the app opened a different screen; the settle lets the new screen
        // finish loading before it is returned.
        assertEquals(type, screen.getClass());
        Screens.settle();
        return type.cast(screen);
    }

    /** Launches the app for this newly registered and saved user, up to the main screen. */
    static MainViewpagerActivity main(String name) {
        // Saving the user means the launch screen finds someone signed in and goes on to the main
        // screen.
        Accounts.saveRegistered(backend, name, "secret");
        return launch();
    }

    static MainViewpagerActivity launch() {
        // follow walks through the screens the launch screen starts until it reaches the main
        // screen.
        return (MainViewpagerActivity) Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static List<String> texts(Dialog dialog) {
        // Collects every text in the dialog's window, for dialogs whose views are read by content
        // rather than by id.
        return Screens.texts(dialog.getWindow().getDecorView());
    }

    /** Posts to the backend replacement as the app does. */
    static JsonObject post(String path, JsonObject data) throws IOException {
        // The base URL is taken from the property the backend sets, and path is added to it as
        // given.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(BackendServer.PROPERTY) + path).openConnection();
        connection.setDoOutput(true);
        JsonObject body = new JsonObject();
        // The payload is wrapped in a data object, the envelope the app sends.
        body.add("data", data);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply is parsed as one JSON object; an error status makes getInputStream throw an
        // IOException.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A ride of the user north from 39.9,116.4, started and ended through cycling/*.json as the app sends it. */
    static int rode(int userId, double km, double cal, long seconds) throws IOException {
        JsonObject start = new JsonObject();
        // userId goes as a string here, as the app sends it.
        start.addProperty("userId", "" + userId);
        // The orderId from the start call is what the end call closes.
        int orderId = post("cycling/startCycling.json", start).getAsJsonObject("data").get("orderId").getAsInt();
        JsonObject end = new JsonObject();
        end.addProperty("userId", "" + userId);
        end.addProperty("orderId", orderId);
        end.addProperty("km", km);
        end.addProperty("cal", cal);
        // Average speed in km/h rounded to two decimals: 12.5 km over 3600 s gives
        // 12.5/3600*360000 = 1250, and 1250/100 = 12.5.
        end.addProperty("minSpeed", Math.round(km / seconds * 360000) / 100.0);
        end.addProperty("cyclingTime", seconds);
        JsonArray trace = new JsonArray();
        // A two-point trace heading north. STEP is metres per 0.001 degree, which also makes it km
        // per degree, so km/STEP is the change in latitude: 12.5 km ends at 39.9 + 0.1124.
        for (double lat : new double[]{39.9, 39.9 + km / STEP}) {
            JsonObject point = new JsonObject();
            point.addProperty("x", lat);
            point.addProperty("y", 116.4);
            trace.add(point);
        }
        end.add("coordinateList", trace);
        post("cycling/endCycling.json", end);
        return orderId;
    }

    /** Rides north by the given number of 0.001 degree steps, 20 s each (20 km/h; a location fix every 2 s). */
    static void rideNorth(double fromLat, int steps) {
        // Each step moves 0.001 degree (111.19 m) and then waits 20 s, about 5.56 m/s or 20 km/h;
        // nine steps come to about 1000.7 m.
        for (int i = 1; i <= steps; i++) {
            moveTo(fromLat + i * 0.001, 116.4);
            Screens.wait(Duration.ofSeconds(20));
        }
    }

    static int seconds(String time) {
        // Turns H:M:S into seconds, so 00:03:05 becomes 185.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    static CycleingActivity startRide(MainViewpagerActivity main) {
        // The start button opens the ride screen, which is returned once it has settled.
        main.findViewById(R.id.button_start_drive).performClick();
        return next(CycleingActivity.class);
    }

    /** Pulls the list down (reload) or up (next page) as a finger would. */
    static void pull(PullToRefreshListView list, boolean up) {
        ListView rows = list.getRefreshableView();
        // The pull starts from the edge it needs: the bottom row to load the next page, the top
        // row to reload.
        rows.setSelection(up ? rows.getCount() - 1 : 0);
        // The wait lets the selection lay out before the touch.
        Screens.wait(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        // Down and up are 300 px apart and 50 ms apart: moving from y 100 to 400 pulls down, and
        // moving from 400 to 100 pulls up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, up ? 400 : 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, up ? 100 : 400, 0));
        Screens.settle();
    }

    @Test
    public void theRideTabShowsTheTotalsSummedFromTheUsersRidesAndTheDeviceTabTheWeatherHere() throws IOException {
        // Another rider with 50 km puts this user in second place.
        int faster = Accounts.register(backend, "rideTabFaster", "secret").get("id").getAsInt();
        rode(faster, 50, 900, 7200);
        Accounts.saveRegistered(backend, "rideTab", "secret");
        int me = new UserInfo().getId();
        // Totals to expect: 12.5 + 8.25 = 20.75 km over 2 rides, and 300.4 + 200.3 = 500.7
        // calories, shown rounded as 501.
        rode(me, 12.5, 300.4, 3600);
        rode(me, 8.25, 200.3, 1800);

        MainViewpagerActivity main = launch();
        assertEquals("20.75", text(main, R.id.tv_distance));
        assertEquals("2", text(main, R.id.drive_number));
        assertEquals("501", text(main, R.id.drive_Calorie));
        // Second, behind the other rider's 50 km.
        assertEquals("2", text(main, R.id.drive_ranking));

        // tab_rb_1 is the device tab, where weather and city are given for the current position.
        main.findViewById(R.id.tab_rb_1).performClick();
        Screens.settle();
        assertEquals("晴 (stand-in),20℃", text(main, R.id.tv_weather));
        assertEquals("Beijing", text(main, R.id.tv_city_name));
    }

    @Test
    public void aRideFollowsTheFixesPausesAndIsSavedSharedAndSummed() throws IOException {
        MainViewpagerActivity main = main("rideAlong");
        CycleingActivity ride = startRide(main);
        // While a ride runs, the main screen's start button reads 返回骑行.
        assertEquals("返回骑行", text(main, R.id.tv_start_drive));
        rideNorth(39.9, 9);
        // Nine steps of 111.19 m make about 1000.7 m, shown as 1.0.
        assertEquals("1.0", text(ride, R.id.drive_distance));
        int riding = seconds(text(ride, R.id.tv_drive_time));
        // 185 s with 2 s of slack; the nine 20 s steps account for 180 of them.
        assertEquals(185, riding, 2);
        // The average speed shown is distance over riding time in km/h: 1000.7 m / 185 s * 3.6 ≈
        // 19.5, with 0.3 of slack.
        assertEquals(9 * STEP / riding * 3.6, Double.parseDouble(text(ride, R.id.tv_drive_pj)), 0.3);

        ride.findViewById(R.id.img_drive_pause).performClick();
        Screens.wait(Duration.ofSeconds(1)); // the clock's next tick shows the time it stopped at
        String time = text(ride, R.id.tv_drive_time);
        // The jump from 39.909 to 39.95, about 4.6 km, happens while paused; the final 2.0 km
        // total shows it was not counted.
        moveTo(39.95, 116.4); // pushed along while paused
        Screens.wait(Duration.ofSeconds(20));
        // The clock stays frozen through the paused 20 s.
        assertEquals(time, text(ride, R.id.tv_drive_time));
        ride.findViewById(R.id.img_drive_pause).performClick();
        // Two seconds after resuming, about one fix later, before the second stretch begins.
        Screens.wait(Duration.ofSeconds(2));
        rideNorth(39.95, 9);
        // The second stretch adds another nine steps, about 1.0 km, for 2.0 in all.
        assertEquals("2.0", text(ride, R.id.drive_distance));

        ride.findViewById(R.id.img_drive_end).performClick();
        Screens.settle();
        // Ending a ride with distance saves it and shows a saved dialog; its negative button leads
        // on to the result dialog.
        MaterialDialog saved = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(saved).contains("骑行纪录保存成功！"));
        saved.getActionButton(DialogAction.NEGATIVE).performClick();
        Screens.settle();
        Dialog result = ShadowDialog.getLatestDialog();
        List<String> shown = texts(result);
        // Only the texts after the 骑行结束 heading are kept, in the order distance, time, average
        // speed, calories.
        shown = shown.subList(shown.indexOf("骑行结束") + 1, shown.size()); // distance, time, average speed, calories
        assertEquals("2.0", shown.get(0));
        riding = seconds(shown.get(1));
        // 185 + 2 + 180 = 367 s with 3 s of slack; the 20 s spent paused is left out.
        assertEquals(185 + 2 + 180, riding, 3);
        // 18 * 111.19 m = 2001 m, and 2001 / 367 * 3.6 ≈ 19.6 km/h.
        assertEquals(18 * STEP / riding * 3.6, Double.parseDouble(shown.get(2)), 0.1);
        double calories = Double.parseDouble(shown.get(3));
        result.findViewById(R.id.img_sure).performClick();
        Screens.settle();
        // The last share recorded must mention the 2.0 total and point its image at a jpg served
        // under /files/.
        java.util.HashMap<String, Object> share = OnekeyShare.shares().get(OnekeyShare.shares().size() - 1);
        assertTrue(share.get("text").toString().contains("共2.0"));
        assertTrue(share.get("imageUrl").toString().matches("http://127.0.0.1:[0-9]+/files/[0-9]+.jpg"));
        JsonObject order = new JsonObject();
        // queryCycling lists this user's rides; the first one is the only ride there is.
        order.addProperty("orderId", post("cycling/queryCycling.json", user()).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt());
        JsonArray trace = post("cycling/queryGps.json", order).getAsJsonObject("data").getAsJsonArray("coordinateList");
        java.util.Set<Double> places = new java.util.TreeSet<>();
        for (int i = 0; i < trace.size(); i++) {
            places.add(trace.get(i).getAsJsonObject().get("x").getAsDouble());
        }
        // Distinct latitudes: 39.9; 39.901 to 39.909; 39.95 after the pause; 39.951 to 39.959,
        // making 20.
        assertEquals(1 + 9 + 1 + 9, places.size()); // the start, the first stretch, the place after the pause, the second stretch
        assertEquals(39.959, trace.get(trace.size() - 1).getAsJsonObject().get("x").getAsDouble(), 1e-9);
        // Once the ride is over, the button reads 开始骑行 again.
        assertEquals("开始骑行", text(main, R.id.tv_start_drive));
        assertTrue(ride.isFinishing());

        close();
        main = launch();
        // The total distance on relaunch is shown as 2, not 2.0.
        assertEquals("2", text(main, R.id.tv_distance));
        assertEquals("1", text(main, R.id.drive_number));
        assertEquals(String.valueOf(Math.round(calories)), text(main, R.id.drive_Calorie));
        // The share earned 100 points, the amount ProfileTest lists for a shared ride.
        assertEquals("100积分", text(main, R.id.tv_integrate));
    }

    @Test
    public void aRideWithoutDistanceIsInvalidAndNoGpsOrNetworkStopsTheStart() throws IOException {
        MainViewpagerActivity main = main("rideStill");
        CycleingActivity ride = startRide(main);
        // Ten seconds without moving leaves the ride with no distance.
        Screens.wait(Duration.ofSeconds(10));
        ride.findViewById(R.id.img_drive_end).performClick();
        Screens.settle();
        MaterialDialog invalid = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(invalid).contains("这次的骑行无效！"));
        invalid.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(ride.isFinishing());
        // An invalid ride is not saved, so the backend lists no rides.
        assertEquals(0, post("cycling/queryCycling.json", user()).getAsJsonArray("data").size());

        // Needed before the next ride, since ending the last one stopped the service.
        Screens.bindServices(CycleService.class); // the stopped service is made anew, as Android would
        CycleingActivity unsent = startRide(main);
        rideNorth(39.9, 2);
        // The end request fails while the server cannot be reached, so the ride is dropped and an
        // error dialog is shown.
        Servers.unreachable(() -> { // the ride's end can't be sent: it is not saved, and the rider is told
            unsent.findViewById(R.id.img_drive_end).performClick();
            Screens.settle();
        });
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(unsent.isFinishing());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the start button only shows the 网络开小差了 toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.button_start_drive).performClick();
        assertEquals("网络开小差了", ShadowToast.getTextOfLatestToast());
        // With GPS turned off as well, the start button shows a dialog offering Gps设置.
        shadowOf((android.location.LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        main.findViewById(R.id.button_start_drive).performClick();
        Screens.settle();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Gps设置"));
        // Neither refused start opened a screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The signed-in user's id as the app sends it. */
    static JsonObject user() {
        // Body for the query calls that take the signed-in user's id.
        JsonObject user = new JsonObject();
        user.addProperty("userId", new UserInfo().getId());
        return user;
    }

    @Test
    public void theVoiceSettingsAreKeptAndTheRideSpeaksByThem() {
        MainViewpagerActivity main = main("rideVoice");
        main.findViewById(R.id.tab_rb_5).performClick();
        main.findViewById(R.id.tv_system_setting).performClick();
        Activity settings = next(SettingActivity.class);
        settings.findViewById(R.id.viodeo_setting).performClick();
        VideoActivity voice = next(VideoActivity.class);
        ((ToggleButton) voice.findViewById(R.id.alarlm_push_tb)).setChecked(false);

        // The count of things already spoken, so that only this test's speech is checked.
        int said = SpeechSynthesizer.spoken().size();
        CycleingActivity ride = startRide(main);
        // With voice broadcast turned off, starting a ride says nothing.
        assertEquals(said, SpeechSynthesizer.spoken().size());
        ride.findViewById(R.id.img_drive_end).performClick();
        Screens.settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Needed before the next ride, since ending this one stopped the service.
        Screens.bindServices(CycleService.class); // the ride's service has stopped; the next ride starts another

        settings.findViewById(R.id.viodeo_setting).performClick();
        voice = next(VideoActivity.class);
        // The off setting was kept while the screen was away.
        assertFalse(((ToggleButton) voice.findViewById(R.id.alarlm_push_tb)).isChecked());
        ((ToggleButton) voice.findViewById(R.id.alarlm_push_tb)).setChecked(true);
        voice.findViewById(R.id.rb_one).performClick();
        ((SeekBar) voice.findViewById(R.id.sb)).setProgress(1);
        // A seek bar progress of 1 is shown as a 1km interval.
        assertEquals("1km", text(voice, R.id.tv_jli));

        ride = startRide(main);
        // The ride screen is closed while the ride goes on; pressing start again reopens it.
        ride.onSupportNavigateUp(); // the ride goes on while its screen is closed, and the rider comes back
        Screens.close(ride);
        Screens.wait(Duration.ofSeconds(2));
        ride = startRide(main);
        // 18 steps come to about 2.0 km.
        rideNorth(39.9, 18);
        Screens.settle();
        List<String> spoken = SpeechSynthesizer.spoken().subList(said, SpeechSynthesizer.spoken().size());
        // The first thing spoken after voice is turned back on is the start prompt, once.
        assertEquals(ride.getString(R.string.v_start_drive), spoken.get(0));
        // With these settings the last prompt gives 2.0公里, and no prompt gives 1.0公里.
        assertTrue(spoken.get(spoken.size() - 1), spoken.get(spoken.size() - 1).contains("2.0公里"));
        for (String words : spoken) {
            assertFalse(words, words.contains("1.0公里"));
        }
    }

    @Test
    public void theRecordsListThePagesOfTheUsersRidesAndARideShowsItsTrackOrIsDeleted() throws IOException {
        MainViewpagerActivity main = main("rideRecords");
        main.findViewById(R.id.rank_list_count_layout).performClick();
        DriveRecordActivity records = next(DriveRecordActivity.class);
        PullToRefreshListView list = records.findViewById(R.id.lv_ns_notice);
        // Before any ride, the list shows its empty view.
        assertEquals(View.VISIBLE, list.getRefreshableView().getEmptyView().getVisibility());

        int me = new UserInfo().getId();
        // Twelve rides of 1 to 12 km at 20 calories per km, posted in that order.
        for (int i = 1; i <= 12; i++) {
            rode(me, i, i * 20, i * 300);
        }
        pull(list, false);
        // A reload brings the first page of 10, newest first, so the list starts with the 12 km
        // ride.
        assertEquals(10, records.records.size());
        assertEquals(12.0, records.records.get(0).getKm(), 0);
        // Pulling up loads the last 2, ending with the 1 km ride.
        pull(list, true);
        assertEquals(12, records.records.size());
        assertEquals(1.0, records.records.get(11).getKm(), 0);

        ListView rows = list.getRefreshableView();
        // Position 4 is the third ride, 10 km, because the list's header row and the user's header
        // row come first.
        rows.performItemClick(rows, 2 + 2, 0); // the third ride, after the list's and the user's header rows
        DriveRecordInfoActivity info = next(DriveRecordInfoActivity.class);
        assertEquals("10.0", text(info, R.id.tv_distance));
        // 10 km at 20 calories per km is 200.
        assertEquals("200.0", text(info, R.id.tv_calorie));
        List<LatLng> track = ((MapView) info.findViewById(R.id.amap_roadbook_info)).getMap().getPolylines().get(0).getPoints();
        // The drawn track ends where rode put it, at 39.9 + 10/STEP.
        assertEquals(39.9 + 10 / STEP, track.get(track.size() - 1).latitude, 1e-9);

        shadowOf(info).clickMenuItem(R.id.action_delete);
        Screens.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        // The list drops the deleted ride, so its old place, index 2, now holds the 9 km ride.
        assertEquals(11, records.records.size());
        assertEquals(9.0, records.records.get(2).getKm(), 0);
        // The backend deleted it too and has 11 rides left.
        assertEquals(11, post("cycling/queryCycling.json", user()).getAsJsonArray("data").size());
    }

    @Test
    public void theRanksOrderTheRidersByTheDistanceOfTheWeekMonthAndYearAndARowOpensTheRidersRecords() throws IOException {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate wednesday = LocalDate.of(2001, 6, 13);
        MainViewpagerActivity main = main("rideRanks");
        // The signed-in user goes last; the three new riders fill the first three places.
        int[] riders = {0, 0, 0, new UserInfo().getId()};
        for (int i = 0; i < 3; i++) {
            riders[i] = Accounts.register(backend, "rideRank" + i, "secret").get("id").getAsInt();
        }
        try {
            // The backend dates each ride by this fixed clock. The 100 km ride falls in the
            // previous year, the 30 km ride earlier this year, the two 5 km rides the week before,
            // and the 3 km and 4 km rides two days before the fixed Wednesday.
            backend.rides.clock = Clock.fixed(LocalDate.of(2000, 12, 31).atStartOfDay(zone).toInstant(), zone);
            rode(riders[2], 100, 0, 3600);
            backend.rides.clock = Clock.fixed(LocalDate.of(2001, 2, 10).atStartOfDay(zone).toInstant(), zone);
            rode(riders[0], 30, 0, 3600);
            backend.rides.clock = Clock.fixed(wednesday.minusDays(7).atStartOfDay(zone).toInstant(), zone);
            rode(riders[1], 5, 0, 3600);
            rode(riders[1], 5, 0, 3600);
            backend.rides.clock = Clock.fixed(wednesday.minusDays(2).atStartOfDay(zone).toInstant(), zone);
            rode(riders[2], 3, 0, 3600);
            rode(riders[3], 4, 0, 3600);
            // From here on, "now" is the Wednesday, so the week, month and year pages count from
            // it.
            backend.rides.clock = Clock.fixed(wednesday.atStartOfDay(zone).toInstant(), zone);

            main.findViewById(R.id.tab_rb_5).performClick();
            main.findViewById(R.id.tv_system_setting).performClick();
            next(SettingActivity.class).findViewById(R.id.privacy_setting).performClick();
            ((ToggleButton) next(PrivacyActivity.class).findViewById(R.id.button_privacy)).setChecked(false); // hides this rider
            // The signed-in rider hides from the ranks, so their 4 km never shows.
            Screens.settle();

            main.findViewById(R.id.rank_list_layout).performClick();
            RanklistActivity ranks = next(RanklistActivity.class);
            android.support.v4.view.ViewPager pager = ranks.findViewById(R.id.club_pager);
            // Week: only rideRank2's 3 km. Month: rideRank1's 10 km, then 3 km. Year: 30, 10, 3;
            // the 100 km ride from the previous year does not count.
            String[][] expected = {{"rideRank2"}, {"rideRank1", "rideRank2"}, {"rideRank0", "rideRank1", "rideRank2"}};
            for (int page = 0; page < 3; page++) {
                // Pages 0 to 2 are week, month and year.
                pager.setCurrentItem(page);
                Screens.settle();
                assertArrayEquals(expected[page], names(ranks, page));
            }
            ListView rows = shown(ranks, 2).getRefreshableView();
            // This opens rideRank1 on the year page, whose two 5 km rides are listed.
            rows.performItemClick(rows, 2, 0);
            DriveRecordActivity records = next(DriveRecordActivity.class);
            assertEquals(2, records.records.size());
            assertEquals(5.0, records.records.get(0).getKm(), 0);
        } finally {
            // Restored even when an assertion fails, so later tests date rides by the real clock.
            backend.rides.clock = Clock.systemDefaultZone();
        }
    }

    static PullToRefreshListView shown(RanklistActivity ranks, int page) {
        // instantiateItem hands back the fragment for that page, whose view holds the list.
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) ((android.support.v4.view.ViewPager) ranks
                .findViewById(R.id.club_pager)).getAdapter().instantiateItem(ranks.findViewById(R.id.club_pager), page);
        return fragment.getView().findViewById(R.id.lv_group);
    }

    static String[] names(RanklistActivity ranks, int page) {
        ListView rows = shown(ranks, page).getRefreshableView();
        List<String> names = new ArrayList<>();
        // Starts at 1, so the adapter's row 0 is not read as a name.
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            names.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.rank_list_user_nickname)).getText().toString());
        }
        return names.toArray(new String[0]);
    }

    @Test
    public void theUpdateCheckOffersANewerPackageAndDownloadsItOrSaysThereIsNone() throws IOException {
        MainViewpagerActivity main = main("rideUpdate");
        main.findViewById(R.id.tab_rb_5).performClick();
        main.findViewById(R.id.tv_system_setting).performClick();
        Activity settings = next(SettingActivity.class);
        byte[] apk = "a newer partner package".getBytes(StandardCharsets.UTF_8);
        // Version 1 is the running version, so checking from settings finds nothing newer.
        backend.rides.addPackage(1, "1.0", "当前的骑行记录", apk);
        try {
            settings.findViewById(R.id.rl_edition_new).performClick();
            Screens.settle();
            // The check says 已是最新版本.
            assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

            // Version 2 is newer, and the relaunch checks by itself and offers it in a dialog.
            backend.rides.addPackage(2, "1.1", "更快的骑行记录", apk);
            close();
            launch();
            // the closed main screen no longer watches the SMS store, the new one does
            assertEquals(1, shadowOf(settings.getContentResolver()).getContentObservers(Uri.parse("content://sms/")).size());
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(texts(offer).contains("更快的骑行记录"));
            // Accepting the offer downloads the package and starts an install of it.
            offer.findViewById(R.id.mogu_right_btn).performClick();
            Screens.settle();
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a file with the package-archive type that holds exactly the bytes
            // the backend served.
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            // Withdrawn in finally so no later test is offered these packages.
            backend.rides.withdrawPackages();
        }
    }
}
