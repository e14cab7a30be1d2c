/*
 * Forces lines in the span's range to ceil(lineHeight) pixels by rewriting ascent and descent in
 * chooseHeight. The difference is split by topRatio or, when topRatio is -1, by the font's ascent
 * share. The first line may keep the font ascent and the last line its descent, and topTrim and
 * bottomTrim record the padding at those edges.
 */
package app.text.spans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import kotlin.math.ceil
import kotlin.math.abs

@Suppress("MagicNumber")
internal class LineHeightTrimSpan(
    private val lineHeight: Float,
    private val startIndex: Int,
    private val endIndex: Int,
    private val trimFirstLineTop: Boolean,
    val trimLastLineBottom: Boolean,
    private val topRatio: Float
) : LineHeightSpan {

    init {
        check(topRatio in 0.0f..1.0f || topRatio == -1.0f) {
            "topRatio should be in [0..1] range or -1"
        }
    }

    var topTrim = 0
        private set
    var bottomTrim = 0
        private set
    /**
     * MIN_VALUE marks the metrics as not yet computed. The first chooseHeight call fills them, and
     * later calls reuse them even if fm differs.
     */
    private var firstAscent = Integer.MIN_VALUE
    private var firstDescent = Integer.MIN_VALUE
    private var lastDescent = Integer.MIN_VALUE
    private var lastAscent = Integer.MIN_VALUE

    private fun computeMetrics(fm: Paint.FontMetricsInt) {
        val originTextHeight = fm.height
        val targetTextHeight = ceil(lineHeight).toInt()
        // Example: lineHeight 30 with ascent -16 and descent 4 gives extra 10 and ratio 0.8. Then
        // topDelta = ceil(2) = 2, descent becomes 6 and ascent -24, which adds 8 px above and 2
        // below.
        val extra = targetTextHeight - originTextHeight
        val ratio = if (topRatio == -1.0f) {
            (abs(fm.ascent.toFloat()) / fm.height)
        } else {
            topRatio
        }
        val topDelta = if (extra > 0) {
            ceil(extra * (1 - ratio))
        } else ceil(extra * ratio)
        val updatedDescent = fm.descent + topDelta.toInt()
        lastDescent = updatedDescent
        val updatedAscent = (updatedDescent - targetTextHeight)
        firstDescent = updatedAscent
        firstAscent = if (trimFirstLineTop) {
            fm.ascent
        } else updatedAscent
        lastAscent = if (trimLastLineBottom) {
            fm.descent
        } else updatedDescent
        // In that example topTrim is 8 and bottomTrim is 2 when neither edge is trimmed, and each
        // is 0 when trimmed.
        topTrim = fm.ascent - firstAscent
        bottomTrim = lastAscent - fm.descent
    }

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        if (fm.height <= 0) return
        val isFirstLine = start == startIndex
        val isLastLine = end == endIndex

        // A single line trimmed on both ends keeps the font metrics unchanged.
        if (isFirstLine && isLastLine && trimFirstLineTop && trimLastLineBottom) {
            return
        }

        if (firstAscent == Integer.MIN_VALUE) {
            computeMetrics(fm)
        }

        // Inner lines take the padded ascent stored in firstDescent and the padded descent stored
        // in lastDescent.
        fm.ascent = if (isFirstLine) firstAscent else firstDescent
        fm.descent = if (isLastLine) lastAscent else lastDescent
    }

    /**
     * The copy starts with fresh, uncomputed metrics.
     */
    fun copyWithRange(
        start: Int,
        end: Int,
        trimFirstTop: Boolean
    ): LineHeightTrimSpan = LineHeightTrimSpan(
        lineHeight = lineHeight,
        startIndex = start,
        endIndex = end,
        trimFirstLineTop = trimFirstTop,
        trimLastLineBottom = trimLastLineBottom,
        topRatio = topRatio,
    )
}

/**
 * Ascent is negative, so descent minus ascent is positive.
 */
private val Paint.FontMetricsInt.height: Int
    get() = descent - ascent
