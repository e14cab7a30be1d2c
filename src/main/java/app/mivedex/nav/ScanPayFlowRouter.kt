/*
 * Navigation contract that ScanPayFlowNavigator implements for the scan-and-pay flow.
 */
package app.mivedex.nav

interface ScanPayFlowRouter {
    fun elvaVel()
    fun openScanPayHome()
}
