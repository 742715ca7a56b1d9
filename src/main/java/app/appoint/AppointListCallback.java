package app.appoint;

import com.valmetor.partner.bean.AppointUser;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

/**
 * Receives the members of the user's bike group with their last positions, to draw on the map.
 */
public interface AppointListCallback {
    void onNearbyLoaded(MoguData<List<AppointUser>> nearbyData);
}
