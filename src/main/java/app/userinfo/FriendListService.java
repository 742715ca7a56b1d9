package app.userinfo;

public interface FriendListService {
    void loadUserInfo(Integer userId, Integer viewerId, PersonalInfoView view);
}
