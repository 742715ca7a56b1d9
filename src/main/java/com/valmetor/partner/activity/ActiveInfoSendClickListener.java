/*
 * One object is both the send button's click handler and the listener for sendComment's reply, so
 * the button state set in onClick is undone in onCommentsLoaded. Only status 200 clears the box
 * and reloads the list; any other status shows the server's message and leaves the text for
 * another try.
 */
package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;

import app.comment.ActiveCommentListener;

/**
 * Sends the typed comment; once the server takes it the box is cleared and the list reloaded.
 */
class ActiveInfoSendClickListener implements View.OnClickListener, ActiveCommentListener {
	final ActiveInfoActivity activity;

	ActiveInfoSendClickListener(ActiveInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(activity, "请输入评论内容");
			return;
		}
		// Blocks repeat taps while the send is pending; the reply turns the button back on
		// whatever its status.
		activity.sendButton.setEnabled(false);
		activity.commentService.sendComment(new UserInfo().getId(), activity.active.getId(), content, this);
	}

	@Override
	public <T> void onCommentsLoaded(MoguData<T> result) {
		activity.sendButton.setEnabled(true);
		if (result.getStatuscode() == 200) {
			activity.commentEdit.setText("");
			activity.onPullDownToRefresh(null);
		} else {
			ToastUtil.show(activity, result.getMessage());
		}
	}
}
