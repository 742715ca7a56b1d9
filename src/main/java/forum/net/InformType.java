package forum.net;

import com.valmetor.partner.bean.ForumInform;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for JSON parsing.
class InformType extends TypeToken<MoguData<ForumInform>> {
    final InformCallback callback;

    /**
     * getType() depends only on the declared type argument, not on the stored callback.
     */
    InformType(InformCallback callback) {
        this.callback = callback;
    }
}
