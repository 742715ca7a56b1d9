package forum.net;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for JSON parsing.
class ForumPageType extends TypeToken<MoguPageData<List<Forum>>> {
    final ForumPageCallback callback;

    /**
     * getType() depends only on the declared type argument, not on the callback stored here.
     */
    ForumPageType(ForumPageCallback callback) {
        this.callback=callback;
    }
}
