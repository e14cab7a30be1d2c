/*
 * Lays out grid cells as vertically stacked columns that scroll horizontally, in either a pager or
 * a lazy row, and animates cells inside a column when one of them expands. Both grid composables
 * hand the caller's column list to GridStatesHandler, and they render the column list that the
 * handler emits back. They measure their own width so that GridCellSizeHandler can size the
 * columns. They also register a listener that collapses one cell, scrolls to another cell and
 * expands it. getColumnListForGridCellData packs a flat cell list into columns: it queues cells by
 * size while keeping their original indexes, then fills each column up to maxRowHeight, sometimes
 * taking a later cell first so that a column fills exactly.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.gridLabelStyle
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.promotionGridDescriptionStyle
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.promotionGridTitleStyle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The default styles apply wherever no grid supplies a provider; both grids provide the styles
 * chosen for their current cell size.
 */
val LocalGridTextStyle = staticCompositionLocalOf<GridTextStyles> {
    GridTextStyles(promotionGridTitleStyle, promotionGridDescriptionStyle, gridLabelStyle)
}

/**
 * Renders one column. Each cell's drawn height and its top gap animate toward targets that depend
 * on which cell of this column, if any, is expanded.
 */
@Composable
private fun CCGridColumn(
    data: CCGridColumnData,
    columnWidth: Dp,
    cellSpacing: Dp,
    maxRowHeight: Int,
    gridStatesHandler: GridStatesHandler
) {
    val columnId = data.columnId
    // Holds the index of the expanded cell, or null when no cell is expanded. It is keyed on
    // columnId, so a different column in this slot starts with nothing expanded.
    var expandedIndex by remember(columnId) { mutableStateOf<Int?>(null) }
    val columnModifier = Modifier
        .fillMaxHeight()
        .run {
            conditionalSemantics {
                selected = true
            }
        }

    Column(
        modifier = columnModifier,
        verticalArrangement = Arrangement.Top,

        ) {
        data.dataList.forEachIndexed { itemIndex, item ->
            val density = LocalDensity.current
            // The gap is kept in whole pixels because it is added to measured heights and
            // placement offsets inside the layout block below.
            val paddingValueInPx = with(density) { GridSizeCalculator.gridGap.toPx() }.toInt()
            key(item.cellIdentifier) {
                val coroutineScope = rememberCoroutineScope()
                // This is the unexpanded height from item.gridSize(). It only seeds the height
                // animation.
                val cellHeight = GridSizeCalculator.calculateGridExtent(item.gridSize(), cellSpacing, maxRowHeight)

                // Because the remember keys include expandedIndex and itemIndex, the derived value
                // is rebuilt whenever expansion or position changes. The target height therefore
                // always follows calculateCellHeight.
                val currentCellHeight by remember(data.columnId, expandedIndex, cellSpacing, itemIndex, maxRowHeight) {
                    derivedStateOf {
                        calculateCellHeight(expandedIndex, itemIndex, item, cellSpacing, maxRowHeight)
                    }
                }
                // This is not keyed, so it keeps its last value across recompositions, and each
                // new target animates from where the cell currently is.
                val heightAnimatedValue = remember { Animatable(cellHeight.value) }
                // Keyed on itemIndex, so a cell that moves to or from the top of the column
                // restarts with the right gap: none for the first cell, one grid gap for the
                // others.
                val paddingAnimatedValue = remember(itemIndex) {
                    Animatable(if (itemIndex == 0) 0f else paddingValueInPx.toFloat())
                }

                // Restarts only when the target height changes, and the padding animation is
                // restarted here too. Both animations are launched into the remembered scope. A
                // new animateTo call on the same Animatable interrupts the one already running.
                LaunchedEffect(currentCellHeight) {
                    coroutineScope.launch {
                        heightAnimatedValue.animateTo(currentCellHeight.value)
                    }
                    coroutineScope.launch {
                        // Cells hidden by an expanded sibling lose their top gap as well
                        paddingAnimatedValue.animateTo(
                            if (itemIndex == 0 || (expandedIndex != null && expandedIndex != itemIndex)) 0f
                            else paddingValueInPx.toFloat()
                        )
                    }
                }

                // Lets the long-lived collector below read this cell's current position without
                // restarting when the cell moves within the column.
                val latestItemIndex by rememberUpdatedState(itemIndex)
                // Only expandable cells listen, with one collector per cell and column.
                LaunchedEffect(item.cellIdentifier, data.columnId) {
                    if (item.expandableCellData != null) {
                        launch {
                            // A true value claims the column for this cell. A false value clears
                            // expandedIndex only if this cell is still the expanded one, so a
                            // collapse does not undo a sibling's newer expansion.
                            gridStatesHandler.getCellExpandedStateFlow(item.cellIdentifier).collect { isExpanded ->
                                if (isExpanded) {
                                    expandedIndex = latestItemIndex
                                } else if (expandedIndex == latestItemIndex) {
                                    expandedIndex = null
                                }
                            }
                        }
                    }
                }

                GridPlaceHolder(
                    modifier = Modifier
                        .layout { measurable, constraints ->
                            // Height follows the animated cell height, the animated gap is added on top
                            val cellHeightInPx = with(density) { heightAnimatedValue.value.dp.toPx() }.toInt()
                            // Measuring with an exact height forces the content to the animated
                            // height, which is 0 for cells hidden by an expanded sibling.
                            val placeable = measurable.measure(
                                constraints.copy(minHeight = cellHeightInPx, maxHeight = cellHeightInPx)
                            )
                            // The animated values are read inside the layout block, so animation
                            // frames repeat only measurement and placement. The content is shifted
                            // down by the gap.
                            layout(placeable.width, placeable.height + paddingAnimatedValue.value.toInt()) {
                                placeable.placeRelative(0, paddingAnimatedValue.value.toInt())
                            }
                        }
                        .width(columnWidth)
                        .background(Color.Unspecified),
                    content = item.content
                )
            }
        }
    }
}

