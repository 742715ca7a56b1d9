/*
 * Steps a dot around a circle drawn by PaintView, one step per message, reading and writing the
 * view's angle, remaining-difference and dot fields. The branch comes from paintView.direction,
 * not from msg.what. Each clockwise or anticlockwise step moves initialAngle by speedFactor while
 * moving difference toward zero, recomputes the dot, redraws and posts another message after
 * delayMillis. The animation therefore keeps itself going until the difference is used up and
 * stop() is called.
 */
package com.valmetor.partner.widget;

import android.os.Handler;
import android.os.Message;

class PaintViewHandler extends Handler {
    final PaintView paintView;

    PaintViewHandler(PaintView paintView) {
        this.paintView = paintView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (paintView.direction) {
            // The start position is the circle point 60 degrees below the left edge. With radius
            // 100 the dot sits at (centerX - 50, centerY + 86.6).
            case InitPinit:
                paintView.dotX = paintView.centerX -  paintView.radius * Math.cos(Math.toRadians(60));
                paintView.dotY = paintView.centerY +  paintView.radius * Math.sin(Math.toRadians(60));
                paintView.invalidate();
                break;
            case Clockwise://顺时针
                // Each step adds speedFactor to the angle and takes the same amount from the
                // positive difference. The next message is posted only when difference was still
                // positive at the start of the step.
                if (paintView.difference > 0) {
                    paintView.difference -=  paintView.speedFactor;
                    paintView.initialAngle +=  paintView.speedFactor;

                    // An angle outside every range, such as exactly 60, 240, or 360
                    // and above, leaves the dot where it was for that step.
                    if ( paintView.initialAngle < 60) {
                        // Every branch here reduces to (centerX - radius·cos a, centerY -
                        // radius·sin a) for angle a. Angle 0 is therefore the left edge, 90 the
                        // top and 180 the right edge, and the ranges only decide whether this step
                        // moves the dot. Example: angle 55 with radius 100 gives (centerX - 57.4,
                        // centerY - 81.9).
                        paintView.dotX = paintView.centerX -  paintView.radius * Math.cos(Math.toRadians(360 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY +  paintView.radius * Math.sin(Math.toRadians(360 -  paintView.initialAngle));
                    } else if ( paintView.initialAngle > 60 &&  paintView.initialAngle < 135) {
                        paintView.dotX = paintView.centerX -  paintView.radius * Math.cos(Math.toRadians( paintView.initialAngle));
                        paintView.dotY = paintView.centerY -  paintView.radius * Math.sin(Math.toRadians( paintView.initialAngle));
                    } else if ( paintView.initialAngle >= 135 &&  paintView.initialAngle < 240) {
                        paintView.dotX = paintView.centerX +  paintView.radius * Math.cos(Math.toRadians(180 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY -  paintView.radius * Math.sin(Math.toRadians(180 -  paintView.initialAngle));
                    } else if ( paintView.initialAngle > 240 &&  paintView.initialAngle < 330) {
                        paintView.dotX = paintView.centerX +  paintView.radius * Math.sin(Math.toRadians(270 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY +  paintView.radius * Math.cos(Math.toRadians(270 -  paintView.initialAngle));
                    } else if ( paintView.initialAngle > 300 &&  paintView.initialAngle < 360) {
                        paintView.dotX = paintView.centerX -  paintView.radius * Math.cos(Math.toRadians(360 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY +  paintView.radius * Math.sin(Math.toRadians(360 -  paintView.initialAngle));
                    }
                    paintView.invalidate();
                    paintView.handler.sendEmptyMessageDelayed(0, paintView.delayMillis);
                }
                // This check runs after the step, so stop() is called only when the subtractions
                // land exactly on zero.
                if ( paintView.difference == 0) {

                    paintView.stop();
                }
                break;
            case Widdershins://逆时针
                // This mirrors the clockwise branch: the negative difference rises toward zero
                // while the angle falls. The re-posted message uses what 2 instead of 0, and
                // handleMessage does not read it.
                if (paintView.difference < 0) {
                    paintView.difference +=  paintView.speedFactor;
                    paintView.initialAngle -=  paintView.speedFactor;

                    // The same circle formula holds in each branch here. Angles of exactly -60,
                    // 60, 180 or 240, or 360 and above, leave the dot unchanged for that step.
                    if ( paintView.initialAngle < -60) {
                        paintView.dotX = paintView.centerX -  paintView.radius * Math.cos(Math.toRadians(360 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY +  paintView.radius * Math.sin(Math.toRadians(360 -  paintView.initialAngle));
                    } else if ( paintView.initialAngle > -60 &&  paintView.initialAngle < 60) {
                        paintView.dotX = paintView.centerX -  paintView.radius * Math.cos(Math.toRadians( paintView.initialAngle));
                        paintView.dotY = paintView.centerY -  paintView.radius * Math.sin(Math.toRadians( paintView.initialAngle));
                    } else if ( paintView.initialAngle > 60 &&  paintView.initialAngle < 180) {
                        paintView.dotX = paintView.centerX +  paintView.radius * Math.cos(Math.toRadians(180 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY -  paintView.radius * Math.sin(Math.toRadians(180 -  paintView.initialAngle));
                    } else if ( paintView.initialAngle > 180 &&  paintView.initialAngle < 240) {
                        paintView.dotX = paintView.centerX +  paintView.radius * Math.sin(Math.toRadians(270 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY +  paintView.radius * Math.cos(Math.toRadians(270 -  paintView.initialAngle));
                    } else if ( paintView.initialAngle > 240 &&  paintView.initialAngle < 360) {
                        paintView.dotX = paintView.centerX -  paintView.radius * Math.cos(Math.toRadians(360 -  paintView.initialAngle));
                        paintView.dotY = paintView.centerY +  paintView.radius * Math.sin(Math.toRadians(360 - paintView. initialAngle));
                    }
                    // Here stop() is called inside the step, before the redraw and the re-post
                    // that follow it.
                    if (paintView.difference == 0) {
                        paintView.stop();
                    }
                    paintView.invalidate();
                    paintView.handler.sendEmptyMessageDelayed(2, paintView.delayMillis);
                }
                break;
            default:
                break;
        }
    }
}
