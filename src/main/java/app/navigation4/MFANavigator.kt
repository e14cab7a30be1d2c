package app.navigation4

import androidx.navigation.NavController
import app.base.NonInstantiableBase

/** Navigation of the MFA (CGW) screens. */
interface MFANavigator {
    /** Goes where the screen's navigation event points, on the screen's nav controller. */
    fun navigate(navController: NavController, event: NonInstantiableBase)

    /** Opens a link the user tapped in a screen's text. */
    fun openLink(link: String)
}
