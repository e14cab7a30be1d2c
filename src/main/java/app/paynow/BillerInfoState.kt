/*
 * Sealed set of states a biller-info screen can show or act on: nothing yet, a nullable
 * next-button flag, loaded content, an error, or navigation to amount entry. Because it is sealed,
 * a when over it can be exhaustive.
 */
package app.paynow

import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel

sealed interface BillerInfoState {
    object Empty : BillerInfoState
    data class EnableNextButton(val isEnable: Boolean?) : BillerInfoState
    data class ContentLoaded(val content : BillerInfoUiModel) : BillerInfoState
    data class ContentError(val error: ErrorState) : BillerInfoState
    data class NavigateToAmountEntryScreen(val bundleModel: PayNowAmountEntryBundleModel?) : BillerInfoState
}
