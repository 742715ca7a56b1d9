/*
 * Receives the reverse-geocode result and passes the formatted address to the view's
 * deliverAddress, which hands it to the TextListener.
 */
package app.callback;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import app.drive.TextListener;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final DeviceRouteModelImpl presenter;
    final TextListener callback;

    RegeocodeListener(DeviceRouteModelImpl presenter, TextListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only result code 0 with a non-null formatted address is delivered; in any other case the
        // listener is not called.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String targetTxet = result.getRegeocodeAddress().getFormatAddress();                 //解析地理位置信息
                presenter.view.deliverAddress(targetTxet, callback);
            }
        }
    }

    /**
     * resolveAddress requests only reverse geocoding, so this stays empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
