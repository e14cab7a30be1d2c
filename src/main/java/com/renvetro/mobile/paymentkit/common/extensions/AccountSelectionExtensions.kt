/*
 * Reads the account-type string for a key from the selection view model; for every key the result
 * is null when accountSelectionViewUiModel is null.
 */
package com.renvetro.mobile.paymentkit.common.extensions

import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel

fun getAccountTypeValue(key: String, accountSelectionUiModel: AccountSelectionUiModel): String? {
    val accountTypeVal: String? = when (key) {
        "credit" -> {
            accountSelectionUiModel.accountSelectionViewUiModel?.cards
        }
        "drawee" -> {
            accountSelectionUiModel.accountSelectionViewUiModel?.drawee
        }
        "loan" -> {
            accountSelectionUiModel.accountSelectionViewUiModel?.loans
        }
        "savings" -> {
            accountSelectionUiModel.accountSelectionViewUiModel?.accounts
        }
        else -> {
            accountSelectionUiModel.accountSelectionViewUiModel?.accounts
        }
    }
    return accountTypeVal
}
