/*
 * startRecording starts the RideClock, posts the poller on the handler and starts GPS fixes. Each
 * accepted fix is added to trackPoints and passed to DrivePresenter as a one- or two-point
 * segment, and DriveData events posted back keep driveData current. pauseRide and resumeRide stop
 * and restart the fixes and the clock, and LifecycleState makes paused or ended fixes get dropped.
 * stopRide either posts status 2 or commits the ride, and the server's answer comes back through
 * onResult and onLocation. A screen attaches as the map listener and gets the start marker and
 * track replayed when it registers.
 */
package com.valmetor.partner;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.CycleStatusChanges;
import com.valmetor.partner.bean.DriveData;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.BitmapUtil;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import app.drive.DrivePresenter;
import app.map.MapContract;
import app.state.LifecycleState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Records a ride: takes GPS fixes, draws the track on the ride screen, counts the riding time
 * (pauses excluded) and hands both to DrivePresenter, which works out distance, speeds and
 * calories and talks to the server (cycling/startCycling.json, cycling/endCycling.json).
 * Started and bound by CycleingActivity; the ride goes on while that screen is closed.
 */
public class CycleService extends Service implements AMapLocationListener, MapContract.DataCallback {

    /** Told every second of the riding time in seconds. */
    interface RecordListener {
        void onRecord(long seconds);
    }

    /** Counts riding time, stopped while paused. */
    static class RideClock {
        /**
         * base is the start time pushed forward by every pause; pausedAt of -1 means running.
         * elapsedRealtime is used, so changing the wall clock does not alter the ride time.
         */
        private long base;
        private long pausedAt = -1;
        private boolean started;

        /**
         * Only the first call sets base, so starting again never resets the time.
         */
        void start() {
            if (!started) {
                base = SystemClock.elapsedRealtime();
                started = true;
            }
        }

        void pause() {
            // Ignored before start and while already paused, so the moment of the first pause is
            // kept.
            if (started && pausedAt < 0) {
                pausedAt = SystemClock.elapsedRealtime();
            }
        }

        void resume() {
            if (pausedAt >= 0) {
                // Example: started at 10,000 ms, paused at 70,000 and resumed at 100,000 moves
                // base to 40,000; at 130,000 getRecord gives 90 s, that is 60 s before the pause
                // plus 30 s after.
                base += SystemClock.elapsedRealtime() - pausedAt;
                pausedAt = -1;
            }
        }

        long getRecord() {
            if (!started) {
                return 0;
            }
            // While paused the time is frozen at the pause moment; integer division drops partial
            // seconds, so 1,999 ms reads as 1 s.
            long now = pausedAt >= 0 ? pausedAt : SystemClock.elapsedRealtime();
            return (now - base) / 1000;
        }
    }

    /** Keeps the server's order id of this ride. */
    class DriveIdHandler {
        void setDriveId(int driveId) {
            // The stored id is what buildResult puts into the result, and the presenter gets the
            // same id.
            CycleService.this.driveId = driveId;
            presenter.setOrder(driveId);
            LogUtil.logInfo("ride order id " + driveId);
        }
    }

    public class LocalBinder extends Binder {
        public CycleService getService() {
            return CycleService.this;
        }
    }

    final Handler handler = new Handler();
    final RideClock recorder = new RideClock();
    final DriveIdHandler driveHandler = new DriveIdHandler();
    /**
     * Keeps the presenter's riding time current and shows it formatted on the attached screen;
     * with no screen attached only the presenter is updated.
     */
    final RecordListener recordListener = new RecordListener() {
        @Override
        public void onRecord(long seconds) {
            presenter.setDriveTime(seconds);
            if (listener != null) {
                listener.showMessage(TimeUtil.formatDuration((int) seconds));
            }
        }
    };

