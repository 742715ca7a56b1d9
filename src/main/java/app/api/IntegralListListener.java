/*
 * Receives the parsed list of Integral entries requested through getIntegralList.
 */
package app.api;

import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface IntegralListListener {
    void onIntegralList(MoguData<List<Integral>> result);
}
