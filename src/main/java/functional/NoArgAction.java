package functional;

/**
 * Callback that takes no argument and returns nothing.
 */
public interface NoArgAction {
    void call();
}
