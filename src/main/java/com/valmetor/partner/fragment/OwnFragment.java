/*
 * Shows the user's profile page: name, sex icon, avatar, points and sign-in state, plus links to
 * settings, messages, ride record, points and the shop. When the host activity is created, it
 * registers two broadcast receivers and click listeners and draws the profile from locally stored
 * UserInfo. After setting up pull-to-refresh, it requests fresh user data from the server.
 * onUserInfo redraws the views from the reply and stores it back into UserInfo. A tap on the
 * sign-in image submits a sign-in, and onIntegral marks it done and adds points. Receivers live
 * from onActivityCreated to onDestroyView, and the static instance lives until onDestroy.
 */
package com.valmetor.partner.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.api.ApiPresenter;
import app.api.IntegralListener;
import app.api.UserInfoListener;

import app.config.ServerConfig;
import in.srain.cube.views.ptr.header.MaterialHeader;
import com.valmetor.partner.util.DensityUtil;

import com.valmetor.netty.NettyActivity;
import com.valmetor.partner.MainViewpagerActivity;
import com.valmetor.partner.R;
import com.valmetor.partner.activity.DriveRecordActivity;
import com.valmetor.partner.activity.IntegrateActivity;
import com.valmetor.partner.activity.MessageActivity;
import com.valmetor.partner.activity.ModifyUserInfoActivity;
import com.valmetor.partner.activity.MoguShopActivity;
import com.valmetor.partner.activity.SettingActivity;
import com.valmetor.partner.bean.Integral;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.receiver.ForumsReceiver;
import com.valmetor.partner.receiver.ModifyInfoReceiver;
import com.valmetor.partner.util.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.xutils.x;

public class OwnFragment extends MGFragment implements View.OnClickListener, IntegralListener, UserInfoListener {

    /**
     * Last user returned by the server; null until onUserInfo receives data, and onIntegral adds
     * points only while it is set.
     */
    private User user;
    private ModifyInfoReceiver modifyInfoReceiver;
    private ForumsReceiver forumsReceiver;
    private MainViewpagerActivity mainActivity;
    private String searchUrl = "https://store.example/search.htm";
    private String urlKey = "url";
    /**
     * Shared object returned by getInstance; onDestroy resets it only when it still points at this
     * fragment.
     */
    static OwnFragment instance;
    @BindView(R.id.linear_notice)
    View rl_message_notice;


