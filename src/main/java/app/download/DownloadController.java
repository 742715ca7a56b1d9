/*
 * Package lookup, file download and content submission, as DownloadManager implements them.
 */
package app.download;

public interface DownloadController {
	void fetchPackage();

	void downloadPackage(String url);

	void checkUpdate(String content, UpdateCheckListener listener);

}
