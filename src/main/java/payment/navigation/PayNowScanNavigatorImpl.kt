/*
 * Drives the PayNow screens that are reached from the scanner, through BaseFragmentNavigator. It
 * matches PayNowNavigatorImpl except in three places. The pushed summary is
 * PKPayNowSummaryFragment, and account selection goes through addFragmentOnly. Also, navigateBack
 * signals the scanner page with a fragment result before popping whenever the caller passes the
 * scan-and-pay tag.
 */
package payment.navigation

import android.os.Bundle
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
import navigation2.DashboardView

class PayNowScanNavigatorImpl(navigationController: DashboardView) : BaseFragmentNavigator(navigationController), PayNowNavigator {
    override fun openElvaVel() {
        clearBackStackTo("tag_scan_and_pay")
    }

    override fun showSummary(model: PayNowSummaryBundleModel) {
        pushFragment(bundleOf("summary_data" to model), PKPayNowSummaryFragment(), PKPayNowSummaryFragment::class.java)
    }

    override fun showRopSelection(model: ROPSelectionBundleModel, fragment: PKROPSelectionFragment) {
        addFragment(bundleOf("rop_selection_data" to model), fragment, PKROPSelectionFragment::class.java, "payTransfer")
    }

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
     * For example, fromPageTag "tag_scan_and_pay" posts reset_camera_action=true under
     * "scan_code_qr_fragment_result" and then pops. A null tag or any other tag only pops, and no
     * result is posted.
     */
    override fun navigateBack(fromPageTag: String?, activity: FragmentActivity?) {
        if (fromPageTag == "tag_scan_and_pay") {
            // Ask the QR scanner screen to reset its camera before returning to it
            val scanData = Bundle()
            scanData.putBoolean("reset_camera_action", true)
            // A null activity or fragment manager skips the result but not the pop, so the back
            // step still happens.
            activity?.supportFragmentManager?.setFragmentResult("scan_code_qr_fragment_result", scanData)
            popBackStack()
        } else {
            super.popBackStack()
        }
    }

    override fun openHome() {
        this.navigationController.trackScreen("3")
    }

    override fun showAccountSelection(model: AccountSelectionBundleModel, fragment: PKPayNowAccountSelectionFragment) {
        // Calls addFragmentOnly, while PayNowNavigatorImpl uses addFragment for this screen with
        // the same bundle key and tag.
        addFragmentOnly(bundleOf("account_selection_data" to model), fragment, PKPayNowAccountSelectionFragment::class.java, "payTransfer")
    }

}
