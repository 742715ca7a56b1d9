/*
 * Receives the Appoint reply after an existing appointment is updated.
 */
package app.appoint;

import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.MoguData;

public interface AppointSaveCallback {
    void onAppointSaved(MoguData<Appoint> data);
}
