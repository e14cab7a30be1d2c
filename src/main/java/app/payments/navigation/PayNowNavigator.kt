/*
 * Declares the PayNow flow's screen moves: showing the amount entry, biller info, review and error
 * screens, and popping back to the root, with each screen's data passed in as a bundle model.
 */
package app.payments.navigation

import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel

interface PayNowNavigator {
    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)

    fun showAmountEntry(model: PayNowAmountEntryBundleModel)

    fun popToRoot()

    fun showBillerInfo(model: PayNowBillerInfoBundleModel)

    fun showReviewConfirm(model: PayNowReviewConfirmBundleModel)
}
