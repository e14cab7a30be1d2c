package state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel

/**
 * The PayNow Scan & Pay tab screen: its loaded tabs, or the error that makes it draw them again.
 */
sealed class PayNowUiState {
    data class Content(val model: ElvaVelTabUiModel) : PayNowUiState()
    data class Error(val error: ErrorState) : PayNowUiState()
}
