package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

import types.TypeHolder;

/**
 * Fixes MoguData<AmapLbs> as the generic target type for fromJson.
 */
class LbsUploadType extends TypeHolder<MoguData<AmapLbs>> {
    final LbsUploadCallback owner;

    LbsUploadType(LbsUploadCallback o) {
        owner = o;
    }
}
