package summary

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryUiModel

/**
 * The PayNow summary screen's content, or the error that makes the screen draw its last content again.
 */
sealed class PayNowSummaryState {
    data class Content(val summaryUiModel: PayNowSummaryUiModel) : PayNowSummaryState()
    data class Error(val error: ErrorState) : PayNowSummaryState()
}
