/*
 * Receives the Appoint reply after an appointment is created.
 */
package app.appoint;

import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.MoguData;

public interface AppointListener {
    void onAppointCreated(MoguData<Appoint> data);
}
