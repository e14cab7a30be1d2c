/*
 * Defines the closed set of actions for a review-and-confirm payment flow, each a value carrying
 * only its payload. Because the interface is sealed, a `when` over it can be exhaustive without an
 * else branch. Data classes give value equality, so two identical actions compare equal.
 */
package app.payment.event

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreprocessModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmUiModel

sealed interface ConfirmationAction {
    /**
     * Has no payload and is a singleton, so every reference is the same instance.
     */
    object Initial : ConfirmationAction
    data class ContentLoaded(val content: SIPReviewConfirmUiModel) : ConfirmationAction
    data class ContentError(val error: ErrorState) : ConfirmationAction
    /**
     * isPayButtonClicked defaults to false, so a sender that omits it produces the same value as
     * one passing false explicitly.
     */
    data class PreProcess(val preprocess: PreProcessResponse, val isPayButtonClicked: Boolean = false) :
        ConfirmationAction

    data class SetPreprocessValidationState(val preprocessModel: PreprocessModel) : ConfirmationAction
    data class Error(val error: ErrorState) : ConfirmationAction
    /**
     * logTransactionAmount is optional and is null when not supplied.
     */
    data class ConfirmationResult(val response: ConfirmationResponse, val logTransactionAmount : String? = null) : ConfirmationAction
    data class OpenPOTSelection(val bundleModel: POTSelectionBundleModel) : ConfirmationAction
    data class SetMessage(val msgDefaultContent: String?) : ConfirmationAction
    data class NavigateToSummaryScreen(val sipSummaryBundleModel: SIPSummaryBundleModel) : ConfirmationAction
    data class SetSelectedPOT(val pot: DisplayValues?) : ConfirmationAction
}
