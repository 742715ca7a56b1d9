/*
 * A standalone BaseAdapter over Comment objects; each row shows the nickname, a relative creation
 * time and the text. setData only swaps the list reference, so the list redraws only after a call
 * to refresh, which calls notifyDataSetChanged.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Comment;
import com.valmetor.partner.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a topic's comments: name, time and text.
 */
public class CommentAdapter<T> extends BaseAdapter {
    private final Context context;
    /**
     * setData may replace this with null, and getCount then reports zero rows.
     */
    private List<T> data = new ArrayList<T>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_bbs_comment, parent, false);
        Comment comment = (Comment) data.get(position);
        ((TextView) row.findViewById(R.id.comment_name)).setText(comment.getNickname());
        TextView time = row.findViewById(R.id.comment_time);
        // Cleared first, because a recycled row would otherwise keep the previous comment's time
        // when this comment has none.
        time.setText("");
        // Only a non-empty, all-digit string is parsed to a long for formatRelativeTime. Null,
        // empty, signed or non-numeric values leave the time blank; for example "-5" fails
        // isDigitsOnly.
        if (!TextUtils.isEmpty(comment.getCreateTime()) && TextUtils.isDigitsOnly(comment.getCreateTime())) {
            time.setText(TimeUtil.formatRelativeTime(Long.parseLong(comment.getCreateTime())));
        }
        ((TextView) row.findViewById(R.id.comment_content)).setText(comment.getContent());
        return row;
    }
}
