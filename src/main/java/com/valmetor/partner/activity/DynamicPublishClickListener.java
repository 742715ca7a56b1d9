/*
 * Validates the input, then fills the activity's dynamic and sends it through a new
 * DynamicPresenterImpl while a loading dialog that cannot be cancelled is shown. The dialog is
 * dismissed here only if something throws while filling or sending.
 */
package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.net.URLEncoder;

import app.dynamic.DynamicPresenterImpl;

/**
 * Publishes the dynamic: its text (URL-encoded as UTF-8) and its pictures, comma-separated. The
 * reply goes to PublishDynamicActivity.onPublished.
 */
class DynamicPublishClickListener implements View.OnClickListener {

    final PublishDynamicActivity activity;

    DynamicPublishClickListener(PublishDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentInput.getText().toString();
        // Refused only when both text and pictures are empty; text alone or pictures alone are
        // enough.
        if (TextUtils.isEmpty(content) && activity.imagePaths.isEmpty()) {
            ToastUtil.show(activity, "亲，你发的内容为空！");
            return;
        }
        activity.progressDialog = new TipsLoadingDialog(activity, activity.getResources().getString(R.string.act_publish_tipic_c));
        // Not cancelable, so the user cannot back out while the request runs.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        try {
            activity.dynamic.setUserId(new UserInfo().getId());
            activity.dynamic.setContent(URLEncoder.encode(content, "utf-8"));
            // Two paths a and b become "a,b"; no pictures give an empty string.
            activity.dynamic.setImgs(TextUtils.join(",", activity.imagePaths));
            new DynamicPresenterImpl().publish(activity.dynamic, activity);
        } catch (Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
