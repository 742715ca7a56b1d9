/*
 * Base class for request-body sources: subclasses supply a raw stream and its length, and open
 * wraps that stream so bytes are counted for the listener and the configured offset is skipped.
 */
package app.net;

import java.io.InputStream;

public abstract class StreamSource {

    private ProgressListener listener;
    private long             offset;

    protected abstract InputStream openStream() throws Throwable;

    public void setOffset(long value) {
        this.offset = value;
    }

    public void setListener(ProgressListener value) {
        this.listener = value;
    }

    protected abstract long contentLength() throws Throwable ;

    public InputStream open() throws Throwable {
        CountingInputStream input = new CountingInputStream(openStream());
        input.setListener(listener);
        // An offset of zero or below means reading starts at the beginning of the stream.
        if (offset > 0) {
            input.skip(offset);
        }
        return input;
    }

}
