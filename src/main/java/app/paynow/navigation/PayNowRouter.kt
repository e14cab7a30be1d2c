/*
 * Declares the PayNow navigation steps: a full-screen error with an optional completion callback,
 * showing and popping amount entry, showing biller info, and going back. AngbaoPayNowRouter and
 * DefaultPayNowRouter implement it.
 */
package app.paynow.navigation

import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel

interface PayNowRouter {
    fun showError(
        errorData: ErrorData,
        doneAction: (() -> Unit)?
    )

    fun showAmountEntry(model: PayNowAmountEntryBundleModel)

    fun popAmountEntry()

    fun showBillerInfo(model: PayNowBillerInfoBundleModel)

    fun navigateBack()
}
