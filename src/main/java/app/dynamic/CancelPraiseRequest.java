package app.dynamic;

/**
 * Gets the status code of a praise request (2010: already praised).
 */
public interface CancelPraiseRequest {
    void onPraiseResult(Integer statuscode);
}
