/*
 * Declares the closed set of payment events, mostly data classes wrapping what a consumer reacts
 * to: loaded content, errors, preprocess and confirmation results, navigation bundles and field
 * updates. Being sealed, PaymentEvent lets a when expression cover every subtype without an else
 * branch.
 */
package app.payment.event

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.TransactionStatusInquiryResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PreprocessModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SelectedSourceAccountModel

sealed interface PaymentEvent {

    /**
     * Singleton with no payload, usable as a neutral or initial value.
     */
    object Empty : PaymentEvent

    /**
     * Error and ContentError both wrap an ErrorState, so consumers tell the two apart by type
     * alone.
     */
    data class Error(val error: ErrorState) : PaymentEvent

    data class ContentLoaded(val content: FPSReviewConfirmUiModel) : PaymentEvent

    data class ContentLoadedAccountSelection(val contentAccountSelection : AccountSelectionUiModel) : PaymentEvent

    /**
     * referenceId is nullable and travels separately from the inquiry response.
     */
    data class TransactionInquirySuccess(val response: TransactionStatusInquiryResponse, val referenceId: String?):
        PaymentEvent

    data class ContentError(val error: ErrorState) : PaymentEvent

    /**
     * Pairs the preprocess response with the isPayButtonClicked flag, letting a consumer branch on
     * it.
     */
    data class PreProcess(val preprocess: PreProcessResponse, val isPayButtonClicked:Boolean): PaymentEvent

    /**
     * logTransactionAmount is a nullable string, not a number, carried next to the confirmation
     * response.
     */
    data class Confirmation(val response: ConfirmationResponse, val logTransactionAmount:String?): PaymentEvent

    data class NavigateToSummaryScreen(val fpsSummaryBundleModel: FPSSummaryBundleModel) : PaymentEvent

    /**
     * Each of these three events wraps a single nullable value.
     */
    data class SetSelectedPOT(val pot : DisplayValues?) : PaymentEvent
    data class SetMessageUI(val msgDefaultContent: String?) : PaymentEvent
    data class SetBillRefUI(val billRefDefaultContent: String?) : PaymentEvent

    data class SetSelectedSourceAccount(val selectedSourceAccountModel: SelectedSourceAccountModel) : PaymentEvent
    data class SetPreprocessValidationState(val preprocessModel: PreprocessModel) : PaymentEvent

    /**
     * Carries the bundle model used to open POT selection.
     */
    data class OpenPOTSelection(val bundleModel: POTSelectionBundleModel) : PaymentEvent

    /**
     * Carries the bundle model used to open account selection.
     */
    data class OpenAccountSelection(val bundleModel: AccountSelectionBundleModel) : PaymentEvent
}
