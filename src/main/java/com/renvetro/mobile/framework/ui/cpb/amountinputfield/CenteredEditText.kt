/*
 * An EditText that draws its own text, or its hint when the text is empty, at x=0 and centred
 * vertically instead of using the default rendering. It also draws a vertical line just after the
 * text on the foreground layer. The second paint keeps the text size and colour read at
 * construction.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CenteredEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private val textPaint: Paint = Paint()

    init {
        textPaint.textSize = textSize
        textPaint.color = currentTextColor
    }

    /**
     * super.onDraw is not called, so only what is drawn here appears.
     */
    override fun onDraw(canvas: Canvas) {
        val fm = paint.fontMetrics
        paint.color = currentTextColor
        val textWidth = width.toFloat()
        val textHeight = height.toFloat()
        // Centres the glyph box, where ascent is negative. For example, height 100, ascent -40 and
        // descent 10 give 50 + 20 - 5 = 65.
        val baseline = textHeight / 2f - fm.ascent / 2f - fm.descent / 2f
        canvas.drawText(text.toString(), 0f, baseline, paint)
        if (text == null || text!!.isEmpty()) {
            if (hint != null) {
                paint.color = currentHintTextColor
                canvas.drawText(hint.toString(), 0f, baseline, paint)
            }
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        val fontMetrics = textPaint.fontMetrics
        val top = height - fontMetrics.bottom
        val bottom = top + fontMetrics.top
        // The line's x is the left padding plus the text width measured with the size taken at
        // construction.
        val topX = paddingLeft.toFloat() + textPaint.measureText(text.toString())
        val midY = bottom / 2f - fontMetrics.top
        val x1Start = midY - textPaint.textSize / 2f
        val x2Start = x1Start + textPaint.textSize
        textPaint.color = currentTextColor
        canvas.drawLine(topX, x1Start, topX, x2Start, textPaint)
    }
}
