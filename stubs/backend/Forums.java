// Part of the backend replacement (see BackendServer): the forum (posts, replies, reports, a user's
// joined posts; forum/*), the friend circle (dynamics, praises, comments; dynamic/*) and its topics
// (published through treasure/upload.json with type 0, as PublishTipicActivity sends them).
// Pictures come in as Base64 text and go out as addresses the server serves (BackendServer.keepPicture).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import static backend.BackendServer.data;
import static backend.BackendServer.decode;
import static backend.BackendServer.integer;
import static backend.BackendServer.reply;
import static backend.BackendServer.string;

public class Forums {
    private final BackendServer server;
    private final List<JsonObject> forums = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> informs = new ArrayList<>();
    private final List<JsonObject> dynamics = new ArrayList<>();
    private final List<JsonObject> dynamicComments = new ArrayList<>();
    private final List<JsonObject> topics = new ArrayList<>();
    private final List<JsonObject> topicComments = new ArrayList<>();
    private int nextId = 1;

    Forums(BackendServer server) {
        this.server = server;
        server.on("forum/getForums.json", this::forums);
        server.on("forum//addForum.json", this::addForum);
        server.on("forum/getForumReples.json", this::forumReplies);
        server.on("forum/addForumComment.json", this::addComment);
        server.on("forum/getCommentReples.json", this::commentReplies);
        server.on("forum/delForum.json", this::deleteForum);
        server.on("forum/delForumComment.json", this::deleteComment);
        server.on("forum/inform.json", this::inform);
        server.on("forum/queryJoinForumPage.json", this::joinedForums);
        server.on("dynamic/getDynamics.json", request -> dynamics(request, d -> true));
        server.on("dynamic/getOwnDynamics.json", request -> dynamics(request,
                d -> Objects.equals(integer(d, "userId"), integer(data(request), "userId"))));
        server.on("dynamic/addDynamic.json", this::addDynamic);
        server.on("dynamic/praise.json", request -> praise(request, true));
        server.on("dynamic/cancelPraise.json", request -> praise(request, false));
        server.on("dynamic/addComment.json", this::commentDynamic);
        server.on("dynamic/getTopics.json", this::topics);
        server.on("dynamic/getTopicComments.json", this::topicComments);
        server.on("dynamic/addTopicComment.json", this::commentTopic);
    }

    // ---- forum ----

    /** All posts, newest first; only one user's when the request names a userId. */
    private JsonObject forums(JsonObject request) {
        Integer userId = integer(data(request), "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject forum : newestFirst(forums)) {
            if (userId == null || userId.equals(integer(forum, "userId"))) {
                found.add(forumView(forum));
            }
        }
        return reply(200, "查询成功", BackendServer.page(request, found));
    }

    /** The posts the user replied to, newest first. */
    private JsonObject joinedForums(JsonObject request) {
        Integer userId = integer(data(request), "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject forum : newestFirst(forums)) {
            for (JsonObject comment : comments) {
                if (Objects.equals(integer(comment, "forumId"), integer(forum, "id"))
                        && Objects.equals(integer(comment, "userId"), userId)) {
                    found.add(forumView(forum));
                    break;
                }
            }
        }
        return reply(200, "查询成功", BackendServer.page(request, found));
    }

    private JsonObject addForum(JsonObject request) {
        JsonObject sent = data(request);
        Integer userId = integer(sent, "userId");
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        String title = decode(string(sent, "title"));
        String content = decode(string(sent, "content"));
        String pictures = pictures(string(sent, "contentImg"));
        if (empty(title) && empty(content) && empty(pictures)) {
            return reply(500, "亲，你发的内容为空！", null);
        }
        JsonObject forum = record(userId);
        forum.addProperty("title", title);
        forum.addProperty("content", content);
        forum.addProperty("contentImg", pictures);
        forums.add(forum);
        return reply(200, "发布成功", forumView(forum));
    }

