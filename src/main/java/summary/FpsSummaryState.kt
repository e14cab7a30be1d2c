package summary

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryUiModel

/**
 * The FPS summary screen's content, or the error that makes the screen draw its last content again.
 */
sealed class FpsSummaryState {
    data class Success(val data: FPSSummaryUiModel) : FpsSummaryState()
    data class Error(val error: ErrorState) : FpsSummaryState()
}
