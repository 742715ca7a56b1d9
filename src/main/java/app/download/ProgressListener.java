/*
 * Receives package info, byte progress and the downloaded file, or null on failure, from
 * DownloadHelper.
 */
package app.download;

import com.valmetor.partner.bean.Package;

import java.io.File;

public interface ProgressListener {
	void onPackage(Package pkg);

	void onFile(File file);

	void onProgress(int downloadedBytes, int totalBytes);
}
