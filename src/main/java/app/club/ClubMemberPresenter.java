/*
 * Each request reports only to the listener passed in with it.
 */
package app.club;

import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.ClubUser;

/**
 * Club and car-shop requests (a car shop is a Club of type 2).
 */
public interface ClubMemberPresenter {
    void loadClubs(Club query, int page, ClubListCallback callback);

    /**
     * This is the unpaged overload: a ClubUser query returns that user's clubs.
     */
    void loadClubs(ClubUser query, ClubListCallback callback);

    /**
     * Members come back as User objects through the BikeTeamView.
     */
    void loadMembers(ClubUser query, int page, BikeTeamView view);

    void getClubInfo(Club club, ClubActionListener listener);

    void createClub(Club club, CreateCarShopListener listener);

    void joinClub(Club club, ClubJoinListener listener);

    void exitClub(Club club, ClubExitListener listener);

    void dismissClub(Club club, ClubExitListener listener);

    void saveClub(Club club, ClubSaveListener listener);
}
