/*
 * Receives the Club detail reply for a single club.
 */
package app.club;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;

public interface ClubActionListener {
    void onClubInfoLoaded(MoguData<Club> data);
}
