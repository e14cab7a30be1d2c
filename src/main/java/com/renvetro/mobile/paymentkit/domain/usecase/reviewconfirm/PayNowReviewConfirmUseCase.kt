/*
 * Backs a PayNow review-and-confirm screen. It loads a PayNowModuleRule from one of two rule
 * providers, maps a content page into a UI model carrying rule-derived flags, and builds the
 * summary, save-favourite, confirmation, default-account, tag and error objects the screen sends
 * onward. Callers set the flow and the confirmed state first, then call loadUiModelFlow, which
 * stores ruleConfig. Many computed properties read that stored config and give null or false until
 * it is loaded. Amount and currency helpers take values from the FX pre-process details or from
 * the destination account, depending on isFXInvolved. Side effects go to the event bus, the
 * session store and the flow logger.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm

import app.payment.config.FieldConfig
import app.payment.config.RemarksDropDownConfig
import app.payment.config.TransmitConfig
import app.fps.model.PayNow600Details
import app.factories.PayNowReviewConfirmMapper
import app.payment.mapper.AccountSelectionBundleFactory
import app.payment.mapper.PayNowModelMapper
import app.payment.rule.PayNowModuleRule
import app.payment.error.ErrorHandlerInputData
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.provider.ThousandSeparatorResolver
import app.bridge.StorageSession
import app.perflog.factory.AppFlowLogger
import app.logging2.Logger2
import events.BusEvent
import events.EventBus
import identity.IdentityService
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.extensions.findDecimalPlaces
import com.renvetro.mobile.paymentkit.common.extensions.optContentOrDefault
import com.renvetro.mobile.paymentkit.common.rule.entity.common.CurrencyConfig
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ThousandDecimalSeparator
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SaveToFavoritePayeeRequest
import com.renvetro.mobile.paymentkit.domain.model.request.UpdateDefaultSourceAccountRequest
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmUiModel
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds mutable per-screen state (ruleConfig, flow, confirmed), so one instance serves one review
 * flow at a time. The feature flags come from featureRules in ReviewConfirmRules, which is built
 * from the injected FeatureRuleManager.
 */
