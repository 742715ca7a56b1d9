package forum.net;

/**
 * Told when a posted comment has been answered by the server.
 */
public interface ReplyCallback {

    void onReplySuccess();

    void onReplyFailed();
}
