/*
 * Gson TypeToken capturing MoguData<Object> for BindPhoneCallback, so fromJson keeps the wrapper's
 * generic type.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class BindResultType extends TypeToken<MoguData<Object>> {
    final BindPhoneCallback owner;

    BindResultType(BindPhoneCallback o) {
        owner = o;
    }
}
