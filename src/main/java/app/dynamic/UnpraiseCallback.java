package app.dynamic;

/**
 * Feed screens that name the take-back reply onPraiseCancelled; it is called for
 * onCancelPraiseSuccess.
 */
public interface UnpraiseCallback extends CancelPraiseCallback, DynamicListCallback {
    void onPraiseCancelled();

    @Override
    default void onCancelPraiseSuccess() {
        onPraiseCancelled();
    }
}
