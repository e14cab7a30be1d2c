/*
 * Declares the navigation steps the PayNow screens need: going back, jumping to the scan-and-pay
 * page or home, showing account and ROP selection, the summary, and a full-screen error.
 * PayNowNavigatorImpl and PayNowScanNavigatorImpl both implement it. They differ in how they go
 * back, which summary fragment they push and how account selection is added.
 */
package payment.navigation

import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.PKROPSelectionFragment

interface PayNowNavigator {

    fun navigateBack(fromPageTag: String?, activity: FragmentActivity?)
    fun openElvaVel()
    fun openHome()
    fun showAccountSelection(model: AccountSelectionBundleModel, fragment: PKPayNowAccountSelectionFragment)
    fun showSummary(model: PayNowSummaryBundleModel)
    fun showRopSelection(model: ROPSelectionBundleModel, fragment: PKROPSelectionFragment)
    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)

}
