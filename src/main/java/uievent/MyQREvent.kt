package uievent

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.ProxySummaryResponse
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel

/**
 * What the My QR screen is told: its content, the account proxy summary, loading, or an error.
 */
sealed class MyQREvent {
    object Loading : MyQREvent()
    data class Success(val model: MyQRUiModel) : MyQREvent()
    data class Error(val error: ErrorState) : MyQREvent()
    data class ProxySuccess(val summary: ProxySummaryResponse) : MyQREvent()
    data class ProxyError(val error: ErrorState) : MyQREvent()
}
