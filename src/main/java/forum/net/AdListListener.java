/*
 * Receives the parsed ad list that ForumRepository.loadAds hands on.
 */
package forum.net;

import com.valmetor.partner.bean.Ad;
import com.valmetor.partner.bean.MoguData;

import java.util.List;

public interface AdListListener {
    void onAdsLoaded(MoguData<List<Ad>> data);
}
