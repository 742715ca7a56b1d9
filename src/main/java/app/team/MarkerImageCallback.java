/*
 * Finishes a map marker once a user's avatar has loaded. The image is placed into the inflated
 * marker layout, the whole layout is rendered into a marker icon, and the marker is placed at the
 * user's coordinates. If loading fails or is cancelled, no marker is drawn.
 */
package app.team;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.valmetor.partner.bean.TeamUserDTO;
import com.valmetor.partner.util.BitmapUtil;

import org.xutils.common.Callback;

class MarkerImageCallback implements Callback.CommonCallback<Drawable> {
    final MapPresenter presenter;
    final ImageView imageView;
    final View view;
    final TeamUserDTO dto;

    MarkerImageCallback(MapPresenter presenter, ImageView imageView, View view, TeamUserDTO dto) {
        this.presenter = presenter;
        this.imageView = imageView;
        this.view = view;
        this.dto = dto;
    }

    @Override
    public void onSuccess(Drawable drawable) {
        imageView.setImageBitmap(BitmapUtil.drawableToBitmap(drawable));
        // The view is captured after the avatar has been set, so the icon shows the loaded image.
        BitmapDescriptor d = BitmapDescriptorFactory.fromView(view);
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(dto.getLatitude(), dto.getLongitude()));
        options.icon(d);
        // An anchor of (0.5, 0.5) centres the icon on the coordinate.
        options.anchor(0.5f, 0.5f);
        Marker marker = presenter.map.addMarker(options);
        marker.setTitle(dto.getNickname());
        // Both the marker and its icon are recorded so that clearMarkers can later remove the
        // marker and recycle the icon.
        presenter.markers.add(marker);
        presenter.icons.add(d);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
