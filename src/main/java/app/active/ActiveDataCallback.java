package app.active;

import com.valmetor.partner.bean.MoguData;

/**
 * Receives a page of activities or news.
 */
public interface ActiveDataCallback {
    <T> void onDataLoaded(MoguData<T> data);
}
