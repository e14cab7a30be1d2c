/*
 * Draws a stroked arc inside a progress button in two modes, with all redraws requested through
 * that button. In indeterminate mode an AnimatorSet runs a linear rotation and an eased sweep
 * together, forever; each sweep repeat flips between growing and shrinking, and draw turns
 * rotation, sweep and offset into arc angles. The first setProgress call stops the animation and
 * switches to determinate mode, where the arc starts at the top and covers a share of the circle
 * set by the progress value.
 */
package odyssey.citi.com.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import progressbutton.ProgressButton

class ArcProgressDrawable(
        private val progressButton: ProgressButton,
        private val borderWidth: Float,
        arcColor: Int,
        var progressType: ProgressType = ProgressType.INDETERMINATE
) : Drawable(), Animatable {

    /* used as start angle in indeterminate mode */
    private var rotation = 0f

    /* used as sweep angle in indeterminate mode */
    private var sweep = 0f

    /* used as offset between start and sweep angles in indeterminate mode */
    private var offset = 0f

    /**
     * True while the arc grows with the sweep value; flipped on each sweep repeat.
     */
    private var expanding = false

    /* used as sweep angle in determinate mode */
    private var progress = 0f

    /**
     * Built once, on first draw, from the bounds at that moment, and inset by half the stroke plus
     * half a pixel so the stroke stays inside; bounds 0..100 with width 8 give 4.5..95.5.
     */
    private val arcBounds by lazy {
        val bounds = RectF()

        bounds.left = this.bounds.left + borderWidth / 2f + .5f
        bounds.right = this.bounds.right - borderWidth / 2f - .5f
        bounds.top = this.bounds.top + borderWidth / 2f + .5f
        bounds.bottom = this.bounds.bottom - borderWidth / 2f - .5f

        bounds
    }

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = arcColor
    }

    /**
     * Gates invalidation: cleared on each sweep repeat and set again by the next update whose
     * sweep is under 5.
     */
    private var sweepReset = true

    private val animatorSet = AnimatorSet().apply {
        playTogether(
                createRotationAnimator(LinearInterpolator()),
                createSweepAnimator(AccelerateDecelerateInterpolator())
        )
    }

    private fun createRotationAnimator(interpolator: TimeInterpolator) = ValueAnimator.ofFloat(0f, 360f).apply {
        this.interpolator = interpolator
        duration = rotationDuration
        repeatCount = ValueAnimator.INFINITE

        addUpdateListener(::updateRotation)
    }

    private fun createSweepAnimator(interpolator: TimeInterpolator) = ValueAnimator.ofFloat(0f, 260f).apply {
        this.interpolator = interpolator
        // 700 ms per sweep cycle.
        duration = (500 * 1.4).toLong()
        repeatCount = ValueAnimator.INFINITE

        addUpdateListener(::updateSweep)

        addListener(object : AnimatorListenerAdapter() {
            // With infinite repeats the value restarts at 0 on each cycle.
            override fun onAnimationRepeat(animation: Animator) {
                toggleSweepDirection()
                sweepReset = false
            }
        })
    }

    private fun updateRotation(animation: ValueAnimator) {
        rotation = animation.animatedValue as Float
    }

    private fun updateSweep(animation: ValueAnimator) {
        sweep = animation.animatedValue as Float

        if (sweep < 5f) {
            sweepReset = true
        }

        if (sweepReset) {
            progressButton.invalidate()
        }
    }

    /**
     * Returns a start and sweep angle pair. Determinate with progress 50 gives -90 and 180, a half
     * circle from the top. Indeterminate with rotation 90, offset 100 and sweep 130 gives -10 and
     * 180 while expanding, and 120 and 180 while shrinking.
     */
    private fun computeArcAngles() = when (progressType) {
        ProgressType.DETERMINATE -> -90f to 3.6f * progress
        ProgressType.INDETERMINATE -> if (expanding) {
            rotation - offset to sweep + 50
        } else {
            rotation - offset + sweep to 360f - sweep - 50
        }
    }

    private fun toggleSweepDirection() {
        expanding = !expanding

        // The offset advances 100 degrees each time growing begins, wrapping at 360: 0, 100, 200,
        // 300, 40.
        if (expanding) offset = (offset + (100)) % 360f
    }

    override fun draw(canvas: Canvas) {
        val (startAngle, sweepAngle) = computeArcAngles()

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSPARENT

    override fun isRunning() = animatorSet.isRunning

    fun setProgress(progress: Float) {
        if (progressType == ProgressType.INDETERMINATE) {
            stop()
            progressType = ProgressType.DETERMINATE
        }

        // The check uses the unclamped value, so passing 150 when 100 is stored still clamps and
        // invalidates.
        if (this.progress == progress) return

        // Clamped to 0..100; computeArcAngles multiplies by 3.6 to get degrees.
        this.progress = when {
            progress > 100f -> 100f
            progress < 0f -> 0f
            else -> progress
        }

        progressButton.invalidate()
    }

    /**
     * Calling it while running does nothing.
     */
    override fun start() {
        if (isRunning) return

        animatorSet.start()
    }

    override fun stop() {
        if (!isRunning) return

        animatorSet.end()
    }

    companion object {
        const val DEFAULT_BORDER_WIDTH = 8

        /**
         * Read only when a drawable's animators are built during construction, so a change affects
         * only drawables created afterwards.
         */
        var rotationDuration = 2000L
            set(value) {
                field = value
            }
    }
}
