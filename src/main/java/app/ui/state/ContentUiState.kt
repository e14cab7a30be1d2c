/*
 * States for the content area: shimmer placeholders, a tile list, empty, or error.
 */
package app.ui.state

import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCGridColumnData
import java.util.UUID

sealed class ContentUiState {

    companion object IdGenerator {
        fun generateId(): String {
            return UUID.randomUUID().toString()
        }
    }

    class ShimmerState(val shimmerList: List<CCGridColumnData>) : ContentUiState()
    class TileListState(val tileList: List<CCGridColumnData>) : ContentUiState()
    object EmptyState : ContentUiState()
    /**
     * Each ErrorState gets a random UUID id by default, so two errors with the same message still
     * differ.
     */
    class ErrorState(private val error: String, private val id: String = IdGenerator.generateId()) :
        ContentUiState()

}
