package com.nortefen.kanpianzhushou.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A remote control wheel: a ring with up, down, left and right, and a centre button. A tap calls
 * OnWheelClickListener.onWheelClick with the direction.
 */
public class ControlerView extends View {
    public static final int CENTER = 0, UP = 1, DOWN = 2, LEFT = 3, RIGHT = 4;
    private static final float INNER = 0.4f; // centre radius, as part of the wheel's
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnWheelClickListener wheelClickListener;

    public interface OnWheelClickListener {
        void onWheelClick(int direction);
    }

    public ControlerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheelClickListener(OnWheelClickListener listener) {
        wheelClickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.GRAY);
        float d = r * 0.7071f; // the ring's dividers run at 45 degrees
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
        canvas.drawCircle(cx, cy, r * INNER, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int direction = directionAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
            if (direction >= 0 && wheelClickListener != null) wheelClickListener.onWheelClick(direction);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The part of the wheel at this offset from its centre; -1 outside the wheel. */
    private int directionAt(float dx, float dy) {
        float r = Math.min(getWidth(), getHeight()) / 2f, dist = (float) Math.hypot(dx, dy);
        if (dist > r) return -1;
        if (dist < r * INNER) return CENTER;
        if (Math.abs(dx) > Math.abs(dy)) return dx > 0 ? RIGHT : LEFT;
        return dy > 0 ? DOWN : UP;
    }
}
