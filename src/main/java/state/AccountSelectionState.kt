package state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel

/**
 * What the PaymentKit account selection screens show: the loaded accounts, a shimmer while loading,
 * or an error.
 */
sealed class AccountSelectionState {
    data class ContentState(val content: AccountSelectionUiModel) : AccountSelectionState()
    object LoadingState : AccountSelectionState()
    data class Error(val error: ErrorState) : AccountSelectionState()
}
