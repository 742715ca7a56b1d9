package app.drive;

import com.valmetor.partner.bean.MoguData;

import p.a_2;

/**
 * Carries the generic type MoguData<Object> used to parse the end reply.
 */
class DriveEndType extends a_2<MoguData<Object>> {
    final DriveEndCallback owner;

    DriveEndType(DriveEndCallback owner) {
        this.owner = owner;
    }
}