@Suppress("LongParameterList", "SwallowedException", "TooManyFunctions")
class PayNowReviewConfirmUseCase @Inject constructor(
    @Named("PayNow_600") private val contentHelper: ContentHelper,
    @Named("payNow") private val ruleManager: ModelProvider,
    @Named("elvaVel") private val scanQRRuleManager: ModelProvider,
    @Named("PnT_PoT_310") private val contentHelperPot: ContentHelper,
    private val uiMapper: PayNowReviewConfirmMapper,
    private val commonBundleMapper: AccountSelectionBundleFactory,
    private val payNowBundleMapper: PayNowModelMapper,
    private val decimalSeparatorUseCase: ThousandSeparatorResolver,
    private val mIdentityService: IdentityService,
    private val iSessionManager: StorageSession,
    featureRuleManager: FeatureRuleManager,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) : ReviewConfirmRules(featureRuleManager) {

    /**
     * Stays null until loadUiModelFlow runs. Until then, every property built on it returns null
     * or false, and so does shouldUpdateDefaultAccount.
     */
    private var ruleConfig: PayNowModuleRule? = null
    /**
     * Starts as the PAY_NOW rule key. Only a value equal to SCAN_AND_PAY_MODULE_RULE switches the
     * screen to the scanQRRuleManager config, the "qrpayment" flow name and the scan-and-pay
     * module key.
     */
    private var flow: String? = PAY_NOW_MODULE_RULE
    /**
     * Nullable tri-state. showSummary only checks whether it is exactly true, so null acts like
     * false.
     */
    private var confirmed:Boolean? = false

    private val ruleKey: String?
        get() = ruleConfig?.remarksDropDownConfig?.defaultValue

    private val ruleList: List<String>?
        get() = ruleConfig?.reviewConfirmScreenConfig?.displayFieldOrder

    private val rule: FieldConfig?
        get() =  ruleConfig?.messageFieldConfig?.takeIf { it.isSupported == true && it.displayOnScreen == true }

    private val fallbackRule: FieldConfig?
        get() =  ruleConfig?.favouritePayeeNickNameConfig?.takeIf { it.isSupported == true && it.displayOnScreen == true }

    private val displayValues: List<DisplayValues?>?
        get() = ruleConfig?.remarksDropDownConfig?.displayValues

    /**
     * Unlike the field configs, this only needs isSupported, so a supported but hidden remarks
     * config still reaches the UI model.
     */
    private val ruleDetails: RemarksDropDownConfig?
        get() = ruleConfig?.remarksDropDownConfig?.takeIf { it.isSupported == true }

    private val isPaynowEnabled: Boolean
        get() = featureRules.isCasNickNameMappingEnabled

    private val allowed: Boolean
        get() = featureRules.isDisableSaveToggleForPaynowApfp

    /**
     * The feature flag alone is not enough; the loaded remarks config must also be supported.
     */
    private val isDebitEnabled: Boolean
        get() = featureRules.isDebitEnabled && ruleConfig?.remarksDropDownConfig?.isSupported == true

    /**
     * Example: with the save-favourite flag on, the disable toggle on and confirmed true, this is
     * false. If confirmed is null or false, or the disable toggle is off, it follows the
     * save-favourite flag.
     */
    private val showSummary: Boolean
        get() = isRulePrimaryEnabled && (!allowed || confirmed != true)

    private val isRulePrimaryEnabled: Boolean
        get() = featureRules.isPayNowSaveFavouritePayeeEnabled

    private val ruleEnabled: Boolean?
        get() = ruleConfig?.favouritePayeeNickNameConfig?.isSavePayeeToggleDefaultOn

    private val isElvaVel: Boolean
        get() = flow == SCAN_AND_PAY_MODULE_RULE

    /**
     * Needs both the feature flag and the rule's isSourceOfFundAsDefaultSupported set to true.
     */
    private val isTransferTokenEnabled: Boolean
        get() = featureRules.isTransferTokenEnabled && ruleConfig?.isSourceOfFundAsDefaultSupported == true

    private val isRuleHFlag: Boolean
        get() = featureRules.isVpaProxyEnabled

    /**
     * Used as the first argument of the confirmation request, so it must match the flow set
     * through setFlow.
     */
    private val flowName: String
        get() = if (isElvaVel) "qrpayment" else "proxypay"

    fun loadUiModelFlow(): Flow<PKPayNowReviewConfirmUiModel?> {
        // Loads the PAY_NOW config first, then replaces it in the scan-and-pay flow. setFlow
        // therefore has to be called before this method for the right config to be picked.
        ruleConfig = ruleManager.getModel<PayNowModuleRule>(PayNowModuleRule::class.java)
        if (isElvaVel) {
            ruleConfig =
                scanQRRuleManager.getModel<PayNowModuleRule>(PayNowModuleRule::class.java)
        }

        // The rule config is read eagerly, but the content page is fetched only when the returned
        // flow is collected. The properties read in buildReviewUiModel see whatever confirmed and
        // ruleConfig hold at collection time.
        return flow {
            val pageContent = contentHelper.getContentPage<PayNow600Details>(PayNow600Details::class.java)
            // A missing content page gives a single null emission instead of an error, so
            // collectors must handle a null UI model.
            if (pageContent != null) {
                emit(buildReviewUiModel(pageContent))
            } else {
                emit(null)
            }
        }
    }

    private fun buildReviewUiModel(pageContent: PayNow600Details): PKPayNowReviewConfirmUiModel {
        // The mapper builds the text part from content. The rule part is attached afterwards from
        // the computed properties, each of which may be null when the rule section is absent.
        var tempUiModel = uiMapper.toUiModel(pageContent)
        tempUiModel.ruleUiModel = PKPayNowReviewConfirmRuleUiModel(
            displayOrderedList = ruleList,
            transmitConfig = payNowRuleConfig,
            isSetAccountRefreshAPIFlag = shouldUpdateDefaultAccount(),
            isEnhancePayNowRemarksAsSelectable = isDebitEnabled,
            isSourceOfFundAsDefaultEnabled = isTransferTokenEnabled,
            isPayNowFavoriteSupported = showSummary,
            isSaveToFavoritesToggleOn = ruleEnabled,
            getDefaultROPValue = ruleKey,
            billRefNumberConfig = defaultRule,
            messageConfig = rule,
            nickNameConfig = fallbackRule,
            remarksDropDownConfig = ruleDetails,
            ropList = displayValues,
            isSaveFavoritePayeeEnabled = isRulePrimaryEnabled,
            isVPAProxyEnabled = isRuleHFlag,
            isCasNickNameMappingEnabled = isPaynowEnabled
        )
        return tempUiModel
    }

    /**
     * Reads the screen's own content JSON (contentHelper). getRopDisplayValue reads the
     * contentHelperPot JSON instead.
     */
    suspend fun getContentFromKey(defaultKey: String?, optional: String?): String {
        val localizationJson = contentHelper.getContentJson()
        // If the JSON, the key or the fallback is null, it returns the literal "MISSING CONTENT"
        // instead of null.
        return if (localizationJson != null && defaultKey != null && optional != null) {
            optContentOrDefault(localizationJson, defaultKey, optional)
        } else {
            "MISSING CONTENT"
        }
    }

    fun refreshDashboard() {
        // The account-refresh marker is written only when the rule's setAccountRefreshAPIFlag is
        // true; the dashboard events below are posted either way.
        if (shouldUpdateDefaultAccount()) {
            refreshAccountData()
        }
        val eventBus = EventBus.getInstance()
        // The two events carry different numeric codes; subscribers match on these exact names and
        // codes.
        eventBus.post(BusEvent("referesh_dashboard", 130))
        eventBus.post(BusEvent("referesh_l2_dashboard", 132))
        // Leaves a flag in the session store for code that reads "referesh_frequent_payment"
        // later; nothing here reads it back.
        iSessionManager.getStore().put("referesh_frequent_payment", true)
    }

    private fun truncateNickName(nickName: String?, maxLength: Int?): String? {
        if (nickName == null) return null
        // Cuts only when a positive limit is given and exceeded. Example: "Johnathan" with limit 4
        // gives "John"; a limit of null or 0 returns the name unchanged.
        if (maxLength != null && maxLength > 0 && nickName.length > maxLength) {
            return nickName.substring(0, maxLength)
        }
        return nickName
    }

    private val defaultRule: FieldConfig?
        get() = ruleConfig?.billRefNumberConfig?.takeIf { it.isSupported == true && it.displayOnScreen == true }

    private fun refreshAccountData() {
        val jsonObject = JSONObject()
        try {
            // put can only throw JSONException here through its declared signature. On failure it
            // logs, and the object is still stored, without the key.
            jsonObject.put("accountRefreshAPI", true)
        } catch (e: JSONException) {
            Logger2.error("Error when inserting json value")
        }
        iSessionManager.getStore().put("refresh_session_data", jsonObject)
    }

    /**
     * Localised text for remarks display values comes from this second content helper, not from
     * the screen's page content.
     */
    suspend fun getJsonContent(): JSONObject? = contentHelperPot.getContentJson()

    val currencyConfigs: List<CurrencyConfig>? get() = ruleConfig?.currencyConfig

    /**
     * Precision depends on the currency table in the loaded rule config. Before loadUiModelFlow
     * that table is null, and findDecimalPlaces decides the result.
     */
    fun getCurrencyPrecision(currencyCode: String?): Int = findDecimalPlaces(currencyConfigs, currencyCode)

    fun getDecimalSeparator(currencyCode: String?): ThousandDecimalSeparator =
        decimalSeparatorUseCase.resolveSeparator(currencyCode, currencyConfigs)

    fun getNickNameForDisplay(bundleModel: PayNowReviewConfirmBundleModel?, maxLength: Int?): String? {
        val nickName = bundleModel?.amountEntryBundleModel?.destinationAccount?.nickName
        return truncateNickName(nickName, maxLength)
    }

    suspend fun getRopDisplayValue(defaultKey: String?): DisplayValues? {
        // Returns null straight away when the rule has no display values. Otherwise it scans for
        // the first entry whose key equals defaultKey and that resolves to localised text.
        for (dv in (displayValues ?: return null)) {
            if (dv?.key == defaultKey) {
                val localizationJson = getJsonContent()
                val key = dv?.value
                val optional = dv?.label
                // A matching entry that lacks a value or label, or appears when the content JSON
                // is null, is skipped and the loop continues. A later duplicate key can still
                // match.
                if (localizationJson != null && key != null && optional != null) {
                    // Keeps the original key, label and isShowMessage; only the value is swapped
                    // for the localised text, with the label as fallback.
                    return DisplayValues(dv?.key, optContentOrDefault(localizationJson, key, optional), dv?.label, dv?.isShowMessage)
                }
            }
        }
        return null
    }
    fun getTransactionDebitAmount2(
        bundleModel: PayNowReviewConfirmBundleModel?,
        destinationAccount: DestinationAccountBundleModel?,
        isFXInvolved: Boolean
    ): Double? {
        // Without FX, the debit equals the destination transfer amount.
        if (!isFXInvolved) {
            return destinationAccount?.transactionAmount
        }
        val indicator = bundleModel?.preProcessBundleModel?.forexConversionIndicator
        // With FX, SOURCE_TO_DESTINATION reads the debit details. Any other indicator, including
        // null, reads the credit details when a bundle exists.
        return when {
            indicator == "SOURCE_TO_DESTINATION" -> bundleModel?.preProcessBundleModel?.debitDetails?.transactionDebitAmount
            bundleModel != null -> bundleModel.preProcessBundleModel?.creditDetails?.transactionDebitAmount
            else -> null
        }
    }

    fun getCreditAmount(bundleModel: PayNowReviewConfirmBundleModel?, destinationAccount: DestinationAccountBundleModel?, isFXInvolved: Boolean): Double? {
        // In the FX case, the credit amount comes from the pre-process credit details; otherwise
        // from the destination account's transaction amount.
        return if (isFXInvolved) {
            bundleModel?.preProcessBundleModel?.creditDetails?.transactionDebitAmount
        } else {
            destinationAccount?.transactionAmount
        }
    }

    fun getCreditCurrencyCode(bundleModel: PayNowReviewConfirmBundleModel?, destinationAccount: DestinationAccountBundleModel?, isFXInvolved: Boolean): String? {
        return if (isFXInvolved) {
            bundleModel?.preProcessBundleModel?.creditDetails?.currencyCode
        } else {
            destinationAccount?.currencyCode
        }
    }

    fun getCreditCurrencySymbol(bundleModel: PayNowReviewConfirmBundleModel?, destinationAccount: DestinationAccountBundleModel?, isFXInvolved: Boolean
    ): String? {
        return if (isFXInvolved) {
            bundleModel?.preProcessBundleModel?.creditDetails?.currencyCode
        } else {
            destinationAccount?.currencySymbol
        }
    }

    val payNowRuleConfig: TransmitConfig? get() = ruleConfig?.transmitConfig

    fun isSameSourceAccount(previousSelectedAccountModel: AccountDataModel?, selectedSourceAccountModel: AccountDataModel?): Boolean =
        previousSelectedAccountModel?.sourceAccountId == selectedSourceAccountModel?.sourceAccountId

    fun isSourceCurrencyMatch(selectedSourceAccountModel: AccountDataModel?, currencyCode: String?): Boolean {
        val code = selectedSourceAccountModel?.sourceAccountCurrencyCode
        // A source account with no currency code never matches, even when currencyCode is also
        // null.
        return code != null && code == currencyCode
    }

    fun shouldUpdateDefaultAccount(): Boolean = ruleConfig?.setAccountRefreshAPIFlag == true

    fun hasSufficientBalance(accountDataModel: AccountDataModel?, transferAmount: Double?): Boolean {
        val available = accountDataModel?.availableBalance
        // A missing transfer amount counts as 0.0; a missing balance always gives false. Example:
        // balance 100.0 with a null amount gives true.
        return available != null && available >= (transferAmount ?: 0.0)
    }

    fun isTransmitAllowed(transmitConfig: TransmitConfig?): Boolean =
        mIdentityService.isAuthenticated() && transmitConfig != null && transmitConfig.isSupported == true

    fun exceedsTransmitLimit(transmitConfig: TransmitConfig?, transactionAmount: Double?): Boolean =
        transactionAmount != null && transactionAmount > (transmitConfig?.transactionAmount ?: 0.0)

    fun buildSummaryBundle(
        payNowReviewConfirmBundleModel: PayNowReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        transactionBundleModel: PayNowTransactionBundleModel?,
        paymentStatus: String?,
        referenceId: String?,
        isFromTransactionInquirySuccess: Boolean?,
        message: String?,
        pot: String?,
        billRefNumber: String?,
        saveToFavoriteFailedErrorCode: String?,
        saveToFavoriteName: String?
    ): PayNowSummaryBundleModel {
        // Credit currency and amount are resolved here with the FX rule of the helpers above
        // before the mapper gets them; everything else passes through unchanged.
        val destinationAccount = payNowReviewConfirmBundleModel?.amountEntryBundleModel?.destinationAccount
        val creditCurrencyCode = getCreditCurrencyCode(payNowReviewConfirmBundleModel, destinationAccount, isFXInvolved)
        return payNowBundleMapper.toSummaryBundleModel(
            reviewConfirmBundleModel = payNowReviewConfirmBundleModel,
            selectedAccountDataModel = selectedAccountDataModel,
            isFXInvolved = isFXInvolved,
            transactionDate = transactionDate,
            transactionCreditCurrency = creditCurrencyCode,
            transactionCreditAmount = getCreditAmount(payNowReviewConfirmBundleModel, destinationAccount, isFXInvolved),
            transactionBundleModel = transactionBundleModel,
            paymentStatus = paymentStatus,
            referenceId = referenceId,
            isFromTransactionInquirySuccess = isFromTransactionInquirySuccess,
            pot = pot,
            message = message,
            billRefNumber = billRefNumber,
            saveToFavoriteFailedErrorCode = saveToFavoriteFailedErrorCode,
            saveToFavoriteName = saveToFavoriteName
        )
    }

    fun buildAngbaoTagModel(isFromAngbao: Boolean): TagManagerModel {
        val prefix = if (isFromAngbao) "Angbao" else "PayNow"
        // Gives "Angbao:X Button Clicked" or "PayNow:X Button Clicked".
        val eventName = prefix + ":X Button Clicked"
        return TagManagerModel(
            pageName = "MobileApp|M63 Core|Payments&Transfer|Review&Confirm",
            pageEvent = "MobileApp|M63 Core|Payments&Transfer|Review&Confirm",
            eventCategory = eventName
        )
    }

    fun buildErrorTagModel(isFromAngbao: Boolean, errorMsg: String?): TagManagerModel {
        val prefix = if (isFromAngbao) "Angbao" else "PayNow"
        // A null message is concatenated as the text "null", for example "PayNow:null".
        return TagManagerModel(errorMessage = prefix + ":" + errorMsg)
    }

    fun buildRopSelection(ropValue: String, ropList: List<DisplayValues>?): ROPSelectionBundleModel {
        return commonBundleMapper.createRopSelectionBundle(ropValue, ropList)
    }

    fun buildSaveFavoriteRequest(
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        saveToFavoriteName: String?
    ): SaveToFavoritePayeeRequest {
        var finalProxyAccountId = destinationAccountBundleModel?.proxyAccountId
        // Spaces are stripped only for the mobile proxy type. Example: "9123 4567" becomes
        // "91234567".
        if (destinationAccountBundleModel?.proxyAccountTypeId == ProxyType.PROXY_TYPE_MOBILE.code) {
            finalProxyAccountId = finalProxyAccountId?.replace(" ", "")
        }
        val proxyLength = finalProxyAccountId?.length
        // Prefix the local country code when the id has the configured mobile number length
        if (proxyLength == ruleConfig?.mobileNumberLength &&
            !(finalProxyAccountId != null && finalProxyAccountId.startsWith(ruleConfig?.localMobileCountryCode ?: ""))
        ) {
            // Example: with a configured length of 8 and a local code "99", the id "12345678"
            // becomes "9912345678". An id that already starts with the code is left as it is.
            finalProxyAccountId = ruleConfig?.localMobileCountryCode + finalProxyAccountId
        }
        var displaySourceAccountNumber = selectedAccountDataModel?.displaySourceAccountNumber
        // Keeps only the last four characters. Example: "123456789" becomes "6789"; values of four
        // characters or fewer pass through unchanged.
        if (displaySourceAccountNumber!= null && displaySourceAccountNumber.length>0 && displaySourceAccountNumber.length>4){
            displaySourceAccountNumber = displaySourceAccountNumber.substring(displaySourceAccountNumber.length - 4, displaySourceAccountNumber.length)
        }

        // The proxy id is upper-cased with Locale.ROOT so the result does not depend on the device
        // locale. A null bill reference number is sent as an empty string.
        return SaveToFavoritePayeeRequest(
            module = "payments",
            screen = "registerFavoritePayees",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite",
            paymentType = "PAYNOW",
            lastTransactionAmount = destinationAccountBundleModel?.transactionAmount,
            displayAccountNumber = displaySourceAccountNumber,
            currencyCode = destinationAccountBundleModel?.currencyCode,
            payeeName = destinationAccountBundleModel?.accountName,
            payeeNickName = saveToFavoriteName,
            proxyAccountId = finalProxyAccountId?.uppercase(Locale.ROOT),
            proxyAccountIdType = destinationAccountBundleModel?.proxyAccountTypeId,
            billReferenceNumber = destinationAccountBundleModel?.billReferenceNumber?: ""

        )
    }

    fun getCurrencyKey(indicator: String?): String {
        // Long and short indicator codes map to the same key. null and any unknown value fall back
        // to the source currency.
        return when (indicator) {
            "SOURCE_TO_DESTINATION", "M" -> {
                "SOURCE_ACCOUNT_CURRENCY"
            }
            "DESTINATION_TO_SOURCE", "D" -> {
                "DESTINATION_ACCOUNT_CURRENCY"
            }
            else -> {
                "SOURCE_ACCOUNT_CURRENCY"
            }
        }
    }

    fun buildExistingPayeeTag(isFromAngbao: Boolean): TagManagerModel {
        val flavor = if (isFromAngbao) "Angbao" else "PayNow"
        return TagManagerModel(
            custType = "Existing Payee:" + flavor,
            flowStepNumber = "step3",
            pageCategory = "Payment&Transfer:" + flavor + ":Financial"
        )
    }

    fun buildConfirmationRequest(controlFlowId: String?): ConfirmationRequest {
        // Arguments are positional: flow name, operation name, transfer endpoint, then the
        // caller's control-flow id.
        return ConfirmationRequest(
            flowName,
            "accountProxyTransfersWithTransmit",
            PAYNOW_FUND_TRANSFER_CONSTANT,
            controlFlowId
        )
    }

    fun buildUpdateDefaultSourceRequest(defaultSourceAccount: AccountDataModel?): UpdateDefaultSourceAccountRequest {
        return UpdateDefaultSourceAccountRequest(
            module = "payments",
            screen = "updateDefaultSourceAccount",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default",
            accountId = defaultSourceAccount?.sourceAccountId,
            defaultAccountTransactionType = "PAYNOW",
            defaultSourceAccountFlag = defaultSourceAccount?.isUpdateDefaultAccount
        )
    }

    fun buildBlockRequest(defaultBlock: String): ErrorHandlerInputData {
        // The first two positional arguments are fixed to null and false. The module key follows
        // the current flow, and the caller's block name comes last.
        return ErrorHandlerInputData(
            null,
            false,
            if (isElvaVel) PaymentFlow.SCAN_AND_PAY.moduleKey else PaymentFlow.PAY_NOW.moduleKey,
            defaultBlock
        )
    }

    suspend fun createGenericError(): ErrorState {
        // Always wraps the generic local error code, shown as a dialog. The handler then fetches
        // the matching display content asynchronously.
        val genericApplicationException = ApplicationException(LocalErrorCodes.GENERIC_ERROR.getErrorCode(), null, null, Error.DisplayType.DIALOG, null)
        val input = ErrorHandlerInputData(exception = genericApplicationException)
        val errorData = genericErrorHandler.fetchErrorContent(input)
        return ErrorState.GenericUnhandledError(errorData)
    }

    fun setConfirmed(confirmed: Boolean?) {
        // Read lazily by showSummary, so it must be set before the UI-model flow is collected for
        // the save-favourite flag to reflect it.
        this.confirmed = confirmed
    }

    fun setFlow(flow: String?) {
        // Takes effect at the next loadUiModelFlow call. It also changes flowName and the module
        // key at once, but not an already loaded ruleConfig.
        this.flow = flow
    }

    fun logStatus(moduleName: String, pageName: String, statusMessage: String) {
        appFlowLogger.logStatus(moduleName, pageName, statusMessage)
    }

    fun logError(moduleName: String, pageName: String, errorMessage: String) {
        appFlowLogger.logError(moduleName, pageName, errorMessage)
    }

    fun buildAngbaoFooterTag(): TagManagerModel {
        // All values are fixed; there is no PayNow variant, unlike the other tag builders.
        return TagManagerModel(
            pageCategory = "Banking",
            pageName = "MobileApp|M63 Core|Payment&Transfer|Angbao|Review&Confirm",
            ctaName = "Review&Confirm:Send Angbao money now",
            ctaType = "Button",
            ctaClicks = "Click",
            eventCategory = "Review&Confirm:Send Angbao money now|Button|Footer",
            ctaPosition = "Footer"
        )
    }

    fun buildAccountSelection(
        selectedAccount: AccountDataModel?,
        sourceAccountList: List<AccountDataModel>?
    ): AccountSelectionBundleModel {
        // Passes the arguments straight to the shared factory; nothing here changes them or checks
        // that the selected account is in the list.
        return commonBundleMapper.createAccountSelectionBundle(
            selectedAccount = selectedAccount,
            sourceAccountList = sourceAccountList
        )
    }


    companion object {
        private const val PAYNOW_FUND_TRANSFER_CONSTANT = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers"
        /**
         * Default value of flow. Only equality with SCAN_AND_PAY_MODULE_RULE is ever tested, so
         * any other string acts like this one.
         */
        private const val PAY_NOW_MODULE_RULE = "PAY_NOW"
        private const val SCAN_AND_PAY_MODULE_RULE = "SCAN_AND_PAY"
    }
}
