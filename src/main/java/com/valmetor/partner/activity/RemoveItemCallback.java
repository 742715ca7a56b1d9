/*
 * Removes a drive record by list position and refreshes its adapter; values that are not Integer
 * are ignored.
 */
package com.valmetor.partner.activity;

import functional.Action;

class RemoveItemCallback implements Action<Object> {

    final DriveRecordActivity activity;

    RemoveItemCallback(DriveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object object) {
        if (object instanceof Integer) {
            // Unboxing with intValue() passes a position, so remove drops the entry at that index.
            activity.records.remove(((Integer) object).intValue());
            activity.recordAdapter.notifyDataSetChanged();
        }
    }
}
