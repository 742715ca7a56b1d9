/*
 * Profile lookups go through ApiClient, with a JsonCallback that parses MoguData<User> for the
 * view. Friend and fan pages go through JsonRequest, with bodies built by usersOf. Each reply is
 * handed to the caller's view or listener unchanged.
 */
package app.userinfo;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.User;

import java.util.ArrayList;

import app.club.JsonCallback;
import app.club.JsonRequest;
import app.network.ApiClient;
import functional.Action;

/**
 * Loads one user's profile as seen by a viewer ("user/personalInfo.json"), and pages a user's
 * friends ("user/queryFriends.json") or fans ("user/queryFans.json"); the body's data is {"id"}.
 */
public class FriendListServiceImpl implements FriendListService {

    @Override
    public void loadUserInfo(Integer userId, Integer viewerId, final PersonalInfoView view) {
        // Any exception thrown while starting the call is printed and swallowed, and the view is
        // then never called.
        try {
            ApiClient.getInstance().queryUserInfo(userId, viewerId, new JsonCallback<User>(
                    new TypeToken<MoguData<User>>() {}.getType(), new Action<MoguData<User>>() {
                        public void call(MoguData<User> data) {
                            view.setPersonalInfo(data);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadFriends(int perPage, Integer userId, int page, final FriendListListener listener) {
        JsonRequest.post("user/queryFriends.json", usersOf(perPage, userId, page), new TypeToken<MoguData<ArrayList<User>>>() {},
                new Action<MoguData<ArrayList<User>>>() {
                    public void call(MoguData<ArrayList<User>> data) {
                        listener.onFriendsLoaded(data);
                    }
                });
    }

    @Override
    public void loadFans(int perPage, Integer userId, int page, final FriendListListener listener) {
        JsonRequest.post("user/queryFans.json", usersOf(perPage, userId, page), new TypeToken<MoguData<ArrayList<User>>>() {},
                new Action<MoguData<ArrayList<User>>>() {
                    public void call(MoguData<ArrayList<User>> data) {
                        listener.onFansLoaded(data);
                    }
                });
    }

    /**
     * For example, usersOf(20, 7, 2) gives a page body for page 2 with perPageCount 20, whose data
     * is a User with only id 7 set.
     */
    private static MoguPageData<User> usersOf(int perPage, Integer userId, int page) {
        User user = new User();
        user.setId(userId);
        MoguPageData<User> body = JsonRequest.paged(user, page);
        // Replaces the page size that paged set, so the caller controls it.
        body.setPerPageCount(perPage);
        return body;
    }
}
