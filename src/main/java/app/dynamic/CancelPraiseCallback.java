package app.dynamic;

/**
 * Told when a praise was taken back (status 200).
 */
public interface CancelPraiseCallback {
    void onCancelPraiseSuccess();
}
