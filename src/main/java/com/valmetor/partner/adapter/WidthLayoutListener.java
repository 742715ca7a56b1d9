/*
 * One-shot layout listener that stores an image view's measured width in the adapter's
 * pendingCount once layout has run.
 */
package com.valmetor.partner.adapter;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

class WidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final ForumDetailAdapter viewHolder;
    final ImageView imageView;

    WidthLayoutListener(ForumDetailAdapter viewHolder, ImageView imageView){
        super();
        this.viewHolder = viewHolder;
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes do not call it again and overwrite the stored
        // value.
        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int heigth = imageView.getHeight();
        int width = imageView.getWidth();
        viewHolder.pendingCount = width;
    }
}
