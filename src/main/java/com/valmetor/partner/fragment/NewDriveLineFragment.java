/*
 * Shows the signed-in user's riding totals (distance, ride count, calories, ranking) with
 * pull-to-refresh, and routes taps to ranking, ride record, team and ride-start screens. Once the
 * host activity is created, it builds the refresh header and dialogs and wires click listeners on
 * views in the activity layout. It then binds to MoguService and executes a request task with a
 * status listener. User totals arrive through onUserInfo, which ends the refresh animation and
 * fills the four text views. A single static instance is handed out by getInstance and is dropped
 * in onDestroy, together with the service binding, request task and dialogs.
 */
package com.valmetor.partner.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.ApiPresenter;
import app.api.ApiRequests;
import app.api.UserInfoListener;

import com.afollestad.materialdialogs.MaterialDialog;

import com.valmetor.partner.data.DataLoader;
import in.srain.cube.views.ptr.header.MaterialHeader;
import com.valmetor.partner.util.DensityUtil;
import com.valmetor.partner.data.RequestTask;

import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.MoGuApplication;
import com.valmetor.partner.MoguService;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.CreateTeamActivity;
import com.valmetor.partner.activity.CycleingActivity;
import com.valmetor.partner.activity.DriveRecordActivity;
import com.valmetor.partner.activity.RanklistActivity;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.LogUtil;
import com.valmetor.partner.util.NetworkUtil;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.GpsLoadingDialog;
import com.valmetor.partner.widget.MoguDialog;
import com.valmetor.partner.widget.TipsLoadingDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.DecimalFormat;

