package com.valmetor.partner.fragment;

/**
 * Marks an activity that hosts the club and team-mate fragments.
 */
public interface ClubCallback {
}
