package app.dynamic;

import com.valmetor.partner.bean.Comment;
import com.valmetor.partner.bean.MoguPageData;

import java.util.List;

/**
 * Receives one page of a topic's comments (a failed request gives a page with no data).
 */
public interface CommentListCallback {
    void onCommentsLoaded(MoguPageData<List<Comment>> pageData);
}
