/*
 * Single facade for forum requests: each load method delegates to a ForumRequesterImpl built with
 * this presenter as its listener, and each on*Loaded method forwards the decoded reply to the
 * caller-supplied listener that travelled with the request.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.PostsData;

import java.util.List;

public class ForumPresenter implements ForumListener, PostsRequester {

	/**
	 * Built at construction, so each presenter has its own requester that reports back to it.
	 */
	private ForumRequester requester = new ForumRequesterImpl(this);

	@Override
	public void onPostsLoaded(PostsListener callback, PostsData<List<Forum>> posts) {
		callback.onPostsLoaded(posts);
	}

	@Override
	public void loadPosts(Forum pForum, int reqPage, PostsListener callback) {
		requester.loadPosts(pForum, reqPage, callback);
	}

	@Override
	public void onMorePostsLoaded(PostsListener callback,PostsData<List<Forum>> posts) {
		callback.onMorePostsLoaded(posts);
	}

	@Override
	public void loadMorePosts(Forum pForum, int reqPage, PostsListener callback) {
		requester.loadMorePosts(pForum, reqPage, callback);
	}
	
	@Override
    public void onForumLoaded(MoguData<Forum> opinion, ForumDataListener listener) {
        listener.onForumLoaded(opinion);
    }

    /**
     * Not declared in PostsRequester, so callers need the ForumPresenter type to reach this method
     * and loadComments.
     */
    public void loadForum(Forum pForum, ForumDataListener callback) {
        requester.loadForum(pForum, callback);
    }
    
	@Override
	public void onCommentsLoaded(MoguData<ForumComment> opinion, CommentsListener listener) {
		listener.onCommentsLoaded(opinion);
	}

	public void loadComments(ForumComment pComment, CommentsListener callback) {
		requester.loadComments(pComment, callback);
	}

}
