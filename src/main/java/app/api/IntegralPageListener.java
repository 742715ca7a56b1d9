/*
 * Receives a page of integrals. The generic method leaves T to the caller, and ApiPresenter
 * supplies List<Integral>.
 */
package app.api;

import com.valmetor.partner.bean.MoguPageData;

public interface IntegralPageListener {
    <T> void onIntegralPage(MoguPageData<T> m);
}
