/*
 * Draws a square ring progress indicator: a background circle, a gradient arc that grows clockwise
 * from the top, and a faint dot at the arc's start. show() copies colours, stroke width and
 * accessibility text from DonutProgressBarViewData into the three paints and requests layout.
 * onMeasure then fits the ring inside the square bounds, and onSizeChanged rebuilds the gradient
 * at the real size. Progress sits on a 0–100 scale that onDraw turns into a sweep angle, and
 * setProgressWithAnimation drives it frame by frame.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CUDonutProgressBar constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Canvas degrees; -90 points straight up, so the arc and the dot both begin at the top.
     */
    private val startAngle = -90

    private var strokeWidth: Float = 0f
    private var currentAnimationProgress: Float = 0f
    private var rectF = RectF()
    private var backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
    }
    private var foregroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
    }
    private var viewData: DonutProgressBarViewData = DonutProgressBarViewData()

    val animationProgressValue: Float
        get() = currentAnimationProgress

    // Setter for the progress value driven by the animator
    private fun setProgress(progress: Float) {
        // The animator's update listener calls this setter on every frame.
        currentAnimationProgress = progress
        invalidate()
    }

    fun hide() {
        // A zero-sized rect leaves nothing for the oval and arc to span until onMeasure sets it
        // again.
        rectF.set(0f, 0f, 0f, 0f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawOval(rectF, backgroundPaint)

        // For example, 25 gives 360 * 25 / 100 = 90 degrees, a quarter ring.
        val sweepAngle = (360 * currentAnimationProgress / 100)
        canvas.drawArc(rectF, startAngle.toFloat(), sweepAngle, false, foregroundPaint)

        val radius = (rectF.width() / 2).toDouble()

        // With startAngle -90, cos is 0 and sin is -1, so the dot sits at the top centre, on the
        // arc's starting cap.
        val dotXPoint = rectF.centerX() + radius * cos(Math.PI * startAngle / 180)
        val dotYPoint = rectF.centerY() + radius * sin(Math.PI * startAngle / 180)
        canvas.drawCircle(dotXPoint.toFloat(), dotYPoint.toFloat(), strokeWidth / 4, dotPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The smaller of the two default sizes is used for both sides, which keeps the view
        // square.
        val parentWidth =
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec).toDouble()
        val parentHeight =
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec).toDouble()
        val size = min(parentWidth, parentHeight).toInt()
        setMeasuredDimension(size, size)
        // Strokes are centred on the path, so the rect is inset by half the stroke; with size 100
        // and stroke 8 it spans 4 to 96.
        rectF.set(
            0 + strokeWidth / 2,
            0 + strokeWidth / 2,
            0 + size - strokeWidth / 2,
            0 + size - strokeWidth / 2
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient is rebuilt here because show() may run before layout, when width and height
        // are still 0.
        val linearGradient = LinearGradient(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            ContextCompat.getColor(context, viewData.foregroundColorOne),
            ContextCompat.getColor(context, viewData.foregroundColorTwo),
            Shader.TileMode.MIRROR
        )
        foregroundPaint.setShader(linearGradient)
    }

    fun setProgressWithAnimation(
        progress: Float,
        progressDuration: Int = 1500
    ) {
        ValueAnimator.ofFloat(currentAnimationProgress, progress).apply {
            duration = progressDuration.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { setProgress(it.animatedValue as Float) }
        }.start()
        // The target is stored at once, so a later call starts its animation from this value.
        currentAnimationProgress = progress
    }

    fun show(donutProgressBarViewData: DonutProgressBarViewData = DonutProgressBarViewData()) {
        viewData = donutProgressBarViewData
        currentAnimationProgress = donutProgressBarViewData.animationProgress
        // Without a given width this falls back to 8dp in pixels; it is set before the paints
        // below, which copy it.
        this.strokeWidth = donutProgressBarViewData.strokeWidthInPx ?: DisplayUtils.dpToPx(context, 8F).toFloat()

        backgroundPaint.apply {
            color = ContextCompat.getColor(context, viewData.backgroundColor)
            style = Paint.Style.STROKE
            strokeWidth = this@CUDonutProgressBar.strokeWidth
        }

        foregroundPaint.apply {
            val linearGradient = LinearGradient(
                0f, 0f, width.toFloat(),
                height.toFloat(), ContextCompat.getColor(context, viewData.foregroundColorOne),
                ContextCompat.getColor(context, viewData.foregroundColorTwo), Shader.TileMode.MIRROR
            )
            shader = linearGradient
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeWidth = this@CUDonutProgressBar.strokeWidth
        }

        dotPaint.apply {
            color = ContextCompat.getColor(context, donutProgressBarViewData.dotColor)
            // An alpha of 102 out of 255 makes the dot about 40% opaque.
            alpha = 102
            style = Paint.Style.FILL
        }
        // A null or empty description leaves the existing accessibility text unchanged.
        if (!donutProgressBarViewData.contentDesc.isNullOrEmpty())
            contentDescription = donutProgressBarViewData.contentDesc
        if (!donutProgressBarViewData.roleDesc.isNullOrEmpty()) {
            AccessibilityManager.addAccessInfoRoleDesc(
                this, donutProgressBarViewData.roleDesc
            )
        }

        invalidate()
        // This makes onMeasure recompute the ring rect with the new stroke width.
        requestLayout()
    }
}
