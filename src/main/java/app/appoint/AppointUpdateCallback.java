package app.appoint;

import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.MoguData;

/**
 * Receives the reply to an uploaded position.
 */
public interface AppointUpdateCallback {
    void onUserLoaded(MoguData<AppointUser> userData);
}
