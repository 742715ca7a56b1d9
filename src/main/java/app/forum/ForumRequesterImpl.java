/*
 * Turns forum requests into ApiClient calls and wraps each caller's listener in a callback class,
 * whose success handler decodes the reply and reports it through the shared listener field.
 */
package app.forum;

import app.network.ApiClient;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;

import java.io.UnsupportedEncodingException;

public class ForumRequesterImpl implements ForumRequester {

    ForumListener listener;
    
    public ForumRequesterImpl(ForumListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadPosts(Forum pForum, int reqPage, PostsListener callback) {

        try {
            ApiClient.getInstance().getForums(pForum, reqPage, new PostsCallback(this,callback));

        } catch (UnsupportedEncodingException e) {
            // Only encoding errors are caught and printed, and the listener then never fires.
            e.printStackTrace();
        }
    }

	@Override
	public void loadMorePosts(Forum pForum, int reqPage, PostsListener callback) {
		try {
            // Uses queryJoinedForums rather than getForums, and MorePostsCallback routes the
            // result to onMorePostsLoaded.
            ApiClient.getInstance().queryJoinedForums(pForum, reqPage, new MorePostsCallback(this,callback));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}
	
	@Override
    public void loadForum(Forum pForum, ForumDataListener callback) {
        try {
            // The request goes through ApiClient.deleteForum, and ForumCallback delivers its
            // decoded reply.
            ApiClient.getInstance().deleteForum(pForum, new ForumCallback(this, callback));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

	@Override
	public void loadComments(ForumComment pComment, CommentsListener callback) {
		try {
            // Sent through ApiClient.deleteForumComment, and CommentCallback delivers the decoded
            // reply.
            ApiClient.getInstance().deleteForumComment(pComment, new CommentCallback(this, callback));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}
}
