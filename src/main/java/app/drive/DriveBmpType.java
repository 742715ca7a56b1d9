package app.drive;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

import p.a_2;

/**
 * Carries the generic type MoguData<AmapLbs> used to parse the image-commit reply.
 */
class DriveBmpType extends a_2<MoguData<AmapLbs>> {
    final DriveBmpCallback owner;

    DriveBmpType(DriveBmpCallback owner) {
        this.owner = owner;
    }
}
