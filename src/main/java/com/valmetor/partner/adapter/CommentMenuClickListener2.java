/*
 * Toggles a popup menu of report, reply and delete actions for one forum comment, placed next to
 * the tapped view. The popup and its three images belong to the ForumDetailAdapter passed in and
 * are shared by every comment. Each time the menu opens, the images are bound again to listeners
 * that hold this object, so they act on this comment.
 */
package com.valmetor.partner.adapter;

import android.view.Gravity;
import android.view.View;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.UserInfo;

class CommentMenuClickListener2 implements android.view.View.OnClickListener{
	
	final ForumDetailAdapter viewHolder;
	final ForumComment comment;
	CommentMenuClickListener2(ForumDetailAdapter viewHolder, ForumComment comment){
		super();
		this.viewHolder = viewHolder;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		if (viewHolder.popupWindow.isShowing()) {
		    viewHolder.popupWindow.dismiss();
		} else {
			int x;
		    final int[] location = new int[2];
		    v.getLocationOnScreen(location);
		    // The delete image shows only when the comment's user id equals the current UserInfo
		    // id. The extra button moves the popup one view width further left: at x=600 with
		    // width 40 it starts at 460 instead of 500.
		    if(comment.getUserId().intValue() == new UserInfo().getId().intValue())
		    {
		    	viewHolder.deleteImage.setVisibility(View.VISIBLE);
			    x = (int) (location[0] - v.getWidth() * 3.5);
		    }else{
		    	viewHolder.deleteImage.setVisibility(View.GONE);
			    x = (int) (location[0] - v.getWidth() * 2.5);
		    }
		    int y = location[1] - 30;
				
		    viewHolder.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
		    viewHolder.popupWindow.showAsDropDown(v);
		    viewHolder.reportImage.setOnClickListener(new ReportClickListener(this));
		    viewHolder.commentImage.setOnClickListener(new ReplyClickListener(this));
		    viewHolder.deleteImage.setOnClickListener(new ForumSubmitClickListener(this));
		}

	}



}
