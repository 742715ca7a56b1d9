package com.valmetor.partner.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;

/**
 * Lists team members as User items, each with a remove button. The remove listener reads teamId.
 */
public class TeamMemberAdapter<T> extends DataListAdapter<T> {

    String teamId;

    public TeamMemberAdapter(String teamId,Context context) {
        super(context);
        this.teamId=teamId;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jiechu, null);
        }
        ImageView iv_toxiang = (ImageView) (ViewHolderUtils.findView(convertView, R.id.iv_toxiang));
        TextView tv_nenchen = (TextView) (ViewHolderUtils.findView(convertView, R.id.tv_nenchen));
        TextView bt_qudingl = (TextView) (ViewHolderUtils.findView(convertView, R.id.bt_qudingl));

        // Every item must be a User or the cast throws.
        final User user = (User) getItems().get(position);
        if(user!=null){
            if(!TextUtils.isEmpty(user.getImg())){
                org.xutils.x.image().bind(iv_toxiang, user.getImg(), new TeamMemberImageCallback(TeamMemberAdapter.this,iv_toxiang));
            }else {
                iv_toxiang.setImageResource(R.mipmap.logo);
            }
            if(!TextUtils.isEmpty(user.getNickname())){
                tv_nenchen.setText(user.getNickname());
            }else {
                tv_nenchen.setText("");
            }
            // The listener keeps this bind's member, the one removed after a successful command.
            // Setting it makes the button clickable, so it is set before the check below.
            bt_qudingl.setOnClickListener(new RemoveMemberClickListener(TeamMemberAdapter.this,user,position));
            // Both ids must be non-null for toString. When the row is the current user, it is
            // styled grey on black and relabelled. A recycled row gets the layout's look back.
            if(new UserInfo().getId().toString().equals(user.getId().toString())){
                bt_qudingl.setClickable(false);
                bt_qudingl.setBackgroundColor(context.getResources().getColor(R.color.black));
                bt_qudingl.setTextColor(Color.parseColor("#999999"));
                bt_qudingl.setText("主绑人");
            }else {
                bt_qudingl.setBackgroundColor(context.getResources().getColor(R.color.app_main_color));
                bt_qudingl.setTextColor(context.getResources().getColor(android.R.color.white));
                bt_qudingl.setText(R.string.device_remove_user);
            }
        }
        return convertView;
    }
}
