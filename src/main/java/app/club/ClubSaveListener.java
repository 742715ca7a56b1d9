/*
 * Receives the Club reply after a club's details are updated.
 */
package app.club;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;

public interface ClubSaveListener {
    void onClubSaved(MoguData<Club> data);
}
