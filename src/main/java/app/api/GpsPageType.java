/*
 * Gson TypeToken for MoguPageData<List<GPSDataTemp>>, so the list elements parse as GPSDataTemp
 * and not as generic maps.
 */
package app.api;

import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class GpsPageType extends TypeToken<MoguPageData<List<GPSDataTemp>>> {
    final GpsPageCallback owner;

    GpsPageType(GpsPageCallback o) {
        owner = o;
    }
}
