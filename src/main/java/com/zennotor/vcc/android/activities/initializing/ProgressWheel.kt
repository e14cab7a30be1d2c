/*
 * Draws a 270-degree arc. While spinning, it redraws every animation frame with the arc rotated by
 * the elapsed time. spin records the start time and starts the loop; stopSpinning ends it and
 * leaves the arc at its start position.
 */
package com.zennotor.vcc.android.activities.initializing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * The round progress indicator of the initializing screens: an arc of the bar colour that turns
 * round the circle while it spins.
 */
class ProgressWheel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // This is 4 dp in pixels, so 8 px at density 2.
        strokeWidth = 4f * resources.displayMetrics.density
        color = Color.DKGRAY
    }
    private val bounds = RectF()
    private var spinning = false
    private var startTime = 0L

    fun setBarColor(color: Int) {
        barPaint.color = color
        invalidate()
    }

    fun spin() {
        spinning = true
        startTime = SystemClock.uptimeMillis()
        invalidate()
    }

    fun stopSpinning() {
        spinning = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = barPaint.strokeWidth
        // Insetting by the full stroke width keeps the round caps inside the view.
        bounds.set(inset, inset, width - inset, height - inset)
        // One turn takes 1000 ms, so 250 ms after spin gives 90 degrees. Subtracting 90 starts the
        // arc at the top instead of at 3 o'clock.
        val angle = if (spinning) ((SystemClock.uptimeMillis() - startTime) % SPIN_CYCLE_MS) * 360f / SPIN_CYCLE_MS else 0f
        canvas.drawArc(bounds, angle - 90f, ARC_DEGREES, false, barPaint)
        // The next frame is scheduled only while spinning, which keeps the loop going.
        if (spinning) postInvalidateOnAnimation()
    }

    private companion object {
        const val SPIN_CYCLE_MS = 1000L
        const val ARC_DEGREES = 270f
    }
}
