/*
 * Implements ScanPayFlowRouter. elvaVel() calls clearBackStackTo with "tag_scan_and_pay", and
 * openScanPayHome() delegates to the base popToRoot2().
 */
package app.mivedex.nav

import app.navigation2.BaseFragmentNavigator
import navigation2.DashboardView

class ScanPayFlowNavigator(navigationController: DashboardView) : BaseFragmentNavigator(navigationController), ScanPayFlowRouter {
    override fun elvaVel() = clearBackStackTo("tag_scan_and_pay")
    override fun openScanPayHome() = popToRoot2()

}
