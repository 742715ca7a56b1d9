// Small working replacement for xUtils 3's RequestParams; written from this app's calls.
package org.xutils.http;

public class RequestParams {
    private final String uri;
    private String bodyContent;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** Raw request body (the app sends JSON text). */
    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    @Override
    public String toString() {
        return uri;
    }
}
