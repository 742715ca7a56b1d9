/*
 * Sends team, team-member, chat-room and push-message requests. Each public method picks a path
 * and the Example type to parse into, and the private post serializes the body with Gson and posts
 * it to ServerConfig.baseUrl plus that path. ExampleCallback turns the xUtils outcome into
 * subscriber events: one onNext with the parsed object followed by onCompleted, or a single
 * onError for a failure or a cancellation. One shared instance is created lazily by getInstance.
 */
package app.network;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Example;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.PushMessage;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.TeamChatroom;
import com.valmetor.partner.bean.TeamChatroomDTO;
import com.valmetor.partner.bean.TeamUser;
import com.valmetor.partner.bean.TeamUserDTO;
import com.valmetor.partner.util.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import app.config.ServerConfig;
import rx.Subscriber;

/**
 * Team and push-message requests: posts the envelope as JSON and hands the parsed
 * {"statuscode","message","data"} reply to the subscriber as an Example.
 */
public class NetworkService {

    /**
     * Set on the first getInstance call; later calls return the same object.
     */
    private static NetworkService instance;

    public static NetworkService getInstance() {
        if (instance == null) {
            instance = new NetworkService();
        }
        return instance;
    }

    /**
     * The caller fills in the raw MoguPageData; the reply is parsed as a list of PushMessage.
     */
    public void getPushMessages(Subscriber subscriber, MoguPageData dto) {
        post("pushMessage/getPushMessages.json", dto, new TypeToken<Example<List<PushMessage>>>() {
        }.getType(), subscriber);
    }

    /** One page of a team's chat rooms. */
    public void call(Subscriber subscriber, MoguPageData<TeamChatroom> moguData) {
        // The overloads named call are chosen at compile time by the argument's declared type: a
        // MoguPageData<TeamChatroom> goes to the chat rooms path, a MoguData<Team> to the team
        // users path.
        post("teamChatroom/getTeamChatrooms.json", moguData, new TypeToken<Example<List<TeamChatroomDTO>>>() {
        }.getType(), subscriber);
    }

    /** The members of a team with their last positions. */
    public void call(Subscriber subscriber, MoguData<Team> moguData) {
        post("team/getTeamUsers.json", moguData, new TypeToken<Example<List<TeamUserDTO>>>() {
        }.getType(), subscriber);
    }

    /**
     * The reply is parsed as a single TeamUserDTO.
     */
    public void upload(Subscriber subscriber, MoguData<TeamUserDTO> moguData) {
        post("teamUser/uploadLocation.json", moguData, new TypeToken<Example<TeamUserDTO>>() {
        }.getType(), subscriber);
    }

    public void update(Subscriber subscriber, MoguData<Team> moguData) {
        // Posts to team/createTeam.json and parses the reply as one Team.
        post("team/createTeam.json", moguData, new TypeToken<Example<Team>>() {
        }.getType(), subscriber);
    }

    public void save(Subscriber subscriber, MoguData<Team> moguData) {
        // Posts to team/createQrTeam.json and leaves the reply data as an untyped Object.
        post("team/createQrTeam.json", moguData, new TypeToken<Example<Object>>() {
        }.getType(), subscriber);
    }

    public void query(Subscriber subscriber, MoguData<Team> moguData) {
        post("team/queryTeam.json", moguData, new TypeToken<Example<Team>>() {
        }.getType(), subscriber);
    }

    /** A member leaves the team: the quit dialog of the team screen sends it, and its 200 reply closes the team screens. */
    public void post(Subscriber subscriber, MoguData<TeamUser> moguData) {
        post("teamUser/quitTeam.json", moguData, new TypeToken<Example<TeamUser>>() {
        }.getType(), subscriber);
    }

    /**
     * A new Gson is built for each request, and the URL is logged before sending.
     */
    private void post(String path, Object body, Type type, Subscriber subscriber) {
        String url = ServerConfig.baseUrl + path;
        RequestParams params = new RequestParams(url);
        params.setBodyContent(new GsonBuilder().create().toJson(body));
        LogUtil.logDebug("post: " + url);
        x.http().post(params, new ExampleCallback(type, subscriber));
    }

    static class ExampleCallback implements Callback.CommonCallback<String> {
        final Type type;
        final Subscriber subscriber;

        ExampleCallback(Type type, Subscriber subscriber) {
            this.type = type;
            this.subscriber = subscriber;
        }

        @Override
        public void onSuccess(String result) {
            // The subscriber is raw, so the parsed Example is passed on as an Object; malformed
            // JSON makes Gson throw here, before onNext.
            Object example = new GsonBuilder().create().fromJson(result, type);
            subscriber.onNext(example);
            subscriber.onCompleted();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // onCompleted is not sent after an error, since in RxJava onError ends the stream.
            subscriber.onError(ex);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            // Cancellation also reaches the subscriber through onError, carrying the
            // CancelledException.
            subscriber.onError(cex);
        }

        @Override
        public void onFinished() {
        }
    }
}
