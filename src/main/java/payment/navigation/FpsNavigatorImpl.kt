/*
 * Implements the FPS contract on top of BaseFragmentNavigator, turning each request into one base
 * fragment operation with a fixed bundle key and tag. Selection screens are added under the
 * "payTransfer" tag, while the summary is pushed as a fresh fragment. Going back to the
 * scan-and-pay page runs through navigateBackWithReset, which posts a fragment result to the
 * activity's supportFragmentManager before popping. returnToElvaVel builds on that method instead
 * of popping on its own.
 */
package payment.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.PKPotSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.summary.fps.PKFPSSummaryFragment
import navigation2.DashboardView

class FpsNavigatorImpl(navigationController: DashboardView) : BaseFragmentNavigator(navigationController), FpsNavigator {
    /**
     * Pops one extra entry unless the caller is already the scan-and-pay page, then always takes
     * the reset branch of navigateBackWithReset. For example, from a summary page this pops twice
     * and posts one reset result, while from "tag_scan_and_pay" it pops once.
     */
    override fun returnToElvaVel(fromPageTag: String?, activity: FragmentActivity?) {
        if(fromPageTag != "tag_scan_and_pay") {
            popBackStack()
        }
        navigateBackWithReset("tag_scan_and_pay", activity)
    }

    override fun showPotSelection(potSelectionModel: POTSelectionBundleModel, fragment: PKPotSelectionFragment) {
        addFragment(bundleOf("pot_selection_data" to potSelectionModel), fragment, PKPotSelectionFragment::class.java, "payTransfer")
    }

    override fun showFpsSummary(fpsSummaryBundleModel: FPSSummaryBundleModel) {
        pushFragment(bundleOf("fps_summary_data" to fpsSummaryBundleModel), PKFPSSummaryFragment(), PKFPSSummaryFragment::class.java)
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

    override fun openElvaVel() {
        clearBackStackTo("tag_scan_and_pay")
    }

    override fun navigateBackWithReset(fromPageTag: String?, activity: FragmentActivity?) {
        if (fromPageTag == "tag_scan_and_pay") {
            // Ask the QR scanner screen to reset its camera before returning to it
            val scanData = Bundle()
            scanData.putBoolean("reset_camera_action", true)
            // With a null activity the result is skipped but the pop below still runs. The
            // Fragment Result API keeps the latest result per key until a listener on that manager
            // receives it.
            activity?.supportFragmentManager?.setFragmentResult("scan_code_qr_fragment_result", scanData)
            popBackStack()
        } else {
            super.popBackStack()
        }
    }

    override fun applyBundle(bundle: Bundle) {
        // Hands the whole bundle to navigateWithBundle without reading any of its keys.
        navigateWithBundle(bundle)
    }

    override fun showAccountSelection(accountSelectionModel: AccountSelectionBundleModel, fragment: PKAccountSelectionFragment) {
        addFragment(bundleOf("account_selection_data" to accountSelectionModel), fragment, PKAccountSelectionFragment::class.java, "payTransfer")
    }

    override fun openUrl(url: String) {
        openUrl2(url)
    }

}
