/*
 * Receives a parsed page of Forum entries from ForumRepository.loadForumPage.
 */
package forum.net;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

public interface ForumPageListener {
    void onForumPageLoaded(MoguPageData<List<Forum>> data);
}
