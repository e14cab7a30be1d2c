/*
 * Sealed set of states for a payee list screen, so a when over it must cover idle, loading, both
 * error kinds, loaded content, loaded payees and the request to open amount entry.
 */
package cyrivio

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.PayeeSourceAccountCombinations
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel.SIPPayeeListUiModel

sealed interface PayeeListState {

    object Idle : PayeeListState
    object Loading : PayeeListState

    data class Error(val error: ErrorState): PayeeListState

    data class ContentLoaded(val content: SIPPayeeListUiModel) : PayeeListState
    data class ContentError(val error: ErrorState): PayeeListState
    data class NavigateToAmountEntryScreen(val bundleModel: SIPAmountEntryBundleModel) : PayeeListState

    /**
     * Every field defaults to null, so PayeesLoaded() with no arguments is valid and readers must
     * handle a missing list, index or accounts.
     */
    data class PayeesLoaded(
        val payeeList:  List<PayeeSourceAccountCombinations>? = null,
        val payeeNextStartIndex:String? = null,
        val sourceAccount: List<SourceAccount>? = null
    ):PayeeListState

}
