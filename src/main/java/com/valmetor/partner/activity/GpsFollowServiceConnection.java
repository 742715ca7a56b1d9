/*
 * Connects the follow activity to the location service. On connect it stores the service in the
 * activity and animates the camera to the service's current location. It then registers a
 * GpsFollowLocationListener so that later fixes reach the activity. Disconnection does nothing.
 */
package com.valmetor.partner.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.valmetor.partner.MoguService;

class GpsFollowServiceConnection implements ServiceConnection {
    final GPSInTimeFollowActivity activity;
    GpsFollowServiceConnection(GPSInTimeFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MoguService.LocalBinder binder = (MoguService.LocalBinder) iBinder;
        activity.service = ((MoguService.LocalBinder) iBinder).getService();
        // The camera uses zoom 15, tilt 0 and bearing 30 around the service's current location.
        CameraPosition cameraPosition = new CameraPosition(activity.service.getCurrentLocation(), 15.0F, 0.0F, 30.0F);
        activity.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), null);
        activity.service.setListener(new GpsFollowLocationListener(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
