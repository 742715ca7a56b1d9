package com.valmetor.partner.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Runs once after the comment bar is shown: focuses its input and opens the soft keyboard.
 */
class HideCommentTask2 extends TimerTask {

    final OwnCircleActivity activity;

    HideCommentTask2(OwnCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.commentInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.commentInput.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(activity.commentInput, 0);
            }
        });
    }
}
