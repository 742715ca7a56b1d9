package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.partner.bean.FriendsComment;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;

/**
 * Send button of the friend circle's comment bar: posts the typed text as a comment on the
 * selected dynamic (a reply when a reply target is set); the reply arrives in onCommentSuccess.
 */
class SendCommentListener implements View.OnClickListener {
	final FriendCircleActivity activity;

	SendCommentListener(FriendCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.commentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请输入评论内容");
			return;
		}
		FriendsComment comment = new FriendsComment();
		comment.setDynamicId(activity.selectedDynamic != null ? activity.selectedDynamic.getId() : activity.dynamicId);
		comment.setUserId(new UserInfo().getId());
		comment.setNickname(new UserInfo().getNickname());
		comment.setReplyUserId(activity.replyUserId);
		comment.setContent(content);
		activity.dynamicPresenter.comment(comment, activity);
	}
}
