/*
 * Gson TypeToken capturing MoguPageData<List<Integral>> for IntegralPageCallback, so each list
 * entry parses as Integral.
 */
package app.api;

import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class IntegralPageType extends TypeToken<MoguPageData<List<Integral>>> {
    final IntegralPageCallback owner;

    IntegralPageType(IntegralPageCallback owner) {
        this.owner = owner;
    }
}
