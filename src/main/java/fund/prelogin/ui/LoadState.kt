/*
 * Models the possible load outcomes: empty, loading, an error carrying retry details and an
 * optional code, or a success wrapping GenericInvestViewData.
 */
package fund.prelogin.ui

import com.renvetro.mobile.pt3.odyssey4.common.ui.providerImpl.GenericInvestViewData

sealed class LoadState {
    object EmptyState : LoadState()
    data object Loading : LoadState()
    data class Error(
        val retryText: String,
        val retryCount: Int,
        val fundType: String,
        val errorCode: String? = null
    ) : LoadState()

    data class Success(val data: GenericInvestViewData) : LoadState()
}
