/*
 * Receives the decoded MoguData of Forum from a loadForum request.
 */
package app.forum;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;

public interface ForumDataListener {

    void onForumLoaded(MoguData<Forum> opinion);

}
