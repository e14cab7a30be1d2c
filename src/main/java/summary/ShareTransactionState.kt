package summary

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.ShareTransactionUiModel

/**
 * The share-this-transaction content of the PaymentKit summary screens, or why it is missing.
 */
sealed class ShareTransactionState {
    data class ShareTransactionContent(val content: ShareTransactionUiModel) : ShareTransactionState()
    data class ShareTransactionError(val error: ErrorState) : ShareTransactionState()
}
