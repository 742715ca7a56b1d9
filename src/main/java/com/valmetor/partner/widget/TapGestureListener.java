/*
 * Returning true from onSingleTapUp makes the detector report each tap, which
 * RecyclerItemTouchListener treats as an item click.
 */
package com.valmetor.partner.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener host;
    TapGestureListener(RecyclerItemTouchListener host) {
        this.host=host;
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
