/*
 * Caches child-view lookups per row. findView keeps a SparseArray from id to child in the row's
 * tag, creating it on first use, so findViewById runs once per id per row. get is an alias. The
 * row's tag must hold nothing else, because any other tag fails the cast.
 */
package com.valmetor.partner.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View childView = holder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing child is stored as null, so the next call searches again.
            holder.put(id, childView);
        }
        return (T) childView;
    }

    public static <T extends View> T get(View view, int id) {
        return findView(view, id);
    }
}
