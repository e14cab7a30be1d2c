/*
 * Holds the amount-entry rules shared by payment flows. It looks up per-currency minimum and
 * maximum input limits from a list of currency configurations. It checks an entered amount against
 * those limits and against an available balance, and decides whether a transfer crosses currencies
 * relative to the app's default currency code. Subclasses supply currencyConfigs, which the limit
 * lookups and findCurrencyIndex depend on. The field-injected members must be set before any
 * method that reads them runs.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry

import app.config.AppSettings
import app.config.FeatureRuleManager
import com.renvetro.mobile.paymentkit.common.extensions.findDecimalPlaces
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.common.utils.constants.AmountSelectionType
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import javax.inject.Inject

open class AmountEntryUseCase @Inject constructor(
    val featureRuleManager: FeatureRuleManager,
) {


    // Provided by subclasses; the base has no currency configuration of its own
    open val currencyConfigs: List<CurrencyConfig?>?
        get() = throw NullPointerException()


    /**
     * Field-injected after construction, so selectDestinationAccount throws
     * UninitializedPropertyAccessException if called before injection completes.
     */
    @Inject
    lateinit var defaultAccountSelectionUseCase: AccountSelector

    /**
     * Field-injected; all six getters below read from it, and getDefaultCurrencyCode feeds the
     * cross-currency check.
     */
    @Inject
    lateinit var globalConfigRuleManager: AppSettings

    fun getConfigInteger(): Int? {
        return globalConfigRuleManager?.getIntValue()
    }

    fun getDefaultCurrencyCode(): String? {
        return globalConfigRuleManager?.getStringValue()
    }

    fun getGlobalConfigInteger(): Int? {
        return globalConfigRuleManager?.getCountValue()
    }

    fun getGlobalConfigText(): String? {
        return globalConfigRuleManager?.getLabel()
    }

    fun getGlobalConfigLabel(): String? {
        return globalConfigRuleManager?.getCode()
    }

    fun getGlobalConfigCode(): String? {
        return globalConfigRuleManager?.getKey()
    }

    /**
     * Reads currencyConfigs, so on the base class this throws through that getter and only works
     * where a subclass overrides it.
     */
    fun findCurrencyIndex(currencyCode: String?): Int {
        return findDecimalPlaces(currencyConfigs, currencyCode)
    }

    open fun findMaxAmount(
        currencyConfig: List<CurrencyConfig?>?,
        currencyCode: String
    ): Double {
        // A null or empty list, no entry for the code, or a null maximum on the matching entry all
        // give Double.MAX_VALUE, so no upper limit applies.
        return if (currencyConfig.isNullOrEmpty()) {
            Double.MAX_VALUE
        } else {
            // find returns the first entry with a matching code, so duplicate codes resolve to the
            // earliest one.
            currencyConfig.find { it?.currencyCode == currencyCode }?.maximumInputAmount
                ?: Double.MAX_VALUE
        }
    }

    open fun findMinAmount(
        currencyConfig: List<CurrencyConfig?>?,
        currencyCode: String
    ): Double {
        // Same lookup as findMaxAmount, but the fallback is 0.0, so any non-negative amount passes
        // the minimum.
        return if (currencyConfig.isNullOrEmpty()) {
            0.0
        } else {
            currencyConfig.find { it?.currencyCode == currencyCode }?.minimumInputAmount ?: 0.0
        }
    }

    fun getCurrencyLabelKey(identifier: AmountSelectionType?): String {
        // Only the FX receiver-input type picks the destination label; every other type, including
        // null, picks the source label.
        return if (AmountSelectionType.RECEIVER_INPUT_TYPE_FX == identifier) {
            "DESTINATION_ACCOUNT_CURRENCY"
        } else {
            "SOURCE_ACCOUNT_CURRENCY"
        }
    }

    // =============rule validation=================

    fun isCrossCurrencyTransfer(
        sourceAccountCurrencyCode: String?,
        destinationCurrencyCode: String?
    ): Boolean {
        // A missing or empty code on either side is never treated as cross-currency.
        return if (sourceAccountCurrencyCode.isNullOrEmpty()
            || destinationCurrencyCode.isNullOrEmpty()
        ) {
            false
        } else {
            (getDefaultCurrencyCode() != sourceAccountCurrencyCode
                    || getDefaultCurrencyCode() != destinationCurrencyCode)
                    && sourceAccountCurrencyCode != destinationCurrencyCode
        }
    }

    open fun isAmountInRange(
        inputAmount: Double,
        maxAmount: Double,
        minAmount: Double
    ): Boolean {
        // Both bounds are inclusive: with minimum 10 and maximum 500, inputs 10 and 500 pass and
        // 9.99 fails.
        return isAboveMinimum(inputAmount, minAmount) && isBelowMaximum(inputAmount, maxAmount)
    }


    open fun isAboveMinimum(
        inputAmount: Double,
        minAmount: Double
    ) = inputAmount >= minAmount

    /**
     * A maximum of zero or less rejects every amount, so an input of 0 with maximum 0 fails.
     */
    open fun isBelowMaximum(
        inputAmount: Double,
        maxAmount: Double
    ) = maxAmount > 0 && inputAmount <= maxAmount

    /**
     * Inclusive, so an amount equal to the balance passes.
     */
    open fun isWithinBalance(inputAmount: Double, availableBalance: Double) = inputAmount <= availableBalance

    open fun selectDestinationAccount(
        accountList: List<AccountDataModel>,
        destinationCurrencyCode: String
    ): AccountDataModel? {
        return defaultAccountSelectionUseCase.findAccountByCurrency(
            accountList = accountList,
            destinationCurrencyCode = destinationCurrencyCode
        )
    }

    /**
     * True only for two or more accounts; null, empty, or a single account gives false.
     */
    fun hasMultipleAccounts(sourceAccountList: List<AccountDataModel>?): Boolean =
        (sourceAccountList != null && (sourceAccountList?.size ?: 0) > 1)

}
