package com.renvetro.mobile.paymentkit.domain.usecase.accountselection

import app.payment.config.DisplaySortOrder
import app.payment.config.SavingsAccountsConfig
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import javax.inject.Inject

open class AccountListSorter @Inject constructor() {

    /**
     * Currencies missing from order move to the end, sorted by currency code; accounts sharing a
     * code keep their previous order.
     */
    private fun moveUnorderedToEnd(
        accountList: MutableList<AccountDataModel>, order: List<String>,
    ): List<AccountDataModel> {
        if (accountList.isNotEmpty() && order.isNotEmpty()) {
            val unordered = accountList.filter {
                !order.toSet().contains(it.sourceAccountCurrencyCode)
            }
            accountList.removeAll(unordered)
            accountList.addAll(unordered.sortedBy { it.sourceAccountCurrencyCode }
                .toMutableList())
        }
        return accountList
    }

    /**
     * Sorts accounts by currency code according to the specified currency sequence.
     */
    private fun sortByCurrencySequence(
        accountList: List<AccountDataModel>, currencySequence: List<String>,
    ): List<AccountDataModel> {
        if (accountList.isNotEmpty() && currencySequence.isNotEmpty()) {
            // indexOf gives -1 for currencies not in the sequence, so they sort first here and are
            // then moved last. Example: sequence ["USD","EUR"] with GBP, EUR, USD gives GBP, USD,
            // EUR, then USD, EUR, GBP.
            val sortedAccounts =
                accountList.sortedBy { currencySequence.indexOf(it.sourceAccountCurrencyCode) }
            // Accounts whose currency is not in the sequence are moved to the end of the list
            return moveUnorderedToEnd(
                accountList = sortedAccounts.toMutableList(), order = currencySequence
            )
        }
        return accountList
    }

    private fun sortByDisplayOrder(
        accountList: List<AccountDataModel>, displaySortOrder: DisplaySortOrder,
    ): List<AccountDataModel> {
        var mutableList: List<AccountDataModel> = accountList

        // Currency runs first. The sub-account step groups by currency in first-appearance order,
        // so it keeps this order and only reorders within each currency.
        if (accountList.isNotEmpty() && !displaySortOrder.currencySequence.isNullOrEmpty()) {
            mutableList = sortByCurrencySequence(accountList, displaySortOrder.currencySequence)
        }
        if (accountList.isNotEmpty() && !displaySortOrder.subAccountGroupSequence.isNullOrEmpty()) {
            mutableList =
                sortBySubAccountGroup(mutableList, displaySortOrder.subAccountGroupSequence)
        }
        return mutableList
    }

    private fun applySavingsConfig(
        accountList: List<AccountDataModel>, savingsAccountsConfig: SavingsAccountsConfig?,
    ): List<AccountDataModel> {
        return if (accountList.isNotEmpty() && savingsAccountsConfig?.displaySortOrder != null) {
            sortByDisplayOrder(accountList, savingsAccountsConfig.displaySortOrder)
        } else {
            accountList
        }
    }

    private fun sortBySubAccountGroup(
        accountList: List<AccountDataModel>, subAccountGroupSequence: List<String>,
    ): List<AccountDataModel> {
        val sortedList = mutableListOf<AccountDataModel>()

        if (accountList.isNotEmpty() && subAccountGroupSequence.isNotEmpty()) {
            // Group accounts by currency code
            val groupedAccounts = accountList.groupBy { it.sourceAccountCurrencyCode }
                .toMutableMap()

            // Create comparator for subAccountGroup sorting
            val subAccountGroupComparator = compareBy<AccountDataModel> {
                // Groups not in the sequence get -1, so they come first within their currency.
                subAccountGroupSequence.indexOf(it.subAccountGroup)
            }

            // Sort each currency group by subAccountGroup
            groupedAccounts.forEach { (currencyCode, accounts) ->
                val sortedAccounts = accounts.sortedWith(subAccountGroupComparator)
                // Replacing the value of an existing key leaves the map's structure unchanged, so
                // this write during forEach is allowed.
                groupedAccounts[currencyCode] = sortedAccounts.toMutableList()
            }

            // Flatten the sorted groups back into a single list
            groupedAccounts.values.forEach { accounts ->
                sortedList.addAll(accounts)
            }

            return sortedList
        }

        return accountList
    }

