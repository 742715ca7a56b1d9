/*
 * Defers every hostname check to the platform's default HTTPS hostname verifier, so the result is
 * whatever HttpsURLConnection would decide for that host and session.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier implements HostnameVerifier {

    final HttpClientWrapper client;

    SystemHostnameVerifier(HttpClientWrapper client) {
        this.client = client;
    }

    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
