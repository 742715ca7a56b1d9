/*
 * Receives the reply forwarded by deliverCommandResult for a sendDeviceCommand request.
 */
package app.callback;

import com.valmetor.partner.bean.MoguData;

public interface CommandCallback {


    void deliver(MoguData<Object> result);
}
