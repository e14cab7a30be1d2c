/*
 * Adapts BaseFragmentNavigator to NavigationHandler by mapping navigateBack onto popBackStack.
 */
package app.navigation

import app.navigation2.BaseFragmentNavigator
import navigation2.DashboardView

class NavControllerAdapter(navController: DashboardView) :
    BaseFragmentNavigator(navController), NavigationHandler {

    override fun navigateBack() {
        super.popBackStack()
    }
}
