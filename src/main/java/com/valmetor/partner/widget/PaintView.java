package com.valmetor.partner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ride dial: a dot on a circle that turns (in steps, through PaintViewHandler) to the angle of
 * the value it is given. The dial spans 300 degrees for values 0 to 100, starting 60 degrees
 * below-left of the centre.
 */
public class PaintView extends View {

    enum Direction {
        InitPinit, Clockwise, Widdershins
    }

    Direction direction = Direction.InitPinit;
    double dotX, dotY;
    double centerX, centerY, radius;
    /** Degrees still to turn: positive clockwise, negative counter-clockwise. */
    int difference;
    /** Degrees per step. */
    int speedFactor = 5;
    /** Current angle of the dot from the start point, in degrees. */
    int initialAngle;
    long delayMillis = 20;
    final PaintViewHandler handler = new PaintViewHandler(this);
    private boolean boundsSet;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    /** Places the dial on a circle whose square box starts at left, top and is width wide. */
    public void setCircleBounds(int left, int top, int width) {
        radius = width / 2.0;
        centerX = left + radius;
        centerY = top + radius;
        boundsSet = true;
        stop();
        initialAngle = 0;
        direction = Direction.InitPinit;
        handler.sendEmptyMessage(1);
    }

    /** Turns the dot to the value in the message data ("currValue", 0 to 100). */
    public void handleValueMessage(Message msg) {
        double value = msg.getData().getDouble("currValue");
        value = Math.max(0, Math.min(100, value));
        int target = (int) Math.round(value * 3 / speedFactor) * speedFactor;
        handler.removeCallbacksAndMessages(null);
        difference = target - initialAngle;
        if (difference == 0) {
            return;
        }
        direction = difference > 0 ? Direction.Clockwise : Direction.Widdershins;
        handler.sendEmptyMessage(0);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        difference = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!boundsSet) {
            return;
        }
        canvas.drawCircle((float) centerX, (float) centerY, (float) radius, circlePaint);
        canvas.drawCircle((float) dotX, (float) dotY, 8, dotPaint);
    }
}
