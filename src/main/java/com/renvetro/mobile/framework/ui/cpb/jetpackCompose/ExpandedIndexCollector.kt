package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that tracks which item in the grid is currently expanded.
 *
 * It observes resize events and updates the shared [expandedIndex] state.
 * Only one item can be expanded at a time.
 *
 * When [ResizeStates.Expanded] is emitted:
 * - If this item is not already the expanded one → sets this item as expanded
 *
 * When any other state is emitted:
 * - If this item was expanded → clears the expanded index
 *
 * @param itemIndex Zero-based index of this cell in the current page.
 * @param expandedIndex Shared mutable state holding the currently expanded item index.
 *                     Only one item can hold the index at a time.
 *
 * @see ResizeStates
 * @see FlowCollector
 */
internal class ExpandedIndexCollector(
    private val itemIndex : Int,
    private val expandedIndex : MutableState<Int?>
) : FlowCollector<ResizeStates>{

    /**
     * Processes the latest resize state and updates the expanded index accordingly.
     *
     * Called automatically when the flow emits a new [ResizeStates] value.
     * This function does not suspend and performs only a small, non-blocking
     * state update.
     *
     * Behavior:
     * - If the state is [ResizeStates.Expanded]:
     *   - Sets this item as expanded unless it already is.
     * - For any other state:
     *   - Clears the expanded index **only if** this item was the one expanded.
     *
     * This ensures that **only one grid cell can remain expanded at a time**
     * while avoiding unnecessary state updates when the value is already correct.
     *
     * @param value The latest resize state emitted by the resize flow.
     */
    override suspend fun emit(value: ResizeStates){
        when(value){
            is ResizeStates.Expanded -> {
                // Writing this cell's index replaces any other cell's index, so at most one cell
                // is ever held as expanded. Skipping the write when the index already matches
                // avoids a redundant state change.
                if(expandedIndex.value == null || expandedIndex.value != itemIndex) expandedIndex.value = itemIndex
            }
            else -> {
                // The index is cleared only if this cell holds it. A collapse event from one cell
                // must not clear a different cell that expanded later.
                if(expandedIndex.value != null && expandedIndex.value == itemIndex) expandedIndex.value = null
            }
        }
    }
}
