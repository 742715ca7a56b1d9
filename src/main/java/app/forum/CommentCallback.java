/*
 * Receives the reply to the request sent by ForumRequesterImpl.loadComments, logs it, decodes it
 * into MoguData of ForumComment and hands it, with the caller's CommentsListener, to the
 * requester's ForumListener.
 */
package app.forum;

import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class CommentCallback implements Callback.CommonCallback<String> {
	final ForumRequesterImpl owner;
	final CommentsListener callback;

	CommentCallback(ForumRequesterImpl owner, CommentsListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		// Failures only print the trace, and the CommentsListener is never called.
		cex.printStackTrace();

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		ex.printStackTrace();

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());

		GsonBuilder gsonHelper = new GsonBuilder();
		// A null result is forwarded as it is.
		MoguData<ForumComment> data = gsonHelper.create().fromJson(result
				.toString(), new CommentTypeToken(this).getType());
		
		owner.listener.onCommentsLoaded(data,callback);
	}
}
