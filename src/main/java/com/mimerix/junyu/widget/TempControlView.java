package com.mimerix.junyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round dial with a 270-degree scale from minTemp (lower left) clockwise to maxTemp (lower
 * right). The scale has angleRate tick steps per unit of temp; ticks up to the current temp and
 * the knob's pointer show the value. When rotation is allowed, dragging on the dial picks the
 * nearest whole temp.
 */
public class TempControlView extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int DEFAULT_SIZE_DP = 200;

    private int minTemp = 0;
    private int maxTemp = 4;
    private int temp = 0;
    private int angleRate = 1;
    private boolean canRotate = true;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activeTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public TempControlView(Context context) {
        this(context, null);
    }

    public TempControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TempControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(Color.parseColor("#D0D0D0"));

        tickPaint.setStrokeWidth(3 * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.parseColor("#C8C8C8"));

        activeTickPaint.setStrokeWidth(3 * density);
        activeTickPaint.setStrokeCap(Paint.Cap.ROUND);
        activeTickPaint.setColor(Color.parseColor("#2F6FED"));

        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setColor(Color.parseColor("#F4F4F4"));

        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.parseColor("#2F6FED"));
    }

    /**
     * Number of tick steps drawn per unit of temp; values below 1 count as 1.
     */
    public void setAngleRate(int angleRate) {
        this.angleRate = Math.max(1, angleRate);
        invalidate();
    }

    /**
     * Sets the range and the current value (kept inside the range).
     */
    public void setTemp(int minTemp, int maxTemp, int temp) {
        this.minTemp = Math.min(minTemp, maxTemp);
        this.maxTemp = Math.max(minTemp, maxTemp);
        this.temp = clamp(temp);
        invalidate();
    }

    /**
     * Sets the current value, kept inside the range (e.g. -1 shows minTemp).
     */
    public void setTemp(int temp) {
        this.temp = clamp(temp);
        invalidate();
    }

    /**
     * Whether dragging on the dial changes the value; when off, touches pass on (clicks still
     * work).
     */
    public void setCanRotate(boolean canRotate) {
        this.canRotate = canRotate;
    }

    private int clamp(int value) {
        return Math.max(minTemp, Math.min(maxTemp, value));
    }

    private float angleOf(float value) {
        int range = maxTemp - minTemp;
        if (range == 0) {
            return START_ANGLE;
        }
        return START_ANGLE + (value - minTemp) * SWEEP_ANGLE / range;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_SIZE_DP * density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        int size = Math.min(width, height);
        // Square, unless a parent forces a size.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : size,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0) {
            return;
        }
        float tickOuter = radius - 2 * density;
        float tickInner = radius * 0.80f;
        float knobRadius = radius * 0.62f;

        canvas.drawCircle(cx, cy, radius - density, ringPaint);

        int steps = (maxTemp - minTemp) * angleRate;
        float currentAngle = angleOf(temp);
        for (int i = 0; i <= steps; i++) {
            float angle = steps == 0 ? START_ANGLE : START_ANGLE + i * SWEEP_ANGLE / steps;
            double rad = Math.toRadians(angle);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            Paint paint = angle <= currentAngle + 0.01f ? activeTickPaint : tickPaint;
            canvas.drawLine(cx + tickInner * cos, cy + tickInner * sin,
                    cx + tickOuter * cos, cy + tickOuter * sin, paint);
        }

        canvas.drawCircle(cx, cy, knobRadius, knobPaint);
        double rad = Math.toRadians(currentAngle);
        float pointerDistance = knobRadius * 0.75f;
        canvas.drawCircle(cx + pointerDistance * (float) Math.cos(rad),
                cy + pointerDistance * (float) Math.sin(rad), 5 * density, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canRotate || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                disallowParentIntercept(true);
                rotateTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                rotateTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParentIntercept(false);
                rotateTo(event.getX(), event.getY());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Keeps a scrolling parent from taking over the drag while the dial turns.
     */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /**
     * Turns the dial to the touch point: its angle around the centre, measured from the scale's
     * start, gives the nearest whole temp; points in the gap under the dial go to the nearer end.
     */
    private void rotateTo(float x, float y) {
        int range = maxTemp - minTemp;
        if (range == 0) {
            return;
        }
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        double fromStart = ((angle - START_ANGLE) % 360 + 360) % 360;
        if (fromStart > SWEEP_ANGLE) {
            fromStart = fromStart > (SWEEP_ANGLE + 360) / 2 ? 0 : SWEEP_ANGLE;
        }
        int newTemp = clamp(minTemp + (int) Math.round(fromStart * range / SWEEP_ANGLE));
        if (newTemp != temp) {
            temp = newTemp;
            invalidate();
        }
    }
}
