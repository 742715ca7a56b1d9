/*
 * Shows weekly, monthly and yearly rankings as pages of a ViewPagerEx, with a PagerSlidingTabStrip
 * as the page switcher.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.adapter.RankListPagerAdapter;
import com.valmetor.partner.widget.PagerSlidingTabStrip;
import com.valmetor.partner.widget.ViewPagerEx;

/**
 * 排行榜
 */
public class RanklistActivity extends BaseToolbarActivity implements View.OnClickListener{

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    @BindView(R.id.club_pager)
    ViewPagerEx mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranklist);
        ButterKnife.bind(this);
        setupToolbar("排行榜");

        // Page titles are passed in order (week, month, year); the adapter uses the support
        // fragment manager for its pages.
        RankListPagerAdapter mRankListPagerAdapter = new RankListPagerAdapter(getSupportFragmentManager(),new String[]{
                getResources().getString(R.string.act_week_ranklist),
                getResources().getString(R.string.act_month_ranklist),
                getResources().getString(R.string.act_year_ranklist)});
        mViewPager.setAdapter(mRankListPagerAdapter);
        // The adapter is set before the pager is handed to the tab strip, so the strip receives a
        // pager that already has its three pages.
        mTabStrip.setViewPager(mViewPager);
        // Colors the strip background, the selected tab's text, and the other tabs' text from app
        // color resources.
        mTabStrip.setBackgroundColor(getResources().getColor(R.color.qian_hui));
        mTabStrip.setSelectTextColor(getResources().getColor(R.color.app_main_color));
        mTabStrip.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }
}