/**
 * Picks a cell's target height. If a sibling is expanded, the cell gets 0dp. If this cell is
 * expandable and is the expanded one, it gets the extent of its expanded widget type. Otherwise it
 * gets the extent of its normal widget type.
 */
private fun calculateCellHeight(
    expandedIndex: Int?,
    index: Int,
    data: CCGridCellData,
    cellSpacing: Dp,
    maxRowHeight: Int
): Dp = when {
    expandedIndex != null && expandedIndex != index -> 0.dp
    data.expandableCellData != null && expandedIndex == index ->
        GridSizeCalculator.calculateGridExtent(data.expandableCellData.expandedWidgetType.size, cellSpacing, maxRowHeight)

    else -> GridSizeCalculator.calculateGridExtent(data.gridWidgetType.size, cellSpacing, maxRowHeight)
}


/**
 * Pager variant. Each page is one column of fixed width, and a resize conflict waits for the pager
 * to settle before expanding the second cell.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CCStaggeredGrid(
    columnList: SnapshotStateList<CCGridColumnData>,
    gridCellSizeHandler: GridCellSizeHandler,
    gridStatesHandler: GridStatesHandler,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    // The id list is compared with equals, so the handler is fed again only when column ids or
    // their order change, not when a column's contents change.
    val columnIds by remember { derivedStateOf { columnList.map { it.columnId } } }
    LaunchedEffect(columnIds) {
        gridStatesHandler.onUpdateInputList(columnList)
    }
    // Starts at 0 until the first layout reports the real width. The first composition is
    // therefore sized from a zero width.
    var gridWidth by remember { mutableIntStateOf(IntSize.Zero.width) }
    val maxRowHeight by gridStatesHandler.maxRows.collectAsState()
    // The first value of the pair is the column and page width. The second value is passed to each
    // column as cellSpacing and also drives the grid height and the text style choice.
    val cellSizeUnits = gridCellSizeHandler.getCurrentCellSizeUnits(
        with(LocalDensity.current) { gridWidth.toDp() },
        maxRowHeight
    )
    val layoutHeight = GridSizeCalculator.calculateGridHeight(cellSizeUnits.second, maxRowHeight)
    val textStyles = GridSizeCalculator.selectTextStyles(cellSizeUnits.second, gridCellSizeHandler, maxRowHeight)
    val coroutineScope = rememberCoroutineScope()

    // Registered once, so the listener keeps the pagerState and scope of the first composition.
    LaunchedEffect(Unit) {
        gridStatesHandler.updateOnResizeConflictListener { cellA, cellB ->
            val cellPosition = gridStatesHandler.getCellPosition(cellB)!!
            // The first value of a cell's position is used as its page index.
            coroutineScope.launch { pagerState.animateScrollToPage(cellPosition.first) }
            // cellA is collapsed at once, while the scroll is still running.
            gridStatesHandler.resizeCell(cellA, false)
            coroutineScope.launch {
                // Suspends until the pager shows cellB's page, so cellB expands only after the
                // pager has arrived there.
                snapshotFlow { pagerState.currentPage }.first { it == cellPosition.first }
                gridStatesHandler.resizeCell(cellB, true)
            }
        }
    }
    CompositionLocalProvider(LocalGridTextStyle provides textStyles) {
        Box(
            modifier = modifier
                .onGloballyPositioned { gridWidth = it.size.width }
                .conditionalSemantics { selected = true }
        ) {
            // Pages render the handler's processed columns, not columnList directly. getOrNull
            // leaves a page empty when the pager's page count runs past that list.
            val columns by gridStatesHandler.internalColumnListFlow.collectAsState()
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(layoutHeight),
                contentPadding = GridSizeCalculator.calculateCellPadding(
                    LocalConfiguration.current.screenWidthDp.dp,
                    cellSizeUnits.first
                ),
                pageSize = PageSize.Fixed(cellSizeUnits.first),
                beyondViewportPageCount = 1,
                pageSpacing = GridSizeCalculator.gridGap,
                verticalAlignment = Alignment.Top
            ) { pageIndex ->
                columns.getOrNull(pageIndex)?.let { columnData ->
                    CCGridColumn(columnData, cellSizeUnits.first, cellSizeUnits.second, maxRowHeight, gridStatesHandler)
                }
            }
        }
    }
}

/**
 * LazyRow variant. Unlike the pager version, it expands cellB in parallel with the scroll instead
 * of waiting for the scroll to finish.
 */
