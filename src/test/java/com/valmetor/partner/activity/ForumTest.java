/*
 * Exercises the app's forum, friend circle, topic board, own-posts pages and photo picker under
 * Robolectric. Each test seeds data by posting JSON straight to the backend server, then clicks
 * through real activities, takes each started screen from Screens.next() and reads the resulting
 * views. Background replies are awaited with until, which advances the main looper and sleeps in
 * 20 ms steps. The row helpers scroll a ListView so a position is laid out before it is read, and
 * pull fakes finger drags for refresh and paging. The Pictures provider answers media-store
 * queries from one folder on disk.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.fragment.BaseFragment;
import com.valmetor.partner.fragment.CycleWorldFragment;
import com.valmetor.partner.fragment.DiscoverFragment;
import com.valmetor.partner.fragment.OwnPublishedFragment;
import com.valmetor.partner.fragment.OwnReplyFragment;
import com.valmetor.partner.images.ImageGridActivity;
import com.valmetor.partner.images.PublishedActivity;
import com.valmetor.partner.images.SelectedImages;
import com.valmetor.partner.images.TestPicActivity;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.UserUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum, the friend circle and a user's posts against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {
    /**
     * Shared with Servers, so the accounts and ads the tests add land in the same backend that the
     * app's requests reach.
     */
    static final BackendServer backend = Servers.backend;

    /**
     * Runs once for the class, before any test, so every test can assume the servers are up.
     */
    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /**
     * Runs before each test, because every test needs MoguService bound before it opens a screen.
     */
    @Before
    public void services() {
        Screens.bindServices(MoguService.class);
    }

    /**
     * The forum list has two rows above its posts: row 1 is the ad banner, and the newest post
     * sits at position 2. With twelve posts and a first page of ten, the list starts at 2 + 10
     * rows. Paging in the rest brings it to 2 + 12, putting the oldest post, post1, at position 2
     * + 12 - 1 = 13.
     */
    @Test
    public void theForumTabListsPostsPageByPageAndAPublishedPostWithAPhotoHeadsIt() throws Exception {
        // Registers the user and saves it as signed in, so the ids that new UserInfo() reads below
        // belong to this account.
        Accounts.saveRegistered(backend, "bbsann", "secret1");
        for (int i = 1; i <= 12; i++) {
            send("forum//addForum.json", "{\"data\":{\"userId\":" + new UserInfo().getId() + ",\"title\":\"post" + i + "\"}}");
        }
        // The ad's address points at a port where nothing answers; the test only counts the
        // banner's pages and never loads the image.
        backend.ads.addAd(1, "http://127.0.0.1:1/ad.jpg");
        MainViewpagerActivity main = worldTab();
        main.findViewById(R.id.layout_post_bar).performClick();
        CommunityActivity community = (CommunityActivity) Screens.next();
        ListView list = community.lv_talk.getRefreshableView();
        // Waits for both the first page of posts and the banner's single ad, because the two
        // arrive by separate requests in either order.
        until(() -> list.getCount() == 2 + 10 && community.adPager.getAdapter().getCount() == 1);
        assertEquals("post12", title(list, 2));
        list.performItemClick(row(list, 1), 1, 1); // the ad banner's row opens no post
        assertNull(Screens.next());
        // Pulling up from the list's end loads the next page, which holds the two remaining posts.
        pull(community.lv_talk, false);
        until(() -> list.getCount() == 2 + 12);
        assertEquals("post1", title(list, 13));

        community.findViewById(R.id.fab_community).performClick();
        PublishForumActivity publish = (PublishForumActivity) Screens.next();
        // Clicking publish with no title or content must show a toast without starting a request.
        publish.fab_edit_task_done.performClick();
        assertEquals("亲，你发的内容为空！", ShadowToast.getTextOfLatestToast());
        publish.post_titile.setText("Sunday ride");
        publish.post_content.setText("Who comes along?");
        publish.libraryIV.performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the picker's ACTION_GET_CONTENT intent with a file URI, as a gallery app would.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("ride.jpg"))));
        assertTrue(Screens.texts(publish.mMutiPictureSelect).contains("已选1张，还剩2张可选"));
        // The add tile is the last child of the picker's nested tile row. Clicking it opens a
        // dialog of photo sources. The 100 ms wait lets the dialog's RecyclerView lay out its rows
        // before child 1, the album source, is clicked.
        for (int i = 2; i <= 3; i++) { // more through the picker's add tile, up to its three
            ViewGroup tiles = (ViewGroup) ((ViewGroup) ((ViewGroup) publish.mMutiPictureSelect.getChildAt(0)).getChildAt(0)).getChildAt(0);
            ((ViewGroup) tiles.getChildAt(tiles.getChildCount() - 1)).getChildAt(0).performClick();
            RecyclerView sources = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
            Screens.wait(Duration.ofMillis(100));
            sources.getChildAt(1).performClick(); // the album
            pick = shadowOf(publish).getNextStartedActivity();
            shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("ride" + i + ".jpg"))));
        }
        // After three photos the counter shows 3 taken and 0 left, so the picker's limit here is
        // three.
        assertTrue(Screens.texts(publish.mMutiPictureSelect).contains("已选3张，还剩0张可选"));
        publish.fab_edit_task_done.performClick();
        // The publish screen finishes only after the server accepts the post, so the toast checked
        // next is the success one.
        until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // After publishing, the forum shows its first page again (2 + 10 rows), now with the new
        // post at the top.
        until(() -> list.getCount() == 2 + 10 && "Sunday ride".equals(title(list, 2)));
        ImageView picture = row(list, 2).findViewById(R.id.image1);
        // The row's first image must have loaded and its third image slot must be shown, which
        // matches the three photos attached.
        until(() -> picture.getDrawable() != null && row(list, 2).findViewById(R.id.image3).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        ShowPictureActivity pictures = (ShowPictureActivity) Screens.next();
        // The first pager child's first child is the full-size image of the tapped photo.
        ImageView shown = (ImageView) ((ViewGroup) pictures.mViewPager.getChildAt(0)).getChildAt(0);
        until(() -> shown.getDrawable() != null);
    }

    /**
     * The reply page has one row above its floors, so the opening post is at position 1 and each
     * reply adds a floor after it.
     */
    @Test
    public void aPostsPageShowsThePostTakesRepliesAndRepliesToThem() throws Exception {
        JsonObject bob = Accounts.register(backend, "bbsbob", "secret1");
        JsonObject cat = Accounts.register(backend, "bbscat", "secret1");
        // The content is sent percent-encoded, and the page is expected to show it decoded, as
        // checked below.
        send("forum//addForum.json", "{\"data\":{\"userId\":" + bob.get("id") + ",\"title\":\"Bob's trip\",\"content\":\"Lakes%20and%20hills\"}}");
        signIn(cat);
        ForumReplesActivity page = open(forum(), "Bob's trip");
        ListView list = page.lv_talk.getRefreshableView();
        until(() -> list.getCount() == 1 + 1);
        View opening = row(list, 1);
        assertEquals("bbsbob", text(opening, R.id.forum_reply_user_name));
        assertEquals("Lakes and hills", text(opening, R.id.forum_reply_user_content));

        page.btn_send.performClick();
        assertEquals("亲，回复内容为空！", ShadowToast.getTextOfLatestToast());
        page.et_reply.setText("Count me in");
        // With the server out of reach the send fails, and the test waits until the send button is
        // enabled again, so the same text can be sent once the network is back.
        Servers.unreachable(() -> { // the network fails: the reply can be sent again
            page.btn_send.performClick();
            until(page.btn_send::isEnabled);
        });
        page.btn_send.performClick();
        until(() -> list.getCount() == 1 + 2);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        View reply = row(list, 2);
        assertEquals("Count me in", text(reply, R.id.forum_reply_content));
        // The first reply is the second floor, since the opening post counts as floor 1.
        assertEquals("2楼", text(reply, R.id.forum_reply_floornum));

        // Each floor's menu is a popup; menu opens it for floor 2, and its comment item starts the
        // sub-comment screen.
        menu(list, 2).findViewById(R.id.forum_comment_im).performClick();
        ForumSubCommentActivity sub = (ForumSubCommentActivity) Screens.next();
        sub.et_reply.setText("Bring lights");
        sub.btn_send.performClick();
        // Waits for the success toast and for the input to be cleared, which together show that
        // the sub-reply was accepted.
        until(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && sub.et_reply.length() == 0);
        // Refreshes the sub-comment list so the new reply is fetched from the server; it then sits
        // at position 2 after the header row and the floor being answered.
        pull(sub.lv_talk, true);
        until(() -> sub.lv_talk.getRefreshableView().getCount() == 1 + 2);
        assertEquals("Bring lights", text(row(sub.lv_talk.getRefreshableView(), 2), R.id.forum_reply_content));

        pull(page.lv_talk, true);
        // Refreshing the post page makes floor 2 show its sub-reply as "name:text".
        until(() -> Screens.texts(row(list, 2)).contains("bbscat:Bring lights"));
    }

    /**
     * Eve, who is not the post's author, sees no delete item on floor 1 but can delete her own
     * reply on floor 2. Dan, the author, can report and delete his own post. Deleting the opening
     * post closes the page.
     */
    @Test
    public void onlyTheAuthorMayDeleteAPostOrAReplyAndAnyoneMayReportOne() throws Exception {
        JsonObject dan = Accounts.register(backend, "bbsdan", "secret1");
        JsonObject eve = Accounts.register(backend, "bbseve", "secret1");
        // Takes the new post's id from the reply's data object, so the comment below can target
        // it.
        int forumId = send("forum//addForum.json", "{\"data\":{\"userId\":" + dan.get("id") + ",\"title\":\"Dan's ride\"}}")
                .getAsJsonObject("data").get("id").getAsInt();
        send("forum/addForumComment.json", "{\"data\":{\"userId\":" + eve.get("id") + ",\"forumId\":" + forumId + ",\"content\":\"Nice\"}}");

        signIn(eve);
        ForumReplesActivity page = open(forum(), "Dan's ride");
        ListView list = page.lv_talk.getRefreshableView();
        until(() -> list.getCount() == 1 + 2);
        assertEquals(View.GONE, menu(list, 1).findViewById(R.id.forum_del).getVisibility());
        menu(list, 2).findViewById(R.id.forum_del).performClick();
        until(() -> list.getCount() == 1 + 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // Signs in as the other user and reopens the forum from scratch, so the menus reflect the
        // new account.
        signIn(dan);
        CommunityActivity community = forum();
        page = open(community, "Dan's ride");
        ListView floors = page.lv_talk.getRefreshableView();
        until(() -> floors.getCount() == 1 + 1);
        menu(floors, 1).findViewById(R.id.forum_report_im).performClick();
        ForumReportActivity report = (ForumReportActivity) Screens.next();
        report.reportSex.performClick();
        report.reportCommit.performClick();
        until(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());

        menu(floors, 1).findViewById(R.id.forum_del).performClick();
        until(page::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ListView posts = community.lv_talk.getRefreshableView();
        // Once the post is gone, either the list is back to its two non-post rows or position 2
        // holds another post.
        until(() -> posts.getCount() == 2 || !"Dan's ride".equals(title(posts, 2)));
    }

    /**
     * The discover page is hosted in Host because no app screen hosts it. The friend circle is
     * reached through its button, and the test covers publishing with a photo, praising,
     * unpraising and commenting.
     */
    @Test
    public void theFriendCircleFromTheDiscoverPageTakesDynamicsWithPhotosPraisesAndComments() throws Exception {
        JsonObject fay = Accounts.register(backend, "bbsfay", "secret1");
        JsonObject gus = Accounts.register(backend, "bbsgus", "secret1");
        send("dynamic/addDynamic.json", "{\"data\":{\"userId\":" + gus.get("id") + ",\"content\":\"Gus%20rides\"}}");
        signIn(fay);
        backend.ads.addAd(1, "http://127.0.0.1:1/ad.jpg");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DiscoverFragment discover = (DiscoverFragment) DiscoverFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        ViewPager ads = host.findViewById(R.id.ad_pager);
        until(() -> ads.getAdapter().getCount() > 0);
        host.findViewById(R.id.friend_circle_button).performClick();
        FriendCircleActivity circle = (FriendCircleActivity) Screens.next();
        ListView list = circle.dynamicListView.getRefreshableView();
        until(() -> list.getCount() > 1);

        circle.publishButton.performClick();
        PublishDynamicActivity publish = (PublishDynamicActivity) Screens.next();
        publish.publishButton.performClick();
        assertEquals("亲，你发的内容为空！", ShadowToast.getTextOfLatestToast());
        publish.contentInput.setText("Morning ride");
        publish.albumButton.performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("morning.jpg"))));
        publish.publishButton.performClick();
        until(publish::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        pull(circle.dynamicListView, true);
        until(() -> "Morning ride".equals(text(row(list, 1), R.id.dynamic_content)));
        ViewGroup pictures = row(list, 1).findViewById(R.id.dynamic_pictures);
        until(() -> pictures.getChildCount() == 1 && ((ImageView) pictures.getChildAt(0)).getDrawable() != null);
        assertEquals("Gus rides", text(row(list, 2), R.id.dynamic_content));

        row(list, 2).findViewById(R.id.dynamic_praise_button).performClick();
        until(() -> "♥ bbsfay".equals(text(row(list, 2), R.id.dynamic_praises)));
        // Keeps the shown item object, so that after the refresh the test can tell server data
        // replaced it, rather than the local change made by the click.
        Object shown = list.getItemAtPosition(2);
        pull(circle.dynamicListView, true); // the server's word: praised by this user
        // After a refresh the server marks the dynamic as praised by this user, and the button
        // shows its undo label.
        until(() -> list.getItemAtPosition(2) != shown && "取消赞".equals(text(row(list, 2), R.id.dynamic_praise_button)));
        row(list, 2).findViewById(R.id.dynamic_praise_button).performClick();
        until(() -> "赞".equals(text(row(list, 2), R.id.dynamic_praise_button)));
        // Unpraising removes the only praise, so the praise line is hidden rather than left empty.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.dynamic_praises).getVisibility());

        row(list, 2).findViewById(R.id.dynamic_comment_button).performClick();
        // Tapping comment on a row reveals the shared comment bar at the bottom of the circle
        // screen.
        assertEquals(View.VISIBLE, circle.commentLayout.getVisibility());
        circle.commentInput.setText("See you there");
        circle.sendButton.performClick();
        until(() -> "bbsfay: See you there".equals(text(row(list, 2), R.id.dynamic_comments)));
        pull(circle.dynamicListView, true);
        // The comment must survive a refresh from the server; list.getCount() > 2 ensures the
        // refresh has refilled the rows.
        until(() -> "bbsfay: See you there".equals(text(row(list, 2), R.id.dynamic_comments)) && list.getCount() > 2);

        OwnCircleActivity own = Robolectric.buildActivity(OwnCircleActivity.class).setup().get();
        ListView mine = own.listView.getRefreshableView();
        // Her own circle lists only the one dynamic she published, after one row above it.
        until(() -> mine.getCount() == 1 + 1);
        assertEquals("Morning ride", text(row(mine, 1), R.id.dynamic_content));
    }

    @Test
    public void topicsArePublishedWithPhotosListedAndCommented() throws Exception {
        Accounts.saveRegistered(backend, "bbshal", "secret1");
        DriveBBSActivity topics = Robolectric.buildActivity(DriveBBSActivity.class).setup().get();
        topics.findViewById(R.id.common_right_button).performClick();
        // The right-hand header button starts the topic publish screen.
        PublishTipicActivity publish = (PublishTipicActivity) Screens.next();
        publish.publishButton.performClick();
        assertEquals("亲，你发的内容为空！", ShadowToast.getTextOfLatestToast());
        publish.contentEdit.setText("Climbing the pass");
        publish.galleryButton.performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("pass.jpg"))));
        publish.publishButton.performClick();
        until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        ListView list = topics.listView.getRefreshableView();
        pull(topics.listView, true);
        // Refreshing puts the new topic at position 1, below one row above the list.
        until(() -> list.getCount() > 1 && "Climbing the pass".equals(text(row(list, 1), R.id.dynamic_content)));
        assertEquals("bbshal", text(row(list, 1), R.id.dynamic_name));
        list.performItemClick(row(list, 1), 1, 1);
        DriveBBSCommentActivity topic = (DriveBBSCommentActivity) Screens.next();
        assertEquals("Climbing the pass", ((TextView) topic.findViewById(R.id.tv_content)).getText().toString());
        ImageView picture = topic.findViewById(R.id.goodstype_sm_left);
        // The topic's first picture slot must load the attached photo and be shown.
        until(() -> picture.getDrawable() != null && picture.getVisibility() == View.VISIBLE);
        topic.commentEdit.setText("Take water");
        topic.sendButton.performClick();
        ListView comments = topic.listView.getRefreshableView();
        // The comment list has one row above its comments, so one comment gives 1 + 1.
        until(() -> comments.getCount() == 1 + 1);
        assertEquals("Take water", text(row(comments, 1), R.id.comment_content));
    }

    /**
     * A freshly registered user has no weight set, and the profile editor reached from one's own
     * page shows 0 kg.
     */
    @Test
    public void onesOwnPageOpensTheProfileEditorBeforeAWeightIsSet() throws Exception {
        JsonObject kim = Accounts.register(backend, "bbsnoweight", "secret1");
        signIn(kim);
        // The page is opened for the signed-in user's own id, taken from the registration reply.
        BbsUserInfoActivity own = Robolectric.buildActivity(BbsUserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BbsUserInfoActivity.class).putExtra("userId", kim.get("id").getAsInt())).setup().get();
        until(() -> "bbsnoweight".equals(own.nickname.getText().toString()));
        own.editRow.performClick();
        ModifyUserInfoActivity edit = (ModifyUserInfoActivity) Screens.next();
        assertEquals("0 kg", edit.tv_weight_display.getText().toString());
    }

    /**
     * Kim has one post of her own and one reply on Lee's post. Her points page lists each on its
     * own tab, and she can delete her post. Her collection is empty, so its empty view is shown.
     */
    @Test
    public void theWorldTabShowsOnesPostsAndRepliesAndTheCollectionAndAUsersPageShowsThem() throws Exception {
        JsonObject kim = Accounts.register(backend, "bbskim", "secret1");
        JsonObject lee = Accounts.register(backend, "bbslee", "secret1");
        send("forum//addForum.json", "{\"data\":{\"userId\":" + kim.get("id") + ",\"title\":\"Kim's post\"}}");
        int forumId = send("forum//addForum.json", "{\"data\":{\"userId\":" + lee.get("id") + ",\"title\":\"Lee's post\"}}")
                .getAsJsonObject("data").get("id").getAsInt();
        send("forum/addForumComment.json", "{\"data\":{\"userId\":" + kim.get("id") + ",\"forumId\":" + forumId + ",\"content\":\"Me too\"}}");
        signIn(kim);
        MainViewpagerActivity main = worldTab();
        main.findViewById(R.id.layout_post_collection).performClick();
        CollectionActivity collection = (CollectionActivity) Screens.next();
        assertEquals(View.VISIBLE, collection.lv_talk.getRefreshableView().getEmptyView().getVisibility());

        main.findViewById(R.id.layout_dynamic).performClick();
        // The test expects the screen started by this click to be an OwnPointsFragment.
        OwnPointsFragment points = (OwnPointsFragment) Screens.next();
        ListView posts = list(points, OwnPublishedFragment.class);
        ListView replied = list(points, OwnReplyFragment.class);
        until(() -> posts.getCount() == 1 + 1 && replied.getCount() == 1 + 1);
        assertEquals("Kim's post", text(row(posts, 1), R.id.points_title));
        // Switches to the replies tab before reading it, so the row is on the page being shown.
        points.mViewPager.setCurrentItem(1);
        assertEquals("Lee's post", text(row(replied, 1), R.id.points_title));
        points.mViewPager.setCurrentItem(0);
        row(posts, 1).findViewById(R.id.del_points).performClick();
        // Deleting the only post leaves just the one row above the posts.
        until(() -> posts.getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(main, BbsUserInfoActivity.class).putExtra("userId", lee.get("id").getAsInt());
        BbsUserInfoActivity user = Robolectric.buildActivity(BbsUserInfoActivity.class, intent).setup().get();
        until(() -> "bbslee".equals(user.nickname.getText().toString()));
    }

    /**
     * Finds the fragment of the given class among those the points screen's fragment manager
     * holds, and returns the ListView inside its pull-to-refresh list. Throws an AssertionError
     * naming the class when no such fragment is attached.
     */
    private static ListView list(OwnPointsFragment points, Class<?> page) {
        for (Fragment fragment : points.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return ((PullToRefreshListView) fragment.getView().findViewById(R.id.lv_group)).getRefreshableView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /**
     * Ten photos go into one album. The picker refuses a tenth selection once nine are chosen.
     * Deselecting one leaves eight, which the compose screen then returns as file paths.
     */
    @Test
    public void thePhotoPickerTakesUpToNinePicturesFromAnAlbumOfTheMediaStore() throws Exception {
        // SelectedImages holds static state that earlier tests may have filled, so paths, bitmaps
        // and the index are reset before the compose screen reads them.
        SelectedImages.paths.clear(); // as in a new process
        SelectedImages.bitmaps.clear();
        SelectedImages.index = 0;
        Pictures.album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
        // Must exist before photo writes into "Camera/", because FileOutputStream does not create
        // folders.
        Pictures.album.mkdirs();
        for (int i = 0; i < 10; i++) {
            photo("Camera/" + i + ".jpg");
        }
        // Registers Pictures under the media store's authority, so the picker's queries reach it.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        ActivityController<PublishedActivity> screen = Robolectric.buildActivity(PublishedActivity.class).setup();
        PublishedActivity compose = screen.get();
        GridView chosen = compose.findViewById(R.id.noScrollgridview);
        // With nothing chosen yet, the grid holds only the add tile.
        until(() -> chosen.getCount() == 1);
        chosen.performItemClick(chosen.getChildAt(0), 0, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.item_popupwindows_Photo).performClick();
        TestPicActivity albums = (TestPicActivity) Screens.next();
        // Pauses and stops the compose screen as the album screen covers it; it is restarted
        // later.
        screen.pause().stop();
        GridView albumGrid = albums.findViewById(R.id.gridview);
        View album = albumGrid.getChildAt(0);
        assertEquals("Camera", text(album, R.id.item_bucket_name));
        // The album shows the folder's name and a count of 10, because every row Pictures returns
        // shares one bucket id.
        assertEquals("10", text(album, R.id.item_bucket_count));
        albumGrid.performItemClick(album, 0, 0);
        ImageGridActivity grid = (ImageGridActivity) Screens.next();
        GridView pictures = grid.findViewById(R.id.gridview);
        TextView done = grid.findViewById(R.id.bt);
        assertTrue(albums.isFinishing());

        // The waits let the grid lay out its children before they are clicked, and let the toast
        // post after the clicks.
        Screens.wait(Duration.ofMillis(100));
        // Ten clicks where nine is the maximum: the tenth is refused with a toast, and the
        // button's counter stops at 9.
        for (int i = 0; i < 10; i++) {
            pictures.getChildAt(i).findViewById(R.id.item_grid_image).performClick();
        }
        Screens.wait(Duration.ofMillis(100));
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9)", done.getText().toString());
        // Clicking a chosen picture again deselects it, so the counter drops to 8.
        pictures.getChildAt(0).findViewById(R.id.item_grid_image).performClick();
        assertEquals("完成(8)", done.getText().toString());
        done.performClick();
        assertTrue(grid.isFinishing());

        screen.restart().start().resume(); // the compose screen shows again
        // The compose grid shows the 8 chosen pictures plus the add tile, 9 items in all, and the
        // shared index reaches 8.
        until(() -> chosen.getCount() == 8 + 1 && SelectedImages.index == 8);
        compose.findViewById(R.id.activity_selectimg_send).performClick();
        assertTrue(compose.isFinishing());
        // The compose screen returns the chosen paths under "imagelist"; the first path must be an
        // existing file.
        List<String> picked = shadowOf(compose).getResultIntent().getStringArrayListExtra("imagelist");
        assertEquals(8, picked.size());
        assertTrue(new File(picked.get(0)).exists());
    }

    /**
     * The device's media store: the pictures of one folder, as one album; it scans the file a
     * camera is asked to write (as Android does before the camera starts) and gives its address.
     */
    public static class Pictures extends ContentProvider {
        /**
         * The folder every query lists; it must be set and created before the provider is
         * registered.
         */
        static File album;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            // Thumbnail queries get an empty cursor. All other queries list the album's files
            // sorted by name, so "0.jpg" to "9.jpg" become rows with _ID 1 to 10.
            File[] files = uri.getPath().contains("thumbnails") ? new File[0] : album.listFiles();
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    switch (columns[c]) {
                        case MediaStore.Images.Media._ID: row[c] = i + 1; break;
                        // Every row gets the same bucket id, the hash of the album's path, so all
                        // files fall into one album.
                        case MediaStore.Images.Media.BUCKET_ID: row[c] = album.getPath().hashCode(); break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: row[c] = album.getName(); break;
                        // Any other requested column, such as the file's data column, gets the
                        // file's path.
                        default: row[c] = files[i].getPath();
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A plain host for the fragments that nothing in the app hosts. */
    public static class Host extends FragmentActivity implements BaseFragment.FragmentToActivity {
    }

    /**
     * Launches the app as a new process would (with no tab fragment kept from an earlier run: the
     * world tab's fragment is held in a static field) and opens the world tab.
     */
    private static MainViewpagerActivity worldTab() {
        // Clears the static instance through reflection; otherwise a fragment kept from an earlier
        // test would be reused with stale views.
        ReflectionHelpers.setStaticField(CycleWorldFragment.class, "instance", null);
        // Starts from the launch screen and follows it to the main screen, which the test expects
        // to be a MainViewpagerActivity.
        MainViewpagerActivity main = (MainViewpagerActivity) Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
        main.findViewById(R.id.tab_rb_4).performClick();
        // Gives the tab's fragment 500 ms to load before its views are clicked.
        Screens.wait(Duration.ofMillis(500));
        return main;
    }

    /** The forum opened from its intent, once its first page is shown. */
    private static CommunityActivity forum() {
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        ListView list = community.lv_talk.getRefreshableView();
        // Waits until position 2, the first post row, holds a Forum with an id, so open can match
        // titles against loaded posts.
        until(() -> list.getCount() > 2 && ((Forum) list.getItemAtPosition(2)).getId() != null);
        return community;
    }

    /** Opens the post with this title from the forum's list. */
    private static ForumReplesActivity open(CommunityActivity community, String title) {
        ListView list = community.lv_talk.getRefreshableView();
        // Starts at position 2, because the first two positions hold no post. Clicking a row
        // passes its position as both position and id.
        for (int position = 2; position < list.getCount(); position++) {
            if (title.equals(title(list, position))) {
                list.performItemClick(row(list, position), position, position);
                return (ForumReplesActivity) Screens.next();
            }
        }
        throw new AssertionError("no post " + title);
    }

    /** The menu of the shown floor at this position. */
    private static View menu(ListView list, int position) {
        // Any menu still shown from an earlier floor is dismissed first, as a tap outside would
        // do, so only the new floor's menu is open.
        PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (shown != null) {
            shown.dismiss(); // a tap beside it
        }
        row(list, position).findViewById(R.id.selecter_img).performClick();
        // The popup opened by the floor's selector button is the latest one, and its content view
        // holds the menu items.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The shown row at this list position. */
    private static View row(ListView list, int position) {
        // Scrolling to the position makes its row a laid-out child; the 100 ms wait lets the
        // layout run.
        list.setSelection(position);
        Screens.wait(Duration.ofMillis(100));
        // Child indexes count from the first visible row: position 13 with row 10 first visible
        // gives child 3.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Saves the registered user as the signed-in one, as a sign-in does. */
    private static void signIn(JsonObject user) {
        // Converts the registration reply to a User with Gson and hands it to
        // UserUtils.toUserInfo.
        UserUtils.toUserInfo(new GsonBuilder().create().fromJson(user, User.class));
    }

    /** A picture file as the device's gallery would hand it over. */
    static File photo(String name) throws Exception {
        // The name may include a subfolder, which must already exist.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A blank 40 by 30 bitmap saved as a JPEG at quality 90 gives a small file that decodes as
        // an image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Drags the list down from its top (refresh) or up from its end (next page), as a finger would. */
    private static void pull(PullToRefreshListView view, boolean down) {
        ListView list = view.getRefreshableView();
        // Scrolls to the first row for a pull down, or to the last row for a pull up, because the
        // library starts a pull only at that edge.
        list.setSelection(down ? 0 : list.getCount() - 1);
        Screens.wait(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // Starts mid-height and moves 200 px in total. With a height of 800, y is 400, and a pull
        // down moves through 450, 500, 550 and 600 before lifting at 600.
        float y = view.getHeight() / 2f, dy = down ? 200 : -200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four move events, 20 ms apart, each a quarter of the distance, then the up event at
            // 100 ms, give the drag its steps and timing.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    private static String title(ListView list, int position) {
        // Builds a fresh row from the adapter with no view to reuse, so any position can be read
        // without scrolling to it.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.forum_title)).getText().toString();
    }

    /** Lets the main looper and the background replies run until the condition holds (at most 10 s). */
    private static void until(BooleanSupplier condition) {
        // At most 500 rounds of 20 ms, 10 s in all. Each round runs the main looper's due tasks
        // and sleeps, so replies from other threads can arrive. The loop ends as soon as the
        // condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt it returns at once, without the final assertion.
                return;
            }
        }
        // Fails the test when the condition still does not hold after all rounds.
        assertTrue(condition.getAsBoolean());
    }

    /** Posts a body to the backend as the app does (for data the run supplies) and returns the reply. */
    private static JsonObject send(String path, String body) throws Exception {
        // The base address comes from the system property that BackendServer names, and the path
        // is appended to it as given.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(BackendServer.PROPERTY) + path).openConnection();
        // Enables output, so writing the body makes this a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reads the whole reply as UTF-8 and parses it as a JSON object. The tests read data.id
        // from it for new posts.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
