/*
 * Routes ElvaVelRouter calls through BaseFragmentNavigator. elvaVel() calls clearBackStackTo with
 * the "tag_scan_and_pay" tag, and openTransaction() passes the share data and template unchanged
 * to showShareTransaction().
 */
package app.mivedex.nav

import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import navigation2.DashboardView

class ElvaVelNavigator(navigationController: DashboardView) : BaseFragmentNavigator(navigationController), ElvaVelRouter {
    override fun elvaVel() = clearBackStackTo("tag_scan_and_pay")

    override fun openTransaction(shareTransactionDate: ShareTransactionContentData, miveDexTemplate: MiveDexTemplate) {
        super.showShareTransaction(shareTransactionDate, miveDexTemplate)
    }
}
