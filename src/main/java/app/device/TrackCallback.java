package app.device;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.DeviceTrace;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;

/**
 * Replies of the followed device's track: the track (null when the request failed) and the end
 * of following.
 */
public interface TrackCallback {

    void onTrackLoaded(MoguPageData<AmapLbs> track);

    void onFollowStopped(MoguData<DeviceTrace> result);
}
