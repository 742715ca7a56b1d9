/*
 * Told by DownloadHelper when a content submission has received its reply.
 */
package app.download;

public interface UpdateCheckListener {

	void onCheckFinished();

}
