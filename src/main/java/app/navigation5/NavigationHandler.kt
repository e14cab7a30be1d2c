/*
 * Fits BaseFragmentNavigator to FlowRouter by mapping navigateBack onto the navigator's back-stack
 * pop for the dashboard view.
 */
package app.navigation5

import app.navigation2.BaseFragmentNavigator
import navigation2.DashboardView

class NavigationHandler(navController: DashboardView) :
    BaseFragmentNavigator(navController), FlowRouter {
    override fun navigateBack() {
        super.popBackStack()
    }
}
