/*
 * Adapts an Apache HttpClient response to HttpResult, so response handlers can read the status and
 * body without knowing which HTTP stack produced them.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

public class ApacheHttpResult implements HttpResult {
    private HttpResponse response;

    public ApacheHttpResult(HttpResponse resp) {
        this.response = resp;
    }

    public int getStatusCode2() throws IOException {
        StatusLine status = response.getStatusLine();
        return status.getStatusCode();
    }

    public InputStream getBody() throws IOException {
        HttpEntity body = response.getEntity();
        return body.getContent();
    }

    /**
     * An Apache response carries a single entity whatever its status, so the error body is the
     * same entity content that getBody returns.
     */
    public InputStream getErrorBody() throws IOException {
        HttpEntity body = response.getEntity();
        return body.getContent();
    }
}
