/*
 * Gson TypeToken capturing MoguData<Object> for ResultCallback, whose payload is never read.
 */
package app.api;

import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class ResultType extends TypeToken<MoguData<Object>> {
    final ResultCallback owner;

    ResultType(ResultCallback o) {
        owner = o;
    }
}
