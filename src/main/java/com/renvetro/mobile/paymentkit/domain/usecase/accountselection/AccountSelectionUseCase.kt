/*
 * Orders a customer's source accounts for an account selection screen and attaches formatting
 * rules to its UI model. uiRuleContent loads the module rule into shared state. The config
 * getters, buildRuleUiModel and groupAccounts all read that state, so uiRuleContent must run first
 * for any rule-driven ordering to apply. groupAccounts sorts accounts by balance, buckets them by
 * normalised group type and orders the buckets by the configured display order. When the source
 * type is supported, it also reorders the savings bucket by currency sequence and then by
 * sub-account group.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.accountselection

import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.payment.config.DisplayOrder
import app.payment.config.DisplaySortOrder
import app.payment.config.SavingsAccountsConfig
import app.config.AppSettings
import app.config.ModelProvider
import app.payment.rule.ElvaVelModuleRule

class AccountSelectionUseCase @Inject constructor(
    @Named("elvaVel")
    private val moduleRuleManager: ModelProvider,
    private val globalConfigRuleManager: AppSettings
) {
    /**
     * Stays null until uiRuleContent runs. While it is null, the getters return null or false, and
     * groupAccounts does only the balance sort and the grouping.
     */
    private var ruleModule: ElvaVelModuleRule? = null

    /**
     * Returns a new list sorted by highest available balance first. An empty input gives a fresh
     * empty list, not the caller's list.
     */
    private fun sortByAvailableBalance(accountList: MutableList<AccountDataModel>): MutableList<AccountDataModel> {
        return if (accountList.isNotEmpty())
            accountList.sortedWith(AvailableBalanceComparator()).toMutableList() else mutableListOf()
    }

    // Moves accounts whose currency is not in the given order to the end, sorted by currency code.
    private fun applyCurrencyOrder(
        accountList: MutableList<AccountDataModel>,
        order: List<String>
    ): MutableList<AccountDataModel> {
        // Mutates and returns the caller's list. Accounts in the order keep their relative
        // position, and the removed ones keep no link to their old place.
        if (accountList.isNotEmpty() && order.isNotEmpty()) {
            val orderSet = order.toSet()
            val accountToRemove = accountList.filter { !orderSet.contains(it.sourceAccountCurrencyCode) }
            accountList.removeAll(accountToRemove)
            accountList.addAll(accountToRemove.sortedWith(SourceCurrencyComparator()).toMutableList())
        }
        return accountList
    }

    /**
     * Returns the list unchanged when there is no config or no displaySortOrder.
     */
    private fun applySavingsSortOrder(accountList: MutableList<AccountDataModel>,savingsAccountsConfig: SavingsAccountsConfig?):MutableList<AccountDataModel>{
        val displaySortOrder = savingsAccountsConfig?.displaySortOrder
        return if(accountList.isNotEmpty()&&displaySortOrder!=null){
            applyDisplaySortOrder(accountList,displaySortOrder)
        }else{
            accountList
        }
    }


    private fun currencyConfigs(): List<CurrencyConfig?>? = ruleModule?.currencyConfig
    private fun appKey() = globalConfigRuleManager.getKey()
    private fun appLabel() = globalConfigRuleManager.getLabel()

    /**
     * Orders the group buckets by the position of a matching DisplayOrder id. A group missing from
     * the order gets a null index, and compareValues sorts null first, so unlisted groups lead. If
     * an id repeats, toMap keeps its last position.
     */
    private fun orderGroups(
        accountListMap: MutableMap<String, MutableList<AccountDataModel>>,
        orderList: List<DisplayOrder?>?
    ): MutableMap<String, MutableList<AccountDataModel>> {
        return if (accountListMap.isNotEmpty() && orderList != null && orderList.isNotEmpty()) {
            val orderIndex = orderList.mapIndexed { index, order -> order?.id to index }.toMap()
            // toMap on the sorted pairs builds an insertion-ordered map, which keeps the bucket
            // order for callers.
            accountListMap.toList()
                .sortedWith(CurrencyOrderComparator(orderIndex)).toMap().toMutableMap()
        } else {
            accountListMap
        }
    }

    private fun groupByAccountGroup(accountList: MutableList<AccountDataModel>): MutableMap<String, MutableList<AccountDataModel>> {
        return if (accountList.isNotEmpty()) {
            // Overwrites each account's accountGroup with its normalised type. A null group
            // becomes the string "null" and so falls into "savings". groupByTo keeps the balance
            // order inside each bucket.
            accountList.onEach { it.accountGroup = accountGroupType("${it.accountGroup}") }
                .groupByTo(mutableMapOf<String, MutableList<AccountDataModel>>()) { "${it.accountGroup}" }
        } else {
            mutableMapOf()
        }
    }

    private fun sortByCurrencySequence(
        accountList: MutableList<AccountDataModel>,
        currencySequence: List<String>
    ): MutableList<AccountDataModel> {
        return if (accountList.isNotEmpty() && currencySequence.isNotEmpty()) {
            // indexOf gives -1 for a currency not in the sequence, so such accounts sort to the
            // front. applyCurrencyOrder then moves them to the end. Example: sequence [USD, EUR]
            // and accounts GBP, EUR, USD give indexes -1, 1, 0. The sort gives GBP, USD, EUR, and
            // the final list is USD, EUR, GBP.
            val sortedList =
                accountList.sortedWith { o1, o2 -> compareCurrencyIndex(currencySequence, o1, o2) }
                    .toMutableList()
            applyCurrencyOrder(sortedList, currencySequence)
        } else {
            accountList
        }
    }

    private fun compareCurrencyIndex(
        currencySequence: List<String>,
        o1: AccountDataModel,
        o2: AccountDataModel
    ): Int {
        return currencySequence.indexOf(o1.sourceAccountCurrencyCode)
            .compareTo(currencySequence.indexOf(o2.sourceAccountCurrencyCode))
    }

    /**
     * Runs the currency sequence first, then the sub-account sort. The sub-account step keeps the
     * currency order while regrouping.
     */
    private fun applyDisplaySortOrder(
        accountList: MutableList<AccountDataModel>,
        displaySortOrder: DisplaySortOrder
    ): MutableList<AccountDataModel> {
        var sortedAccountList = accountList
        val currencySequence = displaySortOrder.currencySequence
        if (accountList.isNotEmpty() && currencySequence != null && currencySequence.isNotEmpty()) {
            sortedAccountList = sortByCurrencySequence(accountList, currencySequence)

        }
        val subAccountGroupSequence = displaySortOrder.subAccountGroupSequence
        if (accountList.isNotEmpty() && subAccountGroupSequence != null && subAccountGroupSequence.isNotEmpty()) {
            sortedAccountList = sortBySubAccountGroup(sortedAccountList, subAccountGroupSequence)
        }
        return sortedAccountList

    }

    private fun sortBySubAccountGroup(
        accountList: MutableList<AccountDataModel>,
        subAccountGroupSequence: List<String>
    ): MutableList<AccountDataModel> {
        val sortedList = mutableListOf<AccountDataModel>()
        if (accountList.isNotEmpty() && subAccountGroupSequence.isNotEmpty()) {

            // groupBy keeps currencies in first-seen order, so the currency ordering from the
            // earlier step survives. The stable sort then orders accounts within each currency
            // only.
            val groupedByCurrency = accountList.groupBy { it.sourceAccountCurrencyCode }

            val sortedSubAccounts = groupedByCurrency.mapValues { (_, accounts) ->
                accounts.sortedWith { o1, o2 ->
                    compareSubAccountIndex(
                        subAccountGroupSequence,
                        o1,
                        o2
                    )
                }.toMutableList()
            }

            for ((_, accounts) in sortedSubAccounts) {
                sortedList.addAll(accounts)
            }
        } else {
            return accountList
        }
        return sortedList

    }

    /**
     * An unlisted or null subAccountGroup gets index -1 and sorts ahead of listed groups within
     * its currency.
     */
    private fun compareSubAccountIndex(
        subAccountGroupSequence: List<String>,
        o1: AccountDataModel,
        o2: AccountDataModel
    ) = subAccountGroupSequence.indexOf(o1.subAccountGroup)
        .compareTo(subAccountGroupSequence.indexOf(o2.subAccountGroup))


    /**
     * Mutates the bundle's existing UI model in place and returns that same object. A null bundle
     * or a null UI model yields null.
     */
    private fun buildRuleUiModel(accountSelectionBundleModel: AccountSelectionBundleModel?): AccountSelectionUiModel? {
        return accountSelectionBundleModel?.accountSelectionUiModel?.apply {
            this.accountSelectionRuleUiModel = AccountSelectionRuleUiModel(
                currencyConfig = currencyConfigs(),
                decimalMarker = appKey(),
                thousandSeparator = appLabel(),
                isLorviLinRuleEnabled = this.transactionBundleModel?.isLorviLinFlow
            )
        }
    }

    /**
     * Reports false until ruleModule is loaded or when the config is absent.
     */
    fun isSourceTypeSupported():Boolean = ruleModule?.sourceAccountTypeConfig?.isSupported ?: false
    fun displayOrderList(): List<DisplayOrder?>? =
        ruleModule?.sourceAccountTypeConfig?.displayFieldOrder

    fun savingsConfig(): SavingsAccountsConfig? = ruleModule?.sourceAccountTypeConfig?.savingsAccountsConfig

    /**
     * Normalises a raw group value to one of four keys: "credit", "loan", "drawee" or "savings".
     * Any unmatched value becomes "savings".
     */
    fun accountGroupType(accountGroup: String): String {
        return when (accountGroup) {
            "4",
            "CREDIT_CARD",
            "CREDIT_CARDS" -> "credit"

            "3",
            "15",
            "17",
            "18",
            "21",
            "LOANS",
            "READY_CREDIT" -> "loan"

            "DRAWEE" -> "drawee"
            else -> "savings"
        }
    }

    /**
     * The rule is fetched when this method is called. The UI model is built only when the returned
     * flow is collected.
     */
    fun uiRuleContent(accountSelectionBundleModel: AccountSelectionBundleModel?): Flow<AccountSelectionUiModel?> {
        ruleModule = moduleRuleManager.getModel(ElvaVelModuleRule::class.java)
        return flow { emit(buildRuleUiModel(accountSelectionBundleModel)) }
    }

    /**
     * Works on the incoming list's elements, and their accountGroup fields are rewritten as a side
     * effect.
     */
    fun groupAccounts(accountList: MutableList<AccountDataModel>): Map<String, List<AccountDataModel>> {
        val accountListMap =
            orderGroups(groupByAccountGroup(sortByAvailableBalance(accountList)), displayOrderList())
        if (accountListMap.isNotEmpty() && isSourceTypeSupported()) {
            // Only the "savings" bucket is re-sorted. Its value is replaced under the same key, so
            // the bucket order set by orderGroups is kept.
            accountListMap.forEach { (key, value) ->
                if (key == "savings") {
                    accountListMap[key] = applySavingsSortOrder(value, savingsConfig())
                }
            }
        }
        return accountListMap
    }

}

/**
 * Reversed arguments give descending balance order. Null balances compare as smallest, so they end
 * up last.
 */
private class AvailableBalanceComparator : Comparator<AccountDataModel> {
    override fun compare(o1: AccountDataModel, o2: AccountDataModel): Int =
        compareValues(o2.availableBalance, o1.availableBalance)
}

private class CurrencyOrderComparator(private val orderIndex: Map<String?, Int>) :
    Comparator<Pair<String, MutableList<AccountDataModel>>> {
    override fun compare(
        o1: Pair<String, MutableList<AccountDataModel>>,
        o2: Pair<String, MutableList<AccountDataModel>>
    ): Int {
        // A key absent from orderIndex yields null, which compareValues ranks before any index.
        return compareValues(orderIndex[o1.first], orderIndex[o2.first])
    }
}

/**
 * Ascending by currency code, with null codes first.
 */
private class SourceCurrencyComparator : Comparator<AccountDataModel> {
    override fun compare(o1: AccountDataModel, o2: AccountDataModel) =
        compareValues(o1.sourceAccountCurrencyCode, o2.sourceAccountCurrencyCode)
}