@Composable
fun CCStaggeredGridWithScroll(
    columnList: SnapshotStateList<CCGridColumnData>,
    gridCellSizeHandler: GridCellSizeHandler,
    gridStatesHandler: GridStatesHandler,
    scrollState: LazyListState,
    modifier: Modifier = Modifier
) {
    val columnIds by remember { derivedStateOf { columnList.map { it.columnId } } }
    LaunchedEffect(columnIds) {
        gridStatesHandler.onUpdateInputList(columnList)
    }
    var gridWidth by remember { mutableIntStateOf(IntSize.Zero.width) }
    val maxRowHeight by gridStatesHandler.maxRows.collectAsState()
    val cellSizeUnits = gridCellSizeHandler.getCurrentCellSizeUnits(
        with(LocalDensity.current) { gridWidth.toDp() },
        maxRowHeight
    )
    val layoutHeight = GridSizeCalculator.calculateGridHeight(cellSizeUnits.second, maxRowHeight)
    val textStyles = GridSizeCalculator.selectTextStyles(cellSizeUnits.second, gridCellSizeHandler, maxRowHeight)
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        // Here the first value of cellB's position is used as a LazyRow item index.
        gridStatesHandler.updateOnResizeConflictListener { cellA, cellB ->
            gridStatesHandler.resizeCell(cellA, false)
            coroutineScope.launch {
                scrollState.animateScrollToItem(gridStatesHandler.getCellPosition(cellB)!!.first)
            }
            // Launched right away, so the expansion can start before the scroll reaches cellB.
            coroutineScope.launch { gridStatesHandler.resizeCell(cellB, true) }
        }
    }
    CompositionLocalProvider(LocalGridTextStyle provides textStyles) {
        Box(modifier = modifier.onGloballyPositioned { gridWidth = it.size.width }) {
            val itemsToDisplay by gridStatesHandler.internalColumnListFlow.collectAsState()
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(layoutHeight)
                    .conditionalSemantics { selected = true },
                state = scrollState,
                contentPadding = GridSizeCalculator.calculateCellPadding(
                    LocalConfiguration.current.screenWidthDp.dp,
                    cellSizeUnits.first
                ),
                horizontalArrangement = Arrangement.spacedBy(GridSizeCalculator.gridGap),
                verticalAlignment = Alignment.Top
            ) {
                // Items are keyed by the column data's hashCode, so a column whose data hashes
                // differently is treated as a new item.
                itemsIndexed(itemsToDisplay, key = { _, item -> item.hashCode() }) { index, columnData ->
                    CCGridColumn(columnData, cellSizeUnits.first, cellSizeUnits.second, maxRowHeight, gridStatesHandler)
                }
            }
        }
    }
}

