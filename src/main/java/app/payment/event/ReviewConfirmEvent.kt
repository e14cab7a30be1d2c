/*
 * Defines the events a PayNow review-and-confirm screen reacts to: navigation, shimmer state,
 * errors, preprocess and confirmation results, and updates to selections and input fields. The
 * objects carry no data and each exists once, while the data classes carry payloads and compare by
 * value. Because the interface is sealed, a `when` over these events can be exhaustive.
 */
package app.payment.event

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowPreprocessModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowSelectedSourceAccountModel

sealed interface ReviewConfirmEvent {
    object Dismiss : ReviewConfirmEvent

    /** Observed by the PayNow review screen: back to the scan-and-pay (ElvaVel) page. */
    object NavigateOpenElvaVel : ReviewConfirmEvent

    /** Observed by the PayNow review screen: hides the message field's hint. */
    object ShowMessageHint : ReviewConfirmEvent

    object PayNowScreenReady : ReviewConfirmEvent

    object CallRuleMessage : ReviewConfirmEvent

    object UpdateMessageEditability : ReviewConfirmEvent

    /**
     * One event type both shows and hides the shimmer, chosen by isShow.
     */
    data class ShowShimmerEvent(
        val isShow: Boolean,
    ) : ReviewConfirmEvent

    /**
     * Has the same payload as Error; only the separate type lets a handler treat the two
     * differently.
     */
    data class ContentError(
        val error: ErrorState,
    ) : ReviewConfirmEvent

    data class Error(
        val error: ErrorState,
    ) : ReviewConfirmEvent

    /**
     * Callers must pass response and logTransactionAmount, though either may be null. The two
     * favorite fields default to null, so a caller that saves no favorite can omit them.
     */
    data class Confirmation(
        val response: ConfirmationResponse?,
        val logTransactionAmount: String?,
        val saveFavoriteFailedErrorCode: String? = null,
        val saveFavoriteName: String? = null
    ) : ReviewConfirmEvent

    /**
     * Unlike response in Confirmation, the preprocess result here cannot be null.
     */
    data class PreProcess(
        val preprocess: PreProcessResponse,
        val isPayButtonClicked: Boolean,
    ) : ReviewConfirmEvent

    data class ContentLoaded(
        val content: PKPayNowReviewConfirmUiModel,
    ) : ReviewConfirmEvent

    data class OpenAccountSelection(
        val bundleModel: AccountSelectionBundleModel,
    ) : ReviewConfirmEvent

    data class NavigateToSummaryScreen(
        val pkPayNowSummaryBundleModel: PayNowSummaryBundleModel,
    ) : ReviewConfirmEvent

    data class OpenROPSelection(
        val bundleModel: ROPSelectionBundleModel
    ) : ReviewConfirmEvent

    /**
     * rop is nullable, so this event can also carry no selection.
     */
    data class SetSelectedROP(
        val rop: DisplayValues?,
    ) : ReviewConfirmEvent

    data class SetSelectedSourceAccount(
        val selectedSourceAccountModel: PKPayNowSelectedSourceAccountModel,
    ) : ReviewConfirmEvent

    data class SetPreprocessValidationState(
        val preprocessModel: PKPayNowPreprocessModel,
    ) : ReviewConfirmEvent

    data class SetMessageUI(
        val msgDefaultContent: String?,
    ) : ReviewConfirmEvent

    /**
     * This is the only payload declared var, so it can be reassigned after construction. Because
     * data-class equals and hashCode use it, reassigning it changes how the event compares.
     */
    data class SetBillRefUI(
        var billRefDefaultContent: String? = null,
    ) : ReviewConfirmEvent
}
