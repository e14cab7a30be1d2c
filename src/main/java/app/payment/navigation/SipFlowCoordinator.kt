/*
 * Drives the SIP payment flow with fragment operations from BaseFragmentNavigator, using keys and
 * tags looked up in StringIndexer. Both account selection and review-confirm are added on top of
 * the current fragment, and errors go through the callback variant with doneAction. Finishing only
 * pops the back stack, without posting any fragment result.
 */
package app.payment.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip.PKSIPAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.sip.PKSIPReviewConfirmFragment
import kdkj.strings.StringIndexer
import navigation2.DashboardView

class SipFlowCoordinator(
    navigationController: DashboardView
) : BaseFragmentNavigator(navigationController), SipFlowNavigator {

    override fun showAccountSelection(
        model: AccountSelectionBundleModel, fragment: PKSIPAccountSelectionFragment
    ) {
        // The caller owns the fragment instance, which is added under a tag.
        addFragment(
            bundleOf(StringIndexer._getString("3369") to model),
            fragment,
            PKSIPAccountSelectionFragment::class.java,
            StringIndexer._getString("3370")
        )
    }

    override fun showLanding() {
        clearBackStackTo(StringIndexer._getString("3366"))
    }

    override fun showReviewConfirm(model: SIPReviewConfirmBundleModel) {
        // A fresh review fragment is created on each call and added without a tag.
        addFragment(
            bundleOf(StringIndexer._getString("3363") to model),
            PKSIPReviewConfirmFragment(),
            PKSIPReviewConfirmFragment::class.java
        )
    }

    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        // doneAction goes both to the error fragment factory and to addFragmentWithCallback.
        addFragmentWithCallback(
            bundle = null,
            fragment = PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            fragmentClass = PKFullScreenErrorFragment::class.java,
            tag = StringIndexer._getString("3365"),
            doneAction = doneAction
        )
    }

    override fun finishFlow(activity: FragmentActivity?) {
        // activity is not used here; unlike the FPS flow, no result bundle is set before popping.
        popBackStack()
    }

}
