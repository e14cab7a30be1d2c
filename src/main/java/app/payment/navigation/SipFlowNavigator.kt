/*
 * Describes how the SIP payment flow moves between screens and is implemented by
 * SipFlowCoordinator. Each screen takes its bundle model, and the error screen takes an optional
 * done callback.
 */
package app.payment.navigation

import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip.PKSIPAccountSelectionFragment

interface SipFlowNavigator {
    fun showAccountSelection(model: AccountSelectionBundleModel, fragment: PKSIPAccountSelectionFragment)
    fun showLanding()
    fun showReviewConfirm(model: SIPReviewConfirmBundleModel)
    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)
    /**
     * Accepts a nullable activity, although SipFlowCoordinator ignores it.
     */
    fun finishFlow(activity: FragmentActivity?)
}
