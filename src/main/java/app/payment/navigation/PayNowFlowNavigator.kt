package app.payment.navigation

import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment
import kdkj.strings.StringIndexer

/**
 * Each implementation branches on fromPageTag. Its default comes from StringIndexer, and passing
 * null takes the non-matching branch in the shown coordinators.
 */
interface PayNowFlowNavigator {

    /**
     * Shows the PayNow landing page
     */
    fun showLanding()

    /**
     * Shows the error page
     */
    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)

    /**
     * Shows the loading page
     */
    fun showLoading()

    /**
     * Shows the account selection page
     */
    fun showAccountSelection(
        model: AccountSelectionBundleModel, fragment: PKPayNowAccountSelectionFragment
    )

    /**
     * Shows the review confirm page
     */
    fun showReviewConfirm(model: PayNowReviewConfirmBundleModel)

    /**
     * Navigates back
     */
    fun navigateBack(activity: FragmentActivity?, fromPageTag: String? = StringIndexer._getString("3608"))

}
