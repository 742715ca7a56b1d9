package app.userinfo;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import app.club.JsonCallback;
import app.network.ApiClient;
import functional.Action;

/**
 * Loads one user's profile as seen by a viewer ("user/personalInfo.json").
 */
public class FriendListServiceImpl implements FriendListService {

    @Override
    public void loadUserInfo(Integer userId, Integer viewerId, final PersonalInfoView view) {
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
}
