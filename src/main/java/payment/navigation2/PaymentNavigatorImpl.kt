/*
 * Maps a payment entry point string to a payment screen and opens it through
 * BaseFragmentNavigator's addFragmentFromDashboard. navigate picks the screen from
 * model.entryPoint and forwards model.arguments as the bundle. Each open method passes a fragment,
 * its class and a tag. Every screen except the scan-and-pay tab gets a new fragment on each call.
 */
package payment.navigation2

import android.os.Bundle
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.PKSIPPayeeListFragment
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.* // PKPayNowListFragment (a folder of that name shadows the single import)
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao.PKAngbaoPayNowListFragment
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.frequent.PKFrequentPayNowFragment
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.PKPayNowElvaVelTabFragment
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.PKElvaVelTabFragment
import navigation2.DashboardView

class PaymentNavigatorImpl(navigationController: DashboardView) :
    BaseFragmentNavigator(navigationController), PaymentNavigator {

    /**
     * This one instance is reused by every openElvaVel call. The other screens get a new
     * fragment each time.
     */
    private val elvaVelFragment: PKElvaVelTabFragment = PKElvaVelTabFragment()

    override fun navigate(model: PaymentEntryModel) {
        // Matching is exact on the string. An unmatched entry point opens nothing and raises no
        // error.
        when (model.entryPoint) {
            "navigateToPayNowScanPay" -> openPayNowElvaVel(model.arguments)
            "navigateToFrequentPayNow" -> openFrequentPayNow(model.arguments)
            "navigateToStandInPay" -> openStandInPayList(model.arguments)
            "navigateToPayNowAngbao" -> openAngbaoPayNowList(model.arguments)
            "navigateToPayNow" -> openPayNowList(model.arguments)
            "navigateToScanPay" -> openElvaVel(model.arguments)
            else -> {
                // ignored
            }
        }
    }

    // To launch payment Frequent PayNow
    private fun openFrequentPayNow(bundle: Bundle?) {
        // Private, so it is reachable only through the navigateToFrequentPayNow entry point,
        // unlike the public open methods.
        addFragmentFromDashboard(
            bundle,
            PKFrequentPayNowFragment(),
            PKFrequentPayNowFragment::class.java,
            "tag_frequent_pay_now"
        )
    }

    // To launch Payment PayNowList
    fun openPayNowList(bundle: Bundle?) {
        addFragmentFromDashboard(
            bundle,
            PKPayNowListFragment(),
            PKPayNowListFragment::class.java,
            "tag_pay_now"
        )
    }

    // To launch Payment Angbao PayNowList
    fun openAngbaoPayNowList(bundle: Bundle?) {
        // Uses the same "tag_pay_now" tag as openPayNowList, so the two screens share a tag while
        // keeping distinct fragment classes.
        addFragmentFromDashboard(
            bundle,
            PKAngbaoPayNowListFragment(),
            PKAngbaoPayNowListFragment::class.java,
            "tag_pay_now"
        )
    }

    fun openPayNowElvaVel(bundle: Bundle?) {
        // Shares the "tag_scan_and_pay" tag with openElvaVel but uses a different fragment
        // class.
        addFragmentFromDashboard(
            bundle,
            PKPayNowElvaVelTabFragment(),
            PKPayNowElvaVelTabFragment::class.java,
            "tag_scan_and_pay"
        )
    }

    fun openElvaVel(bundle: Bundle?) {
        // Passes the reused elvaVelFragment, so whatever state that instance holds carries over
        // between calls, while the caller's bundle is handed over each time.
        addFragmentFromDashboard(
            bundle,
            elvaVelFragment,
            PKElvaVelTabFragment::class.java,
            "tag_scan_and_pay"
        )
    }

    fun openStandInPayList(bundle: Bundle?) {
        // Reached from the navigateToStandInPay entry point; no other screen here uses its tag.
        addFragmentFromDashboard(
            bundle,
            PKSIPPayeeListFragment(),
            PKSIPPayeeListFragment::class.java,
            "tag_stand_in_payment"
        )
    }
}
