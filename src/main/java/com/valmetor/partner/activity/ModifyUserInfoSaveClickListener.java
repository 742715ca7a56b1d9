/*
 * Copies the edit form into activity.editedUser and submits it through ApiPresenter. This covers
 * the id, signature, nickname, address, a birthday worked out from the age, and the avatar as
 * Base64.
 */
package com.valmetor.partner.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiPresenter;

import com.valmetor.partner.util.BitmapUtil;
import com.valmetor.partner.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;

class ModifyUserInfoSaveClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;
    ModifyUserInfoSaveClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editedUser.setId(activity.userInfo.getId());
        if(!TextUtils.isEmpty(activity.et_modify_signa.getText().toString())){
            activity.editedUser.setSignature(activity.et_modify_signa.getText().toString());
        }else{
            // An empty signature is sent as a single space rather than an empty string.
            activity.editedUser.setSignature(" ");
        }
        activity.editedUser.setNickname(activity.tv_nickname.getText().toString());
        activity.editedUser.setAddress(activity.tv_place.getText().toString());
        // The age text must be a whole number. Otherwise parseInt throws NumberFormatException and
        // nothing is submitted.
        int age = Integer.parseInt(activity.tv_age_display.getText().toString());
        String[] times = TimeUtil.formatDate(new Date().getTime()).split("-");
        int year1 = Calendar.getInstance().get(Calendar.YEAR);
        // The birthday keeps today's month and day and moves the year back by the age: age 30 in
        // year Y gives (Y-30)-MM-DD. This needs formatDate to yield at least three '-'-separated
        // parts.
        int year2 = year1 - age;
        StringBuffer buffer = new StringBuffer();
        buffer.append(year2 + "-");
        buffer.append(times[1] + "-");
        buffer.append(times[2]);
        activity.editedUser.setBirthday(buffer.toString());
        // Without a picked avatar, the img field of editedUser is left as it was.
        if(activity.avatarBitmap != null){
            Bitmap bitmap = BitmapUtil.compressAndSample(activity.avatarBitmap);
            String base64Image = BitmapUtil.bitmapToBase64(bitmap);
            activity.editedUser.setImg(base64Image);
        }
        new ApiPresenter().submitUser(activity.editedUser, activity);
    }
}
