/*
 * Downloads a URL over HTTP on a background task into a fixed folder on external storage,
 * publishing the running byte count as it goes. It stores the content length and the target file
 * on the owning DownloadManager, where DownloadTaskListener reads them for progress and
 * completion.
 */
package app.download;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.valmetor.partner.task.BackgroundTask;
import com.valmetor.partner.task.TaskParams;
import com.valmetor.partner.task.TaskResult;

class DownloadTask extends BackgroundTask {

	final DownloadManager manager;
	final String url;

	DownloadTask(DownloadManager manager, String url) {
		this.manager = manager;
		this.url = url;
	}

	@Override
	protected TaskResult doWork(TaskParams... params) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpRequest = new HttpGet(url);
			HttpResponse httpResponse;
			httpResponse = httpclient.execute(httpRequest);
			HttpEntity httpEntity = httpResponse.getEntity();
			// getContentLength returns a negative value when the length is unknown, so the total
			// can be -1 rather than a size.
			manager.totalBytes = (int) httpEntity.getContentLength();
			InputStream inStream = null;
			inStream = httpEntity.getContent();
			if (null != inStream) {

				File path = new File(Environment.getExternalStorageDirectory()
						+ "/mogubanlv/");
				if (!path.exists()) {
					path.mkdir();
				}

				// the file is named after the last path segment of the URL
				manager.downloadedFile = new File(
						Environment.getExternalStorageDirectory()
								+ "/mogubanlv/", url.substring(url
								.lastIndexOf("/") + 1));

				// Deleting and recreating any file of the same name makes the output start empty;
				// for a URL ending in a/b/app.apk the target is app.apk in that folder.
				if (manager.downloadedFile.exists()) {
					manager.downloadedFile.delete();
				}
				manager.downloadedFile.createNewFile();

				BufferedInputStream in = new BufferedInputStream(inStream);
				FileOutputStream outStream = null;
				try {
					outStream = new FileOutputStream(
							manager.downloadedFile);
					BufferedOutputStream bos = new BufferedOutputStream(outStream);
					// Each read returns up to 1024 bytes and total is the running sum, so a
					// 2500-byte body read in full chunks reports 1024, 2048 and then 2500.
					int hasRead = 0;
					byte[] buffer = new byte[1024];
					int total = 0;
					while ((hasRead = in.read(buffer)) != -1) {
						bos.write(buffer, 0, hasRead);

						total += hasRead;

						publishProgress(total);
					}

					bos.flush();
					bos.close();
					outStream.flush();
					outStream.close();
					inStream.close();
					in.close();
				} finally {
					if (outStream != null) {
						outStream.close();
					}
					in.close();
				}
			}
			return TaskResult.OK;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any of the caught exceptions ends the task as FAILED after printing its trace, and
		// DownloadTaskListener then reports a null file.
		return TaskResult.FAILED;
	}
}
