/*
 * Shows three dots in a row, separated by two spacers, that hop upward one after another as a
 * loading indicator. Construction first builds the views and each dot's animator, then applies the
 * optional radius, color and spacing attributes. Those setters change views that must already
 * exist. Attaching to a window adds the update listeners and starts a repeating timer that
 * restarts all three animators together. Detaching cancels the animators, drops their listeners
 * and stops the timer.
 */
package com.zennotor.vcc.android.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import com.zennotor.vcc.android.ResourceIds
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import app.mainthread.MainScheduler

class DotProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Pairs each dot view with the animator that moves it.
     */
    data class Dot(
            val imageView: ImageView,
            val valueAnimator: ValueAnimator
    )

    private val dots = arrayListOf<Dot>()
    /**
     * Holds the two spacers between the dots, whose widths setDotSpacing changes.
     */
    private val spaces = arrayListOf<Space>()
    /**
     * Animated range in pixels, converted from dp: 0 dp is the resting position and 10 dp the peak
     * of the hop.
     */
    private val minHeight by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, resources.displayMetrics) }
    private val maxHeight by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics) }

    private val compositeDisposable = CompositeDisposable()

    init {
        // Must run before the attributes are read, because the setters below iterate over dots and
        // spaces and would find them empty.
        addViews()

        context.theme.obtainStyledAttributes(attrs, ResourceIds.styleable.AilleronDotProgressBar, 0, 0).run {
            try {
                val dotRadius = getDimension(ResourceIds.styleable.AilleronDotProgressBar_ailleron_dot_progress_radius, 0F)
                val dotColor = getColor(ResourceIds.styleable.AilleronDotProgressBar_ailleron_dot_progress_color, 0)
                val dotSpacing = getDimension(ResourceIds.styleable.AilleronDotProgressBar_ailleron_dot_progress_spacing, 0f)

                // A zero value is treated as unset, so the drawable's own size, colour and the
                // spacers' default width are kept.
                if (dotRadius != 0f) setDotRadius(dotRadius)
                if (dotColor != 0) setDotColor(dotColor)
                if (dotSpacing != 0f) setDotSpacing(dotSpacing)

            } finally {
                recycle()
            }
        }
    }

    private fun addDot(): ImageView {
        return ImageView(context).apply {
            setImageResource(ResourceIds.drawable.ic_grey_dot)
            addView(this, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                val margin = resources.getDimensionPixelOffset(ResourceIds.dimen.citi_chat_basic_container_padding)
                setMargins(0, margin, 0, margin)
            })
        }
    }

    private fun addSpace(): Space {
        return Space(context).apply {
            addView(this)
        }
    }

    private fun addViews() {
        dots += Dot(addDot(), getLinearValueAnimator())
        spaces += addSpace()
        // Delays of 0, 200 and 400 ms stagger the dots so they rise in turn, left to right.
        dots += Dot(addDot(), getLinearValueAnimator(ANIM_DELAY))
        spaces += addSpace()
        dots += Dot(addDot(), getLinearValueAnimator(ANIM_DELAY * 2))
    }

    /**
     * REVERSE with repeatCount 1 plays min to max and back, so one hop lasts 2 × 400 = 800 ms
     * after its start delay.
     */
    private fun getLinearValueAnimator(delay: Long = 0) = ValueAnimator().apply {
        setFloatValues(minHeight, maxHeight)
        duration = ANIM_DURATION
        startDelay = delay
        repeatMode = ValueAnimator.REVERSE
        repeatCount = 1
    }

    private fun registerValueAnimator(){
        dots.forEach {
            // Negating the value moves the dot up, since positive translationY points down.
            it.valueAnimator.addUpdateListener { animation ->
                it.imageView.translationY = ((animation.animatedValue as Float) * -1)
            }
        }
        // First tick fires at once, then every 1300 ms; the last dot ends at 400 + 800 = 1200 ms,
        // within the cycle.
        compositeDisposable.add(Observable.interval(0, ANIM_REPEATING_TIME, TimeUnit.MILLISECONDS).observeOn(MainScheduler.getScheduler()).subscribe({
            dots.forEach {
                it.valueAnimator.start()
            }
        }, { it.printStackTrace() }))
    }

    private fun setDotColor(dotColor: Int){
        dots.map { it.imageView }.forEach { it.setColorFilter(dotColor) }
    }

    private fun setDotRadius(dotRadius: Float){
        dots.map { it.imageView }.forEach {
            it.layoutParams = it.layoutParams.apply {
                // A radius of 5 px gives a 10 × 10 px dot; toInt truncates fractional pixels.
                width = (dotRadius * 2).toInt()
                height = (dotRadius * 2).toInt()
            }
        }
    }
    private fun setDotSpacing(dotSpacing: Float){
        spaces.forEach { it.layoutParams = it.layoutParams.apply { width = dotSpacing.toInt() } }
    }

    private fun unregisterValueAnimator() {
        dots.forEach {
            it.valueAnimator.cancel()
            // Each attach adds a new listener per dot, so removing them here prevents duplicates
            // after re-attaching.
            it.valueAnimator.removeAllUpdateListeners()
        }
        // clear disposes the timer but leaves the container usable for the next attach, unlike
        // dispose.
        compositeDisposable.clear()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped in the layout editor preview, where no animation or timer should run.
        if (!isInEditMode) registerValueAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) unregisterValueAnimator()
    }

    companion object {
        private const val ANIM_REPEATING_TIME = 1300L
        private const val ANIM_DELAY = 200L
        private const val ANIM_DURATION = 400L
    }
}
