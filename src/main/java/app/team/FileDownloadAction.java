/*
 * Writes the file data carried inside an IM message to a local file and emits that File, as an
 * Observable source for MapPresenter. The file name is the last path segment of the message's file
 * URL. FileCache stores the data under that name and supplies the path, then the raw bytes are
 * written to that path. Failures go to onError instead of onNext.
 */
package app.team;

import rx.Observable;
import rx.Subscriber;

import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.netty.bean.IMMsgBodyContent;
import com.valmetor.partner.util.LogUtil;

import app.storage.FileCache;

import com.google.protobuf.ByteString;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

class FileDownloadAction implements Observable.OnSubscribe {

    final MapPresenter owner;
    final IMMoguMsg message;

    FileDownloadAction(MapPresenter owner, IMMoguMsg message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void call(Object o) {

        downloadFile((Subscriber<? super File>) o);
    }

    public void downloadFile(Subscriber<? super File> subscriber) {
        // Only the first content item of the message body is read, and its bytes already sit in
        // the message, so nothing is fetched here.
        ByteString dataFromLocal = ((IMMsgBodyContent) message.getMsgBody().getContent().get(0)).getFileData();
        try {
            String[] urlParts = ((IMMsgBodyContent) message.getMsgBody().getContent().get(0)).getFileURL().split("/");
            // Example: a URL a/b/c.amr splits into three parts, and the tag is c.amr.
            String tag = urlParts[urlParts.length - 1];
            // FileCache receives the text form of the data, and the file at the returned path is
            // then overwritten below with the raw bytes.
            FileCache.getInstance().writeFile(dataFromLocal.toString(), tag);
            String filePath = FileCache.getInstance().findFilePath(tag);
            File f = new File(filePath);

            try {
                OutputStream outputStream = new FileOutputStream(f);
                try {
                    outputStream.write(dataFromLocal.toByteArray());
                } finally {
                    // Closing in finally releases the stream even when write throws; that
                    // exception then reaches the outer catch.
                    outputStream.close();
                }
                // Integer division logs whole kilobytes, for example 3000 bytes logs 2.
                LogUtil.logInfo(dataFromLocal.size() / 1024 + "size");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                subscriber.onError(e);
                // Returning here keeps onNext and onCompleted from following the error signal.
                return;
            }

            // Emitted only after the data was written. Any exception is passed to onError.
            subscriber.onNext(f);
            subscriber.onCompleted();
        } catch (Exception ex) {
            ex.printStackTrace();
            subscriber.onError(ex);
        }

    }
}