    /** A post's page: the post itself first (as the opening floor), then its replies, oldest first. */
    private JsonObject forumReplies(JsonObject request) {
        JsonObject forum = find(forums, integer(data(request), "forumId"));
        if (forum == null) {
            return reply(1002, "帖子不存在", null);
        }
        List<JsonObject> floors = new ArrayList<>();
        JsonObject opening = author(new JsonObject(), integer(forum, "userId"));
        opening.addProperty("forumId", integer(forum, "id"));
        for (String field : new String[]{"content", "contentImg", "createTime"}) {
            opening.add(field, forum.get(field));
        }
        floors.add(opening);
        for (JsonObject comment : comments) {
            if (Objects.equals(integer(comment, "forumId"), integer(forum, "id")) && parent(comment) == 0) {
                JsonObject floor = commentView(comment);
                JsonArray subComments = new JsonArray();
                for (JsonObject sub : replies(integer(comment, "id"))) {
                    subComments.add(commentView(sub));
                }
                floor.add("commentList", subComments);
                floors.add(floor);
            }
        }
        return reply(200, "查询成功", BackendServer.page(request, floors));
    }

    /** The replies under one reply, oldest first. */
    private JsonObject commentReplies(JsonObject request) {
        Integer id = integer(data(request), "id");
        if (find(comments, id) == null) {
            return reply(1002, "回复不存在", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sub : replies(id)) {
            found.add(commentView(sub));
        }
        return reply(200, "查询成功", BackendServer.page(request, found));
    }

    private JsonObject addComment(JsonObject request) {
        JsonObject sent = data(request);
        Integer userId = integer(sent, "userId");
        JsonObject forum = find(forums, integer(sent, "forumId"));
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        if (forum == null) {
            return reply(1002, "帖子不存在", null);
        }
        int pid = parent(sent);
        if (pid != 0 && find(comments, pid) == null) {
            return reply(1002, "回复不存在", null);
        }
        String content = decode(string(sent, "content"));
        String pictures = pictures(string(sent, "contentImg"));
        if (empty(content) && empty(pictures)) {
            return reply(500, "亲，回复内容为空！", null);
        }
        JsonObject comment = record(userId);
        comment.addProperty("forumId", integer(forum, "id"));
        comment.addProperty("pid", pid);
        comment.addProperty("userRepliedId", integer(sent, "userRepliedId"));
        comment.addProperty("content", content);
        comment.addProperty("contentImg", pictures);
        comments.add(comment);
        if (!Objects.equals(integer(forum, "userId"), userId)) { // the author hears of the reply
            server.messages.hold(integer(forum, "userId"), "帖子回复", string(server.user(userId), "nickname") + "回复了你的帖子：" + content);
        }
        return reply(200, "回复成功", commentView(comment));
    }

    /** Only the post's author may delete it; its replies go with it. */
    private JsonObject deleteForum(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject forum = find(forums, integer(sent, "id"));
        if (forum == null) {
            return reply(1002, "帖子不存在", null);
        }
        if (!Objects.equals(integer(forum, "userId"), integer(sent, "userId"))) {
            return reply(403, "只能删除自己的帖子", null);
        }
        forums.remove(forum);
        comments.removeIf(comment -> Objects.equals(integer(comment, "forumId"), integer(forum, "id")));
        return reply(200, "删除成功", null);
    }

    /** Only the reply's author may delete it; the replies under it go with it. */
    private JsonObject deleteComment(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject comment = find(comments, integer(sent, "id"));
        if (comment == null) {
            return reply(1002, "回复不存在", null);
        }
        if (!Objects.equals(integer(comment, "userId"), integer(sent, "userId"))) {
            return reply(403, "只能删除自己的回复", null);
        }
        comments.remove(comment);
        comments.removeAll(replies(integer(comment, "id")));
        return reply(200, "删除成功", null);
    }

    /** A report of a post (or of one of its replies), of type 1 to 3. */
    private JsonObject inform(JsonObject request) {
        JsonObject sent = data(request);
        Integer type = integer(sent, "type");
        Integer commentId = integer(sent, "commentId");
        if (find(forums, integer(sent, "forumId")) == null || commentId != null && find(comments, commentId) == null) {
            return reply(1002, "举报的内容不存在", null);
        }
        if (type == null || type < 1 || type > 3) {
            return reply(500, "请选择举报类型", null);
        }
        informs.add(sent.deepCopy());
        return reply(200, "举报成功，我们会尽快处理", sent);
    }

    private JsonObject forumView(JsonObject forum) {
        JsonObject view = forum.deepCopy();
        JsonObject user = server.user(integer(forum, "userId"));
        view.addProperty("nickName", user == null ? null : string(user, "nickname"));
        view.addProperty("img", user == null ? null : string(user, "img"));
        int replies = 0;
        for (JsonObject comment : comments) {
            replies += Objects.equals(integer(comment, "forumId"), integer(forum, "id")) ? 1 : 0;
        }
        view.addProperty("replyNum", replies);
        return view;
    }

    private JsonObject commentView(JsonObject comment) {
        return author(comment.deepCopy(), integer(comment, "userId"));
    }

    /** Adds the author's nickname, avatar and forum level (one more for every ten posts and replies). */
    private JsonObject author(JsonObject view, Integer userId) {
        JsonObject user = server.user(userId);
        view.addProperty("userId", userId);
        view.addProperty("nickname", user == null ? null : string(user, "nickname"));
        view.addProperty("img", user == null ? null : string(user, "img"));
        int written = 0;
        for (JsonObject item : join(forums, comments)) {
            written += Objects.equals(integer(item, "userId"), userId) ? 1 : 0;
        }
        view.addProperty("level", 1 + written / 10);
        return view;
    }

    private List<JsonObject> replies(Integer commentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : comments) {
            if (commentId != null && parent(comment) == commentId) {
                found.add(comment);
            }
        }
        return found;
    }

