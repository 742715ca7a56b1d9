/*
 * Receives one parsed reply of the nearby-user query, status included.
 */
package app.nearby;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.NearbyUser;

import java.util.List;

public interface TeamMateListener {
    void onNearbyUsersLoaded(MoguData<List<NearbyUser>> data);
}