/**
 * Centers the cell content inside the box that the caller's layout modifier sizes.
 */
@Composable
private fun GridPlaceHolder(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * Appends a cell to the last column, opening a new column when there is none yet or the cell needs
 * more than the space left. For example, with maxRowHeight 3, a last column at size 2 and a cell
 * of size 2, the available space is 1, which is less than 2, so the cell starts a new column.
 */
private fun addCellInColumn(
    columnList: MutableList<CCGridColumnData>,
    data: CCGridCellData,
    maxRowHeight: Int
) {
    if (columnList.isEmpty()) {
        columnList.add(CCGridColumnData())
    }

    val neededSpace = data.gridSize()
    val availableSpace = maxRowHeight - columnList.last().currentSize

    if (neededSpace > availableSpace) {
        columnList.add(CCGridColumnData())
    }

    columnList.last().dataList.add(data)
}


/**
 * Walks the cells in original order by default, but may take a later cell of the other size class
 * when that fills the current column better.
 */
fun getColumnListForGridCellData(
    gridDataList: List<CCGridCellData>,
    maxRowHeight: Int = 3
): List<CCGridColumnData> {
    val result = mutableListOf<CCGridColumnData>()
    // Each cell is paired with its original index. The helpers compare these indexes to decide
    // which queue head comes first in the input.
    var xLargeItems = gridDataList.mapIndexed { index, data -> Pair(index, data) }

    var largeItems = xLargeItems.filter {
        it.second.gridSize() == CCGridWidgetType.Large.size && !it.second.shouldIsolateCell
    }

    var smallItems = xLargeItems.filter {
        it.second.gridSize() == CCGridWidgetType.Small.size && !it.second.shouldIsolateCell
    }
    // XLarge cells and isolated cells of any size share this queue. availableSpace treats any
    // column holding one of them as full.
    xLargeItems = xLargeItems.filter {
        it.second.gridSize() == CCGridWidgetType.XLarge.size || it.second.shouldIsolateCell
    }

    // Each pass of the loop places at most one cell, and there is one pass per input cell.
    result.add(CCGridColumnData())
    (0 until gridDataList.size).forEach { i ->
        if (availableSpace(maxRowHeight, result) == 0) {
            // A new column opens when the last one is full, or when it holds an XLarge or isolated
            // cell.
            result.add(CCGridColumnData())
        }
        when {
            // An XLarge or isolated cell that is next in input order is placed at once, but only
            // at the top of a column.
            isColumnEmpty(result) && isCurrentCellXLarge(xLargeItems, largeItems, smallItems) -> {
                xLargeItems = addCell(result, xLargeItems, maxRowHeight)
            }
            // With both small and large cells left, the order can be bent to fill columns.
            smallItems.isNotEmpty() && largeItems.isNotEmpty() -> {
                when {
                    (isColumnEmpty(result) && shouldAddCurrentCell(smallItems, largeItems)) ||
                            isCurrentItemAnExactFit(largeItems, xLargeItems, smallItems, maxRowHeight, result) ||
                            canAccommodateSubsequentItems(
                                largeItems,
                                xLargeItems,
                                smallItems,
                                maxRowHeight,
                                result
                            ) ||
                            isSubsequentSmallCellsAvailable(smallItems, largeItems) -> {
                        // When the in-order rule applies, the queue whose head has the lower
                        // original index is placed.
                        when {
                            isCurrentCellLarge(largeItems, smallItems) -> {
                                largeItems = addCell(result, largeItems, maxRowHeight)
                            }

                            else -> {
                                smallItems = addCell(result, smallItems, maxRowHeight)
                            }
                        }
                    }
                    // The next cell's size exactly matches the space left. The next cell is placed
                    // ahead of the current one. For example, with 1 space left, a large cell next
                    // in order and the small head directly after it, getNextCellSize returns 1, so
                    // the small cell goes first.
                    isNextItemAnExactFit(
                        maxRowHeight,
                        result,
                        smallItems,
                        largeItems,
                        xLargeItems
                    ) -> {
                        when {
                            isCurrentCellLarge(largeItems, smallItems) -> {
                                smallItems = addCell(result, smallItems, maxRowHeight)
                            }

                            else -> {
                                largeItems = addCell(result, largeItems, maxRowHeight)
                            }
                        }
                    }
                    else -> {
                        // If nothing else applies, a small cell is placed, because it fits more
                        // often.
                        smallItems = addCell(result, smallItems, maxRowHeight)
                    }
                }
            }

            smallItems.isNotEmpty() -> {
                smallItems = addCell(result, smallItems, maxRowHeight)
            }

            largeItems.isNotEmpty() -> {
                largeItems = addCell(result, largeItems, maxRowHeight)
            }

            // An XLarge or isolated cell never shares a column, so a partly filled column is
            // closed first.
            xLargeItems.isNotEmpty() -> {
                if (!isColumnEmpty(result)) {
                    result.add(CCGridColumnData())
                }

                xLargeItems = addCell(result, xLargeItems, maxRowHeight)
            }
        }
    }

    return result
}



/**
 * Places the head of a queue and returns the rest of the queue. The queue must not be empty,
 * because first() throws otherwise.
 */
private fun addCell(
    result: MutableList<CCGridColumnData>,
    cells: List<Pair<Int, CCGridCellData>>,
    maxRowHeight: Int
): List<Pair<Int, CCGridCellData>> {
    var cellsLeft = cells
    addCellInColumn(result, cellsLeft.first().second, maxRowHeight)
    cellsLeft = cellsLeft.drop(1)
    return cellsLeft
}

/**
 * True when the current cell and the cell after it, using the size estimated by getNextCellSize,
 * both fit in the last column.
 */
private fun canAccommodateSubsequentItems(
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>,
    small: List<Pair<Int, CCGridCellData>>,
    maxRowHeight: Int,
    result: MutableList<CCGridColumnData>
): Boolean {
    val currentCellSize = getCurrentCellData(current, xLarge, small).second.gridSize()
    val availableSpace = availableSpace(maxRowHeight, result)
    val nextSubsequentItemSize = currentCellSize + getNextCellSize(small, current, xLarge)
    return availableSpace >= nextSubsequentItemSize
}

/**
 * Space left in the last column, or 0 when that column holds an XLarge or isolated cell, so that
 * nothing is added beside one.
 */
private fun availableSpace(
    maxRowHeight: Int,
    result: MutableList<CCGridColumnData>
): Int {
    val availableSpace = maxRowHeight - result.last().currentSize
    return if (result.last().dataList.any { it.gridSize() == CCGridWidgetType.XLarge.size || it.shouldIsolateCell })
        0
    else availableSpace
}

/**
 * Returns the head that comes first in input order: the large head if it precedes the small head,
 * otherwise the XLarge head if it precedes both, otherwise the small head.
 */
private fun getCurrentCellData(
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>,
    small: List<Pair<Int, CCGridCellData>>
) = when {
    isCurrentCellLarge(current, small) -> current.first()
    isCurrentCellXLarge(xLarge , current, small) -> xLarge.first()
    else -> small.first()
}

/**
 * The arguments arrive rotated, so this resolves the same current cell as getCurrentCellData does
 * with the large, XLarge and small queues. The large queue must be non-empty when the small cell
 * is current.
 */
private fun getNextCellSize(
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>,
    small: List<Pair<Int, CCGridCellData>>
): Int {
    val currentCellIndex = getCurrentCellData(xLarge, small, current).first
    return if (isCurrentCellLarge(xLarge, current)) {
        // The large cell is current. This returns 1 if the small head directly follows it in input
        // order, and 2 otherwise.
        if (current.first().first == currentCellIndex + 1) 1 else 2
    } else {
        // The small cell is current. This returns 2 if the large head directly follows it in input
        // order, and 1 otherwise.
        if (xLarge.first().first != currentCellIndex + 1) 1 else 2
    }
}

/**
 * Empty here means a size of 0, not the absence of a column; callers always keep at least one
 * column.
 */
private fun isColumnEmpty(result: MutableList<CCGridColumnData>) = result.last().currentSize == 0

/**
 * True when the first queue is non-empty and its head precedes the second queue's head, or the
 * second queue is empty.
 */
private fun isCurrentCellLarge(
    xLarge: List<Pair<Int, CCGridCellData>>,
    current: List<Pair<Int, CCGridCellData>>
) = xLarge.isNotEmpty() && (current.isEmpty() || xLarge.first().first < current.first().first)

/**
 * True when the first queue's head precedes the heads of both other queues. Empty queues do not
 * block this.
 */
private fun isCurrentCellXLarge(
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>,
    small: List<Pair<Int, CCGridCellData>>
) = current.isNotEmpty() && (xLarge.isEmpty() || current.first().first < (xLarge.first().first))
        && (small.isEmpty() || current.first().first < small.first().first)

/**
 * True when the cell that is first in input order fills exactly the space left in the last column.
 */
private fun isCurrentItemAnExactFit(
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>,
    small: List<Pair<Int, CCGridCellData>>,
    maxRowHeight: Int,
    result: MutableList<CCGridColumnData>
) = getCurrentCellData(current, xLarge, small).second.gridSize() == availableSpace(
    maxRowHeight,
    result
)

/**
 * Compares the space left with the estimated size of the cell after the current one.
 */
private fun isNextItemAnExactFit(
    maxRowHeight: Int,
    result: MutableList<CCGridColumnData>,
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>,
    small: List<Pair<Int, CCGridCellData>>
) = availableSpace(maxRowHeight, result) == getNextCellSize(current, xLarge, small)

/**
 * True when a small cell is next in order and at least one more small cell remains behind it.
 */
private fun isSubsequentSmallCellsAvailable(
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>
) = !isCurrentCellLarge(xLarge, current) && current.size > 1

/**
 * Decides whether a cell may start an empty column. That is the case if a large cell is next, or
 * if more than one small cell remains.
 */
private fun shouldAddCurrentCell(
    current: List<Pair<Int, CCGridCellData>>,
    xLarge: List<Pair<Int, CCGridCellData>>
) = isCurrentCellLarge(xLarge, current) || current.size > 1
