package com.valmetor.partner.fragment;

/**
 * Armed 15 s after the first fix: uploads the position again (which also reloads the team's
 * markers) and re-arms itself every 15 s while the screen lives.
 */
class TimeoutTask implements Runnable {
    final OwnTeamMateFragment fragment;

    TimeoutTask(OwnTeamMateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.active) {
            fragment.uploadLocation();
            fragment.handler.postDelayed(this, 15000L);
        }
    }
}
