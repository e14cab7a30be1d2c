/*
 * Declares the navigation steps the FPS payment screens call, so screens depend on this contract
 * rather than on a concrete fragment navigator. Back-navigation methods take the caller's page tag
 * and activity, which lets an implementation choose between a plain pop and one that first signals
 * the scanner page. The selection methods take the fragment instance to show along with its bundle
 * model.
 */
package payment.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.PKPotSelectionFragment

interface FpsNavigator {

    fun applyBundle(bundle: Bundle)
    fun openUrl(url: String)
    fun openElvaVel()
    fun navigateBackWithReset(fromPageTag: String?, activity: FragmentActivity?)
    fun returnToElvaVel(fromPageTag: String?, activity: FragmentActivity?)
    fun showPotSelection(potSelectionModel: POTSelectionBundleModel, fragment: PKPotSelectionFragment)
    fun showAccountSelection(accountSelectionModel: AccountSelectionBundleModel, fragment: PKAccountSelectionFragment)
    fun showFpsSummary(fpsSummaryBundleModel: FPSSummaryBundleModel)
    fun showError(errorData: ErrorData, doneAction: (() -> Unit)?)

}
