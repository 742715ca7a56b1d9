/*
 * Nine stateless calls, one per backend path under club/, are built alike. The argument is
 * wrapped, paged for the club and member list queries and as {"data":…} otherwise, then posted
 * through JsonRequest, and the parsed reply goes to one method of the listener passed in. No call
 * checks statuscode. A failed request's message-only reply reaches the same method, so methods
 * named …Success also receive failures.
 */
package app.club;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.Club;
import com.valmetor.partner.bean.ClubUser;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;

import java.util.List;

import functional.Action;

/**
 * Posts club requests to the HTTP backend ({"data":…} or a paged body) and reports the parsed
 * {"statuscode","message","data"} replies; a failed request reports a reply with only a message.
 */
public class ClubMemberPresenterImpl implements ClubMemberPresenter {

    @Override
    public void loadClubs(Club query, int page, final ClubListCallback callback) {
        // The paged body has currentPage set to page, perPageCount 10 and data holding the Club
        // used as a filter.
        JsonRequest.post("club/queryClubs.json", JsonRequest.paged(query, page), new TypeToken<MoguData<List<Club>>>() {},
                new Action<MoguData<List<Club>>>() {
                    public void call(MoguData<List<Club>> data) {
                        callback.onClubsLoaded(data);
                    }
                });
    }

    @Override
    public void loadClubs(ClubUser query, final ClubListCallback callback) {
        // This shares the reply type and callback with the paged overload, but no page fields are
        // sent, so the list's length is whatever the server returns.
        JsonRequest.post("club/queryUserClubs.json", JsonRequest.wrap(query), new TypeToken<MoguData<List<Club>>>() {},
                new Action<MoguData<List<Club>>>() {
                    public void call(MoguData<List<Club>> data) {
                        callback.onClubsLoaded(data);
                    }
                });
    }

    @Override
    public void loadMembers(ClubUser query, int page, final BikeTeamView view) {
        // The reply data is a list of User, not ClubUser, even though the query is a ClubUser.
        JsonRequest.post("club/queryClubUsers.json", JsonRequest.paged(query, page), new TypeToken<MoguData<List<User>>>() {},
                new Action<MoguData<List<User>>>() {
                    public void call(MoguData<List<User>> data) {
                        view.onUsersLoaded(data);
                    }
                });
    }

    @Override
    public void getClubInfo(Club club, final ClubActionListener listener) {
        // The reply's Club is handed to onClubInfoLoaded as it is.
        JsonRequest.post("club/getClubInfo.json", JsonRequest.wrap(club), new TypeToken<MoguData<Club>>() {},
                new Action<MoguData<Club>>() {
                    public void call(MoguData<Club> data) {
                        listener.onClubInfoLoaded(data);
                    }
                });
    }

    @Override
    public void createClub(Club club, final CreateCarShopListener listener) {
        // CreateCarShopListener receives the reply for every Club created here, whatever the
        // Club's type.
        JsonRequest.post("club/addClub.json", JsonRequest.wrap(club), new TypeToken<MoguData<Club>>() {},
                new Action<MoguData<Club>>() {
                    public void call(MoguData<Club> data) {
                        listener.onCreateClubSuccess(data);
                    }
                });
    }

    @Override
    public void joinClub(Club club, final ClubJoinListener listener) {
        // Join, exit and dismiss differ only in path and listener method; each sends the Club as
        // it is given.
        JsonRequest.post("club/joinClub.json", JsonRequest.wrap(club), new TypeToken<MoguData<Club>>() {},
                new Action<MoguData<Club>>() {
                    public void call(MoguData<Club> data) {
                        listener.onJoinClubSuccess(data);
                    }
                });
    }

    @Override
    public void exitClub(Club club, final ClubExitListener listener) {
        JsonRequest.post("club/exitClub.json", JsonRequest.wrap(club), new TypeToken<MoguData<Club>>() {},
                new Action<MoguData<Club>>() {
                    public void call(MoguData<Club> data) {
                        listener.onExitClubSuccess(data);
                    }
                });
    }

    @Override
    public void dismissClub(Club club, final ClubExitListener listener) {
        // Dismiss reports through the same ClubExitListener as exit, but on onDismissClubSuccess,
        // so one CarShopView can tell the two apart.
        JsonRequest.post("club/dismissClub.json", JsonRequest.wrap(club), new TypeToken<MoguData<Club>>() {},
                new Action<MoguData<Club>>() {
                    public void call(MoguData<Club> data) {
                        listener.onDismissClubSuccess(data);
                    }
                });
    }

    @Override
    public void saveClub(Club club, final ClubSaveListener listener) {
        // Update posts the whole Club to updateClub.json, and ClubSaveListener hears the reply.
        JsonRequest.post("club/updateClub.json", JsonRequest.wrap(club), new TypeToken<MoguData<Club>>() {},
                new Action<MoguData<Club>>() {
                    public void call(MoguData<Club> data) {
                        listener.onClubSaved(data);
                    }
                });
    }
}
