/*
 * Implemented by ForumPresenter: the callback classes report each decoded reply here, paired with
 * the caller's listener so the result can be forwarded to it.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.ForumComment;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.PostsData;

import java.util.List;

public interface ForumListener {

    void onPostsLoaded(PostsListener callback, PostsData<List<Forum>> posts);

    void onCommentsLoaded(MoguData<ForumComment> opinion, CommentsListener listener);

    void onForumLoaded(MoguData<Forum> opinion, ForumDataListener listener);

    void onMorePostsLoaded(PostsListener callback, PostsData<List<Forum>> posts);
}
