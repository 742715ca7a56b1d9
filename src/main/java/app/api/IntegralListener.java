/*
 * Receives the parsed server reply to submitIntegral as MoguData<Integral>.
 */
package app.api;

import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;

public interface IntegralListener {
    void onIntegral(MoguData<Integral> result);
}
