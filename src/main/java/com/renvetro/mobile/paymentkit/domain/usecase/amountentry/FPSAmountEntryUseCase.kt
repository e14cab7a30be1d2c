package com.renvetro.mobile.paymentkit.domain.usecase.amountentry

import app.accountselection.AccountSelectionUiMapper
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.fps.Fps200Strings
import app.labels.FPS210 as Fps210Labels
import app.labels.LorviLinLabels
import app.payment.error.ErrorHandlerInputData
import app.payment.mapper.AccountSelectionBundleFactory
import app.payment.mapper.PaymentBundleMapper
import app.payment.rule.ElvaVelModuleRule
import app.perflog.factory.AppFlowLogger
import app.provider.ThousandSeparatorResolver
import amountentry.mapper.FpsAmountEntryMapper
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case for handling FPS Amount Entry screen business logic.
 * Extends AmountEntryUseCase for amount validation and uses mappers for UI model transformation.
 *
 * Rules are loaded from the rule manager provided with the "elvaVel" qualifier.
 */
class FPSAmountEntryUseCase @Inject constructor(
    @Named("FPS_200") private val contentHelper: ContentHelper, // Fps200Strings
    @Named("FPS_210") private val contentHelperAccountSelection: ContentHelper, // Fps210Labels
    @Named("FPS_Lorvilin_210") private val contentHelperLorviLinAccountSelection: ContentHelper, // LorviLinLabels
    @Named("elvaVel")
    private val ruleManager: ModelProvider,
    private val uiMapper: FpsAmountEntryMapper,
    private val uiMapperAccountSelection: AccountSelectionUiMapper,
    private val commonMapper: AccountSelectionBundleFactory,
    private val decimalSeparatorUseCase: ThousandSeparatorResolver,
    private val fPSBundleMapper: PaymentBundleMapper,
    featureRuleManager: FeatureRuleManager,
    private val fpsLorviLinAmountEntryUseCase: FPSLorviLinAmountEntryUseCase,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) : AmountEntryUseCase(featureRuleManager) {

    // Rules loaded in loadRuleAndContent
    private var cachedRules: ElvaVelModuleRule? = null

    private var transactionBundle: FPSTransactionBundleModel? = null


    /**
     * Maps Fps210Labels to AccountSelectionUiModel.
     * Internal method - does not expose Fps210Labels to public API.
     */
    private fun toAccountSelectionUiModel(pageContent: Fps210Labels): AccountSelectionUiModel {
        return uiMapperAccountSelection.buildFullAccountSelection(pageContent)
    }

    private fun toLorviLinAccountSelectionUiModel(pageContent: LorviLinLabels): AccountSelectionUiModel {
        return uiMapperAccountSelection.buildAccessibleAccountSelection(pageContent)
    }

    /**
     * Maps Fps200Strings and the cached rules to FPSAmountEntryUiModel.
     */
    private fun toAmountEntryUiModel(pageContent: Fps200Strings): FPSAmountEntryUiModel {
        val uiModel = uiMapper.toFpsUiModel(pageContent)

        // Attach the rule data to the UI model
        uiModel.fpsAmountEntryRuleUiModel = FPSAmountEntryRuleUiModel(
            getRuleList(),
            currencyConfigs,
            transactionBundle?.isLorviLinFlow
        )
        return uiModel
    }


    fun toAccountSelectionBundle(accountSelectionUiModel: AccountSelectionUiModel): AccountSelectionBundleModel {
        return commonMapper.createAccountSelectionBundle(accountSelectionUiModel = accountSelectionUiModel)

    }

    fun createDefaultPreProcessRequest(): ErrorHandlerInputData {
        return ErrorHandlerInputData(
            null,
            false,
            PaymentFlow.SCAN_AND_PAY.moduleKey,
            "defaultPreprocess"
        )
    }

    fun resolveFpsPaymentType(
        fpsType: String,
        productType: String,
        isFxInvolved: Boolean
    ): String {
        // Branches are checked in order with exact, case-sensitive matches. "PROMPT_PAY_QR"
        // ignores productType and isFxInvolved. Any other combination, e.g. "FPS_QR" with "P2B",
        // returns "FPS_P2M_LCY".
        return when {
            fpsType == "FPS_QR" && productType == "P2M" && isFxInvolved -> "FPS_P2M_FCY"
            fpsType == "FPS_QR" && productType == "P2M" && !isFxInvolved -> "FPS_P2M_LCY"
            fpsType == "FPS_QR" && productType == "P2P" && isFxInvolved -> "FPS_P2P_FCY"
            fpsType == "FPS_QR" && productType == "P2P" && !isFxInvolved -> "FPS_P2P_LCY"
            fpsType == "PROMPT_PAY_QR" -> "FPS_PROMPT_PAY"
            else -> "FPS_P2M_LCY"
        }
    }


    fun buildReviewConfirmBundle(
        fpsAmountEntryBundleModel: FPSAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String
    ): FPSReviewConfirmBundleModel {
        return fPSBundleMapper.buildFpsReviewConfirmBundle(
            fpsAmountEntryBundleModel,
            preProcessResponse,
            selectedAccountDataModel,
            fromPage
        )
    }

    suspend fun createGenericErrorEntity(): ErrorState {
        val applicationException = ApplicationException(
            LocalErrorCodes.GENERIC_ERROR.getErrorCode(), null, null,
            Error.DisplayType.DIALOG, null
        )
        // The error is always built from the generic local code with dialog display type. Whatever
        // content is fetched is wrapped as GenericUnhandledError.
        val errorHandlerInputData = ErrorHandlerInputData(applicationException)
        val content = genericErrorHandler.fetchErrorContent(errorHandlerInputData)
        return ErrorState.GenericUnhandledError(content)
    }

    fun logError(moduleName: String, pageName: String, errorMessage: String) {
        appFlowLogger.logError(moduleName, pageName, errorMessage)

    }

    /**
     * Gets the rule list from the cached rules.
     *
     * Returns null if rule is not loaded or not available.
     */
    fun getRuleList(): List<Any>? {
        // Null until loadRuleAndContent has loaded a rule set with a currency combination.
        return cachedRules?.currencyCombination
    }

    /**
     * Gets decimal separator for a specific currency code from rules.
     * Returns default values if rules are not loaded or currency is not found.
     */
    fun getDecimalSeparatorForCurrency(currencyCode: String?): ThousandDecimalSeparator {
        // Null or empty configs, no matching currency, and null separator fields all give "," for
        // thousands and "." for decimals. Example: a matching config with a null thousand
        // separator and "," as decimal gives (",", ",").
        val currencyConfigs: List<CurrencyConfig?>? = this.currencyConfigs
        if (currencyConfigs.isNullOrEmpty()) {
            return ThousandDecimalSeparator(
                ",",
                "."
            )
        }

        // Find currency config for the specified currency code
        val fpsCurrencyConfig: CurrencyConfig? = currencyConfigs
            .firstOrNull { config -> config?.currencyCode == currencyCode }

        return if (fpsCurrencyConfig != null) {
            ThousandDecimalSeparator(
                fpsCurrencyConfig.amountThousandSeparator ?: ",",
                fpsCurrencyConfig.decimalSeparator ?: "."
            )
        } else {
            ThousandDecimalSeparator(
                ",",
                "."
            )
        }
    }


    override val currencyConfigs: List<CurrencyConfig?>?
        get() = cachedRules?.currencyConfig

    fun getMinimumAmount(currencyCode: String): Double {
        return findMaxAmount(
            currencyConfigs, currencyCode
        )
    }


    fun getMaximumAmount(currencyCode: String): Double {
        return findMinAmount(
            currencyConfigs, currencyCode
        )
    }


    /**
     * Loads account selection content from content helper as UI model.
     *
     * @return Flow that emits AccountSelectionUiModel when content is available, null otherwise
     */
    fun loadAccountSelectionContent(): Flow<AccountSelectionUiModel?> {
        // The branch is chosen when this is called, from the bundle stored by loadRuleAndContent.
        // A null bundle takes the Fps210Labels path.
        if (transactionBundle?.isLorviLinFlow == true) {
            // The content page is read only when the flow is collected. Each collection emits
            // exactly one value, which is null when the page is unavailable.
            return flow {
                val pageContent = contentHelperLorviLinAccountSelection.getContentPage(LorviLinLabels::class.java)
                if (pageContent != null) {
                    emit(toLorviLinAccountSelectionUiModel(pageContent))
                } else {
                    emit(null)
                }
            }
        } else {
            return flow {
                val pageContent =
                    contentHelperAccountSelection.getContentPage(Fps210Labels::class.java)
                if (pageContent != null) {
                    emit(toAccountSelectionUiModel(pageContent))
                } else {
                    emit(null)
                }
            }
        }
    }

    /**
     * Loads rules and content and maps them to the UI model.
     *
     * This combines:
     * 1. Loading rules (ElvaVelModuleRule) for business logic
     * 2. Loading content strings (Fps200Strings)
     * 3. Mapping to UI model using FpsAmountEntryMapper
     * 4. Setting fpsAmountEntryRuleUiModel on the UI model
     *
     * For the LorviLin flow, loading is delegated to FPSLorviLinAmountEntryUseCase.
     *
     * @return Flow that emits FPSAmountEntryUiModel when content is available, null otherwise
     */
    fun loadRuleAndContent(transactionModel: FPSTransactionBundleModel?): Flow<FPSAmountEntryUiModel?> {
        // Both fields are set when this is called, not when the flow is collected, and in the
        // LorviLin branch too. loadAccountSelectionContent, getRuleList, getCurrencyConfigs and
        // getDecimalSeparatorForCurrency read them, so call this first.
        transactionBundle = transactionModel
        //Load rules cache
        cachedRules = ruleManager.getModel(ElvaVelModuleRule::class.java)
        if (transactionModel?.isLorviLinFlow == true) {
            return fpsLorviLinAmountEntryUseCase.loadRuleAndContent(transactionModel)
        } else {
            return flow {
                val pageContent = contentHelper.getContentPage(Fps200Strings::class.java)
                if (pageContent != null) {
                    // Return UI model with rules included
                    emit(toAmountEntryUiModel(pageContent))
                } else {
                    emit(null)
                }
            }
        }

    }

    /**
     * Validates the amount entered by the user against the available balance and the configured limits.
     *
     * @param inputAmount The amount entered by the user
     * @param currencyCode The currency code for validation
     * @param availableBalance The user's available balance for the selected account
     * @param senderInputAmount The amount in the sender currency, if any
     * @return An error code on failure, or "amount_validation_success" when valid
     */
    fun validateAmount(
        inputAmount: Double,
        currencyCode: String,
        availableBalance: Double,
        senderInputAmount: Double?
    ): String {

        //Validate Amount Entered by user against the available balance of account selected.
        if ((senderInputAmount != null && senderInputAmount < 0.0) || availableBalance == 0.0 || (senderInputAmount != null && !isWithinBalance(
                senderInputAmount, availableBalance
            ))
        ) {
            // Callers receive these string keys, not exceptions, so the exact literals are part of
            // the contract.
            return "error_insufficient_amount"
        }

        //Validate whether entered amount is within min and max range configured in rule manager for the selected currency.
        if (inputAmount < 0.0 || !isAmountInRange(
                inputAmount = inputAmount,
                minAmount = getMinimumAmount(currencyCode),
                maxAmount = getMaximumAmount(currencyCode)
            )
        ) {
            // A negative inputAmount always returns "error_min_amount" before the maximum check is
            // reached.
            if (inputAmount < 0.0 || !isAboveMinimum(
                    inputAmount, getMaximumAmount(
                        currencyCode
                    )
                )
            ) {
                return "error_min_amount"
            }
            if (inputAmount < 0.0 || !isBelowMaximum(
                    inputAmount, getMinimumAmount(
                        currencyCode
                    )
                )
            ) {
                return "error_max_amount"
            }
        }
        // Success case
        return "amount_validation_success"
    }
}
