/*
 * Provides a ViewPager whose swipe paging is off until setPagingEnabled(true); only touch handling
 * is blocked, so page changes made from code still work.
 */
package com.valmetor.partner.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * <h4>屏蔽滑动的ViewPager的实现。</h4>
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }

        // Returning false declines the gesture, so the touch goes back up to the parent.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // Never intercepting leaves touches to the child views while paging is off.
        return false;
    }

    /**
     * 设置是否可以滚动
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
