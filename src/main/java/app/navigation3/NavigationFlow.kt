/*
 * Adds nothing to BaseFragmentNavigator and passes its DashboardView controller straight to the
 * base constructor.
 */
package app.navigation3

import app.navigation2.BaseFragmentNavigator
import navigation2.DashboardView

class NavigationFlow(navigationController: DashboardView) :
    BaseFragmentNavigator(navigationController) {
}
