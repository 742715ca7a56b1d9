/*
 * Publish button of the topic screen. It first rejects a post with neither text nor pictures. It
 * then builds the Treasure, shows a non-cancelable loading dialog and starts the upload, in that
 * order, so the dialog is already up when the reply arrives.
 */
package com.valmetor.partner.activity;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.partner.R;
import com.valmetor.partner.bean.GPSSetting;
import com.valmetor.partner.bean.Treasure;
import com.valmetor.partner.bean.UserInfo;
import com.valmetor.partner.util.ToastUtil;
import com.valmetor.partner.widget.TipsLoadingDialog;

import java.net.URLEncoder;

import app.treasure.TreasureUploaderImpl;

/**
 * Publishes the topic (type 0) or the treasure (any other type) with its text (URL-encoded as
 * UTF-8), its pictures (comma-separated) and its place: the treasure's position when one was
 * passed, else the current one. The reply goes to PublishTipicActivity.onResponse.
 */
class TipicPublishClickListener implements View.OnClickListener {

    final PublishTipicActivity activity;

    TipicPublishClickListener(PublishTipicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed, so whitespace alone counts as content.
        String content = activity.contentEdit.getText().toString();
        // The post is refused only when both text and pictures are empty; pictures alone are
        // enough.
        if (TextUtils.isEmpty(content) && activity.pictureUrls.isEmpty()) {
            ToastUtil.show(activity, "亲，你发的内容为空！");
            return;
        }
        Treasure treasure = new Treasure();
        treasure.setUserId(new UserInfo().getId());
        // A passed treasure position takes priority over the stored current GPS fix.
        if (activity.goldPos != null) {
            treasure.setLatitude(activity.goldPos.latitude);
            treasure.setLongitude(activity.goldPos.longitude);
        } else {
            GPSSetting setting = new GPSSetting();
            treasure.setLatitude(setting.getCurGPSLat());
            treasure.setLongitude(setting.getCurGPSLng());
        }
        // For example, ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg", and an empty list becomes "".
        treasure.setImgs(TextUtils.join(",", activity.pictureUrls));
        try {
            // URLEncoder turns spaces into '+', so "hi there" becomes "hi+there". If encoding
            // throws, the description stays unset and the upload still goes ahead.
            treasure.setDescription(URLEncoder.encode(content, "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.progressDialog = new TipsLoadingDialog(activity, activity.getResources().getString(R.string.act_publish_tipic_c));
        // Not cancelable, so the user cannot dismiss it while the upload runs. It is stored on the
        // activity, where the reply handling can reach it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        new TreasureUploaderImpl().upload(activity.type, treasure, activity);
    }
}
