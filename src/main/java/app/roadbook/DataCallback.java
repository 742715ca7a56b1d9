package app.roadbook;

import com.valmetor.partner.bean.MoguData;

/**
 * Receives one page of road books.
 */
public interface DataCallback {
    <T> void onDataLoaded(MoguData<T> data);
}
