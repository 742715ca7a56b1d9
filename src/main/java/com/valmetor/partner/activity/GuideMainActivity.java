/*
 * Shows a three-page swipe guide on first launch, or skips straight to MainViewpagerActivity once
 * the guide has been seen. onCreate reads the boolean "IsInsertMain" from the private preferences
 * "belterInfo". If it is true, the activity starts the main screen and finishes. Otherwise
 * initViewPager inflates three layouts into pageViews, and the inner MyAdapter serves them to the
 * ViewPager. When the pager reaches page index 2, onPageSelected stores the flag as true, opens
 * the main screen and finishes. So the guide keeps appearing on each launch until the user reaches
 * its third page.
 */
package com.valmetor.partner.activity;

import android.accounts.AccountAuthenticatorActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.util.LogUtil;

import java.util.ArrayList;

/**
 * 这个页面加载第一个加载的
 * 存储信息是否保存
 * true:主页面
 * false：进行页面，第一次进入页面后存储为true
 */
public class GuideMainActivity extends AccountAuthenticatorActivity
        implements ViewPager.OnPageChangeListener,View.OnTouchListener {

	/**
	 * 引导界面
	 */
    private ViewPager viewPager;
    /**
     * 引导界面的3个view
     */
    private ArrayList<View> pageViews;
    /**
     * 底部导航切换小圆点
     */
    private ImageView[] indicators;
    private Context context;
    SharedPreferences preferences = null;
    boolean mainInserted = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide_main);
        context = GuideMainActivity.this;
        //读取是否已进入过主页面，是则直接跳转至主页面
        preferences = GuideMainActivity.this.getSharedPreferences("belterInfo", context.MODE_PRIVATE);
        // A missing key reads as false, so the guide pages show until IsInsertMain is stored
        // as true.
        mainInserted = preferences.getBoolean("IsInsertMain",false);
        // A stored true means the third guide page was reached on an earlier run, so the pager is
        // never built.
        if(mainInserted){

            Intent intent = new Intent();
            LogUtil.logDebug("MainViewpagerActivity");
            intent.setClass(context, MainViewpagerActivity.class);
            startActivity(intent);
            // Finishing removes the guide from the back stack, so Back on the main screen does not
            // return here.
            finish();
        }else{
            //设置为true
            mainInserted = true;
            initViewPager();
        }
    }


    public void initViewPager() {
        LayoutInflater inflater = getLayoutInflater();  //填充器
        pageViews = new ArrayList<View>();     //存放viewpager界面的容器

        pageViews.add(inflater.inflate(R.layout.main_item01, null));
        pageViews.add(inflater.inflate(R.layout.main_item02, null));
        pageViews.add(inflater.inflate(R.layout.main_item03, null));
        // Sized from the page list, so it holds three slots; nothing shown here fills them.
        indicators = new ImageView[pageViews.size()];

        ViewGroup group = findViewById(R.id.viewGroup);  //小点
        viewPager = findViewById(R.id.viewPager);        //页面切换view
        viewPager.setAdapter(new MyAdapter());                       //页面适配器
        // The activity is the page listener, and its onPageSelected is what ends the guide.
        viewPager.setOnPageChangeListener(this);

        viewPager.setCurrentItem(0);                                 //页面当前的item为0
    }

    private void updateIndicator(int selectItems) {

    }


    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {

        Log.i("posion","posion"+index);
        // Index 2 is the last of the three pages (0, 1, 2), so selecting it, for example by
        // swiping from page 1 to page 2, completes the guide.
        if(index == 2){
            // commit() writes synchronously, so the flag is on disk before the main screen starts,
            // and the next onCreate takes the early branch.
            preferences.edit().putBoolean("IsInsertMain",true).commit();

            Intent intent = new Intent();
            LogUtil.logDebug("MainViewpagerActivity");
            intent.setClass(context, MainViewpagerActivity.class);
            startActivity(intent);
            finish();
        }
        // With three pages and an index from 0 to 2, the modulo returns the index unchanged; for
        // example, 2 % 3 is 2.
        int newIndex = index % pageViews.size();
        updateIndicator(newIndex);


    }

    /**
     * 适配器
     *
     */
    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The pager gets exactly as many positions as inflated views, here three.
            return GuideMainActivity.this.pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page View itself as the key, so identity comparison
            // matches a key to its view.
            return arg0 == arg1;
        }


        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup arg0, int arg1) {
            // The modulo keeps the list lookup inside 0 to size-1 for whatever position the pager
            // asks for.
            arg0.addView(pageViews.get(arg1 % pageViews.size()), 0);
            Log.i("viewpager",arg1+"");
            return pageViews.get(arg1 % pageViews.size());
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state across save and restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1 % pageViews.size()));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed, so other handlers still receive it.
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

}
