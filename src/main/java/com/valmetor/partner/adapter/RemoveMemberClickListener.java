/*
 * Handles a click on a team member row's remove button. It sends a device command through a new
 * DevicePresenterImpl with the adapter's team id, the current user's id and the row user's id. The
 * reply goes to RemoveMemberCallback, which reads this listener's adapter and user.
 */
package com.valmetor.partner.adapter;

import android.view.View;

import com.valmetor.partner.bean.User;
import com.valmetor.partner.bean.UserInfo;

import app.callback.DevicePresenterImpl;

class RemoveMemberClickListener implements View.OnClickListener {
    final TeamMemberAdapter adapter;
    final User user;
    final int position;

    RemoveMemberClickListener(TeamMemberAdapter adapter, User user, int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DevicePresenterImpl devicePresenter=new DevicePresenterImpl();
        // The ids are turned into strings by concatenation with an empty string.
        devicePresenter.sendDeviceCommand(adapter.teamId,""+new UserInfo().getId(),""+user.getId(),new RemoveMemberCallback(this));
    }
}
