/*
 * Combines several StreamSource objects into one source whose stream yields their data in the
 * order they were added, and whose length is the sum of theirs.
 */
package app.net;

import java.io.InputStream;
import java.util.ArrayList;

public class CompositeStreamSource extends StreamSource {

    private ArrayList<StreamSource> sources = new ArrayList<>();

    public CompositeStreamSource add(StreamSource source) throws Throwable {
        this.sources.add(source);
        return this;
    }

    /**
     * Children are opened through openStream, not open, so their own offset and listener settings
     * are not applied here; if any child fails to open, the streams already opened are closed
     * before the error is rethrown.
     */
    protected InputStream openStream() throws Throwable {
        ChainedInputStream input = new ChainedInputStream();
        ArrayList<InputStream> opened = new ArrayList<>();
        try {
            for (StreamSource s : sources) {
                InputStream in = s.openStream();
                opened.add(in);
                input.add(in);
            }
        } catch (Throwable t) {
            for (InputStream in : opened) {
                try {
                    in.close();
                } catch (Throwable ignored) {
                }
            }
            throw t;
        }
        return input;
    }

    @Override
    protected long contentLength() throws Throwable {
        long result = 0;
        for (StreamSource s : sources) {
            result += s.contentLength();
        }
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (StreamSource s : sources) {
            sb.append(s.toString());
        }
        return sb.toString();
    }

}
