package app.api;

import com.valmetor.partner.bean.MoguData;

import types.TypeHolder;

/**
 * Target type MoguData<Object>, so the bind reply's data payload stays untyped.
 */
class BindResultType extends TypeHolder<MoguData<Object>> {
    final BindPhoneCallback owner;

    BindResultType(BindPhoneCallback o) {
        owner = o;
    }
}
