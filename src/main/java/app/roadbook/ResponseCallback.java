package app.roadbook;

import com.valmetor.partner.bean.MoguData;

/**
 * Receives the reply to a single road book request (create, image, detail, delete).
 */
public interface ResponseCallback {
    <T> void onResponse(MoguData<T> data);
}
