/*
 * Opens ModifyUserInfoActivity for the profile shown on BbsUserInfoActivity, passing the shown
 * user as the "userinfo" extra and waiting for a result under request code 38.
 */
package com.valmetor.partner.activity;

import android.content.Intent;
import android.view.View;

import com.valmetor.partner.bean.UserInfo;

class EditInfoClickListener implements View.OnClickListener {
    final BbsUserInfoActivity activity;

    EditInfoClickListener(BbsUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only one's own profile can be edited; a saved edit (request 38) reloads it.
        if (activity.user == null || !java.util.Objects.equals(activity.user.getId(), new UserInfo().getId())) {
            // Objects.equals counts a null id on both sides as a match, so such a user can still
            // open the editor.
            return;
        }
        Intent intent = new Intent(activity, ModifyUserInfoActivity.class);
        intent.putExtra("userinfo", activity.user);
        activity.startActivityForResult(intent, 38);
    }
}
