/*
 * Receives the openGps protect record, which may be null, through deliver2.
 */
package app.callback;

import com.valmetor.partner.bean.DeviceProtect;

public interface ProtectInfoCallback {
    void deliver2(DeviceProtect deviceProtect);
}
