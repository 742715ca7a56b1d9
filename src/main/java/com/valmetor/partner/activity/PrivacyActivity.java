/*
 * Shows two privacy toggles and sends each change to the server, keeping the confirmed values in a
 * UserInfo. onCreate binds the views, seeds the toggles from the UserInfo, and only then attaches
 * the change listener, so seeding sends no requests. A checked toggle maps to 0 and an unchecked
 * one to 1. The first toggle goes through presenter.getUsers, and the second goes through
 * presenter.updateUser with a User carrying the id and value. On status 200 each callback writes
 * the pending value into userInfo; otherwise it toasts the server message.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import app.api.ApiPresenter;
import app.api.ApiRequests;
import app.api.UserListListener;
import app.api.UserUpdateListener;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;

/**
 * 隐私设置
 */
public class PrivacyActivity extends BaseToolbarActivity implements CompoundButton.OnCheckedChangeListener, UserListListener, UserUpdateListener {

    @BindView(R.id.button_privacy)
    ToggleButton button_privacy;
    @BindView(R.id.button_privacy_team_mate)
    ToggleButton button_privacy_team_mate;

    /**
     * Local copy of the settings; the callbacks write a value into it only after the server
     * accepts the change.
     */
    private UserInfo userInfo;

    private ApiRequests presenter;

    /**
     * The last values requested for each toggle; the callbacks read whatever value is current when
     * the response arrives.
     */
    private int privacyValue;
    private int teamMatePrivacyValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        setupToolbar("隐私设置");
        initToggles();
        button_privacy.setOnCheckedChangeListener(this);
        button_privacy_team_mate.setOnCheckedChangeListener(this);
    }

    private void initToggles() {
        userInfo = new UserInfo();
        presenter = new ApiPresenter();
        // Null leaves the toggle in its layout state. Otherwise 0 checks it and any other value
        // unchecks it, mirroring the 0/1 mapping in onCheckedChanged.
        if (userInfo.getIscloaking() != null){
            if (userInfo.getIscloaking() == 0){
                button_privacy.setChecked(true);
            }else {
                button_privacy.setChecked(false);
            }
        }
        // Same rule for the teammate toggle: 0 checks it, any other non-null value unchecks it.
        if (userInfo.getIsAppointCloaking() != null){
            if (userInfo.getIsAppointCloaking() == 0){
                button_privacy_team_mate.setChecked(true);
            }else {
                button_privacy_team_mate.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.button_privacy:
                // Setting a CompoundButton to the state it already has does not fire the listener
                // again, so this call does not recurse.
                button_privacy.setChecked(isChecked);
                if (isChecked) {
                    privacyValue = 0;
                } else {
                    privacyValue = 1;
                }
                // Sends the main privacy value with the id taken from a fresh UserInfo; the
                // response arrives in onUsers.
                presenter.getUsers(privacyValue, new UserInfo().getId(), this);
                break;
            case R.id.button_privacy_team_mate:
                button_privacy_team_mate.setChecked(isChecked);
                if (isChecked) {
                    teamMatePrivacyValue = 0;
                } else {
                    teamMatePrivacyValue = 1;
                }
                // The teammate setting is sent as a User holding only the id and
                // isAppointCloaking; the response arrives in onUserUpdated.
                User user = new User();
                user.setId(new UserInfo().getId());
                user.setIsAppointCloaking(teamMatePrivacyValue);
                presenter.updateUser(user, this);
                break;
        }
    }

    @Override
    public void onUsers(MoguData<User> data) {
        // Only status 200 commits privacyValue locally; on any other status the toggle stays as
        // the user left it and the message is shown.
        if (data.getStatuscode() == 200){
            userInfo.setIscloaking(privacyValue);
        } else {
            ToastUtil.show(this,data.getMessage());
        }

    }

    @Override
    public void onUserUpdated(MoguData<User> data) {
        // Same commit rule for the teammate value on status 200.
        if (data.getStatuscode() == 200){
            userInfo.setIsAppointCloaking(teamMatePrivacyValue);
        } else {
            ToastUtil.show(this,data.getMessage());
        }
    }
}
