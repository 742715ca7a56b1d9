/*
 * Parses the package lookup reply into MoguData<Package> with PackageTypeToken and passes just the
 * inner Package to the manager's listener; in a DownloadHelper that reaches
 * ProgressListener.onPackage. Unlike the other callbacks here, the reply is not logged.
 */
package app.download;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Package;

import com.google.gson.GsonBuilder;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

class PackageCallback implements CommonCallback<String> {

	final DownloadManager manager;

	PackageCallback(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(String result) {
		PackageTypeToken typeToken = new PackageTypeToken(this);
		MoguData<Package> moguData = new GsonBuilder().create().fromJson(result.toString(),
				typeToken.getType());

		manager.listener.onPackage(moguData.getData());
	}

	@Override
	public void onCancelled(CancelledException exception) {
		exception.printStackTrace();
	}

	@Override
	public void onError(Throwable throwable, boolean e) {
		throwable.printStackTrace();
	}

	@Override
	public void onFinished() {
	}

}
