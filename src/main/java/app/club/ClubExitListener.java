/*
 * Receives the Club reply after leaving or dismissing a club.
 */
package app.club;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;

public interface ClubExitListener {
    void onExitClubSuccess(MoguData<Club> data);

    void onDismissClubSuccess(MoguData<Club> data);
}
