/*
 * Defines the closed set of events for the FPS amount-entry and account-selection flow. Each event
 * is an immutable data class carrying the payload for one outcome, or a singleton when it carries
 * none.
 */
package app.sip.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel

/**
 * Being sealed, all subtypes are declared here, so a when over FpsEvent can be exhaustive without
 * an else branch.
 */
sealed interface FpsEvent {

    /**
     * The nullable identifier lets an error arrive without an amount selection type, while
     * ContentError carries none at all.
     */
    data class Error(val error: ErrorState, val identifier: AmountSelectionType?) : FpsEvent

    data class ContentLoaded(
        val content: FPSAmountEntryUiModel,
    ) : FpsEvent


    /**
     * Both fields are nullable, so a refresh may carry no pre-process response.
     */
    data class RefreshUI(val refreshUI: PreProcessResponse?, val identifier: AmountSelectionType?) :
        FpsEvent


    /**
     * Here the identifier is non-null, unlike in Error and RefreshUI.
     */
    data class AmountValidationSuccess(
        val identifier: AmountSelectionType,
        val isPreProcessCall: Boolean,
    ) : FpsEvent


    data class ContentLoadedAccountSelection(val contentAccountSelection: AccountSelectionUiModel) :
        FpsEvent

    /**
     * A null accountDataModel is allowed.
     */
    data class OnAccountSelected(val accountDataModel: AccountDataModel?) : FpsEvent

    data class OpenAccountSelection(val bundleModel: AccountSelectionBundleModel) : FpsEvent
    /**
     * Idle has no payload, so every reference to it is the same instance.
     */
    object Idle : FpsEvent

    data class ContentError(val error: ErrorState) : FpsEvent

    data class NavigateToReviewAndConfirm(val bundleModel: FPSReviewConfirmBundleModel) : FpsEvent

}
