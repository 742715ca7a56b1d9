package app.appoint;

import com.valmetor.partner.bean.Appoint;

public interface AppointUserService {
    void createAppoint(Appoint appoint, AppointListener listener);
}
