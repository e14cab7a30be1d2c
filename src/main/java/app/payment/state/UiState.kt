package app.payment.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel

/**
 * The Scan & Pay tab screen: its loaded tabs, or the error that closes back to the last content.
 */
sealed interface UiState {
    data class Success(val uiModel: ElvaVelTabUiModel) : UiState
    data class Close(val error: ErrorState) : UiState
}
