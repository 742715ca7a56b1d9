/*
 * Feedback screen: button clicks go to a FeedbackSubmitClickListener given this activity.
 * onCheckFinished, the UpdateCheckListener callback, confirms with a toast and leaves through up
 * navigation.
 */
package com.valmetor.partner.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valmetor.partner.R;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.ContainsEmojiEditText;

import app.download.UpdateCheckListener;

/**
 * 意见反馈
 */

public class FeedbackActivity extends BaseToolbarActivity implements UpdateCheckListener {

    @BindView(R.id.et_feedback_wriet)
    ContainsEmojiEditText et_feedback_wriet;
    @BindView(R.id.bt_feedback)
    Button bt_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setupToolbar("意见反馈");
        bt_feedback.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    @Override
    public void onCheckFinished() {
        ToastUtil.show(this, getResources().getString(R.string.act_feed_back_b));
        // The toast is shown first, so it stays visible after up navigation leaves the screen.
        onSupportNavigateUp();
    }
}
