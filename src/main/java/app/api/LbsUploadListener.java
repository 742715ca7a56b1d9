/*
 * Receives the server's reply to uploadLbs unchecked, status code included.
 */
package app.api;

import com.valmetor.partner.bean.AmapLbs;
import com.valmetor.partner.bean.MoguData;

public interface LbsUploadListener {
    void onLbsUploaded(MoguData<AmapLbs> result);
}
