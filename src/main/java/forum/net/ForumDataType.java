package forum.net;

import com.valmetor.partner.bean.Forum;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for JSON parsing.
class ForumDataType extends TypeToken<MoguData<Forum>> {
    final ForumDataCallback callback;

    /**
     * getType() comes from the declared type argument alone, whatever callback is passed.
     */
    ForumDataType(ForumDataCallback callback) {
        this.callback = callback;
    }
}
