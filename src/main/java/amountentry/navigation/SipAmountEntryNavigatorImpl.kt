/*
 * Opens the SIP amount entry fragment with the model in its arguments, and later pops the back
 * stack back to it through a shared tag.
 */
package amountentry.navigation

import androidx.core.os.bundleOf
import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip.PKSIPAmountEntryFragment
import navigation2.DashboardView

@Suppress("deprecation")
class SipAmountEntryNavigatorImpl(navigationController: DashboardView) :
    BaseFragmentNavigator(navigationController), SipAmountEntryNavigator {
    override fun showAmountEntry(model: SIPAmountEntryBundleModel) {
        val extras = bundleOf("sip_amount_entry_data" to model)
        // This tag must match the one in popAmountEntry, which clears the back stack to this
        // entry.
        super.addFragment(extras, PKSIPAmountEntryFragment(), PKSIPAmountEntryFragment::class.java, "tag_stand_in_payment")
    }

    override fun popAmountEntry() {
        super.clearBackStackTo("tag_stand_in_payment")
    }
}
