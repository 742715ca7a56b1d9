/*
 * Wraps a stream and counts the bytes read through it, reporting the running total to an optional
 * ProgressListener after every read that returned data. All other calls pass straight through to
 * the wrapped stream.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
    /**
     * Cumulative count since construction or the last reset; bytes passed over by skip are not
     * included.
     */
    private long                     bytesRead;
    private ProgressListener         listener;
    private InputStream              source;

    public CountingInputStream(InputStream source) {
        this.source = source;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public int available() throws IOException {
        return source.available();
    }

    public void close() throws IOException {
        source.close();
    }

    public void mark(int readlimit) {
        source.mark(readlimit);
    }

    public boolean markSupported() {
        return source.markSupported();
    }

    public int read() throws IOException {
        int b = source.read();
        if (b >= 0) {
            bytesRead++;
            if (listener != null) {
                listener.onProgress(bytesRead);
            }
        }
        return b;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = source.read(buffer, offset, length);
        // A result of 0, or -1 at end of stream, adds nothing to the count and triggers no
        // callback.
        if (count > 0) {
            bytesRead += count;
            if (listener != null) {
                listener.onProgress(bytesRead);
            }
        }
        return count;
    }

    public synchronized void reset() throws IOException {
        source.reset();
        // The count restarts at zero rather than returning to the value it had at mark time.
        bytesRead = 0L;
    }

    public long skip(long byteCount) throws IOException {
        return source.skip(byteCount);
    }
}
