/*
 * Renders a grid column by column. GridItemContentLambda draws the column at each index and hands
 * it to GridCellListLambda. GridCellListLambda registers one item for each entry of
 * column.dataList and uses GridCellContentLambda as the content of each cell. Every lambda carries
 * the same Ref.ObjectRef boxItem, so the RemoveCellClickLambda of each cell removes its data from
 * the list that boxItem.element holds when it is clicked. Both composable lambdas follow the
 * Compose changed-bit protocol: they compute dirty, skip if possible, and otherwise wrap the body
 * in a replaceable group between optional trace events.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

class GridItemContentLambda(
    private val items: List<GridColumnData>,
    private val boxItem: Ref.ObjectRef<MutableList<LazyCellGridData>>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int
        // Bits 0xe hold the caller's state for scope. When they are zero, the composer is asked,
        // and 4 (changed) or 2 (same) is recorded.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        } else {
            dirty = changed
        }
        // Bits 0x70 work the same way for index, with 32 for changed and 16 for same.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when the masked bits equal 146, which is 2 and 16 for an unchanged scope and
        // index plus 128 already set in changed. For example, changed = 128 with nothing changed
        // gives dirty 146 and skips.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1091073711,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
            )
        }
        // An index outside items throws.
        val column = items[index]
        // Must be closed by the endReplaceableGroup below on every path past this point, or the
        // group structure breaks.
        composer.startReplaceableGroup(-1585792763)
        // Each grid column is a vertical list of its cells.
        LazyDslKt.a(
            SizeKt.w(LazyItemScope.b(scope, Modifier, 0.0f, 1, null), null, false, 3, null),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            GridCellListLambda(column, boxItem),
            composer,
            0,
            254
        )
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/**
 * Builds the cell list of one column with a null key, so items are identified by their position.
 */
internal class GridCellListLambda(
    private val column: GridColumnData,
    private val boxItem: Ref.ObjectRef<MutableList<LazyCellGridData>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // An empty dataList registers no items, and size and list come from the same read, so the
        // indexes line up.
        val dataList = column.dataList
        scope.items(
            dataList.size,
            null,
            GridItemContentTypeLambda(dataList),
            composableLambdaInstance(-1091073711, true, GridCellContentLambda(dataList, boxItem))
                    as Function4<LazyItemScope, Int, Composer, Int, Unit>
        )
    }
}

class GridCellContentLambda(
    private val items: List<LazyCellGridData>,
    private val boxItem: Ref.ObjectRef<MutableList<LazyCellGridData>>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Uses the same dirty and skip rules as the column lambda above, for scope and index.
        var dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        } else {
            dirty = changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1091073711,
                dirty,
                -1,
                "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
            )
        }
        val data = items[index]
        // With gridSize 1 the extent is 150dp. With gridSize 3 it is 450 + 32 = 482dp, which
        // matches three 150dp cells and two gaps.
        composer.startReplaceableGroup(-1551818756)
        // A cell spans gridSize units of 150dp plus the 16dp gaps between them; clicking removes it.
        BoxKt.a(
            ClickableKt.e(
                LazyItemScope.a(
                    scope,
                    BackgroundKt.d(
                        SizeKt.q(
                            SizeKt.i(
                                PaddingKt.i(Modifier, 8.dp),
                                (data.gridSize * 150).dp + ((data.gridSize - 1) * 16).dp
                            ),
                            150.dp
                        ),
                        Color(data.color),
                        null,
                        2,
                        null
                    ),
                    0.0f,
                    1,
                    null
                ),
                false,
                null,
                null,
                RemoveCellClickLambda(boxItem, data),
                7,
                null
            ),
            composer,
            0
        )
        composer.endReplaceableGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/**
 * Reads boxItem.element at click time, so it acts on the current list. Remove drops the first
 * element equal to data and does nothing if no such element is present.
 */
internal class RemoveCellClickLambda(
    private val boxItem: Ref.ObjectRef<MutableList<LazyCellGridData>>,
    private val data: LazyCellGridData
) : () -> Unit {
    override fun invoke() {
        boxItem.element.remove(data)
    }
}
