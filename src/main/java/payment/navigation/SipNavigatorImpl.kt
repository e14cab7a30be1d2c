/*
 * Implements SipNavigator on BaseFragmentNavigator with the same patterns as FpsNavigatorImpl. Pot
 * selection is added under "payTransfer", the summary is pushed as a fresh fragment, and errors
 * are added under the "tag_scan_and_pay" tag. There are two back paths: navigateBack always pops
 * once, while navigateBackWithReset first posts a fragment result for the scanner page when the
 * caller is on the scan-and-pay tag.
 */
package payment.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip.PKSIPPOTSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.summary.sip.PKSIPSummaryFragment
import navigation2.DashboardView

class SipNavigatorImpl(navigationController: DashboardView) : BaseFragmentNavigator(navigationController), SipNavigator {
    override fun navigateBack() {
        super.popBackStack()
    }

    override fun openElvaVel() {
        clearBackStackTo("tag_scan_and_pay")
    }

    override fun applyBundle(bundle: Bundle) {
        navigateWithBundle(bundle)
    }

    override fun navigateBackWithReset(fromPageTag: String?, activity: FragmentActivity?) {
        if (fromPageTag == "tag_scan_and_pay") {
            // Ask the QR scanner screen to reset its camera before returning to it
            val scanData = Bundle()
            scanData.putBoolean("reset_camera_action", true)
            // Skipped when activity is null, but the pop below still runs.
            activity?.supportFragmentManager?.setFragmentResult("scan_code_qr_fragment_result", scanData)
            popBackStack()
        } else {
            super.popBackStack()
        }
    }

    override fun showSipPotSelection(potSelectionModel: POTSelectionBundleModel, fragment: PKSIPPOTSelectionFragment) {
        addFragment(bundleOf("pot_selection_data" to potSelectionModel), fragment, PKSIPPOTSelectionFragment::class.java, "payTransfer")
    }
    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        addFragmentWithCallback(
            null,
            PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            PKFullScreenErrorFragment::class.java,
            "tag_scan_and_pay",
            doneAction
        )
    }

    override fun openUrl(url: String) {
        openUrl2(url)
    }

    override fun showSipSummary(sipSummaryBundleModel: SIPSummaryBundleModel?) {
        // A null model is still put into the bundle under "sip_summary_data", because bundleOf
        // stores null values. PKSIPSummaryFragment therefore has to cope with a missing model.
        pushFragment(bundleOf("sip_summary_data" to sipSummaryBundleModel), PKSIPSummaryFragment(), PKSIPSummaryFragment::class.java)
    }
}
