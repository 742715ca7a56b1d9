/*
 * Lets Apache HttpClient send PATCH requests that carry a body, by reporting PATCH as the method
 * of an entity-enclosing request.
 */
package app.net;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class PatchRequest extends HttpEntityEnclosingRequestBase {

    public PatchRequest() {
        super();
    }

    public PatchRequest(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        return "PATCH";
    }

}
