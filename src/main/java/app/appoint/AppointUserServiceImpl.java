package app.appoint;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.MoguData;

import app.club.JsonRequest;
import functional.Action;

/**
 * Group-ride (appointment) requests.
 */
public class AppointUserServiceImpl implements AppointUserService {

    @Override
    public void createAppoint(Appoint appoint, final AppointListener listener) {
        JsonRequest.post("appoint/addAppoint.json", JsonRequest.wrap(appoint), new TypeToken<MoguData<Appoint>>() {},
                new Action<MoguData<Appoint>>() {
                    public void call(MoguData<Appoint> data) {
                        listener.onAppointCreated(data);
                    }
                });
    }
}
