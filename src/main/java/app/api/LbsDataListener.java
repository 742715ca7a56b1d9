/*
 * Receives the parsed location reply for getLbsInfo, delivered as a MoguData of AmapLbs.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

public interface LbsDataListener {
    void onLbs(MoguData<AmapLbs> result);
}
