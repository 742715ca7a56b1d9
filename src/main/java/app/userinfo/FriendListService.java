/*
 * Loads a user's profile for a viewer, and pages a user's friends or fans.
 */
package app.userinfo;

public interface FriendListService {
    void loadUserInfo(Integer userId, Integer viewerId, PersonalInfoView view);

    void loadFriends(int perPage, Integer userId, int page, FriendListListener listener);

    void loadFans(int perPage, Integer userId, int page, FriendListListener listener);
}
