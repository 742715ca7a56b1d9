/*
 * Bridges a ProgressListener to a DownloadManager it creates: package info, progress and the
 * finished file pass straight through to the listener, while a package URL starts a download and a
 * cancel starts a fresh package lookup. checkUpdate reports to its own UpdateCheckListener, not to
 * the stored one.
 */
package app.download;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Package;

import java.io.File;

public class DownloadHelper implements DownloadListener, PackageListener {

	private ProgressListener listener;
	private DownloadController controller;

	public DownloadHelper(ProgressListener pl) {
		this.listener = pl;
		controller = new DownloadManager(this);
	}

	public DownloadHelper() {
		controller = new DownloadManager(this);
	}

	@Override
	public void onCancel() {
		controller.fetchPackage();
	}

	@Override
	public void onPackage(Package pkg) {
		listener.onPackage(pkg);
	}

	@Override
	public void onPackageUrl(String url) {
		controller.downloadPackage(url);
	}

	@Override
	public void onProgress(int downloadedBytes, int totalBytes) {
		listener.onProgress(downloadedBytes, totalBytes);
	}

	@Override
	public void onFile(File file) {
		listener.onFile(file);
	}

	public void checkUpdate(String content, UpdateCheckListener listener) {
		controller.checkUpdate(content, listener);

	}

	@Override
	public void onCheckUpdateResult(MoguData<Object> moguData, UpdateCheckListener listener) {
		// The reply envelope is not examined; the caller only learns that the request completed.
		listener.onCheckFinished();
	}

}
