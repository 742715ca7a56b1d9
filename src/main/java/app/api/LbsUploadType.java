/*
 * Gson TypeToken capturing MoguData<AmapLbs> for LbsUploadCallback's parse of upload replies.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class LbsUploadType extends TypeToken<MoguData<AmapLbs>> {
    final LbsUploadCallback owner;

    LbsUploadType(LbsUploadCallback o) {
        owner = o;
    }
}
