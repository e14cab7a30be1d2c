/*
 * Lists every state the PayNow UI can be in as one sealed interface, so a when over PayNowState
 * can be exhaustive without an else branch. Idle and Loading are single objects; the data classes
 * carry loaded lists, errors, proxy resolution results or the bundle for the next screen.
 */
package paynow.ui.state

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayee
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel

sealed interface PayNowState {
    object Idle : PayNowState
    object Loading : PayNowState
    data class ContentLoaded(val content: PayNowListUiModel?) : PayNowState
    data class CountryListLoaded(val content: PayNowListUiModel?) : PayNowState
    /**
     * isInitialShow and clickedItem are nullable, so a consumer must handle them being absent.
     */
    data class ProxyResolutionError(
        val proxyType: String?, val error: ErrorState, val isInitialShow: Boolean?, val clickedItem: ContactItem?
    ) : PayNowState

    data class ProxyResolutionSuccess(
        val clickedItem: ProxyResolutionResponse?
    ) : PayNowState

    data class ContentError(val error: ErrorState) : PayNowState
    data class Error(val error: ErrorState) : PayNowState
    data class NavigateToAmountEntryScreen(val bundleModel: PayNowAmountEntryBundleModel) : PayNowState
    data class NavigateToBillerInfoScreen(val bundleModel: PayNowBillerInfoBundleModel) : PayNowState
    /**
     * The null default makes ContactsLoaded() with no list a different value from one holding an
     * empty list.
     */
    data class ContactsLoaded(val contactList: List<ContactItem>? = null) : PayNowState
    data class FavoritePayeesLoaded(val favoriteList: List<FavoritePayee>? = null) : PayNowState
    data class FavoritePayeeDeleted(val isSuccess: Boolean? = null) : PayNowState
}
