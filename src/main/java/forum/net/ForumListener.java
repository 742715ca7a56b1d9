/*
 * Receives a parsed Forum result from ForumRepository.loadForum.
 */
package forum.net;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;

public interface ForumListener {
    void onForumLoaded(MoguData<Forum> data);
}
