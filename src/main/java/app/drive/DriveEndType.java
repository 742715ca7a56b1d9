/*
 * Gson TypeToken holding the generic type MoguData<Object> for DriveEndCallback's parse of the
 * endCycling reply.
 */
package app.drive;

import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class DriveEndType extends TypeToken<MoguData<Object>> {
    final DriveEndCallback owner;

    DriveEndType(DriveEndCallback owner) {
        this.owner = owner;
    }
}
