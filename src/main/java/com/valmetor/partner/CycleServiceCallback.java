/*
 * Passes each drive id from the drive-id callback straight to the owning service's driveHandler.
 */
package com.valmetor.partner;

import app.drive.DriveIdListener;

class CycleServiceCallback implements DriveIdListener {
    final CycleService service;

    CycleServiceCallback(CycleService service) {
        this.service = service;
    }

    @Override
    public void onDriveId(int driveId) {
        service.driveHandler.setDriveId(driveId);
    }
}
