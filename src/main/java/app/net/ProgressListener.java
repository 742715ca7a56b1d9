/*
 * Receives the running total of bytes read so far, as CountingInputStream passes it, rather than
 * the size of each read.
 */
package app.net;

import java.io.IOException;

public interface ProgressListener {

    void onProgress(long progress) throws IOException;

}
