package app.ui.state

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.CCToastViewData

/**
 * UI state for a list of toast/popup notifications.
 * @param popupViewDataList A mutable list of pairs, where the first element is an ID and the second is the toast view data.
 * @param onItemDismissed A lambda that accepts the dismissed item's ID.
 */
data class GenericPopupUiState(
    val popupViewDataList: SnapshotStateList<Pair<String, CCToastViewData>> = mutableStateListOf(),
    val onItemDismissed: (String) -> Unit = {}
)
