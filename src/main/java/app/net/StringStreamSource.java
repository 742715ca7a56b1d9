/*
 * Builds a request body from appended strings and serves it as a StreamSource encoded in UTF-8;
 * append returns this, so calls can be chained.
 */
package app.net;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringStreamSource extends StreamSource {

    private StringBuilder body;

    public StringStreamSource() {
        this.body = new StringBuilder();
    }

    public StringStreamSource append(String str) {
        this.body.append(str);
        return this;
    }

    protected InputStream openStream() throws Throwable {
        byte[] bytes = body.toString().getBytes("utf-8");
        return new ByteArrayInputStream(bytes);
    }

    @Override
    protected long contentLength() throws Throwable {
        // The length is counted in UTF-8 bytes, not characters, so "é" counts as 2.
        return body.toString().getBytes("utf-8").length;
    }

    public String toString() {
        return body.toString();
    }

}
