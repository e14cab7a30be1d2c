package state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryUiModel

/**
 * The Stand-In Pay summary screen's content, or the error that makes the screen draw it again.
 */
sealed class SipSummaryState {
    data class SipSummaryContent(val uiModel: SIPSummaryUiModel) : SipSummaryState()
    data class SipSummaryError(val error: ErrorState) : SipSummaryState()
}
