/*
 * Receives a parsed ForumInform result from ForumRepository.loadInform, together with a listener.
 */
package forum.net;

import com.valmetor.partner.bean.ForumInform;
import com.valmetor.partner.bean.MoguData;

public interface InformListener {
    void onInformLoaded(MoguData<ForumInform> data,InformListener informListener);
}
