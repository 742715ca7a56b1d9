package app.dynamic;

import com.valmetor.partner.bean.FriendsDynamic;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

/**
 * Receives one page of friend dynamics (a failed request gives a page with no data).
 */
public interface DynamicListCallback {
    void onDynamicsLoaded(MoguPageData<List<FriendsDynamic>> pageData);
}
