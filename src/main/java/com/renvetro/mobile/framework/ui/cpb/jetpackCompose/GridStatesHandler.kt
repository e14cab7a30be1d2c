/*
 * Tracks which cell of a column-based grid is expanded and reshapes the published column list
 * around it. onUpdateInputList stores the source columns and publishes them unchanged. It also
 * records each cell's column and row index and re-applies any current expansion. resizeCell flips
 * a cell's ResizeStates flow and queues a reflow on a one-at-a-time dispatcher. The reflow keeps
 * the columns up to the expanded cell's column, gathers the remaining cells, orders them by
 * priority and repacks them using maxRows. Collapsing restores the source columns after that
 * point.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class GridStatesHandler(
    val coroutineScope: CoroutineScope,
) {
    /**
     * Row limit passed to the column packer on each expand reflow; it starts at 3, and changing it
     * does not trigger a reflow.
     */
    private val _maxRows = MutableStateFlow(3)
    val maxRows = _maxRows.asStateFlow()
    /**
     * Holds one flow per registered cell; resizeCell ignores identifiers not in this map, so each
     * cell must call registerCell first.
     */
    val resizeStatesMap = ConcurrentHashMap<String, MutableStateFlow<ResizeStates>>()
    private val _pageCount = MutableStateFlow(0)
    val pageCount = _pageCount.asStateFlow()
    val internalColumnListFlow =
        MutableStateFlow(listOf<CCGridColumnData>())
    /**
     * Maps each identifier to its (column, row) in inputList, not in the reshaped list; only
     * onUpdateInputList rebuilds it.
     */
    private val cellsPositionMap = ConcurrentHashMap<String, Pair<Int, Int>>()
    /**
     * A lower value sorts earlier during expansion; cells missing from this map sort last.
     */
    private val cellPriorityMap = ConcurrentHashMap<String, Int>()
    private var inputList: List<CCGridColumnData> = listOf()
    /**
     * At most one cell is expanded; a second expand request becomes a conflict callback instead.
     */
    private var currentExpandedCell: String? = null
    // Runs resize jobs one at a time, in launch order.
    private val resizeDispatcher = Dispatchers.Default.limitedParallelism(1)
    private var onResizeConflictListener: (
        oldExpandedCellIdentifier: String,
        newExpandedCellIdentifier: String
    ) -> Unit = { _, _ -> }

    /**
     * Runs on resizeDispatcher under the handler lock, so it cannot interleave with
     * onUpdateInputList; an identifier with no recorded position leaves the list untouched.
     */
    private fun sortAndUpdateColumnListOnResize(
        cellIdentifier: String,
        isExpanded: Boolean,
    ) {
        coroutineScope.launch(resizeDispatcher) {
            synchronized(this@GridStatesHandler) {
                val oldInternalListInstance =
                    internalColumnListFlow.value.toMutableList()
                val (expandedCellColumnPosition, expandedCellRowPosition) =
                    this@GridStatesHandler.getCellPosition(cellIdentifier)
                        ?: return@launch
                val newListPart = mutableListOf<CCGridColumnData>()
                if (isExpanded) {
                    val unsortedExpandedCellList = mutableListOf<CCGridCellData>()
                    // Example: with source [A,B],[C,D],[E], expanding B at (0,1) adds A here, the
                    // next step adds C, D and E, and all four are then sorted by priority.
                    unsortedExpandedCellList.addAll(
                        0,
                        inputList[expandedCellColumnPosition]
                            .dataList
                            .filterIndexed { index, _ ->
                                index != expandedCellRowPosition
                            },
                    )
                    unsortedExpandedCellList.addAll(
                        inputList.subList(
                            expandedCellColumnPosition + 1,
                            inputList.size,
                        ).flatMap {
                            it.dataList
                        }
                    )
                    val sortedGridCellList =
                        unsortedExpandedCellList.sortedBy {
                            // sortedBy is stable, so cells with equal or missing priority keep
                            // their gathered order.
                            cellPriorityMap[it.cellIdentifier]
                                ?: Int.MAX_VALUE
                        }
                    newListPart.addAll(sortCellsToColumns(sortedGridCellList))
                } else {
                    // If the expanded cell is in the last column, there is nothing after it to
                    // restore.
                    if (expandedCellColumnPosition + 1 <= inputList.lastIndex) {
                        newListPart.addAll(
                            inputList.subList(
                                expandedCellColumnPosition + 1,
                                inputList.size,
                            )
                        )
                    }
                }
                // Columns up to and including the expanded cell's column are kept from the current
                // list; only the tail is replaced.
                oldInternalListInstance.subList(
                    expandedCellColumnPosition + 1,
                    oldInternalListInstance.size,
                ).clear()
                oldInternalListInstance.addAll(
                    expandedCellColumnPosition + 1,
                    newListPart,
                )
                // A new list is assigned because mutating the current value in place would not
                // notify collectors.
                internalColumnListFlow.value = oldInternalListInstance
                updatePageCount()
            }
        }
    }

    private fun sortCellsToColumns(
        cellDataList: List<CCGridCellData>,
    ) = getColumnListForGridCellData(
        gridDataList = cellDataList,
        maxRowHeight = maxRows.value,
    )

    private fun updateCellsPositionMap(
        columnList: List<CCGridColumnData>,
    ) {
        cellsPositionMap.clear()
        columnList.forEachIndexed { columnIndex, ccGridColumnData ->
            ccGridColumnData.dataList.forEachIndexed { cellIndex, ccGridCellData ->
                cellsPositionMap[ccGridCellData.cellIdentifier] = Pair(columnIndex, cellIndex)
            }
        }
    }

    private fun updatePageCount() {
        _pageCount.value = internalColumnListFlow.value.count()
    }

    fun getCellPosition(cellIdentifier: String) = cellsPositionMap[cellIdentifier]

    /**
     * Resets the published grid to the raw input, then re-runs the expand reflow for any cell
     * still marked expanded; that reflow completes asynchronously after this method returns.
     */
    fun onUpdateInputList(inputList: List<CCGridColumnData>) {
        synchronized(this) {
            this.inputList = inputList
            internalColumnListFlow.value = inputList
            updatePageCount()
            // Positions are refreshed inside the lock before the reflow below reads them.
            updateCellsPositionMap(inputList)
            currentExpandedCell?.let {
                sortAndUpdateColumnListOnResize(it, true)
            }
        }
    }

    /** True while the cell is expanded; CCStaggeredGrid follows it to place its siblings. */
    fun getCellExpandedStateFlow(cellIdentifier: String): Flow<Boolean> =
        registerCell(cellIdentifier).map { it == ResizeStates.Expanded }

    /**
     * Returns the same flow on every call for a given identifier; new cells start Collapsed.
     */
    fun registerCell(cellIdentifier: String): StateFlow<ResizeStates> {
        return resizeStatesMap.getOrPut(cellIdentifier) {
            MutableStateFlow<ResizeStates>(ResizeStates.Collapsed)
        }
    }

    fun resizeCell(cellIdentifier: String, expand: Boolean) {
        resizeStatesMap[cellIdentifier]
            ?: return
        // Any expand request while a cell is expanded, including the same cell, reports both
        // identifiers and changes nothing.
        if (expand && currentExpandedCell != null) {
            onResizeConflictListener(
                currentExpandedCell
                    ?: "",
                cellIdentifier
            )
            return
        }
        resizeStatesMap[cellIdentifier]?.value =
            if (expand) {
                ResizeStates.Expanded
            } else {
                ResizeStates.Collapsed
            }
        // The state flow changes immediately, while the column reshuffle happens later on the
        // resize dispatcher.
        coroutineScope.launch(resizeDispatcher) {
            sortAndUpdateColumnListOnResize(
                cellIdentifier,
                expand
            )
        }
        // Collapsing clears the record regardless of which cell is collapsed.
        currentExpandedCell = if (expand) {
            cellIdentifier
        } else {
            null
        }
    }

    /**
     * A cell's priority is its index in cellsList, and a repeated identifier keeps its last index;
     * changes apply on the next reflow.
     */
    fun updateCellPriorityMap(cellsList: List<CCGridCellData>) {
        cellPriorityMap.clear()
        cellsList.forEachIndexed { index, ccGridCellData ->
            cellPriorityMap[ccGridCellData.cellIdentifier] = index
        }
    }

    fun updateMaxRows(maxRows: Int) {
        _maxRows.value = maxRows
    }

    /**
     * Replaces the default no-op handler that resizeCell calls on an expand conflict.
     */
    fun updateOnResizeConflictListener(
        onResizeConflictListener: (
            oldExpandedCellIdentifier: String,
            newExpandedCellIdentifier: String,
        ) -> Unit,
    ) {
        this.onResizeConflictListener = onResizeConflictListener
    }
}
