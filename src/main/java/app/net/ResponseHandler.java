/*
 * Consumes a completed HTTP response; an implementation may throw to report that the response is a
 * failure.
 */
package app.net;

public interface ResponseHandler {

    void handle(HttpResult ret) throws Throwable;

}
