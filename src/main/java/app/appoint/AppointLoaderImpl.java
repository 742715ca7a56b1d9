/*
 * Each method posts one JSON body through JsonRequest and forwards the parsed reply unchanged to a
 * single callback method. Because JsonCallback turns failures into a reply carrying only a
 * message, the callbacks also receive failures. load sends a paged body of 10 per page, and the
 * other three wrap their argument as {"data":…}. No state is kept between calls.
 */
package app.appoint;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import java.util.List;

import app.club.JsonRequest;
import functional.Action;

/**
 * Posts appoint/queryAppoints.json (paged, data: Appoint{userId,latitude,longitude}),
 * appoint/queryUserAppoint.json and appoint/queryAppointUsers.json ({"data":User{id}}) and
 * appoint/updateLocation.json ({"data":AppointUser{userId,coordinateList}}).
 */
public class AppointLoaderImpl implements AppointLoader {

    @Override
    public void load(int page, Appoint query, final AppointDataCallback callback) {
        // page goes straight into currentPage, so page numbering follows whatever the caller
        // passes. The TypeToken fixes the reply data as a list of Appoint.
        JsonRequest.post("appoint/queryAppoints.json", JsonRequest.paged(query, page), new TypeToken<MoguData<List<Appoint>>>() {},
                new Action<MoguData<List<Appoint>>>() {
                    public void call(MoguData<List<Appoint>> data) {
                        callback.onAppointsLoaded(data);
                    }
                });
    }

    @Override
    public void loadAppoint(User user, final AppointCallback callback) {
        JsonRequest.post("appoint/queryUserAppoint.json", JsonRequest.wrap(user), new TypeToken<MoguData<Appoint>>() {},
                new Action<MoguData<Appoint>>() {
                    public void call(MoguData<Appoint> data) {
                        callback.onAppointLoaded(data);
                    }
                });
    }

    @Override
    public void loadUsers(User user, final AppointListCallback callback) {
        // The member list arrives through onNearbyLoaded, the AppointListCallback method, not
        // through AppointUserListCallback.
        JsonRequest.post("appoint/queryAppointUsers.json", JsonRequest.wrap(user), new TypeToken<MoguData<List<AppointUser>>>() {},
                new Action<MoguData<List<AppointUser>>>() {
                    public void call(MoguData<List<AppointUser>> data) {
                        callback.onNearbyLoaded(data);
                    }
                });
    }

    @Override
    public void updateLocation(AppointUser user, final AppointUpdateCallback callback) {
        // The upload's reply is parsed as a single AppointUser and delivered through onUserLoaded.
        JsonRequest.post("appoint/updateLocation.json", JsonRequest.wrap(user), new TypeToken<MoguData<AppointUser>>() {},
                new Action<MoguData<AppointUser>>() {
                    public void call(MoguData<AppointUser> data) {
                        callback.onUserLoaded(data);
                    }
                });
    }
}
