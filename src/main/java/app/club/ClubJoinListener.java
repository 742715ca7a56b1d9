/*
 * Receives the Club reply after a request to join a club.
 */
package app.club;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;

public interface ClubJoinListener {
    void onJoinClubSuccess(MoguData<Club> data);
}
