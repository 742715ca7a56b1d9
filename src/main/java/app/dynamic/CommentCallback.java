package app.dynamic;

/**
 * Marks a screen that comments on topics or dynamics; the reply itself comes through
 * CommentCallback2.
 */
public interface CommentCallback {
}
