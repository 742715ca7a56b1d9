/*
 * Runs a ViewPager that turns pages on its own on a timer and swaps in its own scroller for page
 * animations. startAutoScroll posts a delayed message 0 to ScrollHandler, which turns one page and
 * posts the next message. stopAutoScroll and scheduleScroll both remove any pending message 0, so
 * at most one scroll is queued at a time. onTouchEvent can pause the timer for a touch and resume
 * it on release. It can also handle drags past the first or last page by jumping to the other end
 * or by handing the gesture to the parent.
 */
package com.valmetor.partner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager{
    /**
     * Delay in milliseconds before the first automatic turn and between each later turn.
     */
    private long interval = 1500;
    /**
     * 滚动方向，0 向前翻页，1 向后翻页
     */
    private int direction = 1;
    /**
     * 是否循环
     */
    private boolean cycle = true;
    /**
     * 是否触摸时停止滚动
     */
    private boolean stopScrollWhenTouch = true;
    /**
     * 边界滑动模式（当翻到第一项和最后一项时）,0=不处理，1=无缝切换页面 , 2=交由父控件滑动
     */
    private int slideBorderMode = 0;
    /**
     * 边界切换时，是否带动画效果
     */
    private boolean borderAnimation = true;
    /**
     * 是否自动滚动
     */
    private boolean autoScrolling = false;
    /**
     * 是否触摸后恢复滚动
     */
    private boolean resumeAfterTouch = false;

    /**
     * Carries only message 0, the "turn a page" tick that ScrollHandler handles.
     */
    private Handler handler;
    /**
     * Stays null if the reflective swap in initScroller throws.
     */
    private DurationScaleScroller scroller=null;


    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new ScrollHandler();
        initScroller();
    }
    /**
     * The first turn comes after one full interval, not at once, and calling this again restarts
     * the countdown.
     */
    public void startAutoScroll() {
        autoScrolling = true;
        scheduleScroll(interval);
    }
    /**
     * Clearing the flag also keeps the next ACTION_DOWN in onTouchEvent from setting
     * resumeAfterTouch.
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeMessages(0);
    }

    /**
     * Passes the factor to the scroller that initScroller placed into ViewPager.
     */
    public void setScrollDurationFactor(double scrollFactor){
        scroller.setScaleFactor(scrollFactor);
    }
    private void  scheduleScroll(long delayTimeInMills){
        // Removing first means repeated calls move the pending tick instead of stacking extra
        // ones.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayTimeInMills);
    }
    /**
     * 通过反射替换 ViewPager 的 Scroller，以便调整滚动时长
     */
    private void initScroller() {
        try {
            // Reads ViewPager's private mScroller field and its static sInterpolator (hence
            // get(null)), so the new scroller uses ViewPager's own interpolator.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller = new DurationScaleScroller(getContext(), (Interpolator)interpolator.get(null));
            mScroller.set(this, scroller);
        } catch (Exception e) {
            // On any failure ViewPager keeps its default scroller and the scroller field stays
            // null.
            e.printStackTrace();
        }
    }

    /**
     * With no adapter or fewer than two pages nothing moves. Example with 5 pages, direction 1 and
     * current page 4: next is 5, which equals count, so with cycle on it jumps to page 0 using
     * borderAnimation, and with cycle off it stays on page 4.
     */
    public void scrollToNextPage(){
        int next;
        PagerAdapter adapter = getAdapter();
        int currentItem = getCurrentItem();
        if (adapter!=null) {
            int count = adapter.getCount();
            if (count > 1) {
                if(direction == 0){
                    next = currentItem - 1;
                } else{
                    next = currentItem + 1;
                }

                if (next<0) {
                    if(cycle){
                        setCurrentItem(count - 1, borderAnimation);
                    }
                }else if (next==count) {
                    if(cycle){
                        setCurrentItem(0, borderAnimation);
                    }
                }else {
                    // Steps between interior pages always animate; only wrap-around jumps use
                    // borderAnimation.
                    setCurrentItem(next, true);
                }
            }
        }
    }
    /**
     * Each tick turns a page and schedules the next one, so the loop runs until stopAutoScroll
     * removes the pending message.
     */
    private class ScrollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    scrollToNextPage();
                    // The next tick is scheduled even when scrollToNextPage moved nothing.
                    scheduleScroll(interval);
                    break;
            }
        }

    }

    private float lastX = 0;//最后一次触摸事件的X坐标
    private float downX = 0;//按下事件的X坐标
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(stopScrollWhenTouch) {
            // resumeAfterTouch is cleared on ACTION_UP, so only the touch that paused scrolling
            // restarts it.
            if ((ev.getAction() == MotionEvent.ACTION_DOWN) && autoScrolling) {
                resumeAfterTouch = true;
                stopAutoScroll();
            } else if (ev.getAction() == MotionEvent.ACTION_UP && resumeAfterTouch) {
                resumeAfterTouch = false;
                startAutoScroll();
            }
        }

        // Modes 1 and 2 watch for a drag outward at an edge: a rightward drag (downX < lastX) on
        // page 0, or a leftward drag on the last page.
        if(slideBorderMode == 2||slideBorderMode==1){
            lastX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = lastX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            if ((currentItem == 0 && downX < lastX) || (currentItem == pageCount - 1 && downX > lastX)) {
                if(slideBorderMode == 2){
                   // Lets the parent intercept, so an enclosing scrolling view can take over the
                   // drag.
                   getParent().requestDisallowInterceptTouchEvent(false);
                } else{
                    if (pageCount > 1) {
                        // Jumps to the mirrored page pageCount - currentItem - 1, e.g. with 5
                        // pages page 0 goes to 4 and page 4 goes to 0.
                        setCurrentItem(pageCount - currentItem - 1, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onTouchEvent(ev);
            }
        }
        // In every other case the parent is asked not to intercept, so this pager keeps horizontal
        // drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(ev);
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public int getDirection() {
        // Any value other than 0 is reported as 1, matching scrollToNextPage, which treats every
        // non-zero direction as forward.
        return (direction == 0 ? 0 : 1);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

}
