/*
 * Callback contract that hands one AccountDataModel to its implementer.
 */
package account

import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel

interface AccountCallback {
    fun onAccount(account: AccountDataModel)
}
