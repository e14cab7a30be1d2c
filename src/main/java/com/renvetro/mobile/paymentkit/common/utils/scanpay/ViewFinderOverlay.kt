/*
 * Draws a tinted layer over the whole view, with an outlined transparent square cut out of it to
 * mark a scan area. Nothing beyond the default view is drawn until setViewFinder computes the
 * square from the laid-out width and height and invalidates. setStrokeColor can recolour the
 * outline at any time, and that too triggers a redraw.
 */
package com.renvetro.mobile.paymentkit.common.utils.scanpay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.renvetro.mobile.payment.AppResources

class ViewFinderOverlay constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {
    /**
     * Declared before clearPaint, which copies this stroke width during property initialisation
     * and would read zero if the order were swapped.
     */
    private val borderPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, AppResources.color.barcode_rectangle_stroke)
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimensionPixelOffset(AppResources.dimen.size4dp).toFloat()
    }
    private val backgroundPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, AppResources.color.barcode_rectangle_background)
    }
    /**
     * Stays null until setViewFinder runs, and while it is null draw skips the whole overlay.
     */
    private var viewFinderRect: RectF? = null
    /**
     * CLEAR mode erases the pixels it covers to transparent instead of painting over them.
     */
    private val clearPaint: Paint = Paint().apply {
        strokeWidth = borderPaint.strokeWidth
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val cornerRadius = context.resources.getDimensionPixelOffset(AppResources.dimen.size8dp)
        .toFloat()

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        viewFinderRect?.let {
            // Tints the entire canvas first; the next two draws cut the square back out of it.
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)
            // FILL clears the inside, then STROKE clears the band the border will cover, which
            // sits half outside the rect edges, so the border draws onto transparent pixels rather
            // than onto the tint.
            clearPaint.style = Paint.Style.FILL
            canvas.drawRect(it, clearPaint)
            clearPaint.style = Paint.Style.STROKE
            canvas.drawRect(it, clearPaint)
            // Drawn last, so the outline sits on top of the cleared band.
            canvas.drawRect(it, borderPaint)
        }
    }

    /**
     * Resets style and width to the constructor values along with the colour, then invalidates to
     * redraw.
     */
    fun setStrokeColor(strokeColor: Int) {
        borderPaint.color = strokeColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = context.resources.getDimensionPixelOffset(AppResources.dimen.size4dp).toFloat()
        invalidate()
    }

    fun setViewFinder() {
        // Reads the current laid-out size; before layout the width and height are 0, which gives
        // an empty square.
        val width = width.toFloat()
        // 48dp converted to pixels
        val verticalOffset: Float = 48 * (context.resources.displayMetrics.densityDpi / 160f)
        // Trimming the offset from the height used for centring puts the square's centre 24dp
        // above the view's centre.
        val height = height.toFloat() - verticalOffset

        // square of 80% of the view width, centred in the remaining height
        val rectDimension = 80 * width / 100

        // For a 1080x1920 view at 480 dpi: the offset is 144, the height becomes 1776 and the side
        // is 864, giving left 108, top 456, right 972 and bottom 1320.
        val left = (width / 2) - (rectDimension / 2)
        // If 80% of the width exceeds the trimmed height, top goes negative and the square extends
        // past the view.
        val top = (height / 2) - (rectDimension / 2)

        val right = (width / 2) + (rectDimension / 2)
        val bottom = (height / 2) + (rectDimension / 2)

        // Replaces any earlier square; invalidate makes draw use the new one.
        viewFinderRect = RectF(left, top, right, bottom)
        invalidate()
    }
}
