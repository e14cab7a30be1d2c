/*
 * Drives the FPS payment screens by pushing payment-kit fragments through the base fragment
 * navigator, each tagged "tag_scan_and_pay", the same tag that popToFlowStart passes to
 * clearBackStackTo. Each model reaches its fragment as a bundle argument under a fixed key, which
 * the fragment must read back by that key. sendQrData is the exit path: it pops the back stack and
 * then hands the QR result to the optional bridge as a Cordova plugin result.
 */
package app.payments.navigation

import androidx.core.os.bundleOf
import app.logging2.Logger2
import app.navigation2.BaseFragmentNavigator
import app.settings.storage.StorePair
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps.PKFPSAmountEntryFragment
import com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps.PKFPSReviewConfirmFragment
import navigation2.DashboardView
import org.apache.cordova.PluginResult
import org.json.JSONException
import org.json.JSONObject

class FpsNavigatorImpl(
    navigationController: DashboardView,
    private val bridge: StorePair? = null
) : BaseFragmentNavigator(navigationController),
    FpsNavigator {

    override fun showAmountEntry(model: FPSAmountEntryBundleModel) {
        this.addFragment(
            bundle = bundleOf("fps_amount_entry_data" to model),
            fragment = PKFPSAmountEntryFragment(),
            fragmentClass = PKFPSAmountEntryFragment::class.java,
            tag = "tag_scan_and_pay"
        )
    }

    override fun sendQrData(qrDataAsJson: JSONObject?) {
        try {
            // The result has the shape {"qrElvaVel": <qr data>}. JSONObject.put with a null
            // value removes the key, so a null qrDataAsJson sends {}.
            val returnObj = JSONObject()
            returnObj.put("qrElvaVel", qrDataAsJson)
            val pluginResult = PluginResult(PluginResult.Status.OK, returnObj)
            // Keeping the callback leaves the Cordova callback open, so the same callback can
            // receive further results after this one.
            pluginResult.keepCallback = true
            // The pop happens before delivery, so the screen is popped even when the bridge or its
            // primary is null.
            popBackStack()
            bridge?.primary?.readValue("postDataToNativePlugin", null, pluginResult)
        } catch (e: JSONException) {
            e.message?.let { Logger2.error(it) }
        }
    }

    override fun showError(errorData: ErrorData, doneAction: (() -> Unit)?) {
        // The same doneAction is given both to the error fragment and to the navigator's callback
        // hook.
        this.addFragmentWithCallback(
            bundle = null,
            fragment = PKFullScreenErrorFragment.newInstance(errorData, doneAction),
            fragmentClass = PKFullScreenErrorFragment::class.java,
            tag = "tag_scan_and_pay",
            doneAction = doneAction
        )
    }

    override fun popToFlowStart() {
        this.clearBackStackTo("tag_scan_and_pay")
    }

    override fun popToRoot() {
        // Uses the same popBackStack call that sendQrData makes before it delivers its result.
        this.popBackStack()
    }

    override fun showReviewConfirm(model: FPSReviewConfirmBundleModel) {
        this.addFragment(
            bundle = bundleOf("fps_review_confirm_data" to model),
            fragment = PKFPSReviewConfirmFragment(),
            fragmentClass = PKFPSReviewConfirmFragment::class.java,
            tag = "tag_scan_and_pay"
        )
    }
}
