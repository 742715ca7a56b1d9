/*
 * Both loadComments overloads build a query map and share the private post helper, which parses a
 * list of ActiveComment. sendComment posts on its own and parses a single ActiveComment. All three
 * report through onCommentsLoaded, whose generic parameter lets one listener take either reply
 * shape. The listener therefore has to tell the two apart by context.
 */
package app.comment;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.ActiveComment;
import com.valmetor.partner.bean.MoguData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.club.JsonRequest;
import functional.Action;

/**
 * Posts active/queryComments.json (paged body, data {"activeId"[,"userId"]}; reply data: a list
 * of ActiveComment) and active/addComment.json ({"data":{"userId","activeId","content"}}).
 */
public class ActiveCommentRepository implements ActiveCommentService {

    @Override
    public void loadComments(Integer userId, Integer activeId, ActiveCommentListener listener) {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("userId", userId);
        query.put("activeId", activeId);
        // This overload always asks for page 1 and also sends userId; later pages need the
        // (activeId, page) overload.
        post("active/queryComments.json", JsonRequest.paged(query, 1), listener);
    }

    @Override
    public void loadComments(Integer activeId, int page, ActiveCommentListener listener) {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("activeId", activeId);
        // page is passed through as currentPage with 10 comments per page, and no userId is sent.
        post("active/queryComments.json", JsonRequest.paged(query, page), listener);
    }

    @Override
    public void sendComment(Integer userId, Integer activeId, String content, final ActiveCommentListener listener) {
        Map<String, Object> comment = new HashMap<String, Object>();
        comment.put("userId", userId);
        comment.put("activeId", activeId);
        comment.put("content", content);
        // The reply is a single ActiveComment, unlike the list that the loadComments overloads
        // deliver to the same listener method.
        JsonRequest.post("active/addComment.json", JsonRequest.wrap(comment), new TypeToken<MoguData<ActiveComment>>() {},
                new Action<MoguData<ActiveComment>>() {
                    public void call(MoguData<ActiveComment> data) {
                        listener.onCommentsLoaded(data);
                    }
                });
    }

    private void post(String path, Object body, final ActiveCommentListener listener) {
        JsonRequest.post(path, body, new TypeToken<MoguData<List<ActiveComment>>>() {},
                new Action<MoguData<List<ActiveComment>>>() {
                    public void call(MoguData<List<ActiveComment>> data) {
                        listener.onCommentsLoaded(data);
                    }
                });
    }
}
