/*
 * Stores the looked-up address on the pending club, URL-encoded as UTF-8, then sends the club
 * through a ClubMemberPresenterImpl created on first use.
 */
package com.valmetor.partner.activity;

import java.net.URLEncoder;

import app.club.ClubMemberPresenterImpl;
import app.drive.TextListener;

/**
 * The current position's address has been found: send the club with it.
 */
class CreateClubCallback implements TextListener {
    final CreateClubActivity activity;

    CreateClubCallback(CreateClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String address) {
        // If encoding throws, the club is still sent with whatever address it had before.
        try {
            activity.club.setAddress(URLEncoder.encode(address, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.request == null) {
            activity.request = new ClubMemberPresenterImpl();
        }
        activity.request.createClub(activity.club, activity);
    }
}
