package com.github.zalbevik.recyclerviewutils;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final WrapperRecyclerView recyclerView;
    final GridLayoutManager layoutManager;

    GridSpanSizeLookup(WrapperRecyclerView recyclerView,GridLayoutManager layoutManager) {
        this.recyclerView=recyclerView;
        this.layoutManager=layoutManager;
    }

    @Override
    public int getSpanSize(int i) {
        // Content items take one span. Every other position gets the value of layoutManager.getSpanCount().
        return recyclerView.adapter.isContentItem(i) ? 1 : layoutManager.getSpanCount();
    }
}
