/*
 * Pages over a list of views, wrapping each position by modulo so it always maps onto one of the
 * held views. State saving is turned off, and the update hooks do nothing. The list starts empty.
 */
package com.valmetor.partner.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MainViewGuideAdapter extends android.support.v4.view.PagerAdapter {

    private List<View> views = new ArrayList<View>();


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position % size picks the view: for example, position 5 with 3 views gives index 2. The
        // view is inserted at child index 0. The list must not be empty, because modulo by zero
        // throws.
        container.addView(views.get(position%views.size()),0);
        return views.get(position%views.size());
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state, and restoreState ignores what it
        // receives.
        return null;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pViewPager = ((ViewPager) container);
        // The container is cast to ViewPager, and the same modulo removes the view that
        // instantiateItem added for that position.
        pViewPager.removeView(views.get(position%views.size()));
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public void finishUpdate(View container) {

    }
}
