/*
 * Puts a successfully loaded drawable into iv_modifly_head as a round avatar by converting it to a
 * bitmap and rounding it with BitmapUtil. The error, cancel and finish callbacks are empty, so
 * after a failure the view keeps whatever it showed before.
 */
package com.valmetor.partner.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.xutils.common.Callback;

import com.valmetor.partner.util.BitmapUtil;

class ModifyUserHeadCallbackSecond implements Callback.CommonCallback<Drawable> {
    final ModifyUserInfoActivity activity;

    ModifyUserHeadCallbackSecond(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Drawable result) {
        Bitmap bm = BitmapUtil.drawableToBitmap(result);
        activity.iv_modifly_head.setImageBitmap(BitmapUtil.toRoundBitmap(bm));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
