/*
 * Routes the PayNow flow by adding payment-kit fragments through the base navigator. Amount entry
 * and biller info both go under the "tag_pay_now" tag, and errors go under "tag_scan_and_pay" with
 * a completion callback. popAmountEntry rewinds the stack to that shared tag, and navigateBack
 * pops one entry. It matches DefaultPayNowRouter except for the amount-entry fragment it creates.
 */
package app.paynow.navigation

import androidx.core.os.bundleOf
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryFragment
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao.PKAngbaoPayNowAmountEntryFragment
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.PKBillerInfoFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import navigation2.DashboardView

@Suppress("TooManyFunctions")
class AngbaoPayNowRouter(navigationController: DashboardView) : BaseFragmentNavigator(navigationController), PayNowRouter {

    /**
     * The same doneAction is handed both to the error fragment and to addFragmentWithCallback, and
     * a null one passes through as null.
     */
    override fun showError(
        errorData: ErrorData,
        doneAction: (() -> Unit)?
    ) {
        addFragmentWithCallback(
            bundle = null,
            fragment = PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            fragmentClass = PKFullScreenErrorFragment::class.java,
            tag = "tag_scan_and_pay",
            doneAction = doneAction
        )
    }

    override fun showAmountEntry(model: PayNowAmountEntryBundleModel) {
        val bundle = bundleOf("amount_entry_data" to model)
        // Creates the Angbao variant but passes the plain PKPayNowAmountEntryFragment as
        // fragmentClass; the model rides in the bundle under "amount_entry_data".
        addFragment(
            bundle = bundle,
            fragment = PKAngbaoPayNowAmountEntryFragment(),
            fragmentClass = PKPayNowAmountEntryFragment::class.java,
            tag = "tag_pay_now"
        )
    }

    /**
     * Biller info is added under this same tag, so the entry reached can belong to either screen.
     */
    override fun popAmountEntry() {
        clearBackStackTo("tag_pay_now")
    }

    override fun showBillerInfo(model: PayNowBillerInfoBundleModel) {
        // The model is bundled under the "biller_info_data" key.
        val bundle = bundleOf("biller_info_data" to model)
        addFragment(
            bundle = bundle,
            fragment = PKBillerInfoFragment(),
            fragmentClass = PKBillerInfoFragment::class.java,
            tag = "tag_pay_now"
        )
    }

    override fun navigateBack() {
        popBackStack()
    }
}
