/*
 * Shows the user's posts under two tabs in a pager. onCreate binds the views and sets the toolbar
 * title. It then builds a PointsPagerAdapter with two titles read from string resources, attaches
 * it to the pager, links the tab strip to the pager and sets the selected and normal tab text
 * colours.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.adapter.PointsPagerAdapter;
import com.valmetor.partner.widget.PagerSlidingTabStrip;
import com.valmetor.partner.widget.ViewPagerEx;

public class OwnPointsFragment extends BaseToolbarActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    @BindView(R.id.club_pager)
    ViewPagerEx mViewPager;

    /**
     * Closes the screen. It has the public void (View) signature that a layout android:onClick
     * handler requires.
     */
    public void mg_back(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club);
        ButterKnife.bind(this);
        setupToolbar("我的帖子");


        // The titles are read through the application instance rather than this activity, and
        // their order fixes the order of the two tabs.
        PointsPagerAdapter mPagerAdapter = new PointsPagerAdapter(getSupportFragmentManager(), new String[]{
                MoGuApplication.getInstance().getString(R.string.ft_own_points_a),
                MoGuApplication.getInstance().getString(R.string.ft_own_points_b)
        });
        mViewPager.setAdapter(mPagerAdapter);
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setSelectTextColor(getResources().getColor(R.color.app_main_color));
        mTabStrip.setTextColor(getResources().getColor(R.color.gray));
        setupViews();
    }

    private void setupViews() {
    }
}
