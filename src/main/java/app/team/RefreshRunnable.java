/*
 * Repeats every 15000 ms: when a position is known it uploads that position and refetches the
 * team, and in every case it reschedules itself.
 */
package app.team;

class RefreshRunnable implements Runnable {

    final MapPresenter owner;

    RefreshRunnable(MapPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.getPosition() != null) {
            owner.uploadLocation(owner.getPosition());
            owner.fetchTeam(owner.team);
        }
        owner.handler.postDelayed(this, 15000);
    }
}
