/*
 * Robolectric tests of where the launch screen leads. Backend servers start once for the class and
 * MoguService is bound before each test. Each test then builds LanuchActivity and hands it to
 * Screens.follow, so the assertions read the screen the launch ends on. With no saved user that is
 * GuideActivity: paging moves the focused dot, and the start button stores a preference flag and
 * opens ThirdPartyLogin, which later launches reach directly. With a saved registered account it
 * is MainViewpagerActivity, and each tab click is checked against the fragment the pager then
 * shows.
 */
package com.valmetor.partner.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmetor.partner.Accounts;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.Screens;
import com.valmetor.partner.Servers;
import com.valmetor.partner.fragment.CycleWorldFragment;
import com.valmetor.partner.fragment.NewDriveLineFragment;
import com.valmetor.partner.fragment.OwnFragment;
import com.valmetor.partner.fragment.SmartDeviceFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.tpl.ThirdPartyLogin;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's path: guide, sign-in or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The shared backend from Servers; the saved-user test registers its account on it.
     */
    static final BackendServer backend = Servers.backend;

    @BeforeClass
    public static void servers() throws Exception {
        // Static, so it runs once for the whole class; both tests reuse the running servers.
        Servers.start();
    }

    @Before
    public void services() {
        // Bound before every test so the launched screens find the service already there.
        Screens.bindServices(MoguService.class);
    }

    private static Activity launch() {
        // setup() drives the activity through create, start and resume. Each call builds a fresh
        // launcher, which lets the guide test launch a second time after the flag is saved.
        return Screens.follow(Robolectric.buildActivity(LanuchActivity.class).setup().get());
    }

    @Test
    public void noSavedUserOpensTheGuideWhoseStartButtonOpensSignInFromThenOn() {
        Activity guide = launch();
        assertEquals(GuideActivity.class, guide.getClass());

        ViewPager pager = guide.findViewById(R.id.viewPager);
        ViewGroup dots = guide.findViewById(R.id.guide_dot_layout);
        // On arrival the first dot carries the focused image.
        assertEquals(R.mipmap.page_indicator_focused, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        pager.setCurrentItem(3);
        // The wait lets the page change land before the dots are read; after moving to page 3, dot
        // 3 is focused and dot 0 falls back to unfocused.
        Screens.wait(java.time.Duration.ofMillis(500));
        assertEquals(R.mipmap.page_indicator_focused, shadowOf(((ImageView) dots.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.page_indicator_unfocused, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        ((ImageView) guide.findViewById(R.id.guide_start_button)).performClick();

        // The start button leaves IsInsert set to true in the private belterInfo preferences, and
        // the second launch at the end of this test relies on it.
        assertTrue(guide.getSharedPreferences("belterInfo", Context.MODE_PRIVATE).getBoolean("IsInsert", false));
        assertEquals(ThirdPartyLogin.class, Screens.next().getClass());
        assertTrue(guide.isFinishing());

        // Same launch as before, but with the flag now saved the result is ThirdPartyLogin instead
        // of the guide.
        assertEquals(ThirdPartyLogin.class, launch().getClass()); // the next launch skips the guide
    }

    @Test
    public void aSavedUserOpensTheMainScreenWhoseTabsShowTheirFragments() {
        // Registers and saves an account so the launcher finds a signed-in user.
        Accounts.saveRegistered(backend, "rider", "secret");
        MainViewpagerActivity main = (MainViewpagerActivity) launch();
        // Nothing further is started beyond the main screen.
        assertNull(Screens.next());

        // Tabs and expected fragments pair up index by index; tab_rb_2 is not clicked here.
        int[] tabs = {R.id.tab_rb_1, R.id.tab_rb_3, R.id.tab_rb_4, R.id.tab_rb_5};
        Class<?>[] shown = {SmartDeviceFragment.class, NewDriveLineFragment.class, CycleWorldFragment.class, OwnFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Screens.settle();
            // The fragment's simple name is the failure message, so a failed tab names the
            // fragment it expected.
            assertTrue(shown[i].getSimpleName(), onScreen(main, shown[i]));
        }
    }

    /** The fragment the pager shows now (the pager's adapter tags each page with its position). */
    private static boolean onScreen(MainViewpagerActivity main, Class<?> type) {
        ViewPager pager = main.findViewById(R.id.pager);
        Fragment fragment = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        // Requiring a resumed fragment with a view rejects a page that was created but is not the
        // one on screen.
        return type.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null;
    }
}
