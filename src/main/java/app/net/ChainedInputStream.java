/*
 * Reads several streams back to back as if they were one, moving to the next stream each time the
 * current one reports end of data. index marks the stream being read and only ever moves forward,
 * so a finished stream is never read again.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class ChainedInputStream extends InputStream {

    private int                   index;
    private ArrayList<InputStream> streams;

    ChainedInputStream() {
        this.streams = new ArrayList<InputStream>();
    }

    private boolean isEmpty() {
        return streams == null || streams.size() <= 0;
    }

    public void add(InputStream input) throws Throwable {
        streams.add(input);
    }

    public int available() throws IOException {
        // Reports only what the current stream has ready, not the total across the streams that
        // follow it.
        return isEmpty() || index >= streams.size() ? 0 : streams.get(index).available();
    }

    public void close() throws IOException {
        for (InputStream s : streams) {
            s.close();
        }
    }

    public int read() throws IOException {
        if (!isEmpty() && index < streams.size()) {
            int b = streams.get(index).read();
            while (b < 0) {
                index++;
                if (index >= streams.size()) {
                    break;
                }
                b = streams.get(index).read();
            }
            return b;
        }
        return -1;
    }

    /**
     * A single call returns bytes from one stream only and never spans two: with streams of 2 and
     * 3 bytes and a length of 10, successive calls return 2, then 3, then -1 once both are
     * exhausted.
     */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (!isEmpty() && index < streams.size()) {
            int b = streams.get(index).read(buffer, offset, length);
            while (b < 0) {
                index++;
                if (index >= streams.size()) {
                    break;
                }
                b = streams.get(index).read(buffer, offset, length);
            }
            return b;
        }
        return -1;
    }

    public long skip(long byteCount) throws IOException {
        throw new IOException();
    }

}
