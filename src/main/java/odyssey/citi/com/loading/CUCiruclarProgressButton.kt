package odyssey.citi.com.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import progressbutton.ProgressButton

/**
 * A button that turns into a spinning progress arc while its action runs: starting the loading
 * state hides the label and disables the button, resetting it brings both back. The other method
 * names are the ones the screens use for the same steps.
 */
class CUCiruclarProgressButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr), ProgressButton {

    /** The button's own background, which screens tint. */
    @JvmField
    var buttonBackground: Drawable? = background

    private var progressDrawable = newSpinner()

    /** The spinner, which screens tint. */
    @JvmField
    var loaderIcon: Drawable = progressDrawable

    private var loadingAnnouncement: String? = null
    private var savedText: CharSequence? = null
    private var savedEnabled = true

    var isLoading = false
        private set

    private fun newSpinner() =
            ArcProgressDrawable(this, ArcProgressDrawable.DEFAULT_BORDER_WIDTH.toFloat(), currentTextColor)
                    .also { it.callback = this }

    /** Fits the spinner to the button's current size. */
    fun initialiseProgress() {
        val size = minOf(width, height)
        val left = (width - size) / 2
        val top = (height - size) / 2
        progressDrawable.setBounds(left, top, left + size, top + size)
    }

    fun prepareAnimation() = initialiseProgress()

    fun startLoading() {
        if (isLoading) return
        savedText = text
        savedEnabled = isEnabled
        isLoading = true
        text = ""
        isEnabled = false
        initialiseProgress()
        progressDrawable.start()
        loadingAnnouncement?.let { announceForAccessibility(it) }
        invalidate()
    }

    fun startAnimation() = startLoading()

    fun startProgress() = startLoading()

    fun showLoader() = startLoading()

    /** Shows the loading state, then runs [onShown]. */
    fun showLoading(onShown: () -> Unit) {
        startLoading()
        onShown()
    }

    /** Stops the spinner; the button stays in its loading state until reset. */
    fun stopLoading() {
        progressDrawable.stop()
        invalidate()
    }

    fun stopAnimation() = stopLoading()

    fun stopAnimation(onStopped: () -> Unit) {
        stopLoading()
        onStopped()
    }

    fun stopProgress() = stopLoading()

    fun releaseProgress() = stopLoading()

    fun hideLoader() = stopLoading()

    /** Leaves the loading state: the label and the enabled state come back. */
    fun resetState() {
        progressDrawable.stop()
        if (isLoading) {
            isLoading = false
            text = savedText
            isEnabled = savedEnabled
        }
        invalidate()
    }

    fun resetButton() = resetState()

    fun restoreButton() = resetState()

    fun resetProgress() = resetState()

    fun revertAnimation() = resetState()

    fun revertAnimationWithListener(onReverted: () -> Unit) {
        resetState()
        onReverted()
    }

    /** What accessibility services announce when loading starts. */
    fun setLoadingAnnouncement(announcement: String?) {
        loadingAnnouncement = announcement
    }

    fun setBtnHeight(heightDp: Float) {
        val heightPx = (heightDp * resources.displayMetrics.density).toInt()
        layoutParams?.let {
            it.height = heightPx
            layoutParams = it
        } ?: run { minimumHeight = heightPx }
    }

    /** The spinner colour, as a colour resource. */
    fun setSpinningBarColor(colorRes: Int) {
        progressDrawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
        customColor = true
    }

    private var customColor = false

    /** Whether a screen has chosen the spinner colour (setSpinningBarColor). */
    fun hasCustomColor() = customColor

    /** The spinner colour, as a colour value. */
    fun applyColor(color: Int) {
        progressDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    /** How long one turn of the spinner takes, in milliseconds; takes effect when not loading. */
    fun setSpinnerSpeed(turnMillis: Int) {
        ArcProgressDrawable.rotationDuration = turnMillis.toLong()
        if (isLoading) return
        val tint = progressDrawable.colorFilter
        progressDrawable = newSpinner().also { it.colorFilter = tint }
        loaderIcon = progressDrawable
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isLoading) progressDrawable.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean = who === progressDrawable || super.verifyDrawable(who)
}
