/*
 * Handles the xUtils load of a team member avatar for a CTeamMsgAdapter holder. A load error puts
 * the user_icon drawable into the holder's team_image_user view. Success, cancel and completion do
 * nothing here.
 */
package com.valmetor.partner.adapter;

import android.graphics.drawable.Drawable;

import com.valmetor.partner.R;

import org.xutils.common.Callback;

class TeamInfoImageCallback implements Callback.CacheCallback<Drawable> {
    final CTeamMsgAdapter adapter;
    final CTeamMsgAdapter.CTeamInfoHolder holder;

    TeamInfoImageCallback(CTeamMsgAdapter adapter, CTeamMsgAdapter.CTeamInfoHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onCache(Drawable result) {
        // Returns false for every cached drawable.
        return false;
    }

    @Override
    public void onSuccess(Drawable result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The fallback drawable comes from the adapter's context resources.
        holder.team_image_user.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.user_icon));
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
