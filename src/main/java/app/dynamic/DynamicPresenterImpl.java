/*
 * Builds request bodies for topics, friend dynamics, comments, praises and publishing, posts them,
 * and forwards each parsed reply to the screen callback given with the call. List requests use
 * paged bodies and postPage, which hands its action a MoguPageData in both of its branches. Single
 * actions go through JsonRequest.post. The topic comment, dynamic comment and take-back calls
 * report only a 200 status, while praise and publish pass on every reply. User id and nickname
 * come from a new UserInfo created for each request, and no state is kept between calls.
 */
package app.dynamic;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Comment;
import com.valmetor.partner.bean.FriendsComment;
import com.valmetor.partner.bean.FriendsDynamic;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.Topic;
import com.valmetor.partner.bean.UserInfo;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.club.JsonCallback;
import app.club.JsonRequest;
import app.config.ServerConfig;
import functional.Action;

/**
 * Posts {"data":…} or paged {"currentPage","perPageCount","data"} bodies to the "dynamic/" paths
 * and hands the parsed replies to the screens' callbacks.
 */
public class DynamicPresenterImpl implements DynamicPresenter {

    @Override
    public void loadTopics(int page, double latitude, double longitude, int type, final TopicListCallback callback) {
        // The body data holds the user id, position and type; paged wraps it with the page number.
        Map<String, Object> query = location(latitude, longitude, type);
        // The explicit type argument binds D to List<Topic>, the same element type the TypeToken
        // describes for parsing.
        DynamicPresenterImpl.<List<Topic>>postPage("dynamic/getTopics.json", JsonRequest.paged(query, page),
                new TypeToken<MoguPageData<List<Topic>>>() {}.getType(),
                new Action<MoguPageData<List<Topic>>>() {
                    public void call(MoguPageData<List<Topic>> data) {
                        callback.onTopicsLoaded(data);
                    }
                });
    }

    @Override
    public void loadComments(Integer topicId, int page, final CommentListCallback callback) {
        Map<String, Object> query = new HashMap<String, Object>();
        // Only the topic id goes into the body data.
        query.put("topicId", topicId);
        DynamicPresenterImpl.<List<Comment>>postPage("dynamic/getTopicComments.json", JsonRequest.paged(query, page),
                new TypeToken<MoguPageData<List<Comment>>>() {}.getType(),
                new Action<MoguPageData<List<Comment>>>() {
                    public void call(MoguPageData<List<Comment>> data) {
                        callback.onCommentsLoaded(data);
                    }
                });
    }

    @Override
    public void commentTopic(Comment comment, final CommentCallback2 callback) {
        JsonRequest.post("dynamic/addTopicComment.json", JsonRequest.wrap(comment), new TypeToken<MoguData<Object>>() {},
                new Action<MoguData<Object>>() {
                    public void call(MoguData<Object> data) {
                        // Any other status code is dropped without a callback, so the screen hears
                        // only of success.
                        if (data.getStatuscode() == 200) {
                            callback.onCommentSuccess(callback);
                        }
                    }
                });
    }

    @Override
    public void loadDynamics(int page, double latitude, double longitude, int type, DynamicListCallback callback) {
        // Nearby feed: the same body data as loadTopics, posted to the dynamics path.
        loadDynamics("dynamic/getDynamics.json", location(latitude, longitude, type), page, callback);
    }

    @Override
    public void loadDynamics(int page, DynamicListCallback callback) {
        Map<String, Object> query = new HashMap<String, Object>();
        // Own feed: the body data carries only the current user's id, with no position or type.
        query.put("userId", new UserInfo().getId());
        loadDynamics("dynamic/getOwnDynamics.json", query, page, callback);
    }

    /**
     * Shared by both public loadDynamics overloads; only the path and the body data differ.
     */
    private void loadDynamics(String path, Map<String, Object> query, int page, final DynamicListCallback callback) {
        DynamicPresenterImpl.<List<FriendsDynamic>>postPage(path, JsonRequest.paged(query, page),
                new TypeToken<MoguPageData<List<FriendsDynamic>>>() {}.getType(),
                new Action<MoguPageData<List<FriendsDynamic>>>() {
                    public void call(MoguPageData<List<FriendsDynamic>> data) {
                        callback.onDynamicsLoaded(data);
                    }
                });
    }

