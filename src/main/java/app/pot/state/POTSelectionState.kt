/*
 * Models POT selection as loading, loaded with a UI model, or failed; the failed state keeps its
 * error private.
 */
package app.pot.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel

sealed interface POTSelectionState {
    object Loading : POTSelectionState

    data class ContentLoaded(val content: POTSelectionUiModel) : POTSelectionState

    data class ContentError(private val error: ErrorState) : POTSelectionState
}