    private static int parent(JsonObject comment) {
        Integer pid = integer(comment, "pid");
        return pid == null ? 0 : pid;
    }

    // ---- friend circle ----

    /** Dynamics, newest first, each with its praises and comments; isNoPraise tells whether the asking user praised it. */
    private JsonObject dynamics(JsonObject request, Predicate<JsonObject> which) {
        Integer viewer = integer(data(request), "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject dynamic : newestFirst(dynamics)) {
            if (!which.test(dynamic)) {
                continue;
            }
            JsonObject view = author(dynamic.deepCopy(), integer(dynamic, "userId"));
            JsonArray praises = new JsonArray();
            boolean praised = false;
            for (JsonElement praiser : dynamic.getAsJsonArray("praisers")) {
                JsonObject praise = new JsonObject();
                praise.addProperty("nickname", nickname(praiser.getAsInt()));
                praises.add(praise);
                praised |= Objects.equals(praiser.getAsInt(), viewer);
            }
            view.remove("praisers");
            view.add("praises", praises);
            view.addProperty("isNoPraise", praised ? 1 : 0);
            JsonArray said = new JsonArray();
            for (JsonObject comment : dynamicComments) {
                if (Objects.equals(integer(comment, "dynamicId"), integer(dynamic, "id"))) {
                    said.add(comment);
                }
            }
            view.add("comments", said);
            found.add(view);
        }
        return reply(200, "查询成功", BackendServer.page(request, found));
    }

    private JsonObject addDynamic(JsonObject request) {
        JsonObject sent = data(request);
        Integer userId = integer(sent, "userId");
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        String content = decode(string(sent, "content"));
        String pictures = pictures(string(sent, "imgs"));
        if (empty(content) && empty(pictures)) {
            return reply(500, "亲，你发的内容为空！", null);
        }
        JsonObject dynamic = record(userId);
        dynamic.addProperty("content", content);
        dynamic.addProperty("imgs", pictures);
        dynamic.add("praisers", new JsonArray());
        dynamics.add(dynamic);
        return reply(200, "发表成功", null);
    }

    /** Praises a dynamic once (2010 when the user already did), or takes the praise back. */
    private JsonObject praise(JsonObject request, boolean praise) {
        JsonObject sent = data(request);
        JsonObject dynamic = find(dynamics, integer(sent, "dynamicId"));
        Integer userId = integer(sent, "userId");
        if (dynamic == null || server.user(userId) == null) {
            return reply(1002, dynamic == null ? "动态不存在" : "用户不存在", null);
        }
        JsonArray praisers = dynamic.getAsJsonArray("praisers");
        int at = -1;
        for (int i = 0; i < praisers.size(); i++) {
            at = praisers.get(i).getAsInt() == userId ? i : at;
        }
        if (praise && at >= 0) {
            return reply(2010, "已经赞过了", null);
        }
        if (!praise && at < 0) {
            return reply(2011, "还没有赞过", null);
        }
        if (praise) {
            praisers.add(userId);
        } else {
            praisers.remove(at);
        }
        return reply(200, praise ? "点赞成功" : "已取消赞", null);
    }

