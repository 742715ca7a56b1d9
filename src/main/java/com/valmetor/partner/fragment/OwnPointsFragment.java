/*
 * Activity, not a fragment, that shows a two-tab pager: onCreate sets the layout, injects views,
 * titles the screen and binds a PointsPagerAdapter to the pager and then the pager to the tab
 * strip.
 */
package com.valmetor.partner.fragment;

import com.valmetor.partner.adapter.PointsPagerAdapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.widget.PagerSlidingTabStrip;
import com.valmetor.partner.widget.ViewPagerEx;

public class OwnPointsFragment extends FragmentActivity implements BaseFragment.FragmentToActivity {
    @ViewInject(R.id.tabs)
    PagerSlidingTabStrip tabStrip;
    @ViewInject(R.id.pager)
    ViewPagerEx viewPager;
    @ViewInject(R.id.title_text)
    TextView titleText;
    /**
     * Its public single-View signature fits a layout android:onClick handler; it closes the
     * activity.
     */
    public void mg_back(View v){finish();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owns);
        // Injection must follow setContentView, since the annotated views are looked up in the
        // content view just set.
        ViewUtils.inject(this);
        titleText.setText(getResources().getString(R.string.own_bike));
        // Tab titles come from the application instance's strings, own_points first and own_bike
        // second, and the adapter receives them in that order.
        PointsPagerAdapter adapter = new PointsPagerAdapter(
                getSupportFragmentManager(), new String[]{MoGuApplication
                .getInstance().getString(R.string.own_points), MoGuApplication.getInstance().getString(R.string.own_bike)});
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        tabStrip.setBackgroundColor(getResources().getColor(R.color.navigation_bar_bg));
        tabStrip.setSelectTextColor(getResources().getColor(R.color.navigation_text_color));
        init();
    }
    private void init(){
    }
}
