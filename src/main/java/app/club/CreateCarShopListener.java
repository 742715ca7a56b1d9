/*
 * Receives the Club reply after a club is created.
 */
package app.club;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.MoguData;

public interface CreateCarShopListener {
    void onCreateClubSuccess(MoguData<Club> data);
}
