/*
 * Gson TypeToken that keeps the generic type MoguData<AmapLbs> at runtime, so DriveBmpCallback can
 * parse into it.
 */
package app.drive;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

import com.google.gson.reflect.TypeToken;

class DriveBmpType extends TypeToken<MoguData<AmapLbs>> {
    final DriveBmpCallback owner;

    DriveBmpType(DriveBmpCallback owner) {
        this.owner = owner;
    }
}
