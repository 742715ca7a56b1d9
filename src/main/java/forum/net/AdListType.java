package forum.net;

import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

// Captures the generic response type for JSON parsing.
class AdListType extends TypeToken<MoguData<List<Ad>>> {
    final AdListCallback callback;

    /**
     * getType() depends only on the declared type argument, not on the stored callback.
     */
    AdListType(AdListCallback callback) {
        this.callback = callback;
    }
}
