package app.api;

import com.valmetor.partner.bean.MoguData;

import types.TypeHolder;

/**
 * Target type MoguData<Object>, because only the statuscode of this reply is read.
 */
class ResultType extends TypeHolder<MoguData<Object>> {
    final ResultCallback owner;

    ResultType(ResultCallback o) {
        owner = o;
    }
}
