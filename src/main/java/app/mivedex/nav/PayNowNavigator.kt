/*
 * Routes PayNowRouter calls through BaseFragmentNavigator. payNow() calls clearBackStackTo with
 * the "tag_pay_now" tag, and openTransaction() passes the share data and template unchanged to
 * showShareTransaction().
 */
package app.mivedex.nav

import app.navigation2.BaseFragmentNavigator
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import navigation2.DashboardView

class PayNowNavigator(navigationController: DashboardView)
    : BaseFragmentNavigator(navigationController), PayNowRouter {

    override fun payNow() = clearBackStackTo("tag_pay_now")
    override fun openTransaction(shareTransactionDate: ShareTransactionContentData, miveDexTemplate: MiveDexTemplate) {
        super.showShareTransaction(shareTransactionDate, miveDexTemplate)
    }

}
