package com.valmetor.partner.activity;

import android.widget.RadioGroup;

import com.valmetor.partner.R;

class ModifyUserSexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ModifyUserInfoActivity activity;
    ModifyUserSexCheckedListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // bt_woman maps to 1. Any other id maps to 0 (man), including -1 when the group is cleared.
        if (checkedId == R.id.bt_woman) {
            activity.editedUser.setSex(1);
        } else {
            activity.editedUser.setSex(0);
        }
    }
}
