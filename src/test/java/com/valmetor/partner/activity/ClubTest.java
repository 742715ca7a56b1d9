/*
 * Drives the app's club, shop, activity, news and partner-store screens in Robolectric against the
 * in-process backend replacement that Servers.start launches once for the class. Each test
 * registers its own users and data under a unique name prefix, such as "clubnear-" or "clubmade-".
 * It then keeps only list titles with that prefix, so rows left by the class's other tests in the
 * same backend don't change what is compared. Screens are reached in three ways: an activity is
 * built directly, a fragment is hosted in Host, or a row is tapped and Screens.next returns the
 * screen it started. After each step that sends a request, Screens.settle runs so the reply has
 * arrived before anything is read.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.fragment.ActFragment;
import com.valmetor.partner.fragment.ActivitiesFragment;
import com.valmetor.partner.fragment.BaseFragment;
import com.valmetor.partner.fragment.NewsFragment;
import com.valmetor.partner.fragment.OwnCarShopFragment;
import com.valmetor.partner.fragment.OwnClubFragment;
import com.valmetor.partner.fragment.OwnFragment;
import com.valmetor.partner.util.UserUtils;
import com.valmetor.partner.widget.ViewPagerEx;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.club.CarShopView;
import app.club.ClubMemberPresenterImpl;
import app.club.ClubSaveListener;
import app.club.CreateCarShopListener;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clubs, car shops, activities, news and partner stores against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubTest {
    /**
     * The same backend the app's screens talk to; users registered through it here are the ones
     * those screens later read back.
     */
    static final BackendServer backend = Servers.backend;
    /**
     * The point the tests treat as the rider's own position: nearby clubs are placed at offsets
     * from it, and a newly created club is expected to carry it as its latitude and formatted
     * address.
     */
    static final double LAT = 39.9087, LNG = 116.3975;

    /**
     * Runs once before any test of the class, so every test shares one backend and everything
     * stored in it.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** A plain activity of the kind the app's fragments ask for. */
    public static class Host extends FragmentActivity implements BaseFragment.FragmentToActivity {
    }

    /** Hosts the fragment in a plain activity, as Android would. */
    private static FragmentActivity host(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so it has a window and a
        // content view before the fragment is added.
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when this returns instead
        // of waiting in the manager's pending transactions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets the fragment's first requests and their replies finish, so its lists are already
        // filled when a test reads them.
        Screens.settle();
        return host;
    }

    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        T page = page(host.getSupportFragmentManager(), type);
        // A missing page fails the test with the class it looked for, rather than handing null to
        // the caller.
        if (page == null) {
            throw new AssertionError("no page " + type);
        }
        return page;
    }

    /** A pager inside a fragment keeps its pages in that fragment's child manager. */
    private static <T extends Fragment> T page(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is matched before its own child manager is searched, and that
        // happens before the next sibling, so the first match in that order is returned.
        for (Fragment fragment : manager.getFragments()) {
            T page = type.isInstance(fragment) ? type.cast(fragment) : page(fragment.getChildFragmentManager(), type);
            if (page != null) {
                return page;
            }
        }
        return null;
    }

    /**
     * Unwraps the pull-to-refresh wrapper to the ListView inside it; the id must name a
     * PullToRefreshListView, or the cast fails.
     */
    private static ListView rows(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The texts of the rows' titles (R.id.row_title), from the adapter's first row on. */
    private static List<String> titles(ListView rows, String prefix) {
        List<String> titles = new ArrayList<>();
        // Starts at adapter position 1, so position 0 is never read. Each row is built fresh
        // through getView with no recycled view, so rows off screen are read as well.
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            String title = ((TextView) row.findViewById(R.id.row_title)).getText().toString();
            // Keeps titles with the prefix in adapter order. An empty prefix keeps every row from
            // position 1 on.
            if (title.startsWith(prefix)) {
                titles.add(title);
            }
        }
        return titles;
    }

    /** Taps the row with that title and returns the screen it opens. */
    private static Activity click(ListView rows, String title) {
        for (int i = 1; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (title.equals(((TextView) row.findViewById(R.id.row_title)).getText().toString())) {
                // The row's adapter position is passed as both the position and the id of the
                // click.
                rows.performItemClick(row, i, i);
                // Screens.next returns the activity the tap started; settle then lets that
                // screen's loading requests finish before it is handed back.
                Activity next = Screens.next();
                Screens.settle();
                return next;
            }
        }
        // Also reached when the only matching row sits at position 0, which the loop skips.
        throw new AssertionError("no row " + title);
    }

    private static int user(String name) {
        // Every account gets the same password, and only the id from the registration reply is
        // returned.
        return Accounts.register(backend, name, "secret1").get("id").getAsInt();
    }

    /** Makes a club (type 1) or shop (type 2) of that user at the point, as CreateClubActivity sends it; returns its id. */
    private static int addClub(int uid, int type, String name, double lat, double lng) {
        Club club = new Club();
        club.setUid(uid);
        club.setType(type);
        club.setName(name);
        club.setDescription("about " + name);
        club.setBrand("brand of " + name);
        club.setAddress("street of " + name);
        club.setLatitude((float) lat);
        club.setLongitude((float) lng);
        // A one-element array, because the anonymous listener may capture only effectively final
        // locals. It stays 0 if the success callback never runs.
        int[] id = new int[1];
        new ClubMemberPresenterImpl().createClub(club, new CreateCarShopListener() {
            public void onCreateClubSuccess(MoguData<Club> data) {
                id[0] = data.getData().getId();
            }
        });
        // The reply arrives asynchronously; without settling here, id[0] would still be 0 when it
        // is read.
        Screens.settle();
        return id[0];
    }

    /** Saves the user as signed in and starts MoguService, whose fix the nearby lists read. */
    private static void signIn(String name) {
        Accounts.saveRegistered(backend, name, "secret1");
        // Binding MoguService supplies the fix that the nearby lists and a new club's coordinates
        // are read from.
        Screens.bindServices(MoguService.class);
        Screens.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyClubsAndShopsComeNearestFirstFromTheServicesPosition() {
        // The expected order is by distance from LAT, LNG. "here" is 0.01° of latitude away. The
        // shanghai point is about 8.7° of latitude and 5.1° of longitude away, and the guangzhou
        // point about 16.8° and 3.1°, so it comes last. Among shops, 0.02° of longitude is nearer
        // than 0.2° of latitude.
        int other = user("clubnearother");
        addClub(other, 1, "clubnear-shanghai", 31.2304, 121.4737);
        addClub(other, 1, "clubnear-here", LAT + 0.01, LNG);
        addClub(other, 1, "clubnear-guangzhou", 23.1291, 113.2644);
        addClub(other, 2, "clubnear-shop-far", LAT + 0.2, LNG);
        addClub(other, 2, "clubnear-shop-near", LAT, LNG + 0.02);
        // The user signs in only after the clubs exist, so the service's fix is in place before
        // any nearby screen opens.
        signIn("clubnear");
        List<String> clubs = Arrays.asList("clubnear-here", "clubnear-shanghai", "clubnear-guangzhou");
        List<String> shops = Arrays.asList("clubnear-shop-near", "clubnear-shop-far");

        // Each list is checked twice: first in its own activity, where the list id is
        // club_clubs_club_ptr, then as a page of ActivitiesFragment, where the list id is
        // listView.
        Activity nearClubs = open(ArroundClubFragmentActivity.class);
        assertEquals(clubs, titles(rows(nearClubs.getWindow().getDecorView(), R.id.club_clubs_club_ptr), "clubnear-"));
        Activity nearShops = open(ArroundCarShopActivity.class);
        assertEquals(shops, titles(rows(nearShops.getWindow().getDecorView(), R.id.club_clubs_club_ptr), "clubnear-"));

        FragmentActivity host = host(ActivitiesFragment.newInstance());
        ((ViewPagerEx) host.findViewById(R.id.viewpager)).setCurrentItem(2);
        // After pager page 2 is selected, settling lets the pages' requests finish before both
        // nearby fragments are found through the child managers.
        Screens.settle();
        assertEquals(clubs, titles(rows(page(host, ArroundClubFragment.class).getView(), R.id.listView), "clubnear-"));
        assertEquals(shops, titles(rows(page(host, ArroundCarShopFragment.class).getView(), R.id.listView), "clubnear-"));
    }

    /**
     * Builds and resumes the activity directly, then settles so its first load has finished before
     * it is returned.
     */
    private static Activity open(Class<? extends Activity> type) {
        Activity screen = Robolectric.buildActivity(type).setup().get();
        Screens.settle();
        return screen;
    }

    /** Saves the registered user as the signed-in one, as a sign-in does. */
    private static void signedInAs(JsonObject user) {
        // Turns the registration reply into a User with Gson and stores it through UserUtils; the
        // account must already be registered on the backend.
        UserUtils.toUserInfo(new Gson().fromJson(user, User.class));
    }

    /**
     * In the club screens below, the title bar's right button carries the join, quit or dismiss
     * action. Settling lets that request's reply update the toast and the label before they are
     * read.
     */
    private static void tapRight(Activity screen) {
        screen.findViewById(R.id.common_right_button).performClick();
        Screens.settle();
    }

    @Test
    public void aClubIsJoinedAndQuitByAMemberWhoSeesItsMembersAndDismissedByItsOwner() {
        // The owner is registered, but the joiner is the one signed in first, so the club screen
        // offers to join. The owner signs in later to dismiss the club.
        JsonObject owner = Accounts.register(backend, "clubowner", "secret1");
        addClub(owner.get("id").getAsInt(), 1, "clubinfo-riders", LAT, LNG);
        signedInAs(Accounts.register(backend, "clubjoiner", "secret1"));
        // UserClubActivity lists the clubs of the user id in this extra, here the owner's.
        Intent theirs = new Intent().putExtra("userId", owner.get("id").getAsInt());
        Activity ownerClubs = Robolectric.buildActivity(UserClubActivity.class, theirs).setup().get();
        Screens.settle();
        ListView rows = rows(ownerClubs.getWindow().getDecorView(), R.id.lv_club);

        Activity info = click(rows, "clubinfo-riders");
        assertEquals("about clubinfo-riders", text(info, R.id.description_text));
        assertEquals("clubowner", text(info, R.id.manager_text));
        assertEquals("加入", text(info, R.id.common_right_button));
        tapRight(info);
        // Each toast is read right after its tap has settled, so the latest toast is the reply to
        // that action.
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals("退出", text(info, R.id.common_right_button));
        // The member list is a separate screen. Its rows are titled with user names, which both
        // begin with "club", in the order owner then joiner.
        info.findViewById(R.id.member_text).performClick();
        Activity members = Screens.next();
        Screens.settle();
        assertEquals(Arrays.asList("clubowner", "clubjoiner"), titles(rows(members.getWindow().getDecorView(), R.id.list), "club"));
        // Taps the same button again, now labelled for quitting, on the club screen still open
        // beneath the member list.
        tapRight(info);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("加入", text(info, R.id.common_right_button));

        // Switching the stored user to the owner and tapping the row again opens a fresh club
        // screen, whose button now offers dismissal.
        signedInAs(owner);
        info = click(rows, "clubinfo-riders");
        assertEquals("解散", text(info, R.id.common_right_button));
        tapRight(info);
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast());
        // A successful dismissal also closes the club screen.
        assertTrue(info.isFinishing());
        assertEquals(Arrays.asList(), titles(rows, "clubinfo-")); // the list reloaded on the broadcast
    }

    /** A picture file, as a gallery would hand it over. */
    private static Uri photo(String name) throws Exception {
        // The file goes in the app's cache dir and its name comes from the view id, so each picked
        // view gets its own file, read back through a file Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40×30 bitmap compressed as JPEG at quality 90; the checks only need it to be
            // a valid picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the view, which asks for a picture, and hands one back. */
    private static void pick(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // The tap must start a GET_CONTENT request. That same intent is then answered with
        // RESULT_OK and the file's Uri, the way a gallery returns a choice.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(photo(id + ".jpg")));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The own clubs (page 0) or shops (page 1) of OwnClubActivity. */
    private static ListView own(int page) {
        // Each call builds a new OwnClubActivity, so its lists are loaded fresh from the backend.
        OwnClubActivity own = Robolectric.buildActivity(OwnClubActivity.class).setup().get();
        ((ViewPagerEx) own.findViewById(R.id.pager)).setCurrentItem(page);
        Screens.settle();
        // Page 0 holds OwnClubFragment; any other page number is looked up as OwnCarShopFragment.
        Class<? extends Fragment> type = page == 0 ? OwnClubFragment.class : OwnCarShopFragment.class;
        return rows(page(own, type).getView(), R.id.listView);
    }

    @Test
    public void aClubIsCreatedFromTheOwnClubMenuWithItsLogoAndListedAsOwn() throws Exception {
        signIn("clubmaker");
        OwnClubActivity own = Robolectric.buildActivity(OwnClubActivity.class).setup().get();
        // The menu button opens a popup. Its join item must start the nearby clubs screen, which
        // is only checked as an intent; its create item opens the club form, which Screens.next
        // returns.
        own.findViewById(R.id.mg_right).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_join).performClick();
        assertEquals(ArroundClubFragmentActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        menu.getContentView().findViewById(R.id.tv_create).performClick();
        Activity create = Screens.next();

        type(create, R.id.edit_car_club_name, "clubmade-riders");
        // Saving with only a name is refused because the logo is missing.
        create.findViewById(R.id.tv_save).performClick();
        assertEquals("俱乐部图片为空", ShadowToast.getTextOfLatestToast());
        pick(create, R.id.car_club_logo);
        type(create, R.id.edit_car_club_bref, "we ride on sundays");
        create.findViewById(R.id.tv_save).performClick();
        // The accepted save uploads the logo with the club. Settling waits for the reply, after
        // which the form closes.
        Screens.settle();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        ListView clubs = own(0);
        assertEquals(Arrays.asList("clubmade-riders"), titles(clubs, "clubmade-"));
        // The maker owns only this club, so adapter position 1, the first row the titles helper
        // reads, holds it.
        Club made = (Club) clubs.getAdapter().getItem(1);
        assertEquals(LAT, made.getLatitude(), 1e-4);
        // The address is the fix written with six decimals: LAT 39.9087 becomes 39.908700.
        assertEquals("39.908700,116.397500", made.getAddress());
        // The logo URL stored by the backend must serve the uploaded file, which is checked by its
        // first byte.
        try (InputStream logo = new URL(made.getLogo()).openStream()) {
            assertEquals(0xFF, logo.read()); // a JPEG
        }
        Activity info = click(clubs, "clubmade-riders");
        assertEquals("解散", text(info, R.id.common_right_button));
    }

    @Test
    public void aShopIsPlacedOnTheMapEditedByItsMakerAndClaimedByAnother() throws Exception {
        signIn("clubshopmaker");
        FragmentActivity host = host(ActivitiesFragment.newInstance());
        // btn_more opens a popup, and its menu_item_2 starts the shop form.
        host.findViewById(R.id.btn_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_item_2).performClick();
        Activity create = Screens.next();
        type(create, R.id.name_edit, "clubshop-wheels");
        create.findViewById(R.id.submit_button).performClick();
        // Submitting with only a name is refused with the form's message about the ID card
        // pictures.
        assertEquals("身份证图片为两张", ShadowToast.getTextOfLatestToast());
        // Each of the four picture views gets its own picture through pick, one after another.
        for (int id : new int[]{R.id.promo_image1, R.id.id_card_image1, R.id.id_card_image2, R.id.license_image}) {
            pick(create, id);
        }
        type(create, R.id.phone_edit, "13800000000");
        type(create, R.id.brand_edit, "Giant");
        type(create, R.id.description_edit, "bikes and repairs");
        create.findViewById(R.id.address_text).performClick();
        // Unlike getNextStartedActivity, peek leaves the intent queued; it is kept as asked so the
        // map screen's result can be routed back to the form.
        Intent asked = shadowOf(create).peekNextStartedActivity();
        Activity marked = Screens.next();
        AMap map = ((MapView) marked.findViewById(R.id.map)).getMap();
        // A map click 0.03° north of LAT places a marker. The info window of the last marker, the
        // one just placed, is clicked to choose that point.
        map.performMapClick(new LatLng(LAT + 0.03, LNG));
        map.performInfoWindowClick(map.getMarkers().get(map.getMarkers().size() - 1));
        Screens.settle();
        marked.findViewById(R.id.confirm_button).performClick();
        // The map screen's result code and intent are delivered to the form by hand, the way the
        // system would deliver them once that screen finishes.
        shadowOf(create).receiveResult(asked, shadowOf(marked).getResultCode(), shadowOf(marked).getResultIntent());
        create.findViewById(R.id.submit_button).performClick();
        Screens.settle();
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        // own(1) is the maker's shop list. The address shown is the chosen point, 39.9087 + 0.03 =
        // 39.9387, written with six decimals.
        Activity shop = click(own(1), "clubshop-wheels");
        assertEquals("Giant", text(shop, R.id.brand));
        assertEquals("39.938700,116.397500", text(shop, R.id.address));
        // The shop's maker is offered no claim button.
        assertEquals(View.GONE, shop.findViewById(R.id.claim).getVisibility());
        shop.findViewById(R.id.address).performClick();
        Activity where = Screens.next();
        Screens.settle();
        // Marker index 1 on the location screen is taken as the shop's, and its latitude must be
        // the chosen one.
        Marker placed = ((MapView) where.findViewById(R.id.map)).getMap().getMarkers().get(1);
        assertEquals(LAT + 0.03, placed.getPosition().latitude, 1e-4);
        shop.findViewById(R.id.modify).performClick();
        Activity modify = Screens.next();
        type(modify, R.id.name, "clubshop-wheels2");
        modify.findViewById(R.id.confirm_button).performClick();
        Screens.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A different user is now stored as signed in. That user finds the shop under its new name
        // in the nearby list, where modify is hidden and claim is offered.
        Accounts.saveRegistered(backend, "clubclaimer", "secret1");
        Activity nearby = open(ArroundCarShopActivity.class);
        shop = click(rows(nearby.getWindow().getDecorView(), R.id.club_clubs_club_ptr), "clubshop-wheels2");
        assertEquals(View.INVISIBLE, shop.findViewById(R.id.modify).getVisibility());
        shop.findViewById(R.id.claim).performClick();
        Activity claim = Screens.next();
        // Submitting a claim without a phone number is refused; once a number is typed, the claim
        // is sent and the claim screen closes.
        claim.findViewById(R.id.claim_submit).performClick();
        assertEquals("请输入联系电话", ShadowToast.getTextOfLatestToast());
        type(claim, R.id.claim_phone, "13900000000");
        claim.findViewById(R.id.claim_submit).performClick();
        Screens.settle();
        assertEquals("认领已提交，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(claim.isFinishing());
        // Afterwards the claimer's own shop list holds the shop, with its status showing and the
        // claim button gone.
        shop = click(own(1), "clubshop-wheels2");
        assertTrue(shop.findViewById(R.id.status).isShown());
        assertEquals(View.GONE, shop.findViewById(R.id.claim).getVisibility());
    }

    @Test
    public void partnerStoresShowFromTheOwnTabAndOneOpensItsPage() {
        // The store's page URL points at port 1 of the local host. It is only compared as the
        // extra of the started intent and never opened.
        backend.clubs.addStore("clubstore-helmets", null, "http://127.0.0.1:1/helmets.htm");
        Accounts.saveRegistered(backend, "clubstore", "secret1");
        Screens.bindServices(MoguService.class);
        // The launch is followed from LanuchActivity to the main screen, so the own tab is reached
        // through the app's own tabs.
        Activity main = Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
        main.findViewById(R.id.tab_rb_5).performClick();
        Screens.settle();
        // OwnFragment is found through the main screen's fragment managers, and its store entry
        // opens the store grid.
        page((FragmentActivity) main, OwnFragment.class).getView().findViewById(R.id.ll_mogu_shop).performClick();
        Activity shop = Screens.next();
        Screens.settle();
        GridView grid = shop.findViewById(R.id.gv_mogu_shop);
        // The index within the grid's texts is also used as the child index, so this relies on
        // each cell yielding exactly one text, in child order.
        int at = Screens.texts(grid).indexOf("clubstore-helmets");
        assertTrue(at >= 0);
        // The tap must start HelpExplainActivity with the store's URL in the url extra.
        grid.performItemClick(grid.getChildAt(at), at, at);
        Intent page = shadowOf(shop).getNextStartedActivity();
        assertEquals(HelpExplainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/helmets.htm", page.getStringExtra("url"));
    }

    /** Hears every reply of the club requests. */
    interface Replies extends CarShopView, ClubSaveListener {
    }

    /** Sends one club request through the app's presenter and returns the reply's message (200 replies give "ok"). */
    private static String ask(java.util.function.BiConsumer<ClubMemberPresenterImpl, Replies> request) {
        // Every callback of both listener interfaces writes its reply the same way, so whichever
        // one the presenter calls fills the slot. Null comes back if none was called before settle
        // returns.
        String[] message = new String[1];
        Replies listener = new Replies() {
            public void onClubInfoLoaded(MoguData<Club> data) { message[0] = answer(data); }
            public void onJoinClubSuccess(MoguData<Club> data) { message[0] = answer(data); }
            public void onExitClubSuccess(MoguData<Club> data) { message[0] = answer(data); }
            public void onDismissClubSuccess(MoguData<Club> data) { message[0] = answer(data); }
            public void onClubSaved(MoguData<Club> data) { message[0] = answer(data); }
        };
        // Each request gets a new presenter, and settle waits for its reply.
        request.accept(new ClubMemberPresenterImpl(), listener);
        Screens.settle();
        return message[0];
    }

    private static String answer(MoguData<Club> data) {
        // A status code of 200 becomes "ok"; any other code returns the server's own message, such
        // as the refusals checked in the rules test.
        return data.getStatuscode() == 200 ? "ok" : data.getMessage();
    }

    /**
     * Only id and uid are set. The rules test changes just the uid to act as the owner or as the
     * other user.
     */
    private static Club club(int id, int uid) {
        Club club = new Club();
        club.setId(id);
        club.setUid(uid);
        return club;
    }

    @Test
    public void onlyMembersQuitAndOnlyTheOwnerEditsOrDismissesAClubWhichIsJoinedOnce() {
        // The order of requests matters. The owner can't quit, and the other user can't quit or
        // dismiss before joining. That user joins once, is refused a second join, and still can't
        // edit or dismiss. The owner's save and dismissal succeed, after which a join finds no
        // club.
        int owner = user("clubruleowner"), other = user("clubruleother");
        int id = addClub(owner, 1, "clubrule-club", 10, 10);
        assertEquals("创建者不能退出，只能解散", ask((p, l) -> p.exitClub(club(id, owner), l)));
        assertEquals("未加入该俱乐部", ask((p, l) -> p.exitClub(club(id, other), l)));
        assertEquals("只有创建者可以解散", ask((p, l) -> p.dismissClub(club(id, other), l)));
        assertEquals("ok", ask((p, l) -> p.joinClub(club(id, other), l)));
        assertEquals("已经加入该俱乐部", ask((p, l) -> p.joinClub(club(id, other), l)));
        assertEquals("只有创建者可以解散", ask((p, l) -> p.dismissClub(club(id, other), l)));
        assertEquals("只有创建者可以修改", ask((p, l) -> p.saveClub(club(id, other), l)));
        assertEquals("ok", ask((p, l) -> p.saveClub(club(id, owner), l)));
        assertEquals("ok", ask((p, l) -> p.dismissClub(club(id, owner), l)));
        assertEquals("俱乐部不存在", ask((p, l) -> p.joinClub(club(id, other), l)));
    }

    @Test
    public void activitiesAndNewsAreListedAndAnActivityTakesComments() {
        // One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the ride ends a day after it
        // starts.
        long day = 86400000L;
        // Entries of type 1 appear in the activities list and entries of type 0 in the news list,
        // as the assertions below expect.
        backend.clubs.addActive(1, "clubact-ride", "a ride round the lake", null, 1700000000000L, 1700000000000L + day);
        backend.clubs.addActive(0, "clubnews-opening", "the new shop is open", null, 1700000000000L, 1700000000000L);
        Accounts.saveRegistered(backend, "clubact", "secret1");
        FragmentActivity host = host(ActivitiesFragment.newInstance());

        ListView acts = rows(page(host, ActFragment.class).getView(), R.id.listview);
        assertEquals(Arrays.asList("clubact-ride"), titles(acts, "clubact-"));
        Activity info = click(acts, "clubact-ride");
        // An empty comment is refused before anything is sent. Once text is typed, sending it and
        // settling reloads the comment list.
        info.findViewById(R.id.active_comment_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.active_comment_edit)).setText("count me in");
        info.findViewById(R.id.active_comment_send).performClick();
        Screens.settle();
        ListView comments = rows(info.getWindow().getDecorView(), R.id.active_commentlist_view);
        // The comment list's first titled row carries the activity's title, and the comment
        // follows it; the empty prefix keeps every row.
        assertEquals(Arrays.asList("clubact-ride", "count me in"), titles(comments, ""));

        // A second activity is added on the backend alone. The refact broadcast makes the
        // activities list reload, and the race is then listed before the ride.
        backend.clubs.addActive(1, "clubact-race", "a race", null, 1700000000000L, 1700000000000L);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.valmetor.partner.action.refact"));
        Screens.settle();
        assertEquals(Arrays.asList("clubact-race", "clubact-ride"), titles(acts, "clubact-"));

        ((ViewPagerEx) host.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Selecting page 3 and settling lets NewsFragment load before it is looked up.
        Screens.settle();
        ListView news = rows(page(host, NewsFragment.class).getView(), R.id.listview);
        Activity opened = click(news, "clubnews-opening");
        // Tapping a news row opens a screen showing that entry's title and content.
        assertEquals("clubnews-opening", text(opened, R.id.title_text2));
        assertEquals("the new shop is open", text(opened, R.id.content));
    }
}
