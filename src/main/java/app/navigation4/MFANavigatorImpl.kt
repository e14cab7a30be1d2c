package app.navigation4

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import app.base.NonInstantiableBase
import javax.inject.Inject

/** Follows the MFA (CGW) screens' navigation events on their nav controller. */
class MFANavigatorImpl @Inject constructor(private val context: Context) : MFANavigator {

    override fun navigate(navController: NavController, event: NonInstantiableBase) {
        when (event) {
            NavigationAction2.OTPMFAOption -> navController.navigate(NavigationAction2.OTPMFAOption.toOtpFragment.resId)
            else -> Unit
        }
    }

    /** Opens the link outside the app, as a tapped web link. */
    override fun openLink(link: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
