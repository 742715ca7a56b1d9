/*
 * Robolectric tests of the group-ride and people screens, run against the shared backend. Helpers
 * register users, upload positions, create rides and send chats through the app's own loader and
 * service classes, settling after each call. A test then signs one user in and drives screens
 * opened by Screens or built directly. The tests cover nearby rides and their map markers, privacy
 * hiding (including a failed network), people nearby, friends and fans, the add-mates picker,
 * making and editing a ride, chat history paging and the search entries. Each test prefixes its
 * names (ppla-, pplb-, …) so title filters skip rows other tests left on the same server.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.AppointChat;
import com.valmetor.partner.bean.AppointCoordinate;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.City;
import com.valmetor.partner.bean.Group;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.fragment.OwnTeamMateFragment;
import com.valmetor.partner.util.PasswordEncoder;
import com.valmetor.partner.util.UserUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.appoint.AppointLoaderImpl;
import app.appoint.AppointUserServiceImpl;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group rides, their mates, messages and map; people near, friends and fans; the search entries. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * One backend for all tests; users and rides added by earlier tests stay on it.
     */
    static final BackendServer backend = Servers.backend;
    /**
     * The base point most positions and rides are offset from; 0.01 degrees of latitude here is
     * about 1.1 km.
     */
    static final double LAT = 39.9087, LNG = 116.3975;

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once for the class.
        Servers.start();
    }

    @After
    public void close() {
        // Closing every screen and clearing the amap properties after each test keeps one test's
        // screens and position from reaching the next.
        Screens.closeAll();
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    /** Registers NAME with an avatar address (one the server has no file for), as a registration with a picture sends it. */
    private static JsonObject user(String name) {
        JsonObject user = new JsonObject();
        user.addProperty("username", name);
        // The password is stored encoded, as a registration sends it.
        user.addProperty("password", PasswordEncoder.encode("secret1"));
        user.addProperty("nickname", name);
        // The avatar address is the backend's service address with "/service/" swapped for
        // "/files/", followed by name + ".png"; for ppla-maker it ends in "/files/ppla-maker.png".
        user.addProperty("img", System.getProperty(BackendServer.PROPERTY).replace("/service/", "/files/") + name + ".png");
        // Returns the user as stored, whose "id" field the id() helper reads.
        return backend.addUser(user);
    }

    private static int id(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /** Saves the registered user as the signed-in one and starts MoguService, whose fix the screens read. */
    private static void signedInAs(JsonObject user) {
        // The JSON is read into a User with Gson and stored through UserUtils.toUserInfo.
        UserUtils.toUserInfo(new Gson().fromJson(user, User.class));
        Screens.bindServices(MoguService.class);
        // Settling lets the newly bound service finish its pending work before any screen reads
        // it.
        Screens.settle();
    }

    /** The user's position, uploaded as OwnTeamMateFragment does. */
    private static void at(JsonObject user, double lat, double lng) {
        AppointUser located = new AppointUser();
        located.setUserId(id(user));
        AppointCoordinate coordinate = new AppointCoordinate();
        // X holds the latitude and Y the longitude.
        coordinate.setX(lat);
        coordinate.setY(lng);
        located.setCoordinateList(Arrays.asList(coordinate));
        // The callback is empty; the following settle waits for the upload to finish.
        new AppointLoaderImpl().updateLocation(located, data -> { });
        Screens.settle();
    }

    /** A group ride of the maker at the point, with these mates, as CreateRanksActivity sends it; returns its id. */
    private static int ride(JsonObject maker, String name, double lat, double lng, JsonObject... mates) throws Exception {
        Appoint appoint = new Appoint();
        appoint.setUserId(id(maker));
        // Name and description are URL-encoded in UTF-8 before being sent.
        appoint.setName(URLEncoder.encode(name, "UTF-8"));
        appoint.setDescr(URLEncoder.encode("about " + name, "UTF-8"));
        // The end time is the current time in milliseconds, sent as a string.
        appoint.setEndTime(String.valueOf(System.currentTimeMillis()));
        appoint.setLatitude((float) lat);
        appoint.setLongitude((float) lng);
        List<AppointUser> users = new ArrayList<>();
        for (JsonObject mate : mates) {
            AppointUser user = new AppointUser();
            user.setUserId(id(mate));
            users.add(user);
        }
        appoint.setAppointUsers(users);
        // A one-element array so the callback lambda can store the id; if the callback has not run
        // by the settle, 0 is returned.
        int[] made = new int[1];
        new AppointUserServiceImpl().createAppoint(appoint, data -> made[0] = data.getData().getId());
        Screens.settle();
        return made[0];
    }

    /** Hides the signed-in user from team-mates through the privacy settings; returns that screen. */
    private static Activity hide() {
        // Settings is built directly and its privacy entry opens the privacy screen.
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.privacy_setting).performClick();
        Activity privacy = Screens.next();
        ((ToggleButton) privacy.findViewById(R.id.button_privacy_team_mate)).setChecked(false);
        // Settling lets the request sent for the unchecked toggle complete, or fail, before
        // returning.
        Screens.settle();
        return privacy;
    }

    /** Opens the search screen and taps the entry; returns the screen it opens. */
    private static Activity search(int entry) {
        // Builds a new search screen on each call and taps the given entry on it.
        Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(entry).performClick();
        return next();
    }

    private static Activity next() {
        // Takes the screen that was just started, then settles so its loads finish before it is
        // read.
        Activity next = Screens.next();
        Screens.settle();
        return next;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Builds and resumes the screen with the given intent, then settles its loads.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle();
        return screen;
    }

    private static ListView rows(Activity screen, int id) {
        // The plain ListView inside the pull-to-refresh wrapper, whose adapter the row helpers
        // read.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** The titles of the rows (from the adapter's first row on) that start with the prefix. */
    private static List<String> titles(ListView rows, String prefix) {
        List<String> titles = new ArrayList<>();
        // Reading starts at adapter position 1, as in row and names, so position 0 is never read
        // and every index used is an adapter position.
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row each time, so rows off screen are
            // read too.
            String title = ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.row_title)).getText().toString();
            // A prefix of "" keeps every row.
            if (title.startsWith(prefix)) {
                titles.add(title);
            }
        }
        return titles;
    }

    /** The row with that title and its position. */
    private static int row(ListView rows, String title) {
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            if (title.equals(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.row_title)).getText().toString())) {
                return i;
            }
        }
        // Fails the test with the missing title.
        throw new AssertionError("no row " + title);
    }

    /** Taps the row with that title and returns the screen it opens. */
    private static Activity click(ListView rows, String title) {
        int i = row(rows, title);
        // The row's position is passed both as position and as id.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        return next();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Clicks the view and settles whatever it sent.
        Screens.settle();
    }

    /** The group names of an add-mates screen, each with the names in it. */
    private static List<String> groups(Activity screen) {
        ExpandableListView list = screen.findViewById(R.id.add_mate_list);
        List<String> groups = new ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            // Each group is a Group bean whose children are City beans holding the people's names.
            Group group = (Group) list.getExpandableListAdapter().getGroup(g);
            List<String> names = new ArrayList<>();
            for (City city : group.getCityList()) {
                names.add(city.getName());
            }
            // The list's toString is appended, giving strings such as "name[a, b]" that the
            // assertions compare.
            groups.add(group.getName() + names);
        }
        return groups;
    }

    /** Opens the group and ticks the person in it. */
    private static void tick(Activity screen, String groupName, String name) {
        ExpandableListView list = screen.findViewById(R.id.add_mate_list);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            Group group = (Group) list.getExpandableListAdapter().getGroup(g);
            // The inner loop only runs for the group with the given name, and the first matching
            // person wins.
            for (int c = 0; groupName.equals(group.getName()) && c < group.getCityList().size(); c++) {
                if (name.equals(group.getCityList().get(c).getName())) {
                    // The group is expanded first because children of a collapsed group have no
                    // flat list position.
                    list.expandGroup(g);
                    // performItemClick takes flat positions, so the packed child position is
                    // converted to one.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(null, flat, c);
                    return;
                }
            }
        }
        // Reached when no group of that name holds the person.
        throw new AssertionError("no " + name + " in " + groupName);
    }

    /** The names of the picked mates that the add-mates screen returned. */
    @SuppressWarnings("unchecked")
    private static List<String> picked(Activity screen) {
        List<String> names = new ArrayList<>();
        // The result intent's "userSet" extra is read as a list of City beans, hence the unchecked
        // cast.
        for (City city : (List<City>) shadowOf(screen).getResultIntent().getSerializableExtra("userSet")) {
            names.add(city.getName());
        }
        return names;
    }

    @Test
    public void groupRidesNearbyComeNearestFirstAndMyRideShowsItsMatesOnTheMapUnlessOneHides() throws Exception {
        // far rides in Shanghai; maker's ride sits 0.01 degrees north of the base point with mate
        // and hider in it.
        JsonObject maker = user("ppla-maker"), mate = user("ppla-mate"), hider = user("ppla-hider"), far = user("ppla-far");
        ride(far, "ppla-shanghai", 31.2304, 121.4737);
        ride(maker, "ppla-here", LAT + 0.01, LNG, mate, hider);
        at(maker, LAT + 0.01, LNG);
        at(mate, LAT, LNG);
        at(hider, LAT, LNG + 0.01);
        // The hider signs in to change its own privacy settings.
        signedInAs(hider);
        int toasts = ShadowToast.shownToastCount();
        // Both toggles run while the server cannot be reached: the team-mate toggle inside hide()
        // and the general privacy one here, giving two failure toasts.
        Servers.unreachable(() -> { // the network fails: each setting says it was not made
            ((ToggleButton) hide().findViewById(R.id.button_privacy)).setChecked(false);
            Screens.settle();
        });
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("设置失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // Hiding again with the network up is what actually hides the hider.
        hide();
        signedInAs(mate);

        Activity team = search(R.id.tv_team_mate);
        assertEquals("ppla-here", text(team, R.id.appoint_name));
        OwnTeamMateFragment own = (OwnTeamMateFragment) ((ArroundTeamMateActivity) team).getSupportFragmentManager().getFragments().get(0);
        List<String> marked = new ArrayList<>();
        // Positions are formatted with Locale.US to four decimals so they compare as text whatever
        // the locale, then sorted because marker order is not checked.
        for (Marker marker : ((SupportMapFragment) own.getChildFragmentManager().findFragmentById(R.id.map)).getMap().getMapScreenMarkers()) {
            marked.add(String.format(Locale.US, "%.4f,%.4f", marker.getPosition().latitude, marker.getPosition().longitude));
        }
        marked.sort(null);
        // The mate at the base point and the maker 0.01 north (39.9187); the hider's point,
        // 116.4075 east, is absent.
        assertEquals(Arrays.asList("39.9087,116.3975", "39.9187,116.3975"), marked);

        // mg_main_left switches to the list of rides; the nearby one (about 1.1 km) comes before
        // Shanghai.
        tap(team, R.id.mg_main_left);
        assertEquals(Arrays.asList("ppla-here", "ppla-shanghai"), titles(rows(team, R.id.lv_bikegroup), "ppla-"));
    }

    @Test
    public void peopleNearComeNearestFirstWithoutTheHiddenAndFriendsAndFansOpenTheirProfiles() {
        // The position under the amap.lat and amap.lng properties for this test; close() clears
        // them.
        System.setProperty("amap.lat", "30.0");
        System.setProperty("amap.lng", "120.0");
        JsonObject next = user("pplb-next"), further = user("pplb-further"), unseen = user("pplb-unseen"), fan = user("pplb-fan"), me = user("pplb-me");
        // Distances from 30.0,120.0: next about 1.1 km north, further about 4.8 km east (0.05
        // degrees at latitude 30), unseen about 110 m but hidden.
        at(further, 30.0, 120.05);
        at(next, 30.01, 120.0);
        at(unseen, 30.001, 120.0);
        signedInAs(unseen);
        hide();
        // follow(a, b) has a follow b. Me and next follow each other (friends), fan follows me (a
        // fan), and me follows further only, so further shows in neither list.
        backend.people.follow(id(me), id(next));
        backend.people.follow(id(next), id(me));
        backend.people.follow(id(fan), id(me));
        backend.people.follow(id(me), id(further));
        signedInAs(me);

        Activity people = search(R.id.tv_person);
        ListView near = rows(people, R.id.rank_rank_member_activity_member_ptrlv);
        // Nearest first, with the hidden user missing although it is the closest.
        assertEquals(Arrays.asList("pplb-next", "pplb-further"), titles(near, "pplb-"));
        // Tapping a row opens that person's profile.
        assertEquals("pplb-next", text(click(near, "pplb-next"), R.id.nickname));

        Activity friends = open(OwnFriendsActivity.class, new Intent());
        assertEquals("我的好友", text(friends, R.id.common_title_text));
        assertEquals(Arrays.asList("pplb-next"), titles(rows(friends, R.id.lv_friends), ""));
        ListView fans = rows(open(OwnFansActivity.class, new Intent()), R.id.lv_fans);
        // Both users who follow me are fans, the friend included.
        assertEquals(Arrays.asList("pplb-next", "pplb-fan"), titles(fans, ""));
        assertEquals("pplb-fan", text(click(fans, "pplb-fan"), R.id.nickname));

        Activity add = open(AddTeamMateActivity.class, new Intent());
        List<String> groups = groups(add);
        // The group strings are sorted so the friends and fans groups sit first, whatever order
        // the screen uses.
        groups.sort(null);
        assertEquals(Arrays.asList("我的好友[pplb-next]", "我的粉丝[pplb-next, pplb-fan]"), groups.subList(0, 2));
        // The people-near group starts with the two visible users and may hold others after them.
        assertTrue(groups.get(2).startsWith("附近的人[pplb-next, pplb-further"));
        tick(add, "我的粉丝", "pplb-fan");
        tap(add, R.id.confirm_btn);
        // Confirming returns only the ticked person.
        assertEquals(Arrays.asList("pplb-fan"), picked(add));

        ArrayList<User> listed = new ArrayList<>();
        listed.add(new Gson().fromJson(fan, User.class));
        listed.add(new Gson().fromJson(next, User.class));
        // The list screen is given Users through the "userinfo" extra and shows them in the order
        // given.
        Activity userList = open(Action_userList_info_Activity.class, new Intent().putExtra("userinfo", listed));
        assertEquals(Arrays.asList("pplb-fan", "pplb-next"), titles(rows(userList, R.id.userlist), ""));
        assertEquals("附近", text(open(NearbyActivity.class, new Intent()), R.id.common_title_text));
    }

    @Test
    public void aGroupRideIsMadeWithChosenMatesAndOnlyItsMakerEditsItsNameAndMembers() {
        JsonObject buddy = user("pplc-buddy"), close = user("pplc-close"), boss = user("pplc-boss");
        JsonObject extra = user("pplc-extra"), late = user("pplc-late");
        backend.people.follow(id(boss), id(buddy));
        backend.people.follow(id(buddy), id(boss));
        // Three users 0.001, 0.002 and 0.003 degrees north of the base point, so they are the
        // nearest ones in that order.
        at(close, LAT + 0.001, LNG);
        at(extra, LAT + 0.002, LNG);
        at(late, LAT + 0.003, LNG);
        signedInAs(boss);

        Activity team = search(R.id.tv_team_mate);
        // The boss has no ride yet, so the empty layout is shown.
        assertEquals(View.VISIBLE, team.findViewById(R.id.teammate_no_appoint_layout).getVisibility());
        team.findViewById(R.id.btnRank).performClick();
        Activity create = next();
        tap(create, R.id.tv_save);
        // The name is checked before the description.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(create, R.id.edit_ranks_name, "pplc-sunday ride");
        tap(create, R.id.tv_save);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        type(create, R.id.edit_ranks_desc, "round the lake");
        tap(create, R.id.layout_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May, shown as 2030-05-17.
        date.updateDate(2030, 4, 17);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A zero wait runs the tasks already posted so the date text updates.
        Screens.wait(java.time.Duration.ZERO);
        assertEquals("2030-05-17", text(create, R.id.tv_date));
        create.findViewById(R.id.add_member).performClick();
        // The intent is taken before next() consumes it, since receiveResult needs it to deliver
        // the picker's result back.
        Intent asked = shadowOf(create).peekNextStartedActivity();
        Activity add = next();
        assertEquals(Arrays.asList("我的好友[pplc-buddy]", "我的粉丝[pplc-buddy]"), groups(add).subList(0, 2));
        assertTrue(groups(add).get(2).startsWith("附近的人[pplc-close"));
        tick(add, "我的好友", "pplc-buddy");
        tick(add, "附近的人", "pplc-close");
        tick(add, "附近的人", "pplc-extra");
        tap(add, R.id.confirm_btn);
        shadowOf(create).receiveResult(asked, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The picked mates appear in the order they were ticked.
        assertEquals(Arrays.asList("pplc-buddy", "pplc-close", "pplc-extra"), titles(rows(create, R.id.member_list), ""));
        tap(create, R.id.tv_save);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        assertEquals("pplc-sunday ride", text(team, R.id.appoint_name));
        ListView nearby = rows(team, R.id.lv_bikegroup);
        assertEquals(Arrays.asList("pplc-sunday ride"), titles(nearby, "pplc-"));
        View made = nearby.getAdapter().getView(row(nearby, "pplc-sunday ride"), null, nearby);
        // The row's subtitle is the description, two spaces and the date.
        assertEquals("round the lake  2030-05-17", ((TextView) made.findViewById(R.id.row_subtitle)).getText().toString());

        team.findViewById(R.id.chat_button_icon).performClick();
        asked = shadowOf(team).peekNextStartedActivity();
        Activity edit = next();
        ListView members = rows(edit, R.id.lv_user_set);
        // The maker is listed first in the member list.
        assertEquals(Arrays.asList("pplc-boss", "pplc-buddy", "pplc-close", "pplc-extra"), names(members));
        // Position 4 (extra) is removed before position 3 (close), so position 3 still holds close
        // when it is clicked.
        members.getAdapter().getView(4, null, members).findViewById(R.id.bt_qudingl).performClick();
        members.getAdapter().getView(3, null, members).findViewById(R.id.bt_qudingl).performClick();
        // two removed and one added: the added one is kept too
        edit.findViewById(R.id.iv_add_user).performClick();
        Intent adding = shadowOf(edit).peekNextStartedActivity();
        add = next();
        tick(add, "附近的人", "pplc-late");
        tap(add, R.id.confirm_btn);
        shadowOf(edit).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        type(edit, R.id.tv_name, " ");
        tap(edit, R.id.btn_confirm);
        // A blank name is refused with a toast, and the same screen must still save on the next
        // try.
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast()); // the server refuses it; saving again must work
        type(edit, R.id.tv_name, "pplc-monday ride");
        tap(edit, R.id.btn_confirm);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit screen's result is handed to the team screen, which then shows the new name.
        shadowOf(team).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.settle();
        assertEquals("pplc-monday ride", text(team, R.id.appoint_name));

        signedInAs(buddy);
        Activity theirs = search(R.id.tv_team_mate);
        theirs.findViewById(R.id.chat_button_icon).performClick();
        Activity view = next();
        // The buddy's view lists the boss, the newly added late and itself; close and extra are
        // gone.
        assertEquals(Arrays.asList("pplc-boss", "pplc-late", "pplc-buddy"), names(rows(view, R.id.lv_user_set)));
        assertEquals("pplc-monday ride", text(view, R.id.tv_name));
        // For a member who is not the maker, the name field is disabled and the confirm button
        // hidden.
        assertFalse(view.findViewById(R.id.tv_name).isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.btn_confirm).getVisibility());
    }

    /** The names of a group ride's member rows. */
    private static List<String> names(ListView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            // Member names come from each row's tv_nenchen text.
            names.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_nenchen)).getText().toString());
        }
        return names;
    }

    @Test
    public void teamMatesSendMessagesAndTheHistoryShowsTheNewestPageFirst() throws Exception {
        JsonObject lead = user("ppld-lead"), rider = user("ppld-rider");
        int ride = ride(lead, "ppld-ride", LAT, LNG, rider);
        // Ten messages are sent to the ride before the rider signs in.
        for (int i = 1; i <= 10; i++) {
            AppointChat chat = new AppointChat();
            chat.setAppointId(String.valueOf(ride));
            chat.setContent("ppld-" + i);
            new AppointUserServiceImpl().sendChat(chat, data -> { });
            Screens.settle();
        }
        signedInAs(rider);

        Activity team = search(R.id.tv_team_mate);
        team.findViewById(R.id.avatar).performClick();
        Activity send = next();
        // An empty message is refused with a toast and the screen stays open.
        tap(send, R.id.btn_confirm);
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        type(send, R.id.et_content, "ppld-at the bridge");
        tap(send, R.id.btn_confirm);
        // A sent message closes the screen.
        assertTrue(send.isFinishing());

        team.findViewById(R.id.chat_button_icon).performClick();
        next().findViewById(R.id.rl_chat).performClick();
        Activity chat = next();
        List<String> newest = new ArrayList<>();
        for (int i = 2; i <= 10; i++) {
            newest.add("ppld-" + i);
        }
        newest.add("ppld-at the bridge");
        // The first page holds 10 rows: messages 2 to 10 and the new one, oldest first.
        assertEquals(newest, titles(rows(chat, R.id.chat_list), ""));
        ((PullToRefreshListView) chat.findViewById(R.id.chat_list)).setRefreshing(false);
        Screens.settle();
        newest.add(0, "ppld-1");
        assertEquals(newest, titles(rows(chat, R.id.chat_list), ""));
    }

    @Test
    public void theSearchEntriesOpenTheNearbyScreensAndTheRoadBooks() {
        signedInAs(user("pple-finder"));
        Activity search = open(SearchActivity.class, new Intent());
        // Entries and expected screens pair up index by index, all tapped on the same search
        // screen.
        int[] entries = {R.id.tv_team_mate, R.id.tv_club, R.id.tv_person, R.id.tv_car_shop, R.id.tv_roadbook};
        Class<?>[] screens = {ArroundTeamMateActivity.class, ArroundClubFragmentActivity.class, ArroundPersonActivity.class,
                ArroundCarShopActivity.class, RoadBookListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(search, entries[i]);
            assertEquals(screens[i], Screens.next().getClass());
        }
    }
}
