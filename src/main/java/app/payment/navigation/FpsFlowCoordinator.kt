/*
 * Moves between the screens of the FPS payment flow by calling fragment operations inherited from
 * BaseFragmentNavigator, using bundle keys and tags looked up in StringIndexer. Each show call
 * puts its model into a one-entry bundle and passes it, with the fragment class, to the base
 * navigator. Leaving the flow posts a true flag as a fragment result and then pops the back stack.
 * Going back follows that same path.
 */
package app.payment.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps.PKFPSReviewConfirmFragment
import kdkj.strings.StringIndexer
import navigation2.DashboardView

class FpsFlowCoordinator(
    navigationController: DashboardView
) : BaseFragmentNavigator(navigationController), FpsFlowNavigator {

    override fun showLanding() {
        clearBackStackTo(StringIndexer._getString("3478"))
    }

    override fun showAccountSelection(
        model: AccountSelectionBundleModel,
        fragment: PKAccountSelectionFragment
    ) {
        // The caller supplies the fragment instance, and it is added under its own tag.
        addFragment(
            bundleOf(StringIndexer._getString("3481") to model),
            fragment,
            PKAccountSelectionFragment::class.java,
            StringIndexer._getString("3482")
        )
    }

    /**
     * A new review fragment is built on each call, and no tag is passed.
     */
    override fun showReviewConfirm(model: FPSReviewConfirmBundleModel) {
        addFragment(
            bundleOf(StringIndexer._getString("3484") to model),
            PKFPSReviewConfirmFragment(),
            PKFPSReviewConfirmFragment::class.java
        )
    }

    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        // doneAction goes both into the error fragment and to the base navigator's callback
        // variant.
        addFragmentWithCallback(
            bundle = null,
            fragment = PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            fragmentClass = PKFullScreenErrorFragment::class.java,
            tag = StringIndexer._getString("3477"),
            doneAction = doneAction
        )
    }

    override fun finishWithResult(activity: FragmentActivity?) {
        val resultBundle = Bundle().apply {
            putBoolean(StringIndexer._getString("3485"), true)
        }
        // setFragmentResult delivers the bundle to a listener registered under the same request
        // key; with a null activity nothing is sent, but the pop still runs.
        activity?.supportFragmentManager?.setFragmentResult(StringIndexer._getString("3486"), resultBundle)
        popBackStack()
    }

    override fun goBack(activity: FragmentActivity?) {
        // Back navigation therefore also reports the true result flag.
        finishWithResult(activity)
    }
}
