package app.drive;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

import p.a_2;

/**
 * Carries the generic type MoguData<AmapLbs> used to parse the start reply.
 */
class DriveIdType extends a_2<MoguData<AmapLbs>> {
    final DriveIdCallback owner;

    DriveIdType(DriveIdCallback owner) {
        this.owner = owner;
    }
}
