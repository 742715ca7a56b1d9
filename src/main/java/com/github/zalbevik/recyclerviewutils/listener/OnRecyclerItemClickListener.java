/*
 * Callback for a tap on a list row, given the view and its position.
 */
package com.github.zalbevik.recyclerviewutils.listener;

import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);
}
