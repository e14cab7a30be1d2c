/*
 * Runs a payment review-and-confirm screen. loadReviewConfirmFlow stores the transaction bundle
 * and reads the rule model, then either hands the whole UI model to the LorviLin delegate or
 * builds one from page content plus settings derived from the rules. The screen's later calls
 * (loader choice, account selection page, amounts, currency, summary bundle, confirmation request)
 * read that same stored pair, so their answers depend on a load having run first. The other
 * helpers pick FX or non-FX amounts, compare accounts and balances, and build requests, bundles
 * and error states through injected mappers and handlers.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm

import android.text.TextUtils
import app.accountselection.AccountSelectionUiMapper
import app.bridge.StorageSession
import app.config.FeatureRuleManager
import app.config.ModelProvider
import events.BusEvent
import events.EventBus
import app.factories.FpsReviewConfirmMapper
import app.fps.model.FPS600 as Fps600Labels
import identity.IdentityService
import app.labels.FPS210 as Fps210Labels
import app.labels.LorviLinLabels
import app.logging2.Logger2
import app.payment.config.DisplayOrder
import app.payment.config.FieldConfig
import app.payment.config.TransmitConfig
import app.payment.error.ErrorHandlerInputData
import app.payment.mapper.AccountSelectionBundleFactory
import app.payment.mapper.PaymentBundleMapper
import app.payment.rule.ElvaVelModuleRule
import app.perflog.factory.AppFlowLogger
import app.provider.ThousandSeparatorResolver
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error.DisplayType
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.extensions.findDecimalPlaces
import com.renvetro.mobile.paymentkit.common.extensions.optContentOrDefault
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentPriority
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest
import com.renvetro.mobile.paymentkit.domain.model.request.TransactionStatusInquiryRequest
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds per-flow state in ruleData and transactionModel, which only loadReviewConfirmFlow sets.
 * Until it runs, every rule getter returns null or false and LorviLin checks take the
 * non-LorviLin branch.
 */
