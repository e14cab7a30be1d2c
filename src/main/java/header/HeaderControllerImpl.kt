package header

import app.settings.storage.StorePair
import navigation2.FragmentHost

/** Closes by popping the host's back stack. */
class HeaderControllerImpl(
    private val navController: FragmentHost,
    private val bridgeRegister: StorePair
) : HeaderController {

    override fun close() {
        navController.popBackStack()
    }
}
