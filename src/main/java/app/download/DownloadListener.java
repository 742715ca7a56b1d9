/*
 * Results DownloadManager and its callbacks report to their owner: package info, byte progress,
 * the finished file and the check reply.
 */
package app.download;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.Package;

import java.io.File;

public interface DownloadListener {
	void onPackage(Package pkg);

	void onFile(File file);

	void onProgress(int downloadedBytes, int totalBytes);

	void onCheckUpdateResult(MoguData<Object> moguData, UpdateCheckListener listener);

}
