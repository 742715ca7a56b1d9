package com.valmetor.partner.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens the club menu popup under the title bar's right button, or closes it when it is showing.
 */
class PopupClickListener implements View.OnClickListener {

    final OwnClubActivity activity;
    final PopupWindow pop;

    PopupClickListener(OwnClubActivity activity, PopupWindow pop) {
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        if (pop.isShowing()) {
            pop.dismiss();
        } else {
            pop.showAsDropDown(v);
        }
    }
}
