/*
 * Receives the order id once a startCycling request succeeds.
 */
package app.drive;

public interface DriveIdListener {
    void onDriveId(int driveId);
}
