/*
 * Wraps the caller's NearbyUser query in a paged body, posts it, and gives the parsed reply to the
 * listener unchanged, whatever its status.
 */
package app.nearby;

import com.google.gson.reflect.TypeToken;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.NearbyUser;

import java.util.List;

import app.club.JsonRequest;
import functional.Action;

/**
 * Pages the users near the query's position ("user/queryNearbyUsers.json").
 */
public class NearbyUserServiceImpl implements NearbyUserService {

    @Override
    public void loadUsers(int perPage, int page, NearbyUser query, final TeamMateListener listener) {
        MoguPageData<NearbyUser> body = JsonRequest.paged(query, page);
        // perPage replaces the page size that paged set; perPage 15 with page 3 asks for the third
        // page of 15.
        body.setPerPageCount(perPage);
        // Although the request is paged, the reply is parsed as a plain MoguData list, not as page
        // data.
        JsonRequest.post("user/queryNearbyUsers.json", body, new TypeToken<MoguData<List<NearbyUser>>>() {},
                new Action<MoguData<List<NearbyUser>>>() {
                    public void call(MoguData<List<NearbyUser>> data) {
                        listener.onNearbyUsersLoaded(data);
                    }
                });
    }
}
