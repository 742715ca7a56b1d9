/*
 * Operations the map screen calls on DrivePresenter, which forwards most of them to DriveTracker.
 * stopDrive recalculates all four statistics in one step, while clearMarkers works on map markers
 * alone.
 */
package app.drive;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.List;

public interface DriveView {
    int startDrive(AMapLocation cLocation, String cycleType, DriveIdListener listener);

    void stopDrive();

    void setOrder(int id);

    void setDriveTime(long time);

    void commitDriveEnd(List<LatLng> mTrackPoints, long driveTime, String imagePath, AMapLocation cLocation, String imgInfo);

    void setTrackPoints(List<LatLng> mTrackPoints);

    void setOwnLocation(LatLng ownLatLng);

    void commitDriveBmp(List<LatLng> mTrackPoints, String imagePath, AMapLocation cLocation);

    int getDriveId();

    void clearMarkers(List<Marker> endMarkers);
}
