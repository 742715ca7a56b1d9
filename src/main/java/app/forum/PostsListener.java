/*
 * Receives decoded posts from loadPosts and loadMorePosts through separate methods.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.PostsData;

import java.util.List;

public interface PostsListener {

    void onPostsLoaded(PostsData<List<Forum>> posts);

    void onMorePostsLoaded(PostsData<List<Forum>> posts);
}
