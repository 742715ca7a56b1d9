package com.valmetor.partner.adapter;

import com.valmetor.partner.bean.MoguData;
import com.valmetor.partner.util.ToastUtil;

import app.callback.CommandCallback;

/**
 * Only status 200 removes the row's member and refreshes. The server message is
 * toasted for every status.
 */
class RemoveMemberCallback implements CommandCallback {
    final RemoveMemberClickListener listener;

    RemoveMemberCallback(RemoveMemberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void deliver(MoguData<Object> data) {
        if(data.getStatuscode()==200){
            listener.adapter.getItems().remove(listener.user);
            listener.adapter.refresh();
        }
        ToastUtil.show(listener.adapter.context,data.getMessage());
    }
}
