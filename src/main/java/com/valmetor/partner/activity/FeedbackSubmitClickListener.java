/*
 * Handles the feedback submit click. Non-empty feedback text is passed on, and an empty field
 * shows the act_feed_back_a string as a toast.
 */
package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import app.download.DownloadHelper;

import com.valmetor.partner.R;
import com.valmetor.partner.util.ToastUtil;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;
    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!TextUtils.isEmpty(activity.et_feedback_wriet.getText().toString())){
            // Only non-empty text reaches this call, which passes the text and the activity to
            // DownloadHelper.checkUpdate.
            new DownloadHelper().checkUpdate(activity.et_feedback_wriet.getText().toString(), activity);
        }else{
            ToastUtil.show(activity, activity.getResources().getString(R.string.act_feed_back_a));
        }
    }
}
