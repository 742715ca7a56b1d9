/*
 * Builds a footer row that fills the width and wraps its height, centring a small progress spinner
 * and a text label side by side.
 */
package com.github.zalbevik.recyclerviewutils.common;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row shown while the next page loads: a small spinner and a "loading" text.
 */
public class DefaultLoadMoreFooterView extends LinearLayout {

    public DefaultLoadMoreFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp turned into pixels: at density 2.0 the padding is 24 px on each side, and the
        // label reuses it as its left gap.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("Loading...");
        text.setPadding(padding, 0, 0, 0);
        addView(text);
    }
}
