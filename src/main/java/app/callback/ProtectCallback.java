/*
 * In the shown handlers, deliver ends startProtect, deliverResult ends queryProtect, and
 * onCancelled ends endProtect.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;
import com.valmetor.partner.bean.MoguData;

public interface ProtectCallback {

    void deliver(DeviceProtect deviceProtect);

    void deliverResult(MoguData<DeviceProtect> result);

    void onCancelled();

    void deliverUpdate(DeviceProtect deviceProtect);
}
