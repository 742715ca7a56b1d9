/*
 * Toggles the comment action popup owned by ForumDetailAdapter. A click hides the popup if it is
 * showing; otherwise it places the popup beside the clicked view and wires the popup's report,
 * reply and delete buttons to listeners that hold this one, which gives them the comment and the
 * adapter.
 */
package com.valmetor.partner.adapter;

import android.view.Gravity;
import android.view.View;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.UserInfo;

class CommentMenuClickListener implements View.OnClickListener {

	final ForumDetailAdapter holder;
	final ForumComment comment;

	CommentMenuClickListener(ForumDetailAdapter holder, ForumComment comment) {
		this.holder = holder;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		if (holder.popupWindow.isShowing()) {
			holder.popupWindow.dismiss();
		} else {
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			int offsetX = 0;
			// The delete button shows only when the comment's user id equals the id from a new
			// UserInfo, and the popup then shifts 3.5 view widths left instead of 2.5. For
			// example, a 40 px view at x=300 gives an offset of 160 rather than 200.
			if (comment.getUserId().intValue() == new UserInfo().getId()
					.intValue()) {
				holder.deleteImage.setVisibility(View.VISIBLE);
				offsetX = (int) (location[0] - v.getWidth() * 3.5);
			} else {
				holder.deleteImage.setVisibility(View.GONE);
				offsetX = (int) (location[0] - v.getWidth() * 2.5);
			}

			int offsetY = location[1] - 30;
			holder.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, offsetX,
					offsetY);
			holder.popupWindow.showAsDropDown(v);
			// The listeners are set again on every show so that the shared popup's buttons act on
			// this row's comment.
			holder.reportImage.setOnClickListener(new ReportCommentClickListener(this));
			holder.commentImage.setOnClickListener(new SubCommentClickListener(this));
			holder.deleteImage.setOnClickListener(new DeleteCommentClickListener(this));
		}
	}
}
