package androidx.compose.foundation.gestures

import androidx.compose.foundation.lazy.LazyListState

/**
 * Renamed Compose scroll state (the base of ui.scroll.DefaultScrollBehavior): forwards to a
 * LazyListState and gives the figures Utils.simpleVerticalScrollbar draws its thumb from.
 */
open class o_2(val lazyListState: LazyListState = LazyListState()) : ScrollableState by lazyListState {

    val firstVisibleItemIndex: Int
        get() = lazyListState.firstVisibleItemIndex

    /** Height in px of the first visible item (the thumb's height); 0 before the first layout. */
    val derivedHeight: Float
        get() = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.size?.toFloat() ?: 0f

    /** Height of all items, taking each as high as the first visible one. */
    val maxScrollHeight: Int
        get() = (derivedHeight * lazyListState.layoutInfo.totalItemsCount).toInt()

    /** How far the first visible item has scrolled out, as a fraction of its height. */
    val progress: Float
        get() {
            val height = derivedHeight
            return if (height == 0f) 0f else lazyListState.firstVisibleItemScrollOffset / height
        }
}
