package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguPageData;

import types.TypeHolder;

/**
 * Fixes MoguPageData<AmapLbs> as the generic target type for fromJson.
 */
class LbsPageType extends TypeHolder<MoguPageData<AmapLbs>> {
    final LbsPageCallback owner;

    LbsPageType(LbsPageCallback o) {
        owner = o;
    }
}
