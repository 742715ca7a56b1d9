package com.valmetor.partner.activity;

import app.club.ClubMemberPresenterImpl;
import app.drive.TextListener;

/**
 * The current position has been looked up: send the car shop (its address is the one entered).
 */
class ReverseGeocodeListener implements TextListener {
    final CreateCarShopActivity activity;

    ReverseGeocodeListener(CreateCarShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String address) {
        if (activity.presenter == null) {
            activity.presenter = new ClubMemberPresenterImpl();
        }
        activity.presenter.createClub(activity.club, activity);
    }
}
