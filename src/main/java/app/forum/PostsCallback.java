/*
 * Receives the reply to a loadPosts request, logs it, decodes it into PostsData of a Forum list
 * and forwards it, with the caller's PostsListener, to the requester's onPostsLoaded.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.PostsData;
import com.valmetor.partner.util.LogUtil;

import java.util.List;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback;

class PostsCallback implements Callback.CommonCallback<String> {
	final ForumRequesterImpl owner;
	final PostsListener callback;
	
	PostsCallback(ForumRequesterImpl owner,PostsListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		// Cancellation and errors only print the trace, and nothing is forwarded.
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
        PostsData<List<Forum>> data = gsonHelper.create().fromJson(result
                .toString(), new PostsTypeToken(this).getType());
        
        // A null parse result stops here without notifying the listener.
        if (data != null) {
        	owner.listener.onPostsLoaded(callback,data);
        }
	}
}
