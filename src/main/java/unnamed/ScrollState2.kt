package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import kotlin.math.roundToInt

/**
 * Scroll state holding the current scroll position, its maximum and the viewport size.
 * Scrolling is forwarded to an inner [ScrollableState] that keeps the position within
 * `0..maxPosition`.
 */
class ScrollState2(initial: Int) : ScrollableState {

    /**
     * current scroll position value in pixels
     */
    val position: Int get() = positionState.value

    /**
     * maximum scroll position value in pixels
     */
    val maxPosition: Int get() = maxPositionState.value

    /**
     * visible viewport length in pixels
     */
    val viewportSize: Int get() = viewportSizeState.value

    /**
     * Fraction of a pixel left over by rounding, at most half a pixel either way, added to the
     * next delta so slow drags are not lost.
     */
    private var scrollRemainder = 0f

    private val positionState: MutableState<Int> = mutableStateOf(initial, structuralEqualityPolicy())

    override val isScrollInProgress: Boolean get() = scrollableState.isScrollInProgress


    override suspend fun scroll(
            scrollPriority: MutatePriority,
            block: suspend ScrollScope.() -> Unit,
    ) {
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float = scrollableState.dispatchRawDelta(delta)

    /**
     * Interaction source belonging to this scroll state.
     */
    val interactionSource: MutableInteractionSource = MutableInteractionSource()

    /**
     * Starts at Int.MAX_VALUE, so scrolling is only bounded below until updateMaxPosition is
     * called.
     */
    private val maxPositionState: MutableState<Int> =
            mutableStateOf(Int.MAX_VALUE, structuralEqualityPolicy())

    private val viewportSizeState: MutableState<Int> = mutableStateOf(
            Int.MAX_VALUE,
            structuralEqualityPolicy()
    )

    /**
     * Every scroll block and raw delta ends up in scrollBy, which clamps and rounds.
     */
    private val scrollableState: ScrollableState = ScrollableState { scrollBy(this, it) }

    private fun setPosition(newPosition: Int) {
        positionState.value = newPosition
    }

    /**
     * Updates the maximum position and clamps the current position to it.
     */
    fun updateMaxPosition(newMax: Int) {
        maxPositionState.value = newMax
        // Only lowers the position when the maximum shrinks; the remainder is kept.
        if (position > newMax) setPosition(newMax)
    }

    fun setViewportSize(length: Int) {
        viewportSizeState.value = length
    }

    companion object {
        /**
         * The default [Saver] implementation for [ScrollState2], saving its position.
         */
        val saver: Saver<ScrollState2, *> = Saver(
                save = { it.position },
                restore = { ScrollState2(it) }
        )

        // Moves the position by the given pixels within 0..maxPosition, carrying the
        // sub-pixel remainder; returns the consumed delta.
        private fun scrollBy(scrollState: ScrollState2, pixels: Float): Float {
            // Example: position 10, max 100, pixels 2.6, remainder 0 gives 12.6, rounded change 3,
            // position 13, remainder -0.4, returns 2.6. At position 98 with pixels 5 the sum
            // clamps to 100 and 2 is returned.
            val inputPositionSum = scrollState.position + pixels + scrollState.scrollRemainder
            val outputPositionSum = inputPositionSum.coerceIn(
                    0f,
                    scrollState.maxPosition.toFloat()
            )
            val isConsumed = inputPositionSum == outputPositionSum
            val changePixels = outputPositionSum - scrollState.position
            val roundedChangePixels = changePixels.roundToInt()
            scrollState.setPosition(scrollState.position + roundedChangePixels)
            scrollState.scrollRemainder = changePixels - roundedChangePixels
            return if (isConsumed) pixels else changePixels
        }
    }
}
