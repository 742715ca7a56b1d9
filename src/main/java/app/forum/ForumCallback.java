/*
 * Receives the reply to the request sent by ForumRequesterImpl.loadForum, logs it, decodes it into
 * MoguData of Forum and passes it, with the caller's ForumDataListener, to the requester's
 * ForumListener.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class ForumCallback implements Callback.CommonCallback<String> {
	final ForumRequesterImpl owner;
	final ForumDataListener callback;

	ForumCallback(ForumRequesterImpl owner, ForumDataListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		// Failures only print the trace, and the ForumDataListener is never called.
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
		// Malformed JSON makes fromJson throw, so nothing is forwarded.
		MoguData<Forum> data = gsonHelper.create().fromJson(result
				.toString(), new ForumTypeToken(this).getType());
		
		owner.listener.onForumLoaded(data,callback);
	}
}
