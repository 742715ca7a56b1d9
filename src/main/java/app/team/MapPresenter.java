/*
 * Drives the team map screen: it configures the AMap instance, tracks the user's latest position
 * from location updates, and every 15 seconds uploads that position and refetches the team through
 * RefreshRunnable. Member positions are drawn as markers whose icons are built asynchronously by
 * MarkerImageCallback, which writes into the shared markers and icons lists that clearMarkers
 * empties. Network replies return through subscriber classes that hold this presenter and call its
 * view. setMap must be called before the first location fix, and stopRefresh ends the repeating
 * task.
 */
package app.team;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.network.NetworkService;

import rx.Observable;

import app.team.view.TeamDetailContract;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.valmetor.netty.bean.IMMoguMsg;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.R;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.MoguPageData;
import com.valmetor.partner.bean.Team;
import com.valmetor.partner.bean.TeamChatroom;
import com.valmetor.partner.bean.TeamUserDTO;
import com.valmetor.partner.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import rx.schedulers.Schedulers;

public class MapPresenter {
    /**
     * Created in the constructor on the constructing thread's Looper, so that thread must have
     * one; the refresh task runs on it.
     */
    Handler handler;
    TeamDetailContract.TeamDetailView callback;
    private LatLng position;
    AMap map;
    List<Marker> markers;
    List<BitmapDescriptor> icons;
    Team team;
    /**
     * The field initializer runs before the constructor body, so the task already exists when the
     * constructor posts it.
     */
    Runnable refreshTask = new RefreshRunnable(this);
    /**
     * True until the first location fix arrives; that fix centres the camera and draws the user's
     * own marker, while later fixes only update the position.
     */
    private boolean first = true;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public MapPresenter(TeamDetailContract.TeamDetailView callback) {
        this.callback = callback;
        this.markers = new ArrayList<>();
        this.icons = new ArrayList<>();
        handler = new Handler();
        // Posted with no delay, so the first run happens soon after construction; if no position
        // is known yet, that run only reschedules itself.
        handler.post(refreshTask);
    }

    public void setMap(AMap map) {
        UiSettings settings = map.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        map.setMyLocationType(1);
        settings.setZoomControlsEnabled(true);
        settings.setCompassEnabled(true);
        this.map = map;
    }

    /**
     * Requests one page of chatrooms for a team; ChatroomSubscriber passes the reply on to the
     * view.
     */
    public void loadChatrooms(Integer teamId, Integer page) {
        MoguPageData<TeamChatroom> moguData = new MoguPageData<>();
        TeamChatroom teamChatroom = new TeamChatroom();
        teamChatroom.setTeamId(teamId);
        moguData.setCurrentPage(page);
        moguData.setData(teamChatroom);
        ChatroomSubscriber subscriber = new ChatroomSubscriber(this);
        NetworkService.getInstance().call(subscriber, moguData);
    }

    public void uploadLocation(LatLng ll) {
        MoguData<TeamUserDTO> moguData = new MoguData<>();
        TeamUserDTO teamUserDTO = new TeamUserDTO();
        teamUserDTO.setUserId(new UserInfo().getId());
        teamUserDTO.setLongitude(ll.longitude);
        teamUserDTO.setLatitude(ll.latitude);
        moguData.setData(teamUserDTO);
        UserLocationSubscriber subscriber = new UserLocationSubscriber(this);
        NetworkService.getInstance().upload(subscriber, moguData);
    }

    /**
     * Latitude, longitude and an image URL are all required, and a user missing any of them gets
     * no marker. The marker is added only once the avatar image loads, so it appears some time
     * after this call returns.
     */
    public void showMarker(TeamUserDTO dto) {
        if (dto.getLatitude() == null || dto.getLongitude() == null || dto.getUserImg() == null) {
            return;
        }
        View view = LayoutInflater.from(MoGuApplication.getInstance()).inflate(R.layout.layout_new_drive_list, null);
        ImageView thumbView = view.findViewById(R.id.imageview_new_drive_line_icon);
        ImageView markerView = view.findViewById(R.id.imageview_new_drive_location_search);
        // The current user gets the own-position marker image and everyone else the search marker;
        // a null user id counts as someone else.
        if (dto.getUserId() != null && dto.getUserId().equals(new UserInfo().getId())) {
            markerView.setImageDrawable(MoGuApplication.getInstance().getResources().getDrawable(R.mipmap.positioning_own));
        } else {
            markerView.setImageDrawable(MoGuApplication.getInstance().getResources().getDrawable(R.mipmap.location_search));
        }
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFailureDrawable(MoGuApplication.getInstance().getResources().getDrawable(R.drawable.user_icon))
                .build();
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setCircular(true);
        x.image().bind(thumbView, dto.getUserImg(), builder.build(), new MarkerImageCallback(this, thumbView, view, dto));

    }

    /**
     * Removes every marker and recycles every icon, then empties both lists; a marker whose image
     * is still loading is added after this runs.
     */
    public void clearMarkers() {
        for (Marker m : markers) {
            m.remove();
        }

        for (BitmapDescriptor b : icons) {
            b.recycle();
        }
        markers.clear();
        icons.clear();
    }

    public void onLocationChanged(AMapLocation location) {
        if (first) {
            first = false;
            TeamUserDTO dto = new TeamUserDTO();
            dto.setNickname(new UserInfo().getNickname());
            dto.setUserImg(new UserInfo().getImg());
            dto.setLatitude(location.getLatitude());
            dto.setLongitude(location.getLongitude());
            dto.setUserId(new UserInfo().getId());
            setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
            // Moves the camera over one second to zoom 15, tilt 0 and bearing 30, centred on the
            // first fix.
            animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(getPosition(), 15, 0, 30)), null);
            showMarker(dto);
        } else {
            setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    private void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        map.animateCamera(update, 1000, callback);
    }

    public void stopRefresh() {
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Runs FileDownloadAction on an io scheduler thread and delivers its results to
     * FileOpenSubscriber, also on an io thread.
     */
    public void sendMessage(IMMoguMsg msg) {
        FileDownloadAction action = new FileDownloadAction(this, msg);
        Observable.create(action).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new FileOpenSubscriber(this));
    }

    /**
     * The reply goes to TeamUsersSubscriber; RefreshRunnable passes the team set through setTeam,
     * which may still be null.
     */
    public void fetchTeam(Team team) {
        MoguData<Team> moguData = new MoguData<>();
        moguData.setData(team);
        TeamUsersSubscriber subscriber = new TeamUsersSubscriber(this);
        NetworkService.getInstance().call(subscriber, moguData);
    }

    public void setTeam(Team team) {
        this.team = team;
    }
}
