/*
 * Lists appoint members, held as City items, with an avatar, a name and a remove button, and
 * records each removal. The button shows only when the adapter was built editable. Tapping it
 * removes the item from the shared item list, stores an AppointUser carrying just that user id in
 * deletedUsers, and refreshes. Callers collect the removals through getDeletedUsers once editing
 * is done.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.City;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * Appoint members (City items): avatar and name, and a remove button only when editable.
 * Removed members are kept as AppointUser ids for getDeletedUsers.
 */
public class AppointMemberAdapter<T> extends DataListAdapter<T> implements View.OnClickListener {

    private final boolean editable;
    /**
     * Gains one entry per tap and is not cleared here, so it holds every removal since
     * construction.
     */
    private final List<AppointUser> deletedUsers = new ArrayList<AppointUser>();

    public AppointMemberAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jiechu, parent, false);
        }
        ImageView icon = ViewHolderUtils.get(convertView, R.id.iv_toxiang);
        TextView name = ViewHolderUtils.get(convertView, R.id.tv_nenchen);
        TextView remove = ViewHolderUtils.get(convertView, R.id.bt_qudingl);
        City city = (City) getItems().get(position);
        // Resets to the logo first, so a recycled row does not keep the previous member's avatar
        // when this member has no image.
        icon.setImageResource(R.mipmap.logo);
        if (!TextUtils.isEmpty(city.getUserImg())) {
            x.image().bind(icon, city.getUserImg());
        }
        name.setText(city.getName());
        remove.setText("移除");
        remove.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The tag holds the row's current position and is rewritten on every bind. onClick uses it
        // as the index to remove, so a recycled button removes the item it now shows.
        remove.setTag(position);
        remove.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        City city = (City) getItems().remove(((Integer) v.getTag()).intValue());
        AppointUser user = new AppointUser();
        user.setUserId(city.getUserId());
        deletedUsers.add(user);
        refresh();
    }

    public List<AppointUser> getDeletedUsers() {
        return deletedUsers;
    }
}
