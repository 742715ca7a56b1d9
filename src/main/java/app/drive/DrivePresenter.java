/*
 * Sits between the map screen and DriveRecorder. Screen calls arriving through DriveView are
 * forwarded to the recorder, and the recorder's results come back here through DriveCallback.
 * Statistic updates are written into one shared DriveData and posted on the default EventBus.
 * Server replies go to the MapContract.DataCallback view, and a new order id goes to the
 * DriveIdListener that was given to startDrive.
 */
package app.drive;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.DriveData;
import com.valmetor.partner.bean.MoguData;

import app.map.MapContract;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class DrivePresenter implements DriveCallback, DriveView {
    private DriveTracker tracker;
    private DriveData driveData;
    private MapContract.DataCallback view;

    public DrivePresenter(MapContract.DataCallback view) {
        this.view = view;
        tracker = new DriveRecorder(this);
        driveData = new DriveData();
    }

    /**
     * The order matters. Distance is recalculated before average velocity, which divides the
     * distance field. Calorie runs first, so it uses the average velocity from the previous stop.
     */
    @Override
    public void stopDrive() {
        updateCalorie();
        updateDistance();
        updateMaxVelocity();
        updateAvgVelocity();
    }

    /**
     * 更新热量
     */
    public void updateCalorie() {
        tracker.calculateCalorie();
    }

    /**
     * 更新距离
     */
    public void updateDistance() {
        tracker.calculateDistance();
    }

    /**
     * 更新最大速度
     */
    public void updateMaxVelocity() {
        tracker.calculateMaxVelocity();
    }

    /**
     * 更新平均速度
     */
    public void updateAvgVelocity() {
        tracker.calculateAvgVelocity();
    }

    /**
     * Each statistic callback sets one field of the shared DriveData and posts that same object,
     * so subscribers see the latest values of all four fields, not only the one that changed.
     */
    @Override
    public void onAvgVelocity(double avgVelocity) {
        driveData.setAvgVel(avgVelocity);
        EventBus.getDefault().post(driveData);
    }

    @Override
    public void onCalorie(double calorie) {
        driveData.setCalorie(calorie);
        EventBus.getDefault().post(driveData);
    }

    @Override
    public void onDistance(double distance) {
        driveData.setDistance(distance);
        EventBus.getDefault().post(driveData);
    }

    @Override
    public void onMaxVelocity(double maxVelocity) {
        driveData.setMaxVel(maxVelocity);
        EventBus.getDefault().post(driveData);
    }

    @Override
    public int startDrive(AMapLocation cLocation, String cycleType, DriveIdListener listener) {
        return tracker.startDrive(cLocation, cycleType, listener);
    }

    @Override
    public void setTrackPoints(List<LatLng> mTrackPoints) {
        tracker.setTrackPoints(mTrackPoints);
    }

    @Override
    public void setDriveTime(long driveTime) {
        tracker.setDriveTime(driveTime);
    }

    @Override
    public void commitDriveEnd(List<LatLng> mTrackPoints, long driveTime, String imagePath, AMapLocation cLocation, String imgInfo) {
        // cLocation is not forwarded to the tracker.
        tracker.commitDriveEnd(mTrackPoints, driveTime, imagePath, imgInfo);
    }

    @Override
    public void setOwnLocation(LatLng ownLatLng) {
        tracker.setOwnLocation(ownLatLng);
    }


    @Override
    public void onCommitEnd(MoguData<Object> moguData) {
        // moguData is null when the endCycling request failed at network level (see
        // DriveEndCallback), so the view must accept null.
        view.onResult(moguData);
    }

    @Override
    public void commitDriveBmp(List<LatLng> mTrackPoints, String imagePath, AMapLocation cLocation) {
        tracker.commitDriveBmp(mTrackPoints, imagePath, cLocation);
    }

    @Override
    public void onCommitBmp(MoguData<AmapLbs> moguData) {
        // Replies to commitDriveBmp reach the view through onLocation.
        view.onLocation(moguData);
    }

    @Override
    public void notifyDriveId(int driveId, DriveIdListener listener) {
        listener.onDriveId(driveId);
    }

    @Override
    public void clearMarkers(List<Marker> endMarkers) {
        // Removes each marker from the map; the list itself keeps its entries.
        if (endMarkers != null && endMarkers.size() > 0) {
            for (int i = 0; i < endMarkers.size(); i++) {
                endMarkers.get(i).remove();
            }
        }
    }

    @Override
    public int getDriveId() {
        return tracker.getDriveId();
    }

    @Override
    public void setOrder(int id) {
        tracker.checkOrder(id);
    }


}
