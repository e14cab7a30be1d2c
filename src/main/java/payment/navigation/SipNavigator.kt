/*
 * Declares the navigation steps the SIP payment screens use: plain and reset-aware back steps,
 * jumping to the scan-and-pay page, applying a navigation bundle, opening a URL, and showing pot
 * selection, the summary or an error. showSipSummary accepts a nullable model, unlike the other
 * screen methods.
 */
package payment.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip.PKSIPPOTSelectionFragment

interface SipNavigator {

    fun navigateBack()
    fun openElvaVel()
    fun applyBundle(bundle: Bundle)
    fun navigateBackWithReset(fromPageTag: String?, activity: FragmentActivity?)
    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)
    fun showSipPotSelection(potSelectionModel: POTSelectionBundleModel, fragment: PKSIPPOTSelectionFragment)
    fun showSipSummary(sipSummaryBundleModel: SIPSummaryBundleModel?)
    fun openUrl(url: String)

}
