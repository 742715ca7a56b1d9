package app.devicelist;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Device;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import app.club.JsonRequest;
import functional.Action;

/**
 * Lists the user's devices of one type ("device/queryDevices.json" with Device{userId, type,
 * deviceType}); a failed request lists none.
 */
public class DevicePresenterImpl implements DevicePresenter {

    @Override
    public void queryDevices(Device query, final DeviceListCallback callback) {
        JsonRequest.post("device/queryDevices.json", JsonRequest.wrap(query), new TypeToken<MoguData<List<Device>>>() {},
                new Action<MoguData<List<Device>>>() {
                    public void call(MoguData<List<Device>> data) {
                        callback.onDevicesLoaded(data.getData());
                    }
                });
    }
}
