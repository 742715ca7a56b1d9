/*
 * Bitmap load callback for one team member's marker: it takes the fragment, the marker view and
 * the member given at construction. When the avatar load finishes or fails, it draws the result
 * into the container and then adds a map marker built from the marker view. The marker goes at the
 * member's latitude and longitude, and the icon and marker are appended to the fragment's shared
 * icons and markers lists.
 */
package com.valmetor.partner.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.valmetor.partner.bean.AppointUser;

/**
 * Once a team member's avatar has loaded (or failed, showing the fallback), turns the marker view
 * into an icon and puts it on the map at the member's position.
 */
class MarkerLoadCallback extends BitmapLoadCallBack<ImageView> {
    final OwnTeamMateFragment fragment;
    final ImageView logoView;
    final View markerView;
    final AppointUser user;

    MarkerLoadCallback(OwnTeamMateFragment fragment, ImageView logoView, View markerView, AppointUser user) {
        this.fragment = fragment;
        this.logoView = logoView;
        this.markerView = markerView;
        this.user = user;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The image must be set before addMarker, because the icon is a snapshot of markerView as
        // it looks at that moment.
        container.setImageBitmap(bitmap);
        addMarker();
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // A failed load still produces a marker, drawn with whatever drawable the loader passes
        // for the failure.
        container.setImageDrawable(drawable);
        addMarker();
    }

    private void addMarker() {
        // Loads can finish after the screen stops being active; this guard keeps such late results
        // off the map and out of the lists.
        if (!fragment.active) {
            return;
        }
        // fromView renders the view's current content into a bitmap, so later changes to
        // markerView do not alter this marker.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(markerView);
        // The icon and the returned Marker are both kept on the fragment, so that code can reach
        // every marker added so far.
        fragment.icons.add(icon);
        fragment.markers.add(fragment.map.addMarker(new MarkerOptions()
                .position(new LatLng(user.getLatitude(), user.getLongitude())).icon(icon)));
    }
}
