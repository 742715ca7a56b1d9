/*
 * Turns an HTTP response into either a text result or a thrown error. On status 200 or 201, the
 * body is read as UTF-8 text and stored under "resp" in the map shared with the caller. Any other
 * status becomes a Throwable whose message is built from the error text and the status code.
 */
package app.net;

import com.mob.tools.utils.e_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;

class StringBodyHandler implements ResponseHandler {
    final HttpClientWrapper client;
    final HashMap result;

    StringBodyHandler(HttpClientWrapper client, HashMap result) {
        this.client = client;
        this.result = result;
    }

    public void handle(HttpResult ret) throws Throwable {
        int code = ret.getStatusCode2();
        if (code == 200 || code == 201) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(ret.getBody(), Charset.forName("utf-8"));
            BufferedReader br = new BufferedReader(reader);
            try {
                // Lines are rejoined with '\n' and no trailing newline is kept, so a body of
                // "a\r\nb\n" is stored as "a\nb".
                String line = br.readLine();
                while (line != null) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(line);
                    line = br.readLine();
                }
            } finally {
                br.close();
            }
            result.put("resp", sb.toString());
        } else {
            StringBuilder sb = new StringBuilder();
            InputStream errorBody = ret.getErrorBody();
            // The error stream can be null, for example when HttpURLConnection has no error data,
            // and in that case the error text stays empty.
            if (errorBody != null) {
                InputStreamReader reader = new InputStreamReader(errorBody, Charset.forName("utf-8"));
                BufferedReader br = new BufferedReader(reader);
                String line = br.readLine();
                while (line != null) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(line);
                    line = br.readLine();
                }
                br.close();
            }
            HashMap<String, Object> r = new HashMap<String, Object>();
            r.put("error", sb.toString());
            r.put("status", code);
            // The map holding "error" and "status" is handed to the converter, and the converter's
            // result becomes the message of the thrown Throwable.
            e_2 converter = new e_2();
            throw new Throwable(converter.a(r));
        }
    }

}
