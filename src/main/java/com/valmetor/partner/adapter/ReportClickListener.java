/*
 * Closes the comment menu, then opens ForumReportActivity with the chosen comment and the forum
 * title as extras.
 */
package com.valmetor.partner.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valmetor.partner.activity.ForumReportActivity;

class ReportClickListener implements android.view.View.OnClickListener{
	
	final CommentMenuClickListener2 menu;
	
	ReportClickListener(CommentMenuClickListener2 menu){
		super();
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		menu.viewHolder.popupWindow.dismiss();
		
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// putSerializable needs ForumComment to be Serializable; the keys "forumComment" and
		// "title" are what the report screen receives.
		bundle.putSerializable("forumComment", menu.comment);
		bundle.putString("title", menu.viewHolder.forum.getTitle());

		intent.setClass(menu.viewHolder.context, ForumReportActivity.class);
		// FLAG_ACTIVITY_NO_HISTORY keeps the report screen off the back stack once the user leaves
		// it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);  
		intent.putExtras(bundle);
		menu.viewHolder.context.startActivity(intent);
	}

}
