package app.dynamic;

/**
 * Told when a comment was saved (status 200); gets itself back as the argument.
 */
public interface CommentCallback2 {
    void onCommentSuccess(CommentCallback2 callback);
}
