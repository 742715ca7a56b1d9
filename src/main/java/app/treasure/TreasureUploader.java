package app.treasure;

import com.valmetor.partner.bean.Treasure;

/**
 * Sends a treasure with its position to the backend; type 1 opens the treasures around that point.
 */
public interface TreasureUploader {
    void upload(int type, Treasure treasure, ResponseCallback callback);
}
