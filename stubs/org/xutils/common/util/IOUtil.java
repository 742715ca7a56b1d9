// Small working replacement for xUtils 3's IOUtil; written from this app's calls.
package org.xutils.common.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class IOUtil {

    /** Writes str as UTF-8 and flushes; the stream stays open. */
    public static void writeStr(OutputStream out, String str) throws IOException {
        out.write(str.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
