/*
 * Lists the states an FPS QR scan can report, each carrying only its handler's data; being sealed,
 * a when over FpsState can cover every case without an else.
 */
package app.payment.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel

sealed interface FpsState {

    object Idle : FpsState

    data class ContentLoaded(val content: ScanQRCodeUiModel) :
        FpsState

    data class NavigationToReviewConfirm(val data: FPSReviewConfirmBundleModel) : FpsState

    data class NavigationToAmountEntry(val data: FPSAmountEntryBundleModel) : FpsState

    /**
     * Unlike OpenSuspiciousAlert, the QR data here may be null, so handlers must cope with its
     * absence.
     */
    data class NavigationToAngularScreen(val data: ValidatedQRData?) : FpsState

    data class OpenSuspiciousAlert(val validatedQRData: ValidatedQRData) : FpsState

    data class TriggerTrackStateData(
        val productType: String,
        val amount: Double?) : FpsState

    /**
     * ContentError and Error wrap the same ErrorState; only the case type tells a handler which
     * one it got.
     */
    data class ContentError(val error: ErrorState) : FpsState

    data class Error(val error: ErrorState) : FpsState

    data class QRParseError(val errorCode: String, val errorData: ErrorData?) : FpsState

    /**
     * The duration is in milliseconds.
     */
    data class StartTimer(val millisSecondsUntilFinished: Long) : FpsState

}
