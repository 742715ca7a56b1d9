package app.treasure;

import com.valmetor.partner.bean.Treasure;

/**
 * Sends a treasure (type 1; 0 = a topic) with its position to the backend; the reply lists the
 * treasures at that place.
 */
public interface TreasureUploader {
    void upload(int type, Treasure treasure, ResponseCallback callback);
}
