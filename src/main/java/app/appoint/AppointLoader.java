package app.appoint;

import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.User;

/**
 * Bike-group (appointment) queries: groups near a position, the user's own group and its members,
 * and the upload of the user's position.
 */
public interface AppointLoader {
    void load(int page, Appoint query, AppointDataCallback callback);

    void loadAppoint(User user, AppointCallback callback);

    void loadUsers(User user, AppointListCallback callback);

    void updateLocation(AppointUser user, AppointUpdateCallback callback);
}
