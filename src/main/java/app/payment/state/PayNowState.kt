/*
 * Lists the states a PayNow QR scan can report; it mirrors FpsState but adds
 * NavigationToBillerInfo and drops the alert, timer and Angular navigation cases.
 */
package app.payment.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel

sealed interface PayNowState {

    object Idle : PayNowState

    data class ContentLoaded(val content: ScanQRCodeUiModel) :
        PayNowState

    data class NavigationToReviewConfirm(val data: PayNowReviewConfirmBundleModel) : PayNowState

    data class NavigationToAmountEntry(val data: PayNowAmountEntryBundleModel) : PayNowState

    data class NavigationToBillerInfo(val data: PayNowBillerInfoBundleModel) : PayNowState

    /**
     * Unlike the FPS version, tracking data carries no product type, only an optional amount.
     */
    data class TriggerTrackStateData(
        val amount: Double?) : PayNowState

    data class ContentError(val error: ErrorState) : PayNowState

    data class Error(val error: ErrorState) : PayNowState

    /**
     * Parse failures keep the raw error code string and optional ErrorData instead of an
     * ErrorState.
     */
    data class QRParseError(val errorCode: String, val errorData: ErrorData?) : PayNowState
}
