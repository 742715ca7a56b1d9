/*
 * Starts the package lookup, the file download and the content submission, each with a callback
 * that reports back to the DownloadListener given at construction. totalBytes and downloadedFile
 * are written by DownloadTask during a download and read by DownloadTaskListener, so they describe
 * the latest download.
 */
package app.download;

import app.network.ApiClient;

import java.io.File;
import java.io.UnsupportedEncodingException;

import com.valmetor.partner.task.BackgroundTask;
import com.valmetor.partner.task.TaskListener;

public class DownloadManager implements DownloadController {

	DownloadListener listener;

	public DownloadManager(DownloadListener l) {
		super();
		this.listener = l;
	}

	int totalBytes;
	File downloadedFile;

	@Override
	public void fetchPackage() {
		try {
			ApiClient.getInstance().checkPackageUpdate(
					new PackageCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One listener instance serves every download task this manager starts.
	 */
	TaskListener taskListener = new DownloadTaskListener(this);

	@Override
	public void downloadPackage(String url) {
		BackgroundTask task = new DownloadTask(this, url);
		task.setListener(taskListener);
		task.execute();
	}

	@Override
	public void checkUpdate(String content, final UpdateCheckListener l) {
		try {
			ApiClient.getInstance().publishFeedback(content,
					new UpdateCheckCallback(this,l));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
