package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.partner.bean.FriendsComment;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;

/**
 * Send button of the circle's comment bar: posts the typed text as a comment on the selected
 * dynamic; the reply arrives in onCommentSuccess.
 */
class ShowCommentListener implements View.OnClickListener {

    final OwnCircleActivity activity;

    ShowCommentListener(OwnCircleActivity activity) {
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
        comment.setDynamicId(activity.currentDynamic != null ? activity.currentDynamic.getId() : activity.dynamicId);
        comment.setUserId(new UserInfo().getId());
        comment.setNickname(new UserInfo().getNickname());
        comment.setReplyUserId(activity.ownerId);
        comment.setContent(content);
        activity.presenter.comment(comment, activity);
    }
}