    /**
     * Sorts a map of accounts by the specified account type sequence.
     * Keys missing from the sequence keep their relative order and come first.
     *
     * @param accountListMap The grouped map of accounts
     * @param orderList The sequence for sorting account types (e.g., ["credit", "savings", "loan"])
     * @return Sorted map in insertion order
     */
    open fun sortMapByOrder(
        accountListMap: MutableMap<String, List<AccountDataModel>>,
        orderList: List<String>?,
    ): MutableMap<String, List<AccountDataModel>> {
        if (accountListMap.isNotEmpty() && !orderList.isNullOrEmpty()) {

            // If a type appears twice in orderList, its last index wins.
            val orderMap = orderList.withIndex().associateBy({ it.value }, { it.index })
            // Keys absent from orderMap map to null, which sortedBy places before any index.
            // Example: order ["credit","savings","loan"] with keys savings, drawee, credit gives
            // drawee, credit, savings. This branch returns a new map; otherwise the passed-in
            // instance is returned.
            val sortedList =
                accountListMap.toList().sortedBy { (accountType, _) ->
                    orderMap[accountType]
                }.toMap().toMutableMap()
            return sortedList
        }
        return accountListMap
    }

    /**
     * Maps account group codes to their corresponding account types.
     *
     * @param accountGroup The account group code as stored in AccountDataModel
     * @return The corresponding account type string
     *
     * Expected behavior:
     * - "CREDIT_CARDS" or "CREDIT_CARD" or "4" -> "credit"
     * - "3", "15", "17", "18", "21", "LOANS", "READY_CREDIT" -> "loan"
     * - "DRAWEE" -> "drawee"
     * - All other values -> "savings" (default)
     */
    fun toAccountType(accountGroup: String): String {
        // Matching is exact and case-sensitive. Any unlisted code falls to "savings", including
        // "null" from a null group.
        return when (accountGroup) {
            "CREDIT_CARDS", "CREDIT_CARD", "4" -> "credit"
            "3", "15", "17", "18", "21", "LOANS", "READY_CREDIT" -> "loan"
            "DRAWEE" -> "drawee"
            else -> "savings"
        }
    }

    /**
     * Groups a list of accounts by their account type according to [toAccountType].
     */
    open fun groupByAccountType(accountList: List<AccountDataModel>): MutableMap<String, List<AccountDataModel>> {
        if (accountList.isNotEmpty()) {
            for (account in accountList) {
                // This writes tempAccountGroup on the caller's account objects.
                account.tempAccountGroup = toAccountType(account.accountGroup.toString())
            }

            // groupBy builds an insertion-ordered map, so the cast holds. Types appear in the
            // order of their highest-balance account.
            return accountList.groupBy { it.tempAccountGroup.toString() } as MutableMap<String, List<AccountDataModel>>
        } else {
            return mutableMapOf()
        }
    }

    /**
     * Returns accounts grouped by type (credit/savings/loan/drawee) sorted per [accountTypeDisplayOrder],
     * with savings config applied when [isAccountTypeConfigSupported] is true.
     */
    fun getGroupedAccounts(
        accountList: List<AccountDataModel>,
        isAccountTypeConfigSupported: Boolean,
        accountTypeDisplayOrder: List<String>?,
        savingAccountConfig: SavingsAccountsConfig?,
    ): Map<String, List<AccountDataModel>> {
        // The balance sort must run first. Every later sort is stable, so balance order stays the
        // tie-breaker within each type, currency and sub-account group.
        val sortedAccounts = sortByBalanceDescending(accountList)
        val groupedAccounts = groupByAccountType(sortedAccounts)
        val accountListMap = sortMapByOrder(
            groupedAccounts, accountTypeDisplayOrder
        )
        if (accountListMap.isNotEmpty() && isAccountTypeConfigSupported) {
            // The savings config is applied to every type's list, not only "savings".
            for ((key, value) in accountListMap) {
                accountListMap[key] = applySavingsConfig(
                    value, savingAccountConfig
                )
            }
        }
        return accountListMap
    }

    /**
     * Sorts a list of AccountDataModel by available balance in descending order (highest to lowest).
     * This ensures that the account with the highest balance appears first in the sorted list.
     *
     * @param accountList The list of accounts to sort
     * @return A new list sorted by balance in descending order
     */
    open fun sortByBalanceDescending(accountList: List<AccountDataModel>): MutableList<AccountDataModel> {
        return if (accountList.isNotEmpty()) {
            // A null balance compares lowest, so those accounts end up last.
            accountList.sortedWith(compareByDescending { it.availableBalance }).toMutableList()
        } else {
            mutableListOf()
        }
    }
}
