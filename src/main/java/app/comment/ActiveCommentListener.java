package app.comment;

import com.valmetor.partner.bean.MoguData;

/**
 * Receives a page of an activity's comments, or the reply to a sent comment.
 */
public interface ActiveCommentListener {
    <T> void onCommentsLoaded(MoguData<T> comments);
}
