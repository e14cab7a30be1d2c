/*
 * A span that reserves no margin but, while drawing, shifts the canvas sideways by the sum of
 * EllipsisMetrics' start and end offsets. It does this only for the layout's last line, only when
 * the span starts on that line, and only when J_2.l passes.
 */
package app.text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.text.android.J_2

internal class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        left: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        val textLayout = layout ?: return
        val localPaint = paint ?: return
        val startLine = textLayout.getLineForOffset(start)

        val lastLine = textLayout.lineCount - 1

        // Only the layout's last line is moved, and spans that start on earlier lines draw
        // nothing.
        if (startLine != lastLine) return

        if (!J_2.l(textLayout, startLine)) return

        val leftOffset = EllipsisMetrics.measureStartEllipsis(textLayout, startLine, localPaint)
        val rightOffset = EllipsisMetrics.measureEndEllipsis(textLayout, startLine, localPaint)
        // At most one term is non-zero, because the start offset needs an LTR paragraph and the
        // end offset needs an RTL one.
        val margin = leftOffset + rightOffset

        if (margin != 0f) {
            canvas!!.translate(margin, 0f)
        }
    }

    /**
     * Zero keeps line widths unchanged, so the shift exists only at draw time.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0
}