class FPSReviewConfirmUseCase @Inject constructor(
    @Named("FPS_600")
    private val contentHelper: ContentHelper,

    @Named("elvaVel")
    private val ruleManager: ModelProvider,

    @Named("FPS_210")
    private val contentHelperAccountSelection: ContentHelper,

    @Named("FPS_Lorvilin_210")
    private val contentHelperLorviLinAccountSelection: ContentHelper,

    @Named("PnT_PoT_310")
    private val contentHelperPot: ContentHelper,

    private val lorviLinReviewConfirmUseCase : FPSLorviLinReviewConfirmUseCase,
    private val uiMapperAccountSelection: AccountSelectionUiMapper,
    private val uiMapper : FpsReviewConfirmMapper,
    private val commonBundleMapper: AccountSelectionBundleFactory,
    private val fPSBundleMapper: PaymentBundleMapper,
    private val decimalSeparatorUseCase: ThousandSeparatorResolver,
    private val mIdentityService: IdentityService,
    private val iSessionManager: StorageSession,
    featureRuleManager: FeatureRuleManager,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) : ReviewConfirmRules(featureRuleManager) {
    /**
     * Replaced on every loadReviewConfirmFlow call, so a second load discards the rules read by
     * the first.
     */
    private var ruleData: ElvaVelModuleRule? = null
    /**
     * Its isLorviLinFlow flag routes the content source, the loader rule and the T&C check. Each
     * check compares the flag with true, so a null model or a null flag counts as not LorviLin.
     */
    private var transactionModel: FPSTransactionBundleModel? = null

    /**
     * Returns the bill reference config only when both isSupported and displayOnScreen are true. A
     * null flag, a null config or null ruleData gives null, so the screen gets no config for that
     * field.
     */
    private fun getPrimaryRuleDetails(): FieldConfig? {
        return if (ruleData?.billRefNumberConfig?.isSupported == true
            && ruleData?.billRefNumberConfig?.displayOnScreen == true
        )
            ruleData?.billRefNumberConfig
        else
            null
    }

    /**
     * Takes the first pot entry keyed "FASTBased" and ignores any later entry with the same key. A
     * missing entry or a missing config gives null.
     */
    private fun getFastBasedCode(): String? {
        return ruleData?.potConfig?.POT?.firstOrNull { it.key == "FASTBased" }?.config?.defaultValue
    }

    /**
     * filterNotNull drops null entries, so the UI model receives only real DisplayOrder items. The
     * result is null when there is no screen config.
     */
    private fun getRuleItems(): List<DisplayOrder>? {
        return ruleData?.reviewConfirmScreenConfig?.displayFieldOrder?.filterNotNull()
    }

    /**
     * Uses the same two-flag gate as getPrimaryRuleDetails, applied to the message field config.
     */
    private fun getSecondaryRuleDetails(): FieldConfig? {
        return if (ruleData?.messageFieldConfig?.isSupported == true
            && ruleData?.messageFieldConfig?.displayOnScreen == true
        )
            ruleData?.messageFieldConfig
        else
            null
    }

    /**
     * Uses the same first-"FASTBased" lookup as getFastBasedCode but returns the display value
     * list that getDefaultPotValue scans.
     */
    private fun getFastBasedDisplayValues(): List<DisplayValues?>? {
        return ruleData?.potConfig?.POT?.firstOrNull { it.key == "FASTBased" }?.config?.displayValues
    }

    private fun buildAccountSelectionPageUi(pageContent: Fps210Labels): AccountSelectionUiModel {
        return uiMapperAccountSelection.buildFullAccountSelection(pageContent)
    }

    private fun buildPotSelectionPageUi(pageContent: LorviLinLabels): AccountSelectionUiModel {
        return uiMapperAccountSelection.buildAccessibleAccountSelection(pageContent)
    }

    /**
     * Stores a JSON object holding accountRefreshAPI=true under "refresh_session_data". If the put
     * throws, the error is only logged and the empty object is still stored.
     */
    private fun refreshAccountSession() {
        val refreshData = JSONObject()
        try {
            refreshData.put("accountRefreshAPI", true)
        } catch (e: JSONException) {
            Logger2.error("Error when inserting json value")
        }
        iSessionManager.store.put("refresh_session_data", refreshData)
    }

    /**
     * Reads ruleData and transactionModel, so it relies on loadReviewConfirmFlow having assigned
     * them. It is reached only from that method's non-LorviLin branch, so isLorviLinRuleEnabled
     * passes through as false or null, never true.
     */
    private fun buildReviewConfirmPage(pageContent: Fps600Labels): FPSReviewConfirmUiModel {
        val model = uiMapper.toUiModel(pageContent = pageContent)
        model.fpsReviewConfirmRuleUiModel = FPSReviewConfirmRuleUiModel(
            displayOrderedList = getRuleItems(),
            transmitConfig = getTransmitConfig(),
            isLorviLinRuleEnabled = transactionModel?.isLorviLinFlow,
            isPriorityOneFastEnabled = isPrimaryRuleEnabled(),
            isSetAccountRefreshAPIFlag = isRuleFlagEnabled(),
            getDefaultPotValue = getFastBasedCode(),
            billRefNumberConfig = getPrimaryRuleDetails(),
            messageConfig = getSecondaryRuleDetails(),
            isPriorityTwoFastEnabled = isSecondaryRuleEnabled(),
            isSpecialFlowEnabled = isSpecialFlowEnabled()
        )
        return model
    }

    fun logAppFlowStatus(moduleName: String, pageName: String, statusMessage: String) {
        appFlowLogger.logStatus(moduleName, pageName, statusMessage)
    }

    /**
     * Returns the placeholder "MISSING CONTENT" when either the content JSON or the key is null.
     * Otherwise optContentOrDefault is used with that same placeholder as its fallback.
     */
    suspend fun getContentFromKey(defaultKey: String?): String {
        val json = contentHelper.getContentJson()
        return if (json != null && defaultKey != null)
            optContentOrDefault(json, defaultKey, "MISSING CONTENT")
        else
            "MISSING CONTENT"
    }

    suspend fun getPotContent(): JSONObject? {
        return contentHelperPot.getContentJson()
    }

    fun getCurrencyConfigs(): List<CurrencyConfig>? {
        return ruleData?.currencyConfig?.filterNotNull()
    }

    /**
     * Uses the currency list from ruleData, so the result depends on the rules stored by the
     * latest loadReviewConfirmFlow.
     */
    fun getCurrencyDecimalPlaces(currencyCode: String?): Int {
        return findDecimalPlaces(getCurrencyConfigs(), currencyCode)
    }

    /**
     * Passes the resolver the same rule-based currency list used for decimal places.
     */
    fun getThousandDecimalSeparator(currencyCode: String?): ThousandDecimalSeparator {
        return decimalSeparatorUseCase.resolveSeparator(
            currencyCode = currencyCode,
            currencyConfig = getCurrencyConfigs()
        )
    }

    // Resolves the FAST pot display value for the key, with its text taken from the pot content.
    suspend fun getDefaultPotValue(defaultKey: String?): DisplayValues? {
        // Returns null at once when the rules have no FASTBased display values.
        val displayData = getFastBasedDisplayValues() ?: return null
        // Returns on the first entry whose key matches, as long as pot content, value and label
        // are all present. A matching entry that lacks any of them is skipped, so a later entry
        // with the same key can still match. Pot content is fetched once for each matching entry.
        displayData.forEach {
            if (it?.key == defaultKey) {
                val jsonContent = getPotContent()
                val value = it?.value
                val label = it?.label
                if (jsonContent != null && value != null && label != null) {
                    // The text is looked up in the pot content by the entry's value and falls back
                    // to the entry's label.
                    return DisplayValues(
                        it?.key,
                        optContentOrDefault(jsonContent, value, label),
                        it?.label,
                        it?.isShowMessage
                    )
                }
            }
        }
        // Reached when no entry matches the key or every matching entry was skipped.
        return null
    }

    /**
     * Under FX the indicator picks the side. "SOURCE_TO_DESTINATION" reads debitDetails, and any
     * other or null indicator reads creditDetails. Both sides read transactionDebitAmount. Without
     * FX, the destination account amount is used.
     */
    fun getTransactionAmount(
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        isFXInvolved: Boolean
    ): Double? {
        return if (isFXInvolved) {
            if (fpsReviewConfirmBundleModel?.preProcessBundleModel?.forexConversionIndicator == "SOURCE_TO_DESTINATION") {
                fpsReviewConfirmBundleModel.preProcessBundleModel?.debitDetails?.transactionDebitAmount
            } else {
                fpsReviewConfirmBundleModel?.preProcessBundleModel?.creditDetails?.transactionDebitAmount
            }
        } else
            destinationAccountBundleModel?.transactionAmount
    }

    /**
     * Unlike getTransactionAmount, the FX case always takes the credit side, whatever the
     * indicator is.
     */
    fun getCreditTransactionAmount(
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        isFXInvolved: Boolean
    ): Double? {
        return if (isFXInvolved) fpsReviewConfirmBundleModel?.preProcessBundleModel?.creditDetails?.transactionDebitAmount
        else destinationAccountBundleModel?.transactionAmount
    }

    /**
     * Follows the same split as getCreditTransactionAmount: the credit side's currency under FX,
     * and the destination account's currency otherwise.
     */
    fun getTransactionCurrencyCode(
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        isFXInvolved: Boolean
    ): String? {
        return if (isFXInvolved) fpsReviewConfirmBundleModel?.preProcessBundleModel?.creditDetails?.currencyCode else destinationAccountBundleModel?.currencyCode
    }

    fun getTransmitConfig(): TransmitConfig? {
        return ruleData?.transmitConfig
    }

    /**
     * Two null models or two null ids compare equal, so the result is true when both accounts are
     * missing.
     */
    fun isSameSourceAccount(
        previousSelectedAccountModel: AccountDataModel?,
        selectedSourceAccountModel: AccountDataModel?
    ): Boolean {
        return previousSelectedAccountModel?.sourceAccountId == selectedSourceAccountModel?.sourceAccountId
    }

    /**
     * Returns false for a null account or a null account currency. A null currencyCode against a
     * non-null account currency is also false.
     */
    fun hasSourceAccountCurrency(
        selectedSourceAccountModel: AccountDataModel?,
        currencyCode: String?
    ): Boolean {
        return selectedSourceAccountModel?.sourceAccountCurrencyCode?.equals(currencyCode) == true
    }

    /**
     * isPriorityTwoFast and isPriorityTwoFastFallback are mutually exclusive. For
     * PRIORITY_TWO_FAST exactly one is true, depending on the secondary rule, and for any other
     * priority both are false.
     */
    fun isPriorityTwoFast(paymentPriority: String?): Boolean {
        return isSecondaryRuleEnabled() && paymentPriority == PaymentPriority.PRIORITY_TWO_FAST.getPriority()
    }

    fun isPriorityTwoFastFallback(paymentPriority: String?): Boolean {
        return !isSecondaryRuleEnabled() && paymentPriority == PaymentPriority.PRIORITY_TWO_FAST.getPriority()
    }

    /**
     * Null rules or a null flag give false. The same flag decides whether refreshDashboards writes
     * the session refresh data.
     */
    fun isRuleFlagEnabled(): Boolean {
        return ruleData?.setAccountRefreshAPIFlag ?: false
    }

    /**
     * A null transfer amount counts as 0.0, and a null account or balance gives false. For
     * example, a balance of 50.0 with a null amount checks 50.0 >= 0.0 and returns true, while a
     * balance of -1.0 returns false.
     */
    fun hasSufficientBalance(
        accountDataModel: AccountDataModel?, transferAmount: Double?
    ): Boolean {
        return accountDataModel?.availableBalance?.let { it >= (transferAmount ?: 0.0) } ?: false
    }

    fun isLorviLinEnabled(): Boolean {
        // Outside LorviLin, the T&C flag counts only while the other rule is enabled. A missing
        // flag is treated as false.
        return if (transactionModel?.isLorviLinFlow == true)
            lorviLinReviewConfirmUseCase.isLorviLinEnabled
        else if (isOtherRuleEnabled()) ruleData?.isTncMandatoryEnabled ?: false
        else false
    }

    /**
     * Both conditions must hold, so a null transmit config gives false even when the identity
     * service is enabled.
     */
    fun isIdentityTransmitAllowed(transmitConfig: TransmitConfig?): Boolean =
        mIdentityService.isEnabled() &&
                transmitConfig?.isSupported == true


    /**
     * The branch is fixed when this method is called, not when the flow is collected, so it
     * follows the transaction stored at that moment.
     */
    fun getAccountSelectionFlow(): Flow<AccountSelectionUiModel?> {
        return if (transactionModel?.isLorviLinFlow == true) {
            flow {
                val pageContent = contentHelperLorviLinAccountSelection.getContentPage(LorviLinLabels::class.java)
                // Emits exactly one value: the built model, or null when the content page could
                // not be loaded.
                if (pageContent != null) emit(buildPotSelectionPageUi(pageContent))
                else emit(null)
            }
        } else {
            flow {
                val pageContent = contentHelperAccountSelection.getContentPage(Fps210Labels::class.java)
                if (pageContent != null) emit(buildAccountSelectionPageUi(pageContent))
                else emit(null)
            }
        }
    }

    fun loadReviewConfirmFlow(
        transactionModel: FPSTransactionBundleModel?
    ): Flow<FPSReviewConfirmUiModel?> {
        // Both fields are assigned before the branch, so the getters called during and after this
        // flow see this transaction and freshly read rules.
        this.transactionModel = transactionModel
        ruleData = ruleManager.getModel(ElvaVelModuleRule::class.java)

        // LorviLin builds its whole review model in the delegate. The Fps600 content and this
        // class's rule UI model are used only for the other flows.
        return if (transactionModel?.isLorviLinFlow == true) lorviLinReviewConfirmUseCase.loadReviewConfirmUiModel(transactionModel)
        else flow {
            // Emits exactly one value: the page built with the current rule settings, or null when
            // the content page is missing.
            val pageContent = contentHelper.getContentPage(Fps600Labels::class.java)
            if (pageContent != null) emit(buildReviewConfirmPage(pageContent))
            else emit(null)
        }
    }

    fun refreshDashboards() {
        // Only the session refresh data is gated by the rule flag. The two bus events and the
        // frequent-payment flag are always posted, with the event names spelled as written.
        if (isRuleFlagEnabled())
            refreshAccountSession()
        val eventBus = EventBus.getInstance()
        eventBus.post(BusEvent("referesh_dashboard", 130))
        eventBus.post(BusEvent("referesh_l2_dashboard", 132))
        iSessionManager.store.put("referesh_frequent_payment", true)
    }

    fun isP2mFieldFilled(
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        fieldValue: String?
    ): Boolean {
        // Returns true only for the product type exactly "P2M" and a non-null, non-empty field
        // value.
        val productType = fpsReviewConfirmBundleModel?.fpsAmountEntryBundleModel?.transactionBundleModel?.productType
        return productType == "P2M" && !fieldValue.isNullOrEmpty()
    }

    /**
     * Worked case outside LorviLin: loader flag true, priority PRIORITY_TWO_FAST and secondary
     * rule on. Then isPriorityTwoFastFallback is false and the priority is not priority one, so
     * the result is false. A null or false loader flag always gives false.
     */
    fun shouldShowFpsLoader(isFPSLoaderEnabled: Boolean?, paymentPriority: String?): Boolean {
        // LorviLin ignores priority and follows the loader flag alone. Other flows show the
        // loader for PRIORITY_ONE_FAST, or for PRIORITY_TWO_FAST only when the secondary rule is
        // off.
        return if (transactionModel?.isLorviLinFlow == true) isFPSLoaderEnabled == true
        else isFPSLoaderEnabled == true && !TextUtils.isEmpty(paymentPriority) &&
                (paymentPriority == PaymentPriority.PRIORITY_ONE_FAST.getPriority() || isPriorityTwoFastFallback(
                    paymentPriority
                ))
    }

    fun toAccountSelectionBundle(
        accountSelectionUiModel:AccountSelectionUiModel
    ): AccountSelectionBundleModel {
        return commonBundleMapper.createAccountSelectionBundle(
            accountSelectionUiModel = accountSelectionUiModel
        )
    }

    /**
     * Only the screen name varies, switching to the OTP variant when the special flow is enabled.
     * The module and API path are fixed strings.
     */
    fun buildConfirmationRequest(controlFlowId:String?): ConfirmationRequest {
        return ConfirmationRequest(
            module = "qrpayment",
            screen = if(isSpecialFlowEnabled()) "accountProxyTransfersWithTransmitOTP"
                                else "accountProxyTransfersWithTransmit",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers",
            controlFlowId = controlFlowId
        )
    }

    /**
     * Passes the positional arguments null and false, the SCAN_AND_PAY module key, and the
     * caller's block.
     */
    fun buildPaymentFlowRequest(defaultBlock:String): ErrorHandlerInputData {
        return ErrorHandlerInputData(
            null,
            false,
            PaymentFlow.SCAN_AND_PAY.moduleKey,
            defaultBlock
        )
    }

    fun buildSummaryBundle(
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
        selectedAccountDataModel:AccountDataModel?,
        isFXInvolved:Boolean,
        transactionDate: String?,
        transactionBundleModel: FPSTransactionBundleModel?,
        paymentStatus: String?,
        referenceId: String?,
        isFromTransactionInquirySuccess: Boolean?,
        pot: String?,
        message: String?,
        billRefNumber:String?
    ): FPSSummaryBundleModel {
        // The credit currency and the credit amount are both chosen by the FX flag from this
        // bundle, so they always describe the same side of the transfer.
        val destinationAccount = fpsReviewConfirmBundleModel?.fpsAmountEntryBundleModel?.destinationAccount
        val transactionCurrency = getTransactionCurrencyCode(
            fpsReviewConfirmBundleModel,
            destinationAccount,
            isFXInvolved
        )
        return fPSBundleMapper.buildFpsSummaryBundle(
            fpsReviewConfirmBundleModel = fpsReviewConfirmBundleModel,
            selectedAccountDataModel = selectedAccountDataModel,
            isFXInvolved = isFXInvolved,
            transactionDate = transactionDate,
            transactionCreditCurrency = transactionCurrency,
            transactionCreditAmount = getCreditTransactionAmount(
                fpsReviewConfirmBundleModel,
                fpsReviewConfirmBundleModel?.fpsAmountEntryBundleModel?.destinationAccount,
                isFXInvolved
            ),
            transactionBundleModel = transactionBundleModel,
            paymentStatus = paymentStatus,
            referenceId = referenceId,
            isFromTransactionInquirySuccess = isFromTransactionInquirySuccess,
            pot = pot,
            message = message,
            billRefNumber = billRefNumber
        )
    }

    suspend fun createGenericErrorEntity(): ErrorState {
        // Builds a dialog-type exception that carries only the local generic error code. Its
        // content is fetched through the handler and wrapped as an unhandled-error state.
        val GENERIC_ERROR = ApplicationException(
            LocalErrorCodes.GENERIC_ERROR.getErrorCode(),
            null,
            null,
            DisplayType.DIALOG,
            null
        )
        val inputData = ErrorHandlerInputData(exception = GENERIC_ERROR)
        return ErrorState.GenericUnhandledError(genericErrorHandler.fetchErrorContent(inputData))
    }

    fun toPotSelectionBundle(potValue: String): POTSelectionBundleModel {
        return commonBundleMapper.createPotSelectionBundle(potValue)
    }

    fun buildStatusInquiryRequest(
        enrollmentIdentifier: String?,
        fpsReviewConfirmBundleModel: FPSReviewConfirmBundleModel?,
    ): TransactionStatusInquiryRequest {
        // Delegated entirely to the LorviLin use case and independent of the stored
        // transactionModel, so it can be used on any flow.
        return lorviLinReviewConfirmUseCase.buildStatusInquiryRequest(
            enrollmentIdentifier,
            fpsReviewConfirmBundleModel
        )
    }


    fun getCurrencyLabelKey(indicator: String?): String {
        // "SOURCE_TO_DESTINATION" or "M" selects the source-currency key. Any other indicator,
        // including null, selects the destination key.
        return if (indicator == "SOURCE_TO_DESTINATION" || indicator == "M") {
            "SOURCE_ACCOUNT_CURRENCY"
        } else {
            "DESTINATION_ACCOUNT_CURRENCY"
        }
    }

    /**
     * Paired with logAppFlowStatus. Both pass their arguments to appFlowLogger unchanged.
     */
    fun logAppFlowError(moduleName: String, pageName: String, errorMessage: String) {
        appFlowLogger.logError(moduleName, pageName, errorMessage)
    }
}
