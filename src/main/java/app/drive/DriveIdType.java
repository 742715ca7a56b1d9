/*
 * Gson TypeToken holding MoguData<AmapLbs> at runtime for DriveIdCallback's parse of the
 * startCycling reply.
 */
package app.drive;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class DriveIdType extends TypeToken<MoguData<AmapLbs>> {
    final DriveIdCallback owner;

    DriveIdType(DriveIdCallback owner) {
        this.owner = owner;
    }
}
