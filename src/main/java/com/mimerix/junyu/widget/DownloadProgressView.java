/*
 * Horizontal progress bar drawn as two thick lines along the view's vertical middle. A full-width
 * track line is drawn first, then a fill line from the left edge whose length is percent times the
 * width. setProgress stores the fraction and redraws, so 0.5 fills half the width. On a side
 * measured AT_MOST the view takes 320 px; otherwise it takes the given size.
 */
package com.mimerix.junyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;

public class DownloadProgressView extends View {
    /**
     * Filled fraction of the width, read as 0 to 1; values above 1 make the line longer than the
     * width.
     */
    private float percent = 0;
    private Paint rollPaint;
    private Paint defaultPaint;
    private Paint defaultPaintBorder;

    private Handler mHandler = new Handler();
    private MyRunnable myRunnable = new MyRunnable();

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void setProgress(float pert) {
        percent = pert;
        invalidate();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        defaultPaintBorder = new Paint();
        defaultPaintBorder.setColor(Color.parseColor("#b9160c"));
        defaultPaintBorder.setStyle(Paint.Style.STROKE);

        defaultPaint = new Paint();
        defaultPaint.setColor(Color.parseColor("#f0f0f0"));
        defaultPaint.setStyle(Paint.Style.STROKE);

        rollPaint = new Paint();
        rollPaint.setColor(Color.parseColor("#b9160c"));
        rollPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int heightMeasuredSpec) {
        int specModel = MeasureSpec.getMode(heightMeasuredSpec);
        int specSize = MeasureSpec.getSize(heightMeasuredSpec);

        // AT_MOST, as with wrap_content, gives a fixed 320 px whatever the limit; any other mode
        // returns the spec size.
        if (specModel == MeasureSpec.AT_MOST) {
            return 320;
        } else {
            return specSize;
        }
    }

    private int measureWidth(int widthMeasuredSpec) {
        int specModel = MeasureSpec.getMode(widthMeasuredSpec);
        int specSize = MeasureSpec.getSize(widthMeasuredSpec);

        if (specModel == MeasureSpec.AT_MOST) {
            return 320;
        } else {
            return specSize;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track is drawn first so the fill line paints over it.
        drawDefaultProgressButton(canvas);
        drawRollProgressButton(canvas);
    }

    private void drawRollProgressButton(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        // The stroke width is the measured height passed through dp2px. At density 2 a 40 px tall
        // view gets an 80 px stroke centred on the middle line, so the bar covers the view's full
        // height.
        rollPaint.setStrokeWidth(dp2px(this.getMeasuredHeight()));
        canvas.drawLine(0, this.getMeasuredHeight() / 2f, percent * this.getMeasuredWidth(), this.getMeasuredHeight() / 2f, rollPaint);
    }

    private void drawDefaultProgressButton(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        defaultPaintBorder.setStrokeWidth(dp2px(1));
        defaultPaint.setStrokeWidth(dp2px(this.getMeasuredHeight()));
        canvas.drawLine(0, this.getMeasuredHeight() / 2f, this.getMeasuredWidth(), this.getMeasuredHeight() / 2f, defaultPaint);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which truncates to 28 px.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dp(float pxValue) {
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, which truncates
        // to 10 dp.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     * <p>
     * spValue
     *
     * @param （DisplayMetrics类中属性scaledDensity）
     */
    public int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so 14 sp at a scale of 3.0 gives 42
        // px.
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Once percent reaches 1 the step does nothing.
            if (percent >= 1) {
                return;
            }

            // BigDecimal is built from the float strings, so each step adds exactly one tenth to
            // the decimal form of percent before it is converted back to float.
            BigDecimal bigDecimalPercent = new BigDecimal(Float.toString(percent));
            BigDecimal bigDecimalDuration = new BigDecimal(Float.toString(0.1f));

            percent = bigDecimalPercent.add(bigDecimalDuration).floatValue();
            postInvalidate();
        }
    }
}
