/*
 * Drives the PayNow screens through BaseFragmentNavigator, with each method mapping to one base
 * operation under a fixed bundle key and tag. Unlike PayNowScanNavigatorImpl, going back here is
 * always a single pop and never posts a result to the scanner page.
 */
package payment.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.PKROPSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.PKPayNowSummaryFragment
import com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.angbao.PKAngbaoPayNowSummaryFragment
import navigation2.DashboardView

class PayNowNavigatorImpl(navigationController: DashboardView) : BaseFragmentNavigator(navigationController), PayNowNavigator {
    override fun openElvaVel() {
        clearBackStackTo("tag_scan_and_pay")
    }

    override fun showSummary(model: PayNowSummaryBundleModel) {
        pushFragment(bundleOf("summary_data" to model), PKAngbaoPayNowSummaryFragment(), PKPayNowSummaryFragment::class.java)
    }

    override fun showRopSelection(model: ROPSelectionBundleModel, fragment: PKROPSelectionFragment) {
        addFragment(bundleOf("rop_selection_data" to model), fragment, PKROPSelectionFragment::class.java, "payTransfer")
    }

    /**
     * The error fragment receives doneAction twice, through newInstance and as the callback
     * argument. Its tag is "tag_pay_now_scan_and_pay", not the "tag_scan_and_pay" that openElvaVel
     * clears back to.
     */
    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        addFragmentWithCallback(
            null,
            PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            PKFullScreenErrorFragment::class.java,
            "tag_pay_now_scan_and_pay",
            doneAction
        )
    }

    /**
     * Pops once whatever fromPageTag and activity hold, so no reset result reaches the scanner
     * page.
     */
    override fun navigateBack(fromPageTag: String?, activity: FragmentActivity?) {
        super.popBackStack()
    }

    override fun openHome() {
        // Performs no fragment transaction itself. It only calls trackScreen on the DashboardView
        // passed to the constructor, with the fixed value "3".
        this.navigationController.trackScreen("3")
    }

    /**
     * Uses addFragment, whereas PayNowScanNavigatorImpl uses addFragmentOnly for this screen with
     * the same key and tag.
     */
    override fun showAccountSelection(model: AccountSelectionBundleModel, fragment: PKPayNowAccountSelectionFragment) {
        addFragment(bundleOf("account_selection_data" to model), fragment, PKPayNowAccountSelectionFragment::class.java, "payTransfer")
    }

}
