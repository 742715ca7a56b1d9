package app.dynamic;

import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.Topic;

import java.util.List;

/**
 * Receives one page of forum topics (a failed request gives a page with no data).
 */
public interface TopicListCallback {
    void onTopicsLoaded(MoguPageData<List<Topic>> pageData);
}
