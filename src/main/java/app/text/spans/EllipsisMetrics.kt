/*
 * Computes a horizontal shift for an ellipsized line so that its visible text plus the ellipsis
 * glyph fills the width or, in centered paragraphs, sits midway. The start variant handles LTR
 * lines beginning left of zero, and the end variant handles RTL lines ending past the width. Each
 * returns 0 when J_2.l fails or its check does not hold.
 */
package app.text.spans

import android.graphics.Paint
import android.text.Layout
import androidx.compose.ui.text.android.J_2
import kotlin.math.abs

internal object EllipsisMetrics {
    fun measureStartEllipsis(
        layout: Layout,
        startLine: Int,
        paint: Paint = layout.paint
    ): Float {
        val left = layout.getLineLeft(startLine)
        if (!J_2.l(layout, startLine)) return 0f
        if (layout.getParagraphDirection(startLine) != Layout.DIR_LEFT_TO_RIGHT) return 0f
        if (left >= 0f) return 0f
        val start = layout.getLineStart(startLine)
        // Example: with left at -20 and the ellipsis at 80, bounds are 100. A 10 px ellipsis makes
        // the total 110, so a width of 200 returns 20 + 90 = 110, or 20 + 45 = 65 when centered.
        val leftBounds = layout
            .getPrimaryHorizontal(start + layout.getEllipsisStart(startLine))
            .minus(left)
        val ellipsisWidth = paint.measureText("…")
        val total = leftBounds + ellipsisWidth
        val alignment = layout.getParagraphAlignment(startLine)
        return when (alignment) {
            Layout.Alignment.ALIGN_CENTER -> abs(left) + (layout.width - total) / 2
            else -> abs(left) + (layout.width - total)
        }
    }

    fun measureEndEllipsis(
        layout: Layout,
        startLine: Int,
        paint: Paint = layout.paint
    ): Float {
        if (!J_2.l(layout, startLine)) return 0f
        if (layout.getParagraphDirection(startLine) != Layout.DIR_RIGHT_TO_LEFT) return 0f
        if (layout.width >= layout.getLineRight(startLine)) return 0f
        val start = layout.getLineStart(startLine)
        // Example: with line right at 240 and the ellipsis at 150, bounds are 90 and the total is
        // 100. A width of 200 returns -40 - 100 = -140, or -40 - 50 = -90 when centered, which is
        // a leftward shift.
        val rightBounds = layout
            .getPrimaryHorizontal(start + layout.getEllipsisStart(startLine))
            .let { layout.getLineRight(startLine) - it }
        val ellipsisWidth = paint.measureText("…")
        val total = rightBounds + ellipsisWidth
        val alignment = layout.getParagraphAlignment(startLine)
        return when (alignment) {
            Layout.Alignment.ALIGN_CENTER -> (layout.width - layout.getLineRight(startLine)) - (layout.width - total) / 2
            else -> layout.width - layout.getLineRight(startLine) - (layout.width - total)
        }
    }
}
