/*
 * A horizontally scrolling strip of equal-width text tabs, one per page of a ViewPager's adapter.
 * setViewPager must come first: it hooks a page listener and builds the tabs. While the pager
 * scrolls, the listener stores page and fraction, scrolls the strip to keep that tab centred and
 * redraws; onDraw then slides a 2dp line in the select colour between the current and next tab.
 * Page selection only recolours the tab texts.
 */
package com.valmetor.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs over a ViewPager: one tab per page (its page title), the selected tab in
 * the select colour with a line under it that follows the paging; tapping a tab opens its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Adapters that name their tabs by page title. */
    public interface TextTabProvider {
        CharSequence getPageTitle(int position);
    }

    /**
     * Must be set before notifyDataSetChanged runs, since that reads the adapter from it.
     */
    ViewPager viewPager;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor = Color.GRAY;
    private int selectTextColor = Color.BLACK;
    /**
     * currentPosition and currentOffset follow the scroll and place the line; selectedPosition
     * follows the selected page and picks the coloured tab, so the two can differ mid-swipe.
     */
    private int currentPosition;
    private float currentOffset;
    private int selectedPosition;
    private final int indicatorHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the strip's width so the weighted tabs share it.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; this lets the indicator line be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2 density-independent pixels converted to pixels for this screen.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        indicatorPaint.setColor(selectTextColor);
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                updateTabColors();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // An adapter implementing TextTabProvider is asked through that interface, any other
            // through its own getPageTitle.
            CharSequence title = adapter instanceof TextTabProvider
                    ? ((TextTabProvider) adapter).getPageTitle(i) : adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            // Zero width with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Both the line and the text colour start at the pager's current page.
        currentPosition = selectedPosition = viewPager.getCurrentItem();
        updateTabColors();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabColors();
    }

    public void setSelectTextColor(int color) {
        this.selectTextColor = color;
        indicatorPaint.setColor(color);
        updateTabColors();
        invalidate();
    }

    private void updateTabColors() {
        // Casts each child to TextView, as notifyDataSetChanged builds them.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selectedPosition ? selectTextColor : textColor);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the point offset of the way across the tab: a 100px tab at left 200, offset
            // 0.5 and a 400px strip give 200 + 50 - 150 = 100.
            scrollTo(tab.getLeft() + (int) (tab.getWidth() * offset) - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Between pages both edges move linearly toward the next tab: tab 0 at 0-100 and tab 1 at
        // 100-200 with offset 0.25 give 25 to 125.
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