public class NewDriveLineFragment extends MGFragment implements View.OnClickListener, UserInfoListener {
    public Handler handler = new Handler();
    /**
     * Holds the object getInstance returns; only onDestroy of that same object resets it.
     */
    static NewDriveLineFragment instance;
    GpsLoadingDialog locatingDialog;
    ServiceConnection serviceConnection;
    /**
     * Set when the service connection reports the bound service; null before that.
     */
    MoguService moguService;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.drive_number)
    TextView drive_number;
    @BindView(R.id.drive_Calorie)
    TextView drive_Calorie;
    @BindView(R.id.drive_ranking)
    TextView drive_ranking;
    @BindView(R.id.button_start_drive)
    ImageView button_start_drive;

    @BindView(R.id.img_team_mate)
    ImageButton layout_load_book;
    @BindView(R.id.tv_start_drive)
    TextView tv_start_drive;
    DataLoader dataLoader;
    RequestTask<Object> requestTask;
    private ApiRequests presenter;
    private TipsLoadingDialog waitingDialog;
    private MoguDialog rideDialog;
    /**
     * Set in onAttach and used as the context for dialogs, intents and service binding, and for
     * finding views outside this fragment's own layout.
     */
    MainViewpagerActivity mainActivity;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * The first call creates the fragment and later calls return that same object until it is
     * destroyed, so field values carry over between uses.
     */
    public static Fragment getInstance() {

        if (instance == null) {

            instance = new NewDriveLineFragment();
        }
        return instance;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a MainViewpagerActivity, so this
        // fragment can only be attached there.
        mainActivity = (MainViewpagerActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newdriveline, container, false);
        // ButterKnife fills the @BindView fields here; they stay null until this runs, so
        // initPtrFrame in onActivityCreated depends on onCreateView having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh frame is prepared before the service is bound, and its autoRefresh starts
        // the first load.
        initPtrFrame();
        bindDriveService();
    }

    private void bindDriveService() {
        serviceConnection = new DriveServiceConnection();
        Intent intent = new Intent(mainActivity, MoguService.class);
        // keep a bound connection while stopping any started instance
        mainActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        mainActivity.stopService(intent);
        dataLoader = MoGuApplication.getInstance().getSharedHelper();
        requestTask = dataLoader.request().build();
        // The callback wraps this fragment and is set before execute, so no result can arrive
        // without a listener; onDestroy cancels the task.
        requestTask.setCallback(new NewDriveLineStatusListener(this));
        requestTask.execute();
    }


    private void initPtrFrame() {
        waitingDialog = new TipsLoadingDialog(getActivity(), getResources().getString(R.string.ft_new_drive_line_j));
        locatingDialog = new GpsLoadingDialog(getActivity(), mainActivity.getString(R.string.locationing));
        waitingDialog.setCanceledOnTouchOutside(true);
        // These two views are looked up in the activity's layout, not in this fragment's view, so
        // they must exist there when onActivityCreated runs or findViewById returns null and the
        // call throws.
        mainActivity.findViewById(R.id.rank_list_layout).setOnClickListener(this);
        mainActivity.findViewById(R.id.rank_list_count_layout).setOnClickListener(this);
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        final MaterialHeader header = new MaterialHeader(mainActivity);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header spans the frame's width and
        // takes its own height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        // Adds 15 dp above and 10 dp below the header content, converted to pixels for the current
        // screen density.
        header.setPadding(0, DensityUtil.dipToPx(15), 0, DensityUtil.dipToPx(10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        // After refreshComplete the header takes 1500 ms to slide closed.
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrFrameLayout.setPtrHandler(new NewDriveLineRefreshHandler(this));
        // autoRefresh opens the header at once, so the refresh handler runs on first display
        // without a pull gesture.
        mPtrFrameLayout.autoRefresh();
    }

    /**
     * Enables taps on the start button and team button, then asks the server for the user's info
     * with this fragment as listener, so the answer comes back through onUserInfo. Each call
     * builds a new ApiPresenter and sends a new request.
     */
    final void bindClickListeners() {
        button_start_drive.setOnClickListener(this);
        layout_load_book.setOnClickListener(this);
        presenter = new ApiPresenter();
        LogUtil.logInfo("new UserPresenterImpl()");
        // The id and fans values sent with the request come from a fresh UserInfo object.
        presenter.getUserInfo(new UserInfo().getId(), new UserInfo().getFans(), this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the ride state no longer reaches this view once it is gone
        requestTask.cancel();
        // serviceConnection is nulled after unbinding, so unbindService runs at most once for this
        // connection.
        if (serviceConnection != null) {
            mainActivity.unbindService(serviceConnection);
            serviceConnection = null;
        }
        // Clears the static reference only if it still points at this object, so a newer instance
        // already returned by getInstance is kept.
        if (instance == this)
            instance = null;
        if (waitingDialog != null)
            waitingDialog.dismiss();
        if (rideDialog != null)
            rideDialog.dismiss();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the ride record for the current user, passing id, nickname and image from
            // UserInfo as intent extras.
            case R.id.rank_list_count_layout:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DriveRecordActivity.class);
                intent.putExtra("userId", new UserInfo().getId());
                intent.putExtra("userName", new UserInfo().getNickname());
                intent.putExtra("userImg", new UserInfo().getImg());
                getActivity().startActivity(intent);
                break;
            case R.id.rank_list_layout:
                startActivity(new Intent().setClass(mainActivity, RanklistActivity.class));
                break;
            case R.id.img_team_mate:
                startActivity(new Intent().setClass(mainActivity, CreateTeamActivity.class));
                break;
            case R.id.button_start_drive:
                // GPS is checked before the network. With GPS off the settings dialog is shown
                // even if the network is also down, and the ride screen starts only when both
                // checks pass.
                if (!NetworkUtil.isGpsEnabled(getActivity()))
                    showGpsDialog();
                else if (!NetworkUtil.isNetworkAvailable(getActivity()))
                    ToastUtil.show(getActivity(), "网络开小差了");
                else
                    startActivity(new Intent(mainActivity, CycleingActivity.class));
                break;
        }
    }


    @Override
    public void onUserInfo(MoguData<User> moguData) {
        // The pattern keeps at most two decimals and drops trailing zeros.
        DecimalFormat df = new DecimalFormat("#.##");
        // The header closes before the data check, so it also closes when the response or its data
        // is null.
        mPtrFrameLayout.refreshComplete();
        if (moguData != null && moguData.getData() != null) {
            User user = moguData.getData();
            // The total is divided by 1000 as a float, so 2500 shows "2.5" and 1234 becomes 1.234
            // and shows "1.23".
            tv_distance.setText(df.format((float) user.getTotalKM() / 1000).toString());
            // Null counts are shown as "0" rather than the text "null".
            drive_number.setText(user.getRideCount() != null ? user.getRideCount().toString() : "0");
            drive_Calorie.setText(user.getTotalCal() != null ? user.getTotalCal().toString() : "0");
            drive_ranking.setText(user.getRanking() != null ? user.getRanking().toString() : "0");
        }
    }

    public void showGpsDialog() {
        // GPS is checked again here, so whoever calls this method, the dialog never appears while
        // GPS is on.
        if (!NetworkUtil.isGpsEnabled(getActivity())) {
            // The positive button is handled by NewDriveLineDialogListener, which wraps this
            // fragment.
            new MaterialDialog.Builder(mainActivity)
                    .title("Gps设置").content(mainActivity.getString(R.string.ft_new_drive_line_a))
                    .positiveText(getString(R.string.sure)).negativeText("暂不")
                    .onPositive(new NewDriveLineDialogListener(this)).show();
        }
    }

    /**
     * Inner, non-static class, so it writes the enclosing fragment's moguService field.
     */
    class DriveServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be a MoguService.LocalBinder, which means the service is in the same
            // process; any other binder makes the cast throw.
            moguService = ((MoguService.LocalBinder) service).getService();
            // The location listener receives this connection object, not the fragment itself.
            moguService.setListener(new NewDriveLineLocationListener(this));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }



}
