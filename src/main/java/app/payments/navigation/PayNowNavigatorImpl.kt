/*
 * Drives the PayNow payment screens by pushing payment-kit fragments through the base fragment
 * navigator, with every screen added under the tag "tag_scan_and_pay". Each model reaches its
 * fragment as a bundle argument under a fixed key: amount_entry_data, biller_info_data or
 * review_confirm_data, and the fragment must read it back by that key. The error screen is built
 * by newInstance, not from a bundle.
 */
package app.payments.navigation

import androidx.core.os.bundleOf
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryFragment
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.PKBillerInfoFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.PKPayNowReviewConfirmFragment
import navigation2.DashboardView

class PayNowNavigatorImpl(navigationController: DashboardView) :
    BaseFragmentNavigator(navigationController),
    PayNowNavigator {

    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        // doneAction goes both to the fragment factory and to the navigator's callback hook, so
        // both receive the same action, or null.
        this.addFragmentWithCallback(
            bundle = null,
            fragment = PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            fragmentClass = PKFullScreenErrorFragment::class.java,
            tag = "tag_scan_and_pay",
            doneAction = doneAction
        )
    }

    override fun showAmountEntry(model: PayNowAmountEntryBundleModel) {
        // The key differs from the FPS one, fps_amount_entry_data, so the two amount-entry
        // fragments read different keys.
        this.addFragment(
            bundle = bundleOf("amount_entry_data" to model),
            fragment = PKPayNowAmountEntryFragment(),
            fragmentClass = PKPayNowAmountEntryFragment::class.java,
            tag = "tag_scan_and_pay"
        )
    }

    override fun popToRoot() {
        // Only delegates to the base class's popBackStack; this class has no clear-to-tag move
        // like the FPS popToFlowStart.
        this.popBackStack()
    }

    override fun showBillerInfo(model: PayNowBillerInfoBundleModel) {
        this.addFragment(
            bundle = bundleOf("biller_info_data" to model),
            fragment = PKBillerInfoFragment(),
            fragmentClass = PKBillerInfoFragment::class.java,
            tag = "tag_scan_and_pay"
        )
    }

    override fun showReviewConfirm(model: PayNowReviewConfirmBundleModel) {
        this.addFragment(
            bundle = bundleOf("review_confirm_data" to model),
            fragment = PKPayNowReviewConfirmFragment(),
            fragmentClass = PKPayNowReviewConfirmFragment::class.java,
            tag = "tag_scan_and_pay"
        )
    }
}
