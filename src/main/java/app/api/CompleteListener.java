/*
 * Callback for requests whose success carries no data; onComplete follows a status-200 reply.
 */
package app.api;

public interface CompleteListener {
    void onComplete();
}
