/*
 * Turns a tap on a RecyclerView row into an item click carrying the row's adapter position. A
 * GestureDetector that reports single taps decides what counts as a tap.
 */
package com.valmetor.partner.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener{
    private OnItemClickListener listener;
    GestureDetector detector;
    public RecyclerItemTouchListener(Context context, OnItemClickListener listener) {

        this.listener = listener;
        detector=new GestureDetector(context,new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean flag = false;
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees an event only when a row lies under the finger and a listener is set.
        // It returns true on a tap's up event, and returning true here takes that event away from
        // the row.
        if (child!= null&& listener!=null&&detector.onTouchEvent(e)) {
            listener.onItemClick(child,rv.getChildAdapterPosition(child));
            flag=true;
        }
        return flag;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
