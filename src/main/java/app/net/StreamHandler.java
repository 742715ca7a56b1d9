/*
 * Callback that receives an input stream to process; it may throw any Throwable.
 */
package app.net;

import java.io.InputStream;

public interface StreamHandler {

    void handle(InputStream input) throws Throwable;

}
