/*
 * Backs the PayNow amount-entry screen. It loads a PayNow rule model from one of two rule
 * providers, chosen by the current flow, and builds the screen's UI model from page content. It
 * checks entered amounts against the available balance and per-currency limits, returning a string
 * key for the result. It also builds the request, bundle, error and tagging models the caller
 * needs. The flow and the loaded rule are held as mutable state, so `setFlow` should run before
 * `loadRuleAndContent`, and the rule-based getters see no rule until that flow has been collected.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.amountentry

import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error.DisplayType
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.request.DailyTransferLimitRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryUiModel
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.fps.PayNow200
import app.payment.error.ErrorHandlerInputData
import app.perflog.factory.AppFlowLogger
import app.payment.mapper.AccountSelectionBundleFactory
import app.payment.mapper.PayNowModelMapper
import app.payment.rule.PayNowModuleRule
import amountentry.mapper.PayNowAmountEntryMapper
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow

/**
 * `featureRuleManager` is handed to `AmountEntryUseCase` and read back through the inherited
 * property. `globalConfigRuleManager` and the `find`/`is` limit helpers are also inherited.
 */
class PayNowAmountEntryUseCase @Inject constructor(
    @Named("PayNow_200") private val contentHelper: ContentHelper,
    @Named("payNow") private val ruleManager: ModelProvider,
    @Named("elvaVel") private val scanQRRuleManager: ModelProvider,
    private val uiMapper: PayNowAmountEntryMapper,
    private val commonMapper: AccountSelectionBundleFactory,
    private val bundleMapper: PayNowModelMapper,
    featureRuleManager: FeatureRuleManager,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) : AmountEntryUseCase(featureRuleManager) {

    /**
     * Stays null until `loadRuleAndContent` is collected. Every reader goes through safe calls, so
     * rule-based values fall back to null, false or 0.0 before then.
     */
    private var ruleModel: PayNowModuleRule? = null
    /**
     * Only "SCAN_AND_PAY" changes behaviour. Any other value, null included, is treated as the
     * PayNow flow for rule source and module key.
     */
    private var flow: String? = "PAY_NOW"
    override val currencyConfigs: List<CurrencyConfig>?
        get() = ruleModel?.currencyConfig

    // Fraud warning threshold from the rule, 0.0 when missing or not a number
    private fun getAmount(): Double {
        return ruleModel?.fraudWarningThreshold?.toDoubleOrNull() ?: 0.0
    }

    /**
     * Drives both which rule provider `loadRuleAndContent` uses and which module key
     * `createPreProcessRequest` sends.
     */
    private fun isElvaVel(): Boolean = flow == "SCAN_AND_PAY"

    /**
     * All three checks must pass. A threshold of "0", a negative one or a non-numeric string gives
     * 0.0 or less from `getAmount`, which turns the fraud alert off even when both flags are on.
     */
    private fun isAmountRuleActive(): Boolean =
        featureRuleManager.isAmountBasedFraudAlertEnabled() &&
                ruleModel?.showAmountBasedFraudAlert == true &&
                getAmount() > 0.0

    /**
     * Reads the current `ruleModel` and the inherited feature flags, so it is only meaningful
     * after the rule is assigned, which `loadRuleAndContent` does just before calling it.
     */
    private fun buildUiModel(pageContent: PayNow200): PayNowAmountEntryUiModel {
        val uiModel = uiMapper.toPayNowUiModel(pageContent)
        uiModel.amountEntryRuleUiModel = PayNowAmountEntryRuleUiModel(
            getRuleItems(),
            currencyConfigs,
            isAmountEditable(),
            getPrimaryRuleText(),
            getSecondaryRuleText()
        )
        return uiModel
    }

    fun buildAccountSelectionBundle(
        selectedAccount: AccountDataModel?,
        sourceAccountList: List<AccountDataModel>?
    ): AccountSelectionBundleModel =
        commonMapper.createAccountSelectionBundle(selectedAccount, sourceAccountList)

    /**
     * Only `isAdhoc` varies between calls; the service, operation, path and channel values are
     * fixed.
     */
    fun createDailyLimitRequest(isAdhoc: Boolean?): DailyTransferLimitRequest =
        DailyTransferLimitRequest(
            "payments",
            "getCustomerTransactionLimit",
            "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/payees/transactions/limits/retrieve",
            "PROXY",
            isAdhoc
        )

    fun createPreProcessRequest(): ErrorHandlerInputData {
        // Scan & Pay maps to its own module key, and every other flow uses the PayNow key.
        val moduleKey = (if (isElvaVel()) PaymentFlow.SCAN_AND_PAY else PaymentFlow.PAY_NOW).moduleKey
        return ErrorHandlerInputData(null, false, moduleKey, "defaultPreprocess")
    }

    /**
     * Suspends while the error handler fetches display content for a local generic error shown as
     * a dialog, then wraps that content as an unhandled error state.
     */
    suspend fun createGenericErrorEntity(): ErrorState {
        val generic = ApplicationException(
            LocalErrorCodes.GENERIC_ERROR.getErrorCode(),
            null,
            null,
            DisplayType.DIALOG,
            null
        )
        val data = genericErrorHandler.fetchErrorContent(ErrorHandlerInputData(exception = generic))
        return ErrorState.GenericUnhandledError(data)
    }

    fun buildReviewConfirmBundle(
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String
    ): PayNowReviewConfirmBundleModel {
        return bundleMapper.toReviewConfirmBundleModel(
            amountEntryBundleModel,
            preProcessResponse,
            selectedAccountDataModel,
            fromPage
        )
    }

    fun logError(moduleName: String, pageName: String, errorMessage: String) {
        appFlowLogger.logError(moduleName, pageName, errorMessage)
    }

    fun getPrimaryRuleText(): String? = globalConfigRuleManager.getLabel()

    fun getSecondaryRuleText(): String? = globalConfigRuleManager.getCode()

    fun getRuleItems(): List<Any>? {
        return ruleModel?.currencyCombination
    }

    fun getThousandDecimalSeparator(currencyCode: String?): ThousandDecimalSeparator {
        // The first config whose currency code matches wins. A matched config with a null
        // separator falls back to "," or "." for that separator alone, and no match at all yields
        // ",".
        return currencyConfigs?.firstOrNull { it.currencyCode.equals(currencyCode) }?.let {
            ThousandDecimalSeparator(
                it.amountThousandSeparator
                    ?: ",",
                it.decimalSeparator ?: "."
            )
        } ?: ThousandDecimalSeparator(",", ".")
    }

    /**
     * Both limits come from the inherited lookup over the rule's currency configs for the given
     * code.
     */
    fun getMaxAmount(currencyCode: String): Double =
        findMaxAmount(currencyConfigs, currencyCode)

    fun getMinAmount(currencyCode: String): Double =
        findMinAmount(currencyConfigs, currencyCode)

    /**
     * Requires both the feature flag and rule support for customer transfer limits, so it is false
     * until a rule is loaded.
     */
    fun isAmountEditable(): Boolean =
        featureRuleManager.isAmountEditableFeatureEnabled() &&
                ruleModel?.isGetCustomerTransferLimitSupported == true

    fun isAboveFraudWarningThreshold(amount: Double?): Boolean {
        // With a threshold of "500" and the rule active, 500.01 returns true and 500.0 returns
        // false. A null amount counts as 0.0, so it is never above a positive threshold.
        return isAmountRuleActive() && (amount ?: 0.0) > getAmount()
    }

    /**
     * A cold flow that emits once. Each collection fetches the rules again, taking the PayNow rule
     * first and replacing it for Scan & Pay. It emits null when the page content cannot be loaded,
     * but `ruleModel` is still updated in that case.
     */
    fun loadRuleAndContent(): Flow<PayNowAmountEntryUiModel?> = kotlinx.coroutines.flow.flow {
        ruleModel = ruleManager.getModel(PayNowModuleRule::class.java)
        // Scan & Pay uses its own rule set instead of the PayNow one
        if (isElvaVel()) {
            ruleModel = scanQRRuleManager.getModel(PayNowModuleRule::class.java)
        }
        val pageContent = contentHelper.getContentPage(PayNow200::class.java)
        if (pageContent != null) {
            emit(buildUiModel(pageContent))
        } else {
            emit(null)
        }
    }

    fun createCancelTagModel(isFromAngbao: Boolean): TagManagerModel {
        // The Angbao or PayNow prefix only changes the interaction value; both page names stay the
        // same.
        val flowPrefix = if (isFromAngbao) "Angbao" else "PayNow"
        return TagManagerModel(
            pageName = "MobileApp|M63 Core|Payments&Transfer|Select Account",
            evarPageName = "MobileApp|M63 Core|Payments&Transfer|Select Account",
            pageInter = flowPrefix + ":Cancel Button Clicked"
        )
    }

    fun findDefaultAccount(
        accountList: List<AccountDataModel>,
        destinationCurrencyCode: String,
        defaultAccountDataModel: AccountDataModel?
    ): AccountDataModel? {
        // A preferred account is used only if an account with the same `sourceAccountId` is in the
        // list.
        var selected = defaultAccountDataModel?.let {
            accountList.firstOrNull { account ->
                account.sourceAccountId == defaultAccountDataModel.sourceAccountId
            }
        }
        // Falls back to the inherited selection by destination currency when there is no default
        // or the default is not in the list.
        if (selected == null) {
            selected = super.selectDestinationAccount(accountList, destinationCurrencyCode)
        }
        return selected
    }

    /**
     * All values are fixed and name the Angbao page whatever the current flow.
     */
    fun createNextTagModel(): TagManagerModel {
        return TagManagerModel(
            siteName = "Banking",
            pageName = "MobileApp|M63 Core|Payment&Transfer|Angbao|Select Source Account&Enter Amount",
            ctaName = "Select Source Account&Enter Amount:Next",
            ctaType = "Button",
            pageInter = "Select Source Account&Enter Amount:Next|Button|Footer",
            ctaPosition = "Footer",
            eventAction = "Click"
        )
    }

    /**
     * The flow label goes into both the customer type and the page category.
     */
    fun createExistingPayeeTagModel(isFromAngbao: Boolean): TagManagerModel {
        val payNowFlow = if (isFromAngbao) "Angbao" else "PayNow"
        return TagManagerModel(
            custType = "Existing Payee:" + payNowFlow,
            flowStepNumber = "step3",
            pageCategory = "Payment&Transfer:" + payNowFlow + ":Financial"
        )
    }

    /**
     * Call this before collecting `loadRuleAndContent` so Scan & Pay picks up its own rules.
     */
    fun setFlow(flow: String?) {
        this.flow = flow
    }

    fun validateAmount(
        inputAmount: Double,
        currencyCode: String,
        availableBalance: Double,
        senderInputAmount: Double?
    ): String {
        // Balance problems are checked before limits, and `&&` binds tighter than `||`. A zero
        // balance therefore gives "error_insufficient_amount" even for an amount inside the
        // limits, and so does a negative or over-balance sender amount.
        return if (senderInputAmount != null && senderInputAmount < 0.0
            || availableBalance == 0.0
            || senderInputAmount != null && !isWithinBalance(senderInputAmount, availableBalance)
        ) {
            "error_insufficient_amount"
        } else if (inputAmount < 0.0 || !isAmountInRange(
                inputAmount, getMaxAmount(currencyCode), getMinAmount(currencyCode)
            )
        ) {
            // The minimum is tested before the maximum, and a negative input always reports
            // "error_min_amount". With a minimum of 1 and a maximum of 1000, 0.5 gives the minimum
            // error and 1500 gives the maximum error.
            when {
                inputAmount < 0.0 || !isAboveMinimum(
                    inputAmount, getMinAmount(currencyCode)
                ) -> "error_min_amount"

                inputAmount < 0.0 || !isBelowMaximum(
                    inputAmount, getMaxAmount(currencyCode)
                ) -> "error_max_amount"

                else -> "amount_validation_success"
            }
        } else {
            "amount_validation_success"
        }
    }
}
