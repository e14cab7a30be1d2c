/*
 * Defines the closed set of events for a SIP amount-entry flow, each carrying its own payload.
 * Because the interface is sealed, a consumer can handle every case in an exhaustive when.
 */
package app.sip.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel

// Sealed interface for Amount Event
sealed interface SipAmountEvent {
    data class ContentLoaded(val content: SIPAmountEntryUiModel) : SipAmountEvent
    data class ContentLoadedAccountSelection(val contentAccountSelection: AccountSelectionUiModel) : SipAmountEvent
    data class ContentError(val error: ErrorState) : SipAmountEvent
    /**
     * Unlike ContentError, this also carries a nullable AmountSelectionType identifier with the
     * error state.
     */
    data class Error(val error: ErrorState, val identifier: AmountSelectionType?) : SipAmountEvent
    data class OpenAccountSelection(val bundleModel: AccountSelectionBundleModel) : SipAmountEvent
    /**
     * The account model is nullable, so this event can be sent without a selected account.
     */
    data class OnAccountSelected(val accountDataModel: AccountDataModel?) : SipAmountEvent
    /**
     * The identifier is never null here, and isPreProcessCall is passed along as a flag.
     */
    data class AmountValidationSuccess(val identifier: AmountSelectionType, val isPreProcessCall: Boolean) : SipAmountEvent
    /**
     * Both the PreProcessResponse and the identifier may be null.
     */
    data class RefreshUI(val refreshUI: PreProcessResponse?, val identifier: AmountSelectionType?) : SipAmountEvent
    data class NavigateToReviewAndConfirm(val bundleModel: SIPReviewConfirmBundleModel) : SipAmountEvent
}
