/*
 * Receives one status-200 page of GPS records requested through getGpsPages.
 */
package app.api;

import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

public interface GpsPageListener {
    void onGpsPage(MoguPageData<List<GPSDataTemp>> m);
}
