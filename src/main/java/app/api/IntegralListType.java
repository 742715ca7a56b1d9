/*
 * Gson TypeToken capturing MoguData<List<Integral>>, so a parse yields Integral elements and not
 * generic maps. It holds the IntegralListCallback passed in.
 */
package app.api;

import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class IntegralListType extends TypeToken<MoguData<List<Integral>>> {
    final IntegralListCallback callback;

    IntegralListType(IntegralListCallback callback) {
        this.callback = callback;
    }
}
