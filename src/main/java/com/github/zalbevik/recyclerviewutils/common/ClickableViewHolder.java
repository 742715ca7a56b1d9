package com.github.zalbevik.recyclerviewutils.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain view holder for list rows and the footer row.
 */
public class ClickableViewHolder extends RecyclerView.ViewHolder {

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }
}
