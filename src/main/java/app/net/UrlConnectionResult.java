/*
 * Adapts an HttpURLConnection to HttpResult. Asking for the status code sends the request if it
 * has not been sent yet. For error statuses getInputStream throws, so the error body has to be
 * read through getErrorBody, which may return null.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class UrlConnectionResult implements HttpResult {
    private HttpURLConnection conn;

    public UrlConnectionResult(HttpURLConnection conn) {
        this.conn = conn;
    }

    public int getStatusCode2() throws IOException {
        return conn.getResponseCode();
    }

    public InputStream getBody() throws IOException {
        return conn.getInputStream();
    }

    public InputStream getErrorBody() throws IOException {
        return conn.getErrorStream();
    }

}
