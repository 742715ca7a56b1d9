/*
 * Gson TypeToken capturing MoguPageData<AmapLbs>, the shape LbsPageCallback parses location
 * replies into.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguPageData;

import com.google.gson.reflect.TypeToken;

class LbsPageType extends TypeToken<MoguPageData<AmapLbs>> {
    final LbsPageCallback owner;

    LbsPageType(LbsPageCallback o) {
        owner = o;
    }
}
