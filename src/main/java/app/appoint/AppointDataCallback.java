package app.appoint;

import com.valmetor.partner.bean.Appoint;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

/**
 * Receives a page of bike groups near a position.
 */
public interface AppointDataCallback {
    void onAppointsLoaded(MoguData<List<Appoint>> data);
}
