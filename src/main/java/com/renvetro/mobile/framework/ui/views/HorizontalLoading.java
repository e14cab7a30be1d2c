/*
 * Custom view that paints a horizontal progress fill from the left edge, with an optional gradient
 * and evenly spaced vertical dividers. Progress arrives either as a fraction from publishProgress
 * or from the CountDownTimer built by enableAutoProgressView. Both paths convert it to a pixel
 * width in percentCompleted and invalidate, and onDraw paints that width. The bar width is
 * captured once by a one-shot global layout listener, so progress published before the first
 * layout computes to zero pixels.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.renvetro.mobile.framework.ui.utils.CountDownTimer;

public class HorizontalLoading extends View {

    private static final String TAG = "SegmentedProgressBar";
    private static final int FPS_IN_MILLI = 16;

    private Paint progressPaint = new Paint();
    private Paint dividerPaint = new Paint();
    private int[] gradientColors = new int[0];
    private float lastDividerPosition;
    /**
     * Starts at 5, so four divider lines are drawn until reset sets the count to 0.
     */
    private int dividerCount = 5;
    private float progressBarWidth;

    private float cornerRadius;
    private float dividerWidthSpacing = 0;
    private float dividerWidth = 1;
    private boolean isDividerEnabled;
    private long maxTimeInMillis;
    private CountDownTimer countDownTimerWithPause;
    private float maxRange;
    private float maxValue = 0;
    private float percentCompleted;

    public HorizontalLoading(Context context) {
        super(context);
        init();
    }

    public HorizontalLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        cornerRadius = 0;
        ViewTreeObserver vto = getViewTreeObserver();

        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call, so the width and gradient are
                    // captured once and later size changes do not update them.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    progressBarWidth = getWidth();

                    if (gradientColors.length > 0) {
                        // The gradient runs diagonally from the top-left corner to the
                        // bottom-right corner and mirrors beyond it.
                        LinearGradient test = new LinearGradient(0.f, 0.f, getWidth(), getHeight(), gradientColors, null, Shader.TileMode.MIRROR);
                        progressPaint.setShader(test);
                    }
                }
            });
        }
    }

    private void updateProgress(float progressPercent) {
        // Converts a fraction to pixels: with an 800 px bar, 0.5 gives a 400 px fill.
        percentCompleted = progressBarWidth * progressPercent;
        invalidate();
    }

    private void updateProgress(long tick) {
        // Converts elapsed time to pixels: with an 800 px bar and 4000 ms in total, 1000 ms
        // elapsed gives 200 px.
        percentCompleted = progressBarWidth * tick / maxTimeInMillis;
        invalidate();
    }

    /**
     * Adds dividers to the progress bar. Divider size and color can be configured
     */
    public void addDivider() {
        // Counts a new divider only when progress has moved since the last one. The dividers
        // themselves are spaced evenly across the width, not placed at the progress positions.
        if (lastDividerPosition != percentCompleted) {
            lastDividerPosition = percentCompleted;
            dividerCount++;
            invalidate();
        }
    }

    public void cancel() {
        if (countDownTimerWithPause == null) {
            return;
        }
        countDownTimerWithPause.cancel();

    }

    /**
     * Enables progress mode. Pass the progressTime in milliseconds
     * @param progressTimeInMillis Time in milliseconds. Minimum value is 0.
     */
    public void enableAutoProgressView(long progressTimeInMillis) {
        // A negative duration is ignored and leaves any earlier timer in place.
        if ( progressTimeInMillis < 0) {
            return;
        }
        maxTimeInMillis = progressTimeInMillis;
        countDownTimerWithPause = new CountDownTimer(progressTimeInMillis, FPS_IN_MILLI, false) {
            @Override
            public void onFinish() {
                // Jumps to the full width on finish only when the range is exactly 100. Other
                // ranges stay wherever the last tick left the bar.
                if (maxRange == 100.0f) {
                    updateProgress(maxTimeInMillis);
                }
            }

            @Override
            public void onTick(long tick) {
                // tickComplete is the total duration minus the value passed to onTick. The fill is
                // capped at progressBarWidth * maxRange / 95: with an 800 px bar, maxRange 95
                // allows the full 800 px and maxRange 47.5 allows 400 px. Ticks past the cap leave
                // the fill unchanged.
                long tickComplete = maxTimeInMillis - tick;
                if (progressBarWidth * tickComplete / maxTimeInMillis <= (progressBarWidth * maxRange) / 95.0f) {
                    updateProgress(tickComplete);
                }
            }
        }.create();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // percentCompleted is already in pixels, so it serves directly as the right edge of the
        // filled rectangle.
        RectF progressBar = new RectF(0, 0, percentCompleted, getHeight());
        canvas.drawRoundRect(progressBar, cornerRadius, cornerRadius, progressPaint);

        // reset() sets the divider count to 0, so guard the integer division
        if (dividerCount > 0) {
            // Uses integer division. For example, a 500 px view with 5 dividers gives 100 px
            // spacing, and lines are drawn at 100, 200, 300 and 400.
            dividerWidthSpacing = getWidth() / dividerCount;
        }

        if (dividerCount > 0 && isDividerEnabled) {
            // Starts at 1 so no line is drawn at the left edge. With a count of 1, nothing is
            // drawn.
            for (int i = 1; i < dividerCount; ++i) {
                float left = i * dividerWidthSpacing;
                canvas.drawRect(left, 0, left + dividerWidth, getHeight(), dividerPaint);
            }
        }
    }

    /**
     * Pauses progress
     */
    public void pause() {
        if (countDownTimerWithPause == null) {
            return;
        }
        countDownTimerWithPause.pause();
    }

    /**
     * Updates the progress percentage. The progress percentage has to be provided as a float number between 0 and 1
     */
    public void publishProgress(float progress) {
        // Values outside 0 to 1 are ignored, not clamped.
        if (progress < 0.0f || progress > 1.0f) {
            return;
        }
        updateProgress(progress);
    }

    /**
     * Resets the progress bar and all dividers
     */
    public void reset() {
        // Cancels the old timer and rebuilds it with the stored duration. Dividers vanish because
        // the count drops to 0.
        if (countDownTimerWithPause != null) {
            countDownTimerWithPause.cancel();
            enableAutoProgressView(maxTimeInMillis);
        }
        percentCompleted = 0;
        lastDividerPosition = 0;
        dividerCount = 0;
        invalidate();
    }

    public void resume() {
        if (countDownTimerWithPause == null) {
            return;
        }
        countDownTimerWithPause.resume();
    }

    /**
     * Sets the corner Radius
     * @param cornerRadius value
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Sets the color of the dividers. Default is black.
     */
    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    /**
     * Sets the enable state of the dividers. If set to false, divider will not appear on the screen.
     */
    public void setDividerEnabled(boolean isDividerEnabled) {
        this.isDividerEnabled = isDividerEnabled;
    }

    /**
     * Sets the size of the divider. Default is 1.
     */
    public void setDividerWidth(float dividerWidth) {
        if (dividerWidth < 0) {
            return;
        }
        this.dividerWidth = dividerWidth;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Sets the color for the progress.
     */
    public void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    public void setRange(float range) {
        maxRange = range;
    }

    /**
     * Sets the shader for the progress. This will provide the color transition.
     */
    public void setShader(int[] gradientColors) {
        this.gradientColors = gradientColors;
        // Before the first layout the colors are only stored, and the layout listener builds the
        // gradient once the width is known.
        if (progressBarWidth > 0) {
            LinearGradient test = new LinearGradient(0.f, 0.f, getWidth(), getHeight(), gradientColors, null, Shader.TileMode.MIRROR);
            progressPaint.setShader(test);
        }
    }
}
