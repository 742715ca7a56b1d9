/*
 * Adapter for an activity's comment page. Position 0 is a header built from the Active given to
 * the constructor, and every other position reads an ActiveComment from the item list at that same
 * position. Both kinds of row share one layout and are told apart by view type.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Active;
import com.valmetor.partner.bean.ActiveComment;

import org.xutils.x;

/**
 * An activity's comment page: row 0 shows the activity (picture, title, text), the other rows
 * its comments.
 */
public class ActiveCommentAdapter<T> extends DataListAdapter<T> {
    private final Active active;

    public ActiveCommentAdapter(Context context, Active active) {
        super(context);
        this.active = active;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep a recycled header row apart from comment rows, though each branch
        // also resets the fields it uses.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_row, parent, false);
        }
        ImageView image = ViewHolderUtils.get(convertView, R.id.row_image);
        TextView title = ViewHolderUtils.get(convertView, R.id.row_title);
        TextView subtitle = ViewHolderUtils.get(convertView, R.id.row_subtitle);
        if (position == 0) {
            image.setVisibility(View.VISIBLE);
            // The placeholder is set first so a recycled view never keeps an old picture when the
            // URL is empty. The URL is trimmed before loading.
            image.setImageResource(R.drawable.image_default);
            if (!TextUtils.isEmpty(active.getImg())) {
                x.image().bind(image, active.getImg().trim());
            }
            title.setText(active.getTitle());
            subtitle.setText(active.getContent());
        } else {
            // Item 0 of the list is never read as a comment. Each later position is cast to
            // ActiveComment, so any other type there throws ClassCastException.
            ActiveComment comment = (ActiveComment) getItems().get(position);
            image.setVisibility(View.GONE);
            title.setText(comment.getContent());
            // The subtitle is cleared so header text left on a recycled view does not stay on a
            // comment row.
            subtitle.setText("");
        }
        return convertView;
    }
}
