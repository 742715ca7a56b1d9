package app.api;

import com.valmetor.partner.bean.GPSDataTemp;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

import types.TypeHolder;

/**
 * Fixes MoguPageData<List<GPSDataTemp>> as the generic target type for fromJson.
 */
class GpsPageType extends TypeHolder<MoguPageData<List<GPSDataTemp>>> {
    final GpsPageCallback owner;

    GpsPageType(GpsPageCallback o) {
        owner = o;
    }
}
