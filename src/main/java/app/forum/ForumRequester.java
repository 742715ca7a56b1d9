/*
 * Forum request operations; each one takes the listener that receives that request's decoded
 * result.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;

public interface ForumRequester {
	
    void loadPosts(Forum pForum, int reqPage, PostsListener callback);

    void loadForum(Forum pForum, ForumDataListener callback);

    void loadComments(ForumComment pComment, CommentsListener callback);

    void loadMorePosts(Forum pForum, int reqPage, PostsListener callback);

}
