package app.comment;

/**
 * Reads and sends the comments of an activity (an Active).
 */
public interface ActiveCommentService {
    void loadComments(Integer userId, Integer activeId, ActiveCommentListener listener);

    void loadComments(Integer activeId, int page, ActiveCommentListener listener);

    void sendComment(Integer userId, Integer activeId, String content, ActiveCommentListener listener);
}
