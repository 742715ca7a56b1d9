package app.appoint;

import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.MoguData;

/**
 * Receives the bike group the user belongs to (data without an id: none).
 */
public interface AppointCallback {
    void onAppointLoaded(MoguData<Appoint> appointData);
}
