/*
 * Runs the standard PayNow flow using fragment operations from BaseFragmentNavigator, with every
 * bundle key and tag looked up in StringIndexer. show calls wrap each model in a one-entry bundle,
 * and the error screen also receives doneAction. navigateBack picks between two exits depending on
 * the page it was called from.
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
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.PKPayNowReviewConfirmFragment
import kdkj.strings.StringIndexer
import navigation2.DashboardView

class PayNowFlowCoordinator(
    navigationController: DashboardView
) : BaseFragmentNavigator(navigationController), PayNowFlowNavigator {

    override fun showLanding() {
        clearBackStackTo(StringIndexer._getString("3713"))
    }

    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        addFragmentWithCallback(
            bundle = null,
            fragment = PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            fragmentClass = PKFullScreenErrorFragment::class.java,
            tag = StringIndexer._getString("3712"),
            doneAction = doneAction
        )
    }

    override fun showLoading() {
        // Loading is only a screen-tracking call on the navigation controller; no fragment is
        // shown.
        navigationController.trackScreen(StringIndexer._getString("3714"))
    }

    override fun showAccountSelection(
        model: AccountSelectionBundleModel,
        fragment: PKPayNowAccountSelectionFragment
    ) {
        // The supplied fragment replaces whatever is current instead of stacking on it.
        replaceWithFragment(
            bundleOf(StringIndexer._getString("3717") to model),
            fragment,
            PKPayNowAccountSelectionFragment::class.java,
            StringIndexer._getString("3718")
        )
    }

    override fun showReviewConfirm(model: PayNowReviewConfirmBundleModel) {
        // A new review-confirm fragment is built on each call and added without a tag.
        addFragment(
            bundleOf(StringIndexer._getString("3720") to model),
            PKPayNowReviewConfirmFragment(),
            PKPayNowReviewConfirmFragment::class.java
        )
    }

    override fun navigateBack(activity: FragmentActivity?, fromPageTag: String?) {
        val targetTag = StringIndexer._getString("3708")
        // The comparison is true only for a non-null fromPageTag equal to the target; null or any
        // other tag falls through to else.
        if(fromPageTag?.equals(targetTag) ?: false) {
            // This exit sends no fragment result, so listeners hear nothing on this path.
            clearBackStackTo(targetTag)
        } else {
            val resultBundle = Bundle().apply {
                putBoolean(StringIndexer._getString("3709"), true)
            }
            // The true flag reaches listeners registered under this request key, but only if an
            // activity is given.
            activity?.supportFragmentManager?.setFragmentResult(StringIndexer._getString("3710"), resultBundle)
            popBackStack()
        }
    }

}