    @Override
    public void praise(Integer dynamicId, final CancelPraiseRequest callback) {
        JsonRequest.post("dynamic/praise.json", JsonRequest.wrap(praiseOf(dynamicId)), new TypeToken<MoguData<Object>>() {},
                new Action<MoguData<Object>>() {
                    public void call(MoguData<Object> data) {
                        // Every status code is passed on, not only 200: a reply with 2010 arrives
                        // as onPraiseResult(2010), and the screen decides what it means.
                        callback.onPraiseResult(data.getStatuscode());
                    }
                });
    }

    @Override
    public void cancelPraise(Integer dynamicId, final CancelPraiseCallback callback) {
        JsonRequest.post("dynamic/cancelPraise.json", JsonRequest.wrap(praiseOf(dynamicId)), new TypeToken<MoguData<Object>>() {},
                new Action<MoguData<Object>>() {
                    public void call(MoguData<Object> data) {
                        // Unlike praise, only a 200 reply is reported; a 2010 reply here calls
                        // nothing.
                        if (data.getStatuscode() == 200) {
                            callback.onCancelPraiseSuccess();
                        }
                    }
                });
    }

    @Override
    public void comment(FriendsComment comment, final CommentCallback2 callback) {
        JsonRequest.post("dynamic/addComment.json", JsonRequest.wrap(comment), new TypeToken<MoguData<Object>>() {},
                new Action<MoguData<Object>>() {
                    public void call(MoguData<Object> data) {
                        if (data.getStatuscode() == 200) {
                            callback.onCommentSuccess(callback);
                        }
                    }
                });
    }

    @Override
    public void publish(FriendsDynamic dynamic, final PublishCallback callback) {
        JsonRequest.post("dynamic/addDynamic.json", JsonRequest.wrap(dynamic), new TypeToken<MoguData<Object>>() {},
                new Action<MoguData<Object>>() {
                    public void call(MoguData<Object> data) {
                        // The whole reply goes to the screen whatever its status.
                        callback.onPublished(data);
                    }
                });
    }

    private static Map<String, Object> location(double latitude, double longitude, int type) {
        Map<String, Object> query = new HashMap<String, Object>();
        // Each call creates a new UserInfo to read the user id.
        query.put("userId", new UserInfo().getId());
        query.put("latitude", latitude);
        query.put("longitude", longitude);
        query.put("type", type);
        return query;
    }

    private static Map<String, Object> praiseOf(Integer dynamicId) {
        Map<String, Object> praise = new HashMap<String, Object>();
        praise.put("dynamicId", dynamicId);
        praise.put("userId", new UserInfo().getId());
        // A second UserInfo is created for the nickname; both values go with the dynamic id into
        // the praise body.
        praise.put("nickname", new UserInfo().getNickname());
        return praise;
    }

    /** Like JsonRequest.post, for paged replies: a failed request gives a page with only a message. */
    private static <D> void postPage(String path, Object body, Type type, final Action<MoguPageData<D>> action) {
        // Posts the Gson-serialized body to the base URL plus path; JsonCallback parses the reply
        // with the runtime Type passed in.
        RequestParams params = new RequestParams(ServerConfig.baseUrl + path);
        params.setBodyContent(new GsonBuilder().create().toJson(body));
        x.http().post(params, (Callback.CommonCallback<String>) new JsonCallback<D>(type, new Action<MoguData<D>>() {
            public void call(MoguData<D> data) {
                // A parsed MoguPageData is handed on through an unchecked cast.
                if (data instanceof MoguPageData) {
                    action.call((MoguPageData<D>) data);
                } else {
                    // Otherwise, for example a plain MoguData with message "timeout", a new page
                    // gets that message and nothing else is copied, so the action still receives a
                    // MoguPageData.
                    MoguPageData<D> page = new MoguPageData<D>();
                    page.setMessage(data.getMessage());
                    action.call(page);
                }
            }
        }));
    }
}
