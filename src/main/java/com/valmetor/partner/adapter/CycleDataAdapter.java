/*
 * Pages over a list of prebuilt views, where each page object is the View itself. instantiateItem
 * adds the view to the container and destroyItem removes it. The list starts empty, and its size
 * is the page count.
 */
package com.valmetor.partner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CycleDataAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity, because instantiateItem returns the view object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result is kept, so notifyDataSetChanged does not move or drop pages that
        // already exist.
        return super.getItemPosition(object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }
}
