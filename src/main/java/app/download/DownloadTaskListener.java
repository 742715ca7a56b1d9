package app.download;

import task.BackgroundTask;
import task.TaskListenerAdapter;
import task.TaskResult;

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
		int progress = (Integer) p;
		manager.listener.onProgress(progress, manager.totalBytes);
	}

	@Override
	public void onComplete(BackgroundTask sender, TaskResult result) {
		manager.listener.onFile(manager.downloadedFile);
	}

}
