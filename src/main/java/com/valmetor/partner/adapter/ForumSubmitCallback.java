package com.valmetor.partner.adapter;

import android.content.Intent;

import app.forum.ForumDataListener;

import com.valmetor.partner.activity.ForumReplesActivity;
import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

class ForumSubmitCallback implements ForumDataListener{
	
	final ForumSubmitClickListener clickListener;
	
	ForumSubmitCallback(ForumSubmitClickListener clickListener){
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void onForumLoaded(MoguData<Forum> data) {
		// Shows the server message whatever the outcome, finishes the replies screen, then
		// broadcasts com.valmetor.partner.refresh.forum. activityContext must be a
		// ForumReplesActivity.
		ToastUtil.show(clickListener.menu.viewHolder.context7, data.getMessage());
		((ForumReplesActivity)clickListener.menu.viewHolder.context7).finish();
		clickListener.menu.viewHolder.context7.sendBroadcast(new Intent("com.valmetor.partner.refresh.forum"));
	}

}
