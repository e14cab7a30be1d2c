package app.sip.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.domain.model.response.DailyTransferLimitResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryUiModel

/**
 * Represents the set of possible UI events of the PayNow module.
 */
sealed interface PayNowEvent {

    /**
     * Indicates a failure occurred while performing an ongoing operation.
     */
    data class Error(
        val error: ErrorState,        // Provides structured failure information
        val identifier: AmountSelectionType?,
    ) : PayNowEvent

    /**
     * Signals that the PayNow amount entry screen content has been successfully loaded and is ready to render.
     */
    data class ContentLoaded(
        val content: PayNowAmountEntryUiModel, // The current amount-entry state for display
    ) : PayNowEvent

    /**
     * Signals that the PayNow daily transfer limit has been retrieved.
     */
    data class DailyTransferLimitSuccess(val response: DailyTransferLimitResponse) : PayNowEvent

    /**
     * Signals that the UI should refresh its current presentation
     * with the given pre-process response.
     */
    data class RefreshUI(
        val refreshUI: PreProcessResponse?, // Contains optional data needed to re-render the UI
        val identifier: AmountSelectionType?,
    ) : PayNowEvent


    /**
     * Indicates that the currently selected monetary amount has successfully passed validation.
     */
    data class AmountValidationSuccess(
        val identifier: AmountSelectionType,
        val isPreProcessCall: Boolean,
    ) : PayNowEvent


    /**
     * Signals that the account selection UI content has been successfully loaded.
     */
    data class ContentLoadedAccountSelection(val contentAccountSelection: AccountSelectionUiModel) :
        PayNowEvent

    /**
     * Indicates that the user has selected an account.
     */
    data class OnAccountSelected(val accountDataModel: AccountDataModel?) : PayNowEvent

    /**
     * Signals that the account selection screen should be opened.
     */
    data class OpenAccountSelection(val bundleModel: AccountSelectionBundleModel) : PayNowEvent

    /**
     * Event with no payload. As an object it has one shared instance, so comparing against it
     * checks identity. It is a plain object, not a data object, so its toString gives the default
     * class name and hash code form, not a bare name.
     */
    object Idle : PayNowEvent

    /**
     * Signals that an error occurred with the amount entry UI content.
     */
    data class ContentError(val error: ErrorState) : PayNowEvent

    /**
     * Signals that the review and confirm screen should be opened.
     */
    data class NavigateToReviewAndConfirm(val bundleModel: PayNowReviewConfirmBundleModel) : PayNowEvent

}
