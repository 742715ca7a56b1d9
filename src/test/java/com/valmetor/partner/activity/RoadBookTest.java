/*
 * Drives the road book, treasure and offline map screens under Robolectric and checks what they
 * show and what reaches the backend. Accounts creates users and saved sessions, and addLine stores
 * road books through LineRequest. Each test opens screens with open or Screens.next, taps views
 * and map objects, then reads list adapters, markers, polylines, toasts and dialogs. Servers.start
 * runs once per class and Screens.bindServices runs before every test. All tests use one static
 * backend, so each test compares only the rows carrying its own title prefix.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.CycleLine;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.roadbook.LineRequest;
import app.roadbook.ResponseCallback;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Road books, treasure and offline maps against the backend replacement and the AMap stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoadBookTest {
    /**
     * The same static server Servers holds; users and road books are registered on it directly.
     */
    static final BackendServer backend = Servers.backend;
    /** The AMap stand-in's position (its default). */
    static final double LAT = 39.9087, LNG = 116.3975;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void services() {
        // Binds MoguService before each test so the screens opened afterwards can use it.
        Screens.bindServices(MoguService.class);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist;
        // Screens.settle then runs before the activity is returned, so assertions see the state
        // after its startup work.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return activity;
    }

    private static int user(String name) {
        return Accounts.register(backend, name, "secret1").get("id").getAsInt();
    }

    /** Saves a road book of that user starting at the point, as RoadBookActivity does. */
    private static void addLine(int uid, String title, double lat, double lng) {
        CycleLine line = new CycleLine();
        line.setUid(uid);
        line.setTitle(title);
        // Metres: 1234.0 is what the info screen later shows as 1.234km.
        line.setDistance(1234.0);
        line.setStartLatitude(lat);
        line.setStartLongitude(lng);
        // The start and a point 0.01 degrees of latitude north of it, about 1.1 km; the first test
        // looks for both in the drawn route.
        line.setLineList(Arrays.asList(new Coordinate(lat, lng), new Coordinate(lat + 0.01, lng)));
        // The reply is ignored, so a failed save shows only as a missing row later.
        new LineRequest().createLine(line, new ResponseCallback() {
            public <T> void onResponse(MoguData<T> data) {
            }
        });
        Screens.settle();
    }

    private static ListView rows(Activity screen, int id) {
        // The id names a PullToRefreshListView; rows and clicks go to the inner ListView it wraps.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The road book titles a list shows that start with the prefix, in order. */
    private static List<String> titles(ListView rows, String prefix) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof CycleLine && ((CycleLine) item).getTitle().startsWith(prefix)) {
                titles.add(((CycleLine) item).getTitle());
            }
        }
        return titles;
    }

    private static Activity click(ListView rows, String title) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof CycleLine && ((CycleLine) item).getTitle().equals(title)) {
                // Clicking with the row's own view fires the list's item listener, which opens the
                // detail screen that Screens.next returns.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                return Screens.next();
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static AMap map(Activity screen, int id) {
        return ((MapView) screen.findViewById(id)).getMap();
    }

    private static Marker last(AMap map) {
        // The marker added most recently, used as the one the last map tap created.
        return map.getMarkers().get(map.getMarkers().size() - 1);
    }

    private static void confirm() {
        // Presses the right button of the latest dialog, which these screens use to confirm saving
        // and deleting.
        ShadowDialog.getLatestDialog().findViewById(R.id.mogu_right_btn).performClick();
        Screens.settle();
    }

    @Test
    public void nearbyRoadBooksComeNearestFirstFromTheServicesPositionAndOneShowsItsRoute() {
        // The road books belong to another user, so the position, not ownership, decides what the
        // nearby list shows.
        int other = user("roadother");
        addLine(other, "roadlist-shanghai", 31.2304, 121.4737);
        // 0.01 degrees north is about 1.1 km; Shanghai is roughly 1,070 km away and Guangzhou
        // roughly 1,890 km, which gives the order near, Shanghai, Guangzhou.
        addLine(other, "roadlist-near", LAT + 0.01, LNG);
        addLine(other, "roadlist-guangzhou", 23.1291, 113.2644);
        Accounts.saveRegistered(backend, "roadlist", "secret1");
        Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get()); // the main screen starts MoguService

        ListView rows = rows(open(RoadBookListActivity.class, null), R.id.lv);
        // Only rows with this test's prefix are compared, since other tests add road books to the
        // same backend.
        assertEquals(Arrays.asList("roadlist-near", "roadlist-shanghai", "roadlist-guangzhou"), titles(rows, "roadlist-"));

        Activity info = click(rows, "roadlist-near");
        Screens.settle();
        // The info screen's title field carries the road book's title.
        assertEquals("roadlist-near", ((TextView) info.findViewById(R.id.distance_data_info)).getText().toString());
        assertEquals("1.234km", ((TextView) info.findViewById(R.id.map_distance_txt)).getText().toString());
        List<LatLng> route = new ArrayList<>();
        for (Polyline line : map(info, R.id.capswiper_map).getPolylines()) {
            route.addAll(line.getPoints());
        }
        // The polylines together must hold both stored points: the start at LAT+0.01 and the
        // second point at LAT+0.02.
        assertTrue(route.contains(new LatLng(LAT + 0.01, LNG)) && route.contains(new LatLng(LAT + 0.01 + 0.01, LNG)));
    }

    @Test
    public void aRoadBookIsPlannedBetweenTwoPointsSavedWithItsMapPictureAndListed() throws Exception {
        Accounts.saveRegistered(backend, "roadmaker", "secret1");
        RoadBookListActivity list = open(RoadBookListActivity.class, null);
        list.findViewById(R.id.btn_create).performClick();
        Activity make = Screens.next();

        make.findViewById(R.id.btn_save).performClick(); // no start point yet
        assertEquals(make.getString(R.string.road_book_select_start_point), ShadowToast.getTextOfLatestToast());

        AMap map = map(make, R.id.roadbookmap);
        // Each point is chosen by arming the start or end button, tapping the map, then tapping
        // the info window of the marker that tap added.
        make.findViewById(R.id.select_start_btn).performClick();
        map.performMapClick(new LatLng(LAT, LNG));
        map.performInfoWindowClick(last(map));
        make.findViewById(R.id.select_end_btn).performClick();
        // The end lies 0.02 degrees north of the start.
        map.performMapClick(new LatLng(LAT + 0.02, LNG));
        map.performInfoWindowClick(last(map));
        Screens.settle();
        make.findViewById(R.id.btn_save).performClick();
        Screens.settle();
        // The save dialog must be confirmed before the road book is sent.
        confirm();

        assertTrue(make.isFinishing());
        assertEquals("路书保存成功", ShadowToast.getTextOfLatestToast());
        // The title is built from the start and end points as latitude,longitude with six
        // decimals: 39.9087 gives 39.908700, and 39.9087+0.02 gives 39.928700.
        String title = "39.908700,116.397500-39.928700,116.397500";
        ListView rows = rows(list, R.id.lv);
        CycleLine saved = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof CycleLine && title.equals(((CycleLine) item).getTitle())) {
                saved = (CycleLine) item;
            }
        }
        assertEquals(2223, saved.getDistance(), 5); // 0.02 degrees of latitude
        // The new road book belongs to the signed-in user stored in UserInfo.
        assertEquals(new UserInfo().getId(), saved.getUid());
        // The stored image URL must serve a JPEG, whose first two bytes are the start-of-image
        // marker 0xFF 0xD8.
        try (InputStream picture = new URL(saved.getImg()).openStream()) {
            byte[] jpeg = picture.readNBytes(2);
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
    }

    @Test
    public void ownRoadBooksAreListedAndOneDeletedIsGoneFromBothListsWhileOthersCannotBeDeleted() {
        // The stranger's road book is reachable only from the nearby list, where it must show
        // without a delete button.
        int stranger = user("roadstranger");
        Accounts.saveRegistered(backend, "roadowner", "secret1");
        int me = new UserInfo().getId();
        addLine(me, "roadowner-1", LAT, LNG + 0.01);
        addLine(me, "roadowner-2", LAT, LNG + 0.02);
        addLine(stranger, "roadowner-theirs", LAT, LNG + 0.03);

        OwnRoadbookActivity own = open(OwnRoadbookActivity.class,
                new Intent().putExtra("userId", me));
        ListView rows = rows(own, R.id.lv_roadbook);
        // roadowner-2, added last, comes first, and the stranger's road book is absent from the
        // own list.
        assertEquals(Arrays.asList("roadowner-2", "roadowner-1"), titles(rows, "roadowner-"));

        Activity info = click(rows, "roadowner-1");
        // Deleting from the info screen asks for confirmation through the shared dialog.
        info.findViewById(R.id.iv_delete).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        assertEquals(Arrays.asList("roadowner-2"), titles(rows, "roadowner-")); // RoadbookUpdateReceiver reloaded it

        ListView nearby = rows(open(RoadBookListActivity.class, null), R.id.lv);
        // A freshly opened nearby list no longer has the deleted road book, so the deletion
        // reached the backend too.
        assertFalse(titles(nearby, "roadowner-").contains("roadowner-1"));
        Activity theirs = click(nearby, "roadowner-theirs");
        // Another user's road book has its delete button GONE, while an own one has it shown.
        assertEquals(android.view.View.GONE, theirs.findViewById(R.id.iv_delete).getVisibility());
        assertTrue(click(nearby, "roadowner-2").findViewById(R.id.iv_delete).isShown());
    }

    @Test
    public void aTreasureLeftNearbyIsFoundAndOpenedButOneFarAwayIsNot() {
        Accounts.saveRegistered(backend, "roadgold", "secret1");
        FindGoldActivity find = open(FindGoldActivity.class, null);
        find.findViewById(R.id.secret_gold).performClick();
        Activity secret = Screens.next();
        Screens.settle();
        // The secret treasure map reports the default latitude, compared to within 1e-9.
        assertEquals(LAT, map(secret, R.id.mapView_secretgold).getMyLocation().getLatitude(), 1e-9);

        find.findViewById(R.id.leave_gold).performClick();
        Activity leave = Screens.next();
        Screens.settle();
        AMap map = map(leave, R.id.map);
        // 0.002 degrees north is about 220 m and 0.05 degrees about 5.6 km; only the first is
        // expected to be found from the position.
        leaveTreasure(leave, map, new LatLng(LAT + 0.002, LNG), "road treasure by the bridge");
        leaveTreasure(leave, map, new LatLng(LAT + 0.05, LNG), "road treasure far away");

        leave.findViewById(R.id.place_gold_button).performClick();
        Screens.settle();
        // The filter keeps markers that carry an attached object, which the test takes as the
        // treasures.
        List<Marker> treasures = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getObject() != null) {
                treasures.add(marker);
            }
        }
        assertEquals(1, treasures.size());
        assertEquals(new LatLng(LAT + 0.002, LNG), treasures.get(0).getPosition());
        // Tapping the near treasure opens a dialog whose text fields hold a heading and the note
        // left with it.
        map.performMarkerClick(treasures.get(0));
        Dialog opened = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你成功打开宝藏", ((TextView) opened.findViewById(R.id.mogu_dog_title)).getText().toString());
        assertEquals("road treasure by the bridge", ((TextView) opened.findViewById(R.id.mogu_title)).getText().toString());
    }

    /** Taps the place on the treasure map, opens its marker and publishes the note there. */
    private static void leaveTreasure(Activity leave, AMap map, LatLng place, String note) {
        // Pressed before every tap, once for each treasure left.
        leave.findViewById(R.id.finish_place_gold_button).performClick();
        map.performMapClick(place);
        map.performInfoWindowClick(last(map));
        // The info window opens the publish screen, where the note is typed and sent.
        Activity publish = Screens.next();
        ((EditText) publish.findViewById(R.id.public_content_edit)).setText(note);
        publish.findViewById(R.id.btn_publish).performClick();
        Screens.settle();
        assertEquals("宝藏已留下", ShadowToast.getTextOfLatestToast());
        // The publish screen closes itself after a successful publish.
        assertTrue(publish.isFinishing());
    }

    @Test
    public void aboutRideShowsThePositionAndAnOfflineCityIsDownloadedAndKept() {
        Accounts.saveRegistered(backend, "roadmaps", "secret1");
        Activity about = open(AboutRideActivity.class, null);
        // The ride screen's map reports the default longitude.
        assertEquals(LNG, map(about, R.id.map).getMyLocation().getLongitude(), 1e-9);
        assertEquals("创建", ((TextView) about.findViewById(R.id.confirm_btn)).getText().toString());

        Activity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.rt_off_line_map_download).performClick();
        Activity offline = Screens.next();
        ExpandableListView cities = offline.findViewById(R.id.offline_map_list);
        // Group 1 is expanded; each child label is a city name, two spaces and a state that is
        // empty, a percentage or the downloaded label.
        cities.expandGroup(1);
        // Short waits let the list fill in, then show progress as a percentage after 30 ms, then
        // the finished label after 500 ms more.
        Screens.wait(Duration.ofMillis(10));
        assertEquals("北京市  ", child(cities, 1, 0));
        int flat = cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        // performItemClick needs a flat position, so the packed position of group 1, child 0 is
        // converted first.
        cities.performItemClick(null, flat, 0);
        Screens.wait(Duration.ofMillis(30));
        assertTrue(child(cities, 1, 0).matches("北京市  [0-9]+%"));
        Screens.wait(Duration.ofMillis(500));
        assertEquals("北京市  已下载", child(cities, 1, 0));
        // The next city keeps an empty state, so only the clicked city downloads.
        assertEquals("上海市  ", child(cities, 1, 1));

        // The offline screen is reopened from settings and must still show the first city as
        // downloaded, so that state outlives the screen.
        offline.finish();
        settings.findViewById(R.id.rt_off_line_map_download).performClick();
        cities = Screens.next().findViewById(R.id.offline_map_list);
        assertEquals("北京市  已下载", child(cities, 1, 0));
    }

    private static String child(ExpandableListView list, int group, int child) {
        // Builds the child view from the adapter without a convert view and reads its text, so the
        // result reflects the adapter's current data.
        return ((TextView) list.getExpandableListAdapter().getChildView(group, child, false, null, list)).getText().toString();
    }
}
