/*
 * Declares the FPS flow's screen moves: showing the amount entry, review and error screens,
 * returning scanned QR data to the caller, and popping back to the flow start or the root.
 */
package app.payments.navigation

import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import org.json.JSONObject

interface FpsNavigator {
    fun showAmountEntry(model: FPSAmountEntryBundleModel)

    fun sendQrData(qrDataAsJson: JSONObject?)

    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)

    fun popToFlowStart()

    fun popToRoot()

    fun showReviewConfirm(model: FPSReviewConfirmBundleModel)
}
