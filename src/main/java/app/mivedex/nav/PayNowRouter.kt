/*
 * Declares the two navigation actions PayNowNavigator implements: going back to pay-now and
 * opening a shared transaction.
 */
package app.mivedex.nav

import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData

interface PayNowRouter {
    fun payNow()
    fun openTransaction(shareTransactionDate: ShareTransactionContentData, miveDexTemplate: MiveDexTemplate)
}