    private final IBinder binder = new LocalBinder();
    private final CyclePoller poller = new CyclePoller(this);
    private LifecycleState state = LifecycleState.START;
    private MapContract.MapOperations listener;
    private DrivePresenter presenter;
    private AMapLocationClient locationClient;
    private final List<LatLng> trackPoints = new ArrayList<LatLng>();
    private Polyline trackLine;
    private LatLng startLocation;
    private AMapLocation lastLocation;
    /** The previous fix of the stretch being ridden; none after a pause. */
    private LatLng lastPoint;
    private boolean recording;
    /**
     * Makes sure the server start request and the start marker happen only once, on the first
     * accepted fix.
     */
    private boolean driveRequested;
    /**
     * Stays 0 until setDriveId runs, so a result built before that carries order id 0.
     */
    int driveId;
    /**
     * Replaced by each DriveData event; buildResult and the distance check in stopRide read from
     * it.
     */
    private DriveData driveData = new DriveData();
    /**
     * Built by stopRide or disconnect and reused afterwards; onLocation fills in its image later.
     */
    private AmapLbs result;

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new DrivePresenter(this);
        // Registering makes onDriveData receive posted DriveData; onDestroy stops tracking before
        // it unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopTracking();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public LifecycleState getState() {
        return state;
    }

    public void setState(LifecycleState state) {
        this.state = state;
    }

    public void registerListener(MapContract.MapOperations listener) {
        this.listener = listener;
        // Replays what the screen missed while it was closed: the start marker, and the track once
        // it has at least two points, since a line needs two.
        listener.setDelay(500);
        if (startLocation != null) {
            listener.addMarker(startLocation, "起点", R.mipmap.drive_start_point);
        }
        if (trackPoints.size() > 1) {
            drawTrack();
        }
    }

    public void unregisterListener(MapContract.MapOperations listener) {
        // Cleared only when the same screen leaves, so a late unregister from an old screen does
        // not detach a newer one.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Starts timing and locating; a second call while recording changes nothing. */
    public void startRecording() {
        if (recording) {
            return;
        }
        recording = true;
        state = LifecycleState.START;
        recorder.start();
        // The poller runs on the handler until stopTracking removes it.
        handler.post(poller);
        startLocation();
        MoGuApplication.getInstance().getSharedHelper().post("startDrive");
    }

    public void setStartLocation(LatLng location) {
        // Only the first non-null location counts; later calls change nothing.
        if (startLocation == null && location != null) {
            startLocation = location;
            if (listener != null) {
                listener.addMarker(location, "起点", R.mipmap.drive_start_point);
                listener.moveCenter(location);
            }
        }
    }

    /** Pauses timing and locating; the way covered until the next fix after resuming is not counted. */
    public void pauseRide() {
        state = LifecycleState.PAUSE;
        // Clearing the previous point makes the next fix start a one-point segment, so the gap
        // between pausing and resuming adds no distance.
        lastPoint = null;
        recorder.pause();
        if (locationClient != null) {
            // The client is only stopped here, not destroyed, so resumeRide reuses it; the poller
            // keeps running but the clock stays frozen.
            locationClient.stopLocation();
        }
    }

    public void resumeRide() {
        state = LifecycleState.START;
        recorder.resume();
        startLocation();
    }

    /** Ends the ride: an invalid ride (no distance) is reported as status 2, otherwise saved. */
    public void stopRide() {
        // END is set first so a fix arriving during shutdown is dropped by onLocationChanged.
        state = LifecycleState.END;
        stopTracking();
        // Read after tracking stops; if the ride is paused this is the time at the pause.
        long seconds = recorder.getRecord();
        presenter.setDriveTime(seconds);
        if (trackPoints.size() > 1) {
            // the last stretch is already counted: only the speed and calories take the final time
            presenter.setTrackPoints(new ArrayList<LatLng>());
            presenter.stopDrive();
        }
        // Example: a ride with a single fix, or with two fixes but a distance of 0 in driveData,
        // ends as status 2 and is not committed.
        if (trackPoints.size() < 2 || driveData.getDistance() <= 0) {
            EventBus.getDefault().post(new CycleStatusChanges(2));
            MoGuApplication.getInstance().getSharedHelper().post("endDrive");
            return;
        }
        String image = null;
        if (listener != null) {
            listener.clear();
            Bitmap bitmap = listener.getBitmap();
            if (bitmap != null) {
                // The image is taken from the attached screen; with no screen, or no bitmap, the
                // ride is committed without one.
                image = BitmapUtil.bitmapToBase64(BitmapUtil.compressAndSample(bitmap));
            }
        }
        String address = lastLocation != null ? lastLocation.getAddress() : null;
        result = buildResult(seconds, null);
        // The track is passed as a copy, so later changes to trackPoints do not reach the commit.
        presenter.commitDriveEnd(new ArrayList<LatLng>(trackPoints), seconds, image, lastLocation, address);
    }

    /** The finished ride's figures for the result dialog; location and timer are stopped. */
    public AmapLbs disconnect() {
        stopTracking();
        if (result == null) {
            // Reuses the result stopRide built; otherwise it is built from the clock and current
            // figures, for example after an invalid ride.
            result = buildResult(recorder.getRecord(), null);
        }
        return result;
    }

    /** Sends the map screenshot of the finished ride as its picture. */
    public void saveScreenshot(Bitmap bitmap) {
        if (bitmap == null || trackPoints.isEmpty()) {
            return;
        }
        String image = BitmapUtil.bitmapToBase64(BitmapUtil.compressAndSample(bitmap));
        presenter.commitDriveBmp(new ArrayList<LatLng>(trackPoints), image, lastLocation);
    }

    @Subscribe
    public void onDriveData(DriveData data) {
        driveData = data;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Drops failed fixes (error code not 0) and any fix while paused or ended, so neither the
        // track nor the distance grows then.
        if (location == null || location.getErrorCode() != 0 || state == LifecycleState.PAUSE
                || state == LifecycleState.END) {
            return;
        }
        lastLocation = location;
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        MoGuApplication.getInstance().setLocation(point);
        if (!driveRequested) {
            driveRequested = true;
            presenter.startDrive(location, location.getAddress(), new CycleServiceCallback(this));
            setStartLocation(point);
        }
        // Example: the first fix after starting or resuming gives [point], which updates the
        // position without stopDrive; the next gives [previous, point], and stopDrive runs on that
        // stretch.
        List<LatLng> segment = new ArrayList<LatLng>();
        if (lastPoint != null) {
            segment.add(lastPoint);
        }
        segment.add(point);
        lastPoint = point;
        trackPoints.add(point);
        presenter.setOwnLocation(point);
        presenter.setTrackPoints(segment);
        if (segment.size() > 1) {
            presenter.stopDrive();
        }
        if (listener != null) {
            listener.moveCenter(point);
            drawTrack();
            listener.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 17), null);
            // Speed comes in m/s: 5 m/s is 18 km/h, which passes 3.6.
            listener.setZoom(location.getSpeed() * 3.6 / 5);
            float accuracy = location.getAccuracy();
            // Example: accuracy 8 m gives 7, 25 m gives 5, and 50 m gives 2.
            listener.setMapType(accuracy <= 10 ? 7 : accuracy <= 30 ? 5 : 2);
            if (location.getAddress() != null) {
                listener.showTip(location.getAddress());
            }
        }
    }

    @Override
    public void onResult(MoguData<Object> data) {
        if (listener != null) {
            listener.recycle();
        }
        MoGuApplication.getInstance().getSharedHelper().post("endDrive");
        // endDrive is posted whatever the answer; only status code 200 turns into status 5, and a
        // null or other answer gives 2.
        if (data != null && data.getStatuscode() == 200) {
            EventBus.getDefault().post(new CycleStatusChanges(5));
        } else {
            EventBus.getDefault().post(new CycleStatusChanges(2));
        }
    }

    @Override
    public void onLocation(MoguData<AmapLbs> data) {
        // Only fills in an image when a result already exists and the server sent one.
        if (data != null && data.getData() != null && result != null && data.getData().getImg() != null) {
            result.setImg(data.getData().getImg());
        }
    }

    private void drawTrack() {
        if (listener == null || trackPoints.size() < 2) {
            return;
        }
        // The whole track is drawn again on every fix, and the old line is removed first so only
        // one line stays on the map.
        if (trackLine != null) {
            trackLine.remove();
        }
        trackLine = listener.addPolyline(new PolylineOptions().addAll(trackPoints).width(10).color(Color.rgb(0x2E, 0x7D, 0x32)));
    }

    private void startLocation() {
        // Created once with high accuracy and a fix every 2,000 ms, then reused until stopTracking
        // destroys it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(2000);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    private void stopTracking() {
        handler.removeCallbacks(poller);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            // Clearing the field lets stopTracking run more than once, and a later startLocation
            // builds a fresh client.
            locationClient = null;
        }
    }

    private AmapLbs buildResult(long seconds, String image) {
        AmapLbs lbs = new AmapLbs();
        lbs.setOrderId(driveId);
        // The distance is divided by 1,000 and rounded to two decimals: 12,345 becomes 12.35.
        lbs.setKm(Math.round(driveData.getDistance() / 10.0) / 100.0);
        lbs.setCal(Math.round(driveData.getCalorie() * 100) / 100.0);
        // The average speed is scaled by 3.6 and rounded to two decimals, so 4.2 becomes 15.12,
        // and is stored as minSpeed.
        lbs.setMinSpeed(Math.round(driveData.getAvgVel() * 3.6 * 100) / 100.0);
        lbs.setCyclingTime(seconds);
        lbs.setImg(image);
        return lbs;
    }
}
