/*
 * Carries out pay-now navigation on top of BaseFragmentNavigator's back-stack helpers.
 * returnToPage picks how far to unwind from the tag of the starting page, and showAmountEntry adds
 * one of two amount-entry fragments under the shared tag "tag_pay_now".
 */
package paynow

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import app.navigation2.BaseFragmentNavigator

import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryFragment
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao.PKAngbaoPayNowAmountEntryFragment

import navigation2.DashboardView

class PayNowNavigatorImpl(navigationController: DashboardView) :
    BaseFragmentNavigator(navigationController), PayNowNavigator {

    override fun returnToPage(fromPageTag: String?, activity: FragmentActivity?) {
        // The camera-reset result is set before popping, and any other tag, including null, just
        // pops one entry.
        if (fromPageTag == "tag_scan_and_pay") {
            // Tell the scan screen to restart its camera when it comes back
            activity
                ?.supportFragmentManager
                ?.setFragmentResult(
                    "scan_code_qr_fragment_result",
                    Bundle().apply { putBoolean("reset_camera_action", true) }
                )
            popBackStack()
        } else if (fromPageTag == "tag_frequent_pay_now") {
            // Unwinds to the frequent pay-now page rather than popping a single entry.
            clearBackStackTo("tag_frequent_pay_now")
        } else {
            popBackStack()
        }
    }

    override fun showAmountEntry(model: PayNowAmountEntryBundleModel?) {
        val bundle = bundleOf("amount_entry_data" to model)

        // The Angbao screen is chosen only when isFromAngbaoFlow is true, and a null model or
        // transactionBundleModel falls to the standard screen.
        if (model?.transactionBundleModel?.isFromAngbaoFlow == true) {
            addFragment(
                bundle = bundle,
                fragment = PKAngbaoPayNowAmountEntryFragment(),
                fragmentClass = PKAngbaoPayNowAmountEntryFragment::class.java,
                tag = "tag_pay_now"
            )
        } else {
            addFragment(
                bundle = bundle,
                fragment = PKPayNowAmountEntryFragment(),
                fragmentClass = PKPayNowAmountEntryFragment::class.java,
                tag = "tag_pay_now"
            )
        }
    }

    override fun navigateBack() = popBackStack()
}
