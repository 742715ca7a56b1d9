/*
 * Gives response handlers one view of the status code, body and error body across HTTP client
 * implementations.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;

public interface HttpResult {
    int getStatusCode2() throws IOException;

    InputStream getBody() throws IOException;

    InputStream getErrorBody() throws IOException;

}
