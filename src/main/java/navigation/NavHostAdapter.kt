package navigation

import app.navigation2.BaseFragmentNavigator
import navigation2.DashboardView

/**
 * Navigator built on [BaseFragmentNavigator] that implements [NavigationActions].
 */
class NavHostAdapter(navController: DashboardView) :
    BaseFragmentNavigator(navController),
    NavigationActions {

    /**
     * Pops the back stack through the base navigator.
     */
    override fun clearBackStack() {
        // Clearing is done with the single inherited pop, so what gets removed depends on
        // BaseFragmentNavigator.
        popBackStack()
    }
}
