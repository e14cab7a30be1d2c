/*
 * Runs the Angbao variant of the PayNow flow using fragment operations from BaseFragmentNavigator,
 * with keys and tags looked up in StringIndexer. It differs from PayNowFlowCoordinator only in its
 * review-confirm fragment class and lookup keys. Loading adds no fragment. Back navigation either
 * returns to a known page tag or posts a result and pops the back stack.
 */
package app.payment.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao.PKAngbaoPayNowReviewConfirmFragment
import kdkj.strings.StringIndexer
import navigation2.DashboardView

class PayNowAngbaoFlowCoordinator(
    navigationController: DashboardView
) : BaseFragmentNavigator(navigationController), PayNowFlowNavigator {

    override fun showLanding() {
        clearBackStackTo(StringIndexer._getString("3579"))
    }

    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        addFragmentWithCallback(
            bundle = null,
            fragment = PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            fragmentClass = PKFullScreenErrorFragment::class.java,
            tag = StringIndexer._getString("3578"),
            doneAction = doneAction
        )
    }

    override fun showLoading() {
        // Only records a screen on the navigation controller; nothing is added to the back stack.
        navigationController.trackScreen(StringIndexer._getString("3580"))
    }

    override fun showAccountSelection(
        model: AccountSelectionBundleModel,
        fragment: PKPayNowAccountSelectionFragment
    ) {
        // Account selection replaces the current fragment rather than adding on top of it, unlike
        // the FPS flow.
        replaceWithFragment(
            bundleOf(StringIndexer._getString("3583") to model),
            fragment,
            PKPayNowAccountSelectionFragment::class.java,
            StringIndexer._getString("3584")
        )
    }

    override fun showReviewConfirm(model: PayNowReviewConfirmBundleModel) {
        // The review fragment is created fresh on each call and has no tag.
        addFragment(
            bundleOf(StringIndexer._getString("3586") to model),
            PKAngbaoPayNowReviewConfirmFragment(),
            PKAngbaoPayNowReviewConfirmFragment::class.java
        )
    }

    override fun navigateBack(activity: FragmentActivity?, fromPageTag: String?) {
        val targetTag = StringIndexer._getString("3574")
        // A null fromPageTag makes the safe call yield null, which the elvis operator turns into
        // false, so that case takes the result-and-pop branch.
        if(fromPageTag?.equals(targetTag) ?: false) {
            // When coming from the target page, the stack is cleared back to that tag, and no
            // fragment result is sent.
            clearBackStackTo(targetTag)
        } else {
            val resultBundle = Bundle().apply {
                putBoolean(StringIndexer._getString("3575"), true)
            }
            // With a null activity, no result is posted, but popBackStack still runs.
            activity?.supportFragmentManager?.setFragmentResult(StringIndexer._getString("3576"), resultBundle)
            popBackStack()
        }
    }

}
