/*
 * Copies the position and width of the circle background view into the paint view so the paint
 * view gets the circle's bounds.
 */
package com.valmetor.partner.activity;

class PaintViewUpdateTask implements Runnable {
    final CycleingActivity activity;

    PaintViewUpdateTask(CycleingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int[] locationVolume = new int[2];
            activity.circle_bg.getLocationOnScreen(locationVolume);
            // Bounds use left and top within the parent; any exception is printed and swallowed,
            // leaving the paint view as before.
            activity.paintView.setCircleBounds(activity.circle_bg.getLeft(),
                    activity.circle_bg.getTop(), activity.circle_bg.getWidth());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
