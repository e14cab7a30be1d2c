/*
 * Describes how the FPS flow moves between screens and is implemented by FpsFlowCoordinator; each
 * screen takes its bundle model, and both exit calls accept a null activity.
 */
package app.payment.navigation

import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment

interface FpsFlowNavigator {
    fun showLanding()
    fun showAccountSelection(model: AccountSelectionBundleModel, fragment: PKAccountSelectionFragment)
    fun showReviewConfirm(model: FPSReviewConfirmBundleModel)
    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)
    fun finishWithResult(activity: FragmentActivity?)
    /**
     * In FpsFlowCoordinator this behaves exactly like finishWithResult.
     */
    fun goBack(activity: FragmentActivity?)
}
