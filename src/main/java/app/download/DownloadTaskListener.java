/*
 * Translates BackgroundTask events into calls on the manager's DownloadListener, pairing each
 * progress value with the length DownloadTask recorded.
 */
package app.download;

import com.valmetor.partner.task.BackgroundTask;
import com.valmetor.partner.task.TaskListenerAdapter;
import com.valmetor.partner.task.TaskResult;

class DownloadTaskListener extends TaskListenerAdapter {

	final DownloadManager manager;

	DownloadTaskListener(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public void onProgress(BackgroundTask sender, Object p) {
		// The progress object is the cumulative byte count DownloadTask publishes, boxed as an
		// Integer.
		int progress = (Integer) p;
		manager.listener.onProgress(progress, manager.totalBytes);
	}

	@Override
	public void onComplete(BackgroundTask sender, TaskResult result) {
		// A failed download hands on no file.
		manager.listener.onFile(result == TaskResult.OK ? manager.downloadedFile : null);
	}

}