    @BindView(R.id.rl_drive_record)
    View rl_drive_record;
    @BindView(R.id.tv_system_setting)
    TextView rl_sysmessage_notice;
    @BindView(R.id.bang_touxiang)
    CircleImageView me_head_portrait;
    @BindView(R.id.tv_integrate)
    TextView tv_integrate;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_register)
    ImageView tv_register;
    @BindView(R.id.integrage_layout)
    View integrage_layout;
    @BindView(R.id.ll_mogu_shop)
    LinearLayout ll_mogu_shop;
    @BindView(R.id.material_style_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;


    /**
     * The first call creates the fragment and later calls return that same object until it is
     * destroyed.
     */
    public static Fragment getInstance() {
        if (instance == null) {
            instance = new OwnFragment();
        }
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_me_mian, container, false);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a MainViewpagerActivity.
        mainActivity = (MainViewpagerActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receivers and click listeners come first, then the profile drawn from stored UserInfo,
        // and last the server request whose reply in onUserInfo overwrites those views.
        registerReceivers();
        bindUserInfo();
        // The second argument is 0 here, where NewDriveLineFragment passes the stored fans value.
        new ApiPresenter().getUserInfo(new UserInfo().getId(), 0, this);
    }

    /**
     * Draws the stored profile without waiting for the network, then sets up the pull-to-refresh
     * header and starts a refresh.
     */
    final void bindUserInfo() {
        UserInfo user = new UserInfo();
        // An empty or null nickname or image leaves the view's current content as it is.
        if (!TextUtils.isEmpty(user.getNickname())) {
            tv_user_name.setText(user.getNickname());
        }
        if (!TextUtils.isEmpty((user.getImg()))) {
            x.image().bind(me_head_portrait, user.getImg());
        }

        // Sex 0 puts the man icon to the right of the name; every other value gets the woman icon.
        if (user.getSex() == 0) {
            tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_user_man), null);
        } else {
            tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_user_woman), null);
        }
        if (user.getPoints() != null) {
            tv_integrate.setText(user.getPoints().toString() + "积分");
        }
        // Check state 0 and 1 choose the two sign-in images; any other value leaves the image as
        // the layout set it.
        switch (new UserInfo().getIsCheck()) {
            case 0:
                tv_register.setImageResource(R.mipmap.a_qd);
                break;
            case 1:
                tv_register.setImageResource(R.mipmap.a_yqd);
                break;
        }
        // In debug mode the label gets a marker plus the characters at indexes 18 to 20 of
        // baseUrl, so baseUrl must then hold at least 21 characters or subSequence throws.
        rl_sysmessage_notice.setText("系统设置" + (ServerConfig.debugMode ? "(测试模式)" + ServerConfig.baseUrl.subSequence(18, 21) : ""));
        int[] colors = getResources().getIntArray(R.array.refresh_progress_bar_colors);
        final MaterialHeader header = new MaterialHeader(mainActivity);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtil.dipToPx(15), 0, DensityUtil.dipToPx(10));
        header.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setDurationToCloseHeader(1500);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        // Pull gestures go to OwnRefreshHandler wrapping this fragment; autoRefresh below triggers
        // it once right away.
        mPtrFrameLayout.setPtrHandler(new OwnRefreshHandler(this));
        mPtrFrameLayout.autoRefresh();
    }


    private void registerReceivers() {

        // Both listeners wrap this fragment. The receivers stay registered on the activity until
        // onDestroyView.
        modifyInfoReceiver = new ModifyInfoReceiver(new OwnModifyInfoListener(this));
        forumsReceiver = new ForumsReceiver(new OwnForumsListener(this));
        // The forum receiver listens for one action; the modify-info receiver below listens for
        // three.
        mainActivity.registerReceiver(forumsReceiver, new IntentFilter("com.valmetor.partner.refresh.forum"));

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valmetor.partner.modifyinfo.success");
        filter.addAction("com.valmetor.partner.tobyfans.success");
        filter.addAction("com.valmetor.partner.addexitclub.success");
        mainActivity.registerReceiver(modifyInfoReceiver, filter);

        ll_mogu_shop.setOnClickListener(this);
        rl_message_notice.setOnClickListener(this);
        rl_drive_record.setOnClickListener(this);
        rl_sysmessage_notice.setOnClickListener(this);
        me_head_portrait.setOnClickListener(this);
        integrage_layout.setOnClickListener(this);
        tv_integrate.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        // netty_t is found in the activity's layout, not this fragment's view, so it must exist
        // there.
        mainActivity.findViewById(R.id.netty_t).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front and each case sets its target class; an id with no case
        // leaves it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            // 修改用户信息
            case R.id.bang_touxiang:
                intent.setClass(mainActivity, ModifyUserInfoActivity.class);
                // Hands the stored user object to the edit screen under the "userinfo" extra.
                intent.putExtra("userinfo", new UserInfo().getUserInfo());
                startActivity(intent);
                break;
            // 签到
            case R.id.tv_register:
                // Submits a sign-in with action 1; the result comes back through onIntegral.
                new ApiPresenter().submitIntegral(new Integral(), 1, this);
                break;
            // 骑行记录
            case R.id.rl_drive_record:
                intent.setClass(mainActivity, DriveRecordActivity.class);
                intent.putExtra("userId", new UserInfo().getId());
                intent.putExtra("userName", new UserInfo().getNickname());
                intent.putExtra("userImg", new UserInfo().getImg());
                mainActivity.startActivity(intent);
                break;
            case R.id.linear_notice:
                mainActivity.startActivity(intent.setClass(mainActivity, MessageActivity.class));
                break;
            // 积分
            case R.id.integrage_layout:
                startActivity(intent.setClass(mainActivity, IntegrateActivity.class));
                break;
            //蘑菇商城
            case R.id.ll_mogu_shop:
                intent.setClass(mainActivity, MoguShopActivity.class);
                startActivity(intent);
                break;
            // 设置
            case R.id.tv_system_setting:
                mainActivity.startActivity(intent.setClass(mainActivity, SettingActivity.class));
                break;
            case R.id.netty_t:
                mainActivity.startActivity(intent.setClass(mainActivity, NettyActivity.class));
                break;
        }
    }


    @Override
    public void onUserInfo(MoguData<User> moguData) {
        // Ends the refresh animation before the null check, so an empty or failed response still
        // closes the header.
        mPtrFrameLayout.refreshComplete();
        if (moguData != null && moguData.getData() != null) {
            user = moguData.getData();
            if (!TextUtils.isEmpty(user.getNickname())) {
                // The nickname gets two trailing spaces here, unlike in bindUserInfo.
                tv_user_name.setText(user.getNickname() + "  ");
            }
            if (user.getSex() == 0) {
                tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_user_man), null);
            } else {
                tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_user_woman), null);
            }
            if (!TextUtils.isEmpty(user.getImg())) {
                x.image().bind(me_head_portrait, user.getImg());
            }
            UserInfo userInfo = new UserInfo();
            // Stores the fresh user in UserInfo; the sign-in state and points shown below are read
            // back through UserInfo rather than from user.
            userInfo.setUserInfo(user);
            // 签到解析
            switch (new UserInfo().getIsCheck()) {
                case 0:
                    tv_register.setImageResource(R.mipmap.a_qd);
                    break;
                case 1:
                    tv_register.setImageResource(R.mipmap.a_yqd);
                    break;
            }
            if (userInfo.getPoints() != null)
                tv_integrate.setText(userInfo.getPoints().toString() + "积分");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated, so each view lifetime registers and
        // unregisters each receiver once.
        mainActivity.unregisterReceiver(forumsReceiver);
        mainActivity.unregisterReceiver(modifyInfoReceiver);
    }

    @Override
    public void onIntegral(MoguData<Integral> integralMoguData) {

        // Only status 200 counts as a successful sign-in; other codes change nothing.
        // integralMoguData must not be null.
        if (integralMoguData.getStatuscode() == 200) {
            tv_register.setImageResource(R.mipmap.a_yqd);
            if (user != null) {
                // Adds 20 points: null becomes 20, and 35 becomes 55.
                user.setPoints(user.getPoints() == null ? 0 + 20 : user.getPoints() + 20);// 签到成功积分增加
                tv_integrate.setText(user.getPoints() + "积分");
            }
            // Records the signed-in state, which bindUserInfo and onUserInfo read to pick the
            // sign-in image.
            new UserInfo().setIsCheck(1);
        }
    }
}
