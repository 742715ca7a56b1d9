/*
 * Fills each row of a points list from a Forum item: its title, content and avatar. Avatars with a
 * URL load through xUtils into a PointsImageCallback, which rounds them. The delete icon is hidden
 * on every bind.
 */
package com.valmetor.partner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.Forum;

import org.xutils.x;

public class PointsAdapter<T> extends DataListAdapter<T> {

    private Context context6;
    public PointsAdapter(Context context) {
        super(context);
        // Keeps the constructor's context alongside the superclass copy.
        this.context6=context;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        if( convertView == null ){
            convertView = inflater.inflate(R.layout.activity_points_item, null);
        }
        ImageView userImage = (ImageView)(ViewHolderUtils.findView(convertView, R.id.points_user_image));
        TextView pointsTitle = (TextView)(ViewHolderUtils.findView(convertView, R.id.points_title));
        TextView pointsContents = (TextView)(ViewHolderUtils.findView(convertView, R.id.points_contents));
        ImageView delPoints = (ImageView)(ViewHolderUtils.findView(convertView, R.id.del_points));
        // Reset on each bind, so a recycled row never shows the icon.
        delPoints.setVisibility(View.INVISIBLE);
        Forum forum = (Forum)getItems().get(position);

        // A null item leaves the row's previous texts and image as they were.
        if(forum!=null){
            // With no image URL the avatar is cleared.
            if(!TextUtils.isEmpty(forum.getImg())){
                // The callback gets the same ImageView, so the rounded bitmap lands in this row's
                // avatar.
                x.image().bind(userImage, forum.getImg(), new PointsImageCallback(PointsAdapter.this,userImage));
            } else {
                userImage.setImageDrawable(null);
            }
        pointsTitle.setText(forum.getTitle());
        pointsContents.setText(forum.getContent());
        }

        return convertView;
    }
}
