/*
 * Results that DriveRecorder reports back: each calculated statistic, the parsed endCycling
 * replies, and a newly issued order id together with the listener waiting for it.
 */
package app.drive;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

public interface DriveCallback {
    void onCommitEnd(MoguData<Object> data);

    void onCalorie(double calorie);

    void onDistance(double distance);

    void onMaxVelocity(double maxVelocity);

    void onAvgVelocity(double avgVelocity);

    void onCommitBmp(MoguData<AmapLbs> moguData);

    void notifyDriveId(int driveId, DriveIdListener listener);
}
