/*
 * Receives a list of clubs, either paged or the user's own.
 */
package app.club;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface ClubListCallback {
    void onClubsLoaded(MoguData<List<Club>> data);
}
