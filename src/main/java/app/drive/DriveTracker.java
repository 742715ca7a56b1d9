/*
 * Operations DrivePresenter calls on DriveRecorder. Each calculate method returns its updated
 * statistic and also reports it through DriveCallback. startDrive and the two commit methods issue
 * server requests whose replies come back through callbacks.
 */
package app.drive;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface DriveTracker {
    double calculateCalorie();

    double calculateDistance();

    double calculateMaxVelocity();

    double calculateAvgVelocity();

    int getDriveId();

    int checkOrder(int order);

    int startDrive(AMapLocation location, String mDriveCyclingType, DriveIdListener listener);

    void setDriveTime(long time);

    void commitDriveEnd(List<LatLng> mTrackPoints, long driveTime, String imagePath, String imgInfo);

    void setTrackPoints(List<LatLng> mTrackPoints);

    void setOwnLocation(LatLng ownLatLng);

    void commitDriveBmp(List<LatLng> mTrackPoints, String imagePath, AMapLocation cLocation);
}
