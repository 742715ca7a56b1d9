/*
 * Caller-facing post requests; results come back through the given PostsListener.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;

public interface PostsRequester {
	
    void loadPosts(Forum pForum, int reqPage, PostsListener callback);

    void loadMorePosts(Forum pForum, int reqPage, PostsListener callback);
}