    private JsonObject commentDynamic(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject dynamic = find(dynamics, integer(sent, "dynamicId"));
        Integer userId = integer(sent, "userId");
        if (dynamic == null || server.user(userId) == null) {
            return reply(1002, dynamic == null ? "动态不存在" : "用户不存在", null);
        }
        if (empty(string(sent, "content"))) {
            return reply(500, "请输入评论内容", null);
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId++);
        comment.addProperty("dynamicId", integer(dynamic, "id"));
        comment.addProperty("userId", userId);
        comment.addProperty("nickname", nickname(userId));
        comment.addProperty("content", string(sent, "content"));
        Integer replyTo = integer(sent, "replyUserId");
        if (replyTo != null && !replyTo.equals(integer(dynamic, "userId"))) {
            comment.addProperty("replyUserNickname", nickname(replyTo));
        }
        dynamicComments.add(comment);
        return reply(200, "评论成功", comment);
    }

    // ---- topics ----

    /** Publishes a topic (type 0) with its text and pictures at the sender's place. */
    JsonObject addTopic(JsonObject request) {
        JsonObject sent = data(request);
        Integer userId = integer(sent, "userId");
        if (!Objects.equals(integer(request, "type"), 0)) {
            return reply(500, "这里只发布话题", null);
        }
        if (server.user(userId) == null) {
            return reply(1002, "用户不存在", null);
        }
        String content = decode(string(sent, "description"));
        String pictures = pictures(string(sent, "imgs"));
        if (empty(content) && empty(pictures)) {
            return reply(500, "亲，你发的内容为空！", null);
        }
        JsonObject topic = record(userId);
        topic.addProperty("content", content);
        topic.addProperty("imgs", pictures);
        topics.add(topic);
        return reply(200, "发布成功", null);
    }

    /** All topics, newest first, each with its author. */
    private JsonObject topics(JsonObject request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject topic : newestFirst(topics)) {
            JsonObject view = topic.deepCopy();
            view.add("user", BackendServer.publicView(server.user(integer(topic, "userId"))));
            found.add(view);
        }
        return reply(200, "查询成功", BackendServer.page(request, found));
    }

    /** A topic's comments, oldest first. */
    private JsonObject topicComments(JsonObject request) {
        Integer topicId = integer(data(request), "topicId");
        if (find(topics, topicId) == null) {
            return reply(1002, "话题不存在", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : topicComments) {
            if (topicId.equals(integer(comment, "topicId"))) {
                found.add(comment);
            }
        }
        return reply(200, "查询成功", BackendServer.page(request, found));
    }

    private JsonObject commentTopic(JsonObject request) {
        JsonObject sent = data(request);
        JsonObject topic = find(topics, integer(sent, "topicId"));
        Integer userId = integer(sent, "userId");
        if (topic == null || server.user(userId) == null) {
            return reply(1002, topic == null ? "话题不存在" : "用户不存在", null);
        }
        if (empty(string(sent, "content"))) {
            return reply(500, "请输入评论内容", null);
        }
        JsonObject comment = record(userId);
        comment.addProperty("topicId", integer(topic, "id"));
        comment.addProperty("nickname", nickname(userId));
        comment.addProperty("content", string(sent, "content"));
        topicComments.add(comment);
        return reply(200, "评论成功", comment);
    }

    // ---- shared ----

    private JsonObject record(Integer userId) {
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId++);
        record.addProperty("userId", userId);
        record.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
        return record;
    }

    /** Keeps each picture of a comma-separated list and gives the addresses they are served at. */
    private String pictures(String sent) {
        List<String> addresses = new ArrayList<>();
        for (String picture : sent == null ? new String[0] : sent.split(",")) {
            if (!picture.trim().isEmpty()) {
                addresses.add(server.keepPicture(picture.trim()));
            }
        }
        return String.join(",", addresses);
    }

    private String nickname(Integer userId) {
        JsonObject user = server.user(userId);
        return user == null ? null : string(user, "nickname");
    }

    private static JsonObject find(List<JsonObject> items, Integer id) {
        for (JsonObject item : items) {
            if (id != null && id.equals(integer(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        List<JsonObject> sorted = new ArrayList<>(items);
        Collections.reverse(sorted);
        return sorted;
    }

    private static List<JsonObject> join(List<JsonObject> first, List<JsonObject> second) {
        List<JsonObject> all = new ArrayList<>(first);
        all.addAll(second);
        return all;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
