/*
 * Declares the two navigation actions ElvaVelNavigator implements: going back to scan-and-pay and
 * opening a shared transaction.
 */
package app.mivedex.nav

import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData

interface ElvaVelRouter {
    fun elvaVel()
    fun openTransaction(shareTransactionDate: ShareTransactionContentData, miveDexTemplate: MiveDexTemplate)
}
