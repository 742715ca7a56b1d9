/*
 * Falls back to the default user icon when a team member's avatar fails to load. onError sets
 * R.drawable.user_icon on the holder's team_image_user view, using the adapter's context to reach
 * resources. Success, cancel and finish do nothing, and onCache always returns false.
 */
package com.valmetor.partner.adapter;

import android.graphics.drawable.Drawable;

import com.valmetor.partner.R;

import org.xutils.common.Callback;

/**
 * 头像加载失败时显示默认头像
 */
class UserIconCallback implements Callback.CacheCallback<Drawable>  {
    final CTeamMsgAdapter adapter;
    final CTeamMsgAdapter.CTeamOwnInfoHolder holder;

    UserIconCallback(CTeamMsgAdapter adapter,CTeamMsgAdapter.CTeamOwnInfoHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Drawable result) {

    }

    @Override
    public boolean onCache(Drawable result) {
        return false;
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        holder.team_image_user.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.user_icon));
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

}
