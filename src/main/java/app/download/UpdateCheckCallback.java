/*
 * Parses the reply to the content submission into MoguData<Object> and hands it, together with the
 * caller's UpdateCheckListener, to the manager's listener. The caller's listener travels with this
 * callback rather than through a manager field, so each request reports to its own listener.
 */
package app.download;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.LogUtil;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class UpdateCheckCallback implements CommonCallback<String> {
	
	final DownloadManager manager;
	final UpdateCheckListener listener;

	UpdateCheckCallback(DownloadManager manager,UpdateCheckListener l) {
		this.manager = manager;
		this.listener = l;
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.logDebug(result.toString());
		UpdateCheckTypeToken typeToken = new UpdateCheckTypeToken(this);
		MoguData<Object> moguData = new GsonBuilder().create().fromJson(
				result.toString(), typeToken.getType());
		
		manager.listener.onCheckUpdateResult(moguData,listener);
	}

	@Override
	public void onCancelled(CancelledException exception) {
		exception.printStackTrace();
	}

	@Override
	public void onError(Throwable throwable, boolean isOnCallback) {
		throwable.printStackTrace();
	}

	@Override
	public void onFinished() {
	}

}
