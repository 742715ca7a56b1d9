/*
 * Accumulates a ride's statistics and talks to the server through ApiClient. DrivePresenter feeds
 * it track points, drive time and location, then calls the calculate methods. Each of these
 * updates a field and reports the new value through DriveCallback. startDrive requests an order
 * id, and DriveIdCallback writes the reply into driveId. commitDriveEnd and commitDriveBmp later
 * send that id, together with the accumulated calorie, distance and speeds, in an AmapLbs bean to
 * endCycling. Distance must be updated before average velocity, because calculateAvgVelocity reads
 * the distance field.
 */
package app.drive;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.Coordinate;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.UserUtils;

import app.network.ApiClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DriveRecorder implements DriveTracker {
    //行程id
    public int driveId;
    /**
     * Receiver of every result; each calculate method and each request callback calls it without a
     * null check.
     */
    DriveCallback callback;
    /**
     * Accumulated ride distance in metres, the unit that AMapUtils.calculateLineDistance returns.
     */
    double distance = 0;
    double avgVelocity = 0;
    double maxVelocity = 0;
    int pendingId = -1;
    /**
     * Only the first two points are read, as the latest segment for distance and max speed.
     */
    private List<LatLng> trackPoints;
    private long driveTime;
    private LatLng ownLatLng;
    /**
     * Time of the last calorie update in epoch milliseconds; the starting value of 0 makes the
     * first call always update.
     */
    private long lastTime = 0;
    private double calorie = 0;

    /**
     * Hidden, so a recorder can only be built with a callback argument.
     */
    private DriveRecorder() {
    }

    public DriveRecorder(DriveCallback view) {
        callback = view;
    }


    /**
     * A.消耗热量的自定义计算方法
     */
    public double calculateCalorie() {
        double c = 0;
        UserInfo user = new UserInfo();
        // Updates at most once per 10 seconds. Between updates the stored total is returned and
        // the callback is not called. Each update charges a fixed 10 000 ms interval to
        // calculateCost, whatever time actually passed.
        if (System.currentTimeMillis() - lastTime > 1000 * 10) {
            lastTime = System.currentTimeMillis();
            // The user's sex, age and weight are read from a fresh UserInfo.
            c = UserUtils.calculateCost(avgVelocity, 1000 * 10, distance, user.getSex(), user.getAge(), user.getWeight());
            calorie += c;
            calorie = UserUtils.roundToScale(calorie, 2);
            callback.onCalorie(calorie);
        }
        LogUtil.logDebug(c + "==Calorie==" + calorie);
        return calorie;
    }


    /**
     * B.骑行距离的自定义算法
     */
    public double calculateDistance() {
        double temp = 0;
        LogUtil.logDebug("===getDriveDistance=ownLatLng=====" + ownLatLng);
        // With fewer than two points nothing is added, but the callback still receives the current
        // total. Passing the same list twice counts its first segment twice. Example: a distance
        // of 100 and points 12.5 m apart give 112.5.
        if (trackPoints != null && trackPoints.size() > 1) {
            temp = AMapUtils.calculateLineDistance(trackPoints.get(0), trackPoints.get(1));
        }
        distance = temp + distance;
        distance = UserUtils.roundToScale(distance, 2);
        callback.onDistance(distance);
        LogUtil.logDebug("==DriveDistance==" + distance);
        return distance;
    }

    /**
     * 更新最大速度
     */
    public double calculateMaxVelocity() {
        double v = 0;
        double dis = 0;
        if (trackPoints != null && trackPoints.size() > 1) {
            dis = AMapUtils.calculateLineDistance(trackPoints.get(0), trackPoints.get(1));
            // Example: points 40 m apart give a speed of 5.
            v = dis / 8;
        }
        // The callback receives the running maximum. With fewer than two points the maximum is kept.
        if (v > maxVelocity) {
            maxVelocity = v;
        }
        callback.onMaxVelocity(maxVelocity);
        LogUtil.logDebug(dis + "==maxVel==" + maxVelocity);
        return maxVelocity;
    }

    /**
     * 更新平均速度
     */
    public double calculateAvgVelocity() {
        // Both drive time and distance must be above zero; otherwise the previous average is kept
        // and reported. Example: 1200 m over a drive time of 600 gives 2.0 metres per unit of
        // whatever setDriveTime received.
        if (getDriveTime() > 0) {
            if (distance > 0)
                avgVelocity = distance / getDriveTime();
        }
        callback.onAvgVelocity(avgVelocity);
        return avgVelocity;
    }

    public long getDriveTime() {
        LogUtil.logDebug("==driveTime==" + driveTime);
        return driveTime;
    }

    public void setDriveTime(long time) {
        LogUtil.logDebug("==driveTime==" + time);
        this.driveTime = time;
    }


    @Override
    public int getDriveId() {
        return driveId;
    }


    public int checkOrder(int id) {
        return 0;
    }

    public int startDrive(AMapLocation cLocation, String cycleType, DriveIdListener listener) {
        try {
            // Without a location, no request is sent and 0 is returned.
            if (cLocation == null) {
                return 0;
            }
            LogUtil.logDebug("====getDriveId======" + cLocation.getAddress());
            Coordinate coordinate = new Coordinate(cLocation.getLatitude(), cLocation.getLongitude());
            // The reply arrives through DriveIdCallback, which sets driveId and calls the
            // listener.
            ApiClient.getInstance().startCycling(cycleType, coordinate, new DriveIdCallback(this, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns whatever driveId holds at this point; the id for this request is delivered
        // through the listener by DriveIdCallback.
        return driveId;
    }

    /**
     * Sends the end-of-ride record to endCycling, and the reply goes to DriveEndCallback. The
     * cyclingTime sent is the stored driveTime field set through setDriveTime. Any exception,
     * including one from URL encoding, is printed and the request is abandoned.
     */
    public void commitDriveEnd(List<LatLng> tracks, long driveTime, String imgInfo, String addr) {
        LogUtil.logDebug("====commitDriveEndLatLng======");
        try {
            ArrayList<Coordinate> mlist = new ArrayList<>();
            if (tracks != null && tracks.size() > 0) {
                for (int i = 0; i < tracks.size(); i++) {
                    mlist.add(new Coordinate(tracks.get(i).latitude, tracks.get(i).longitude));
                }
            }
            // Temperature text is built as the stored fc value, then ℃～, then the fd value, then
            // ℃.
            String centi = MoGuApplication.getInstance().preferences.getString("fc") + "℃～" + MoGuApplication.getInstance().preferences.getString("fd") + "℃";
            double calorie = this.calorie;
            double distance = this.distance;
            double maxVal = maxVelocity;
            double avgVal = avgVelocity;

            if (calorie != 0) {
                calorie = UserUtils.roundToScale(this.calorie, 2);
            }
            if (distance != 0) {
                distance = this.distance;
                // Converts metres to kilometres; 1500 becomes 1.5 before rounding to scale 2.
                distance = UserUtils.roundToScale(distance / 1000, 2);
            }
            if (maxVal != 0) {
                // Speeds of 100 or more are sent as 0; smaller ones are multiplied by 3.6.
                // Example: 5 becomes 18.0.
                if (maxVal<100){
                    maxVal = maxVelocity * 3.6;
                    maxVal = UserUtils.roundToScale(maxVal, 2);
                }else {
                    maxVal=0;
                }
            }
            if (avgVal != 0) {
                if (avgVal<100){
                    avgVal = avgVelocity * 3.6;
                    avgVal = UserUtils.roundToScale(avgVal, 2);
                }else {
                    avgVal=0;
                }
            }
            AmapLbs bean = new AmapLbs();
            bean.setUserId(new UserInfo().getId() + "");
            bean.setCoordinateList(mlist);
            bean.setOrderId(driveId);
            bean.setCal(calorie);
            bean.setKm(distance);
            bean.setCentigrade(centi);
            bean.setMaxSpeed(maxVal);
            bean.setMinSpeed(avgVal);
            // Address and image text are URL-encoded as UTF-8 and are only set when non-empty.
            if (!TextUtils.isEmpty(addr)) {
                bean.setAddress(URLEncoder.encode(addr, "utf-8"));
            }
            bean.setStatus(1);
            if (!TextUtils.isEmpty(imgInfo)) {
                bean.setImg(URLEncoder.encode(imgInfo, "utf-8"));
            }
            bean.setCyclingTime(this.driveTime);//时长
            ApiClient.getInstance().endCycling(bean, new DriveEndCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setTrackPoints(List<LatLng> tracks) {
        this.trackPoints = tracks;
    }

    @Override
    public void setOwnLocation(LatLng latLng) {
        this.ownLatLng = latLng;
    }

    /**
     * Builds the same payload as commitDriveEnd, with these differences. It is only sent when
     * cLocation is non-null, the address is taken from cLocation, the speeds have no 100 cutoff,
     * and the reply goes to DriveBmpCallback and on to onCommitBmp.
     */
    @Override
    public void commitDriveBmp(List<LatLng> tracks, String imgInfo, AMapLocation cLocation) {
        LogUtil.logDebug("====commitDriveEndBmp======");
        if (cLocation != null) {
            try {
                String addr = cLocation.getAddress();
                ArrayList<Coordinate> mlist = new ArrayList<>();
                if (tracks != null && tracks.size() > 0) {
                    for (int i = 0; i < tracks.size(); i++) {
                        mlist.add(new Coordinate(tracks.get(i).latitude, tracks.get(i).longitude));
                    }
                }
                String centi = MoGuApplication.getInstance().preferences.getString("fc") + "℃～" + MoGuApplication.getInstance().preferences.getString("fd") + "℃";
                double calorie = this.calorie;
                double distance = this.distance;
                double maxVal = maxVelocity;
                double avgVal = avgVelocity;

                if (calorie != 0) {
                    calorie = UserUtils.roundToScale(this.calorie, 2);
                }
                if (distance != 0) {
                    distance = this.distance;
                    distance = UserUtils.roundToScale(distance / 1000, 2);
                }
                if (maxVal != 0) {
                    maxVal = maxVelocity * 3.6;
                    maxVal = UserUtils.roundToScale(maxVal, 2);
                }
                if (avgVal != 0) {
                    avgVal = avgVelocity * 3.6;
                    avgVal = UserUtils.roundToScale(avgVal, 2);
                }
                AmapLbs bean = new AmapLbs();
                bean.setUserId(new UserInfo().getId() + "");
                bean.setCoordinateList(mlist);
                bean.setOrderId(driveId);
                bean.setCal(calorie);
                bean.setKm(distance);
                bean.setCentigrade(centi);
                bean.setMaxSpeed(maxVal);
                bean.setMinSpeed(avgVal);
                if (!TextUtils.isEmpty(addr)) {
                    bean.setAddress(URLEncoder.encode(addr, "utf-8"));
                }
                bean.setStatus(1);
                if (!TextUtils.isEmpty(imgInfo)) {
                    bean.setImg(URLEncoder.encode(imgInfo, "utf-8"));
                }
                bean.setCyclingTime(this.driveTime);
                ApiClient.getInstance().endCycling(bean, new DriveBmpCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
