/*
 * Starts a paged nearby-user query that answers through TeamMateListener.
 */
package app.nearby;

import com.valmetor.partner.bean.NearbyUser;

public interface NearbyUserService {
    void loadUsers(int perPage, int page, NearbyUser query, TeamMateListener listener);
}
