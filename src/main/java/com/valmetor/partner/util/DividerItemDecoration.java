/*
 * Adds a divider after each visible child. getItemOffsets reserves a gap below the child
 * (vertical) or to its right (horizontal), and onDraw paints the divider into that gap. Any
 * orientation other than 1 is treated as horizontal. If the theme gives no listDivider drawable,
 * both methods do nothing, so no space is reserved and nothing is drawn.
 */
package com.valmetor.partner.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the theme's list divider between RecyclerView rows (orientation 1 = vertical list) or
 * columns (0 = horizontal list).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Reads the theme's listDivider drawable, then recycles the pooled TypedArray at once.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL_LIST) {
                // The divider starts at the child's bottom edge plus its bottom margin and spans
                // the parent's width inside its padding. Its height is at least 1 px, so a
                // drawable with no intrinsic height still shows. For example, a bottom of 300, a
                // margin of 8 and a 2 px divider give bounds from 308 to 310.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + Math.max(1, divider.getIntrinsicHeight()));
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + Math.max(1, divider.getIntrinsicWidth()),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == VERTICAL_LIST) {
            // Uses the same thickness as onDraw, so the painted divider fits exactly into the
            // reserved gap.
            outRect.set(0, 0, 0, Math.max(1, divider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, Math.max(1, divider.getIntrinsicWidth()), 0);
        }
    }
}
