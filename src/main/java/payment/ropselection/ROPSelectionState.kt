/*
 * Three states of ROP selection: Loading, loaded UI content, or an ErrorState. Because the
 * interface is sealed, a `when` over it must cover each case.
 */
package payment.ropselection

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel

sealed interface ROPSelectionState {
    object Loading : ROPSelectionState
    data class ContentLoaded(val content: ROPSelectionUiModel) : ROPSelectionState
    data class ContentError(val error: ErrorState) : ROPSelectionState
}
