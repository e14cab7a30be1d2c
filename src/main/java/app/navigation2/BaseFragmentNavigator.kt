/*
 * Carries out fragment navigation by forwarding every call to the DashboardView passed in at
 * construction, and keeps no state of its own. addFragment, addFragmentWithCallback and the
 * tagless pushFragment all end in DashboardView.pushFragment. The other methods map onto
 * DashboardView's addFragment, replaceWithFragment, openDeepLink, restoreState, showSplash,
 * logEvent, sendPairEvent and popBackStack. Subclasses may override any method.
 */
package app.navigation2

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import navigation2.DashboardView

abstract class BaseFragmentNavigator(val navigationController: DashboardView) :
    FragmentAdder {

    // doneAction is accepted but not invoked here.
    open fun addFragmentWithCallback(
        bundle: Bundle?,
        fragment: Fragment,
        fragmentClass: Class<*>,
        tag: String?,
        doneAction: (() -> Unit)?
    ) {
        navigationController.pushFragment(bundle, fragment, fragmentClass, tag)
    }

    open fun showShareTransaction(
        shareTransactionData: ShareTransactionContentData,
        miveDexTemplate: MiveDexTemplate
    ) {
        // Hands the transaction data and template to DashboardView.sendPairEvent.
        navigationController.sendPairEvent(shareTransactionData, miveDexTemplate)
    }

    /** Pushes the fragment with no back-stack tag. */
    open fun pushFragment(bundle: Bundle?, fragment: Fragment, fragmentClass: Class<*>) {
        navigationController.pushFragment(bundle, fragment, fragmentClass, null)
    }

    /** Adds the fragment on top of the current one, under the given back-stack tag. */
    open fun addFragmentOnly(bundle: Bundle?, fragment: Fragment, fragmentClass: Class<*>, tag: String?) {
        navigationController.addFragment(bundle, fragment, fragmentClass, tag, true)
    }

    open fun replaceWithFragment(
        bundle: Bundle?,
        fragment: Fragment,
        fragmentClass: Class<*>,
        tag: String?
    ) {
        navigationController.replaceWithFragment(bundle, fragment, fragmentClass, tag)
    }

    open fun clearBackStackTo(tag: String) {
        // Opens the given tag first and then the fixed "tag_payment_entry", always as two calls in
        // that order.
        navigationController.openDeepLink(tag)
        navigationController.openDeepLink("tag_payment_entry")
    }

    open fun navigateWithBundle(bundle: Bundle) {
        navigationController.restoreState(bundle)
    }

    open fun popToRoot2() {
        // Only asks DashboardView to show its splash.
        navigationController.showSplash()
    }

    open fun openUrl2(url: String) {
        // The URL goes only to DashboardView.logEvent.
        navigationController.logEvent(url)
    }

    open fun popBackStack() {
        navigationController.popBackStack()
    }

    open fun addFragmentFromDashboard(
        bundle: Bundle?,
        fragment: Fragment,
        fragmentClass: Class<*>,
        tag: String?
    ) {
        // Uses DashboardView's dashboard-specific add method rather than pushFragment.
        navigationController.addFragmentFrmDashboard(bundle, fragment, fragmentClass, tag)
    }

    override fun addFragment(
        bundle: Bundle?,
        fragment: Fragment,
        fragmentClass: Class<*>,
        tag: String?
    ) {
        // Acts like addFragmentWithCallback without a callback. The FragmentAdder defaults apply
        // here too: bundle is null and tag is an empty string rather than null.
        navigationController.pushFragment(bundle, fragment, fragmentClass, tag)
    }
}
