/*
 * Supplies a file's contents as a StreamSource; setPath must be called first, because openStream,
 * contentLength and toString all use the file it sets.
 */
package app.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileStreamSource extends StreamSource {

    private File file;

    protected InputStream openStream() throws Throwable {
        return new FileInputStream(file);
    }

    public void setPath(String path) {
        file = new File(path);
    }

    @Override
    protected long contentLength() throws Throwable {
        return file.length();
    }

    public String toString() {
        return file.toString();
    }

}
