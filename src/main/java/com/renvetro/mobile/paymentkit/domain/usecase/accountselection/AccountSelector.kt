package com.renvetro.mobile.paymentkit.domain.usecase.accountselection

import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import javax.inject.Inject

class AccountSelector @Inject constructor() {

    /**
     * Finds an account based on the destination currency code.
     * If an account with the matching currency is found, it is returned;
     * otherwise, the account with the highest available balance is returned.
     */
    fun findAccountByCurrency(
        accountList: List<AccountDataModel>?, destinationCurrencyCode: String,
    ): AccountDataModel {
        // Null or empty input yields a blank AccountDataModel, never null.
        return if (!accountList.isNullOrEmpty()) {
            val accountListByBalance =
                accountList.sortedByDescending { it.availableBalance ?: 0.0 }.toMutableList()

            // The filter keeps balance order, so the match is the highest-balance account in that
            // currency. Otherwise the highest overall is returned.
            accountListByBalance.filter { it.sourceAccountCurrencyCode == destinationCurrencyCode }
                .let {
                    if (it.isNotEmpty()) {
                        return@let it[0]
                    }
                    accountListByBalance[0]
                }
        } else {
            AccountDataModel()
        }
    }
}
