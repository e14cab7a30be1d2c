/*
 * Builds the data and requests behind the PayNow recipient list: screen content, feature flags,
 * proxy classification, request objects, navigation bundles and analytics tags. A PayNowModuleRule
 * is loaded into payNowRule by initPayNowRule, and most helpers read it, falling back to fixed
 * defaults or nulls until it is set, so loadRuleAndContent (or initPayNowRule) should run before
 * search or bundle building. The screen model lives in uiModel: loadRuleAndContent replaces it,
 * and loadCountryListFromContent then fills country fields on that same instance. Request builders
 * return fixed module, screen and path values, while bundle mapping and logging go to the injected
 * mapper and logger.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.paynow

import app.payment.mapper.PayNowModelMapper
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error.DisplayType
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.content.entity.countrylist.CountryItem
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.request.DeleteFavoritePayeeRequest
import com.renvetro.mobile.paymentkit.domain.model.request.DeleteFavoritePayeeRequestParam
import com.renvetro.mobile.paymentkit.domain.model.request.FavoritePayeeListRequest
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.request.RetrieveDefaultSourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.ProxyResolutionResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.paynow.uimodel.PayNowListUiModel
import app.p2p.payee.PayNow100Labels
import app.payment.error.ErrorHandlerInputData
import app.perflog.factory.AppFlowLogger
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.payment.rule.PayNowModuleRule
import app.config.AppSettings
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.di.factory2.PayNowService2

/**
 * UseCase responsible for the paynow list module.
 *
 * This class handles loading content, rules, and generating UI models
 * for the paynow list.
 */
class PayNowListUseCase @Inject constructor(

    @Named("PayNow_100")
    private val payNowContentHelper: ContentHelper,

    @Named("CountryList")
    private val countryListContentHelper: ContentHelper,

    @Named("payNow")
    private val payNowRuleManager: ModelProvider,

    private val featureRuleManager: FeatureRuleManager,
    private val globalConfigRuleManager: AppSettings,
    private val uiMapper: PayNowService2,
    private val bundleMapper: PayNowModelMapper,
    private val defaultAccountSelectionUseCase: AccountSelector,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger,
) {

    /**
     * UiModel for paynow listing module
     */
    private var uiModel = PayNowListUiModel()

    /**
     * Rule model for paynow module
     */
    private var payNowRule: PayNowModuleRule? = null

    /**
     * Each call compiles a fresh Regex from the rule's pattern string; it returns null when either
     * the rule or the pattern is missing, and the matchers then treat every input as a non-match.
     */
    private fun getMobileRegex(): Regex? =
        payNowRule?.proxyValidationPattern?.mobile?.toRegex()

    private fun getNricRegex(): Regex? =
        payNowRule?.proxyValidationPattern?.nric?.toRegex()

    private fun getUenRegex(): Regex? =
        payNowRule?.proxyValidationPattern?.uen?.toRegex()

    private fun getCountryCodePrefix(): String? =
        payNowRule?.localMobileCountryCode

    /**
     * Falls back to 8 digits with no rule; toFullMobileNumber uses this value to decide whether a
     * country prefix is needed.
     */
    fun getProxyNumberLength(): Int =
        payNowRule?.mobileNumberLength ?: 8

    /**
     * Falls back to "#" with no rule; the VPA checks treat any text containing this separator as a
     * VPA candidate.
     */
    fun getProxySeparator(): String =
        payNowRule?.vpaIdentifier ?: "#"

    /**
     * A currency from the rule wins; only when the rule or its defaultSOFCurrency is null is the
     * global settings value used.
     */
    private fun getDefaultCurrency(): String? =
        payNowRule?.defaultSOFCurrency ?: globalConfigRuleManager.getStringValue()

    private fun getDefaultSofCode(): String? =
        payNowRule?.defaultSOFCurrency ?: globalConfigRuleManager.getCode()

    fun isRecipientSearchEnabled(): Boolean =
        featureRuleManager.isVpaProxyEnabled

    private fun isProxyFeatureEnabled(): Boolean =
        featureRuleManager.isManagePayNowFavoriteSupported

    private fun isAccountSelectionEnabled(): Boolean =
        featureRuleManager.isPayNowSaveFavouritePayeeEnabled

    fun isSourceSelectionEnabled(): Boolean =
        payNowRule?.isSourceOfFundAsDefaultSupported ?: false

    /**
     * Worked through case by case, the result matches sourceCurrency != currencyCode. With default
     * "SGD", source "USD" and currency "USD", the first clause is true but the second is false, so
     * the result is false. With source "SGD" and currency "USD", the currencies differ, so the
     * default cannot equal both and the result is true. When both currencies are null, the result
     * is false.
     */
    fun isCurrencyMismatch(
        selectedSourceAccount: AccountDataModel?,
        currencyCode: String?
    ): Boolean {
        val defaultCurrency = getDefaultCurrency()

        val sourceCurrency = selectedSourceAccount?.sourceAccountCurrencyCode

        return (defaultCurrency != sourceCurrency || defaultCurrency != currencyCode) && sourceCurrency != currencyCode
    }

    /**
     * After isNullOrEmpty has ruled out null, the size check needs no extra null handling, so a
     * single account returns false and two or more return true, but only while the rule enables
     * source selection.
     */
    fun hasMultipleSourceAccounts(sourceAccounts: List<SourceAccount>?): Boolean =
        isSourceSelectionEnabled() && !sourceAccounts.isNullOrEmpty() && sourceAccounts.size > 1

    /**
     * Loads rule and content for the paynow list module.
     *
     * @return Flow<PayNowListUiModel?> with updated UI model
     */
    fun loadRuleAndContent(): Flow<PayNowListUiModel?> {
        // Runs at once when this method is called, not when the flow is collected, so payNowRule
        // is set even if the returned flow is never collected.
        initPayNowRule()

        // A cold flow: each collection fetches the content again and rebuilds uiModel. When the
        // content is missing, it emits null and leaves the previous uiModel unchanged.
        return flow {
            val content = payNowContentHelper.getContentPage(PayNow100Labels::class.java)

            if (content != null) {
                uiModel = buildListUiModel(content)
                emit(uiModel)
            } else {
                emit(null)
            }
        }
    }

    fun initPayNowRule() {
        payNowRule =
            payNowRuleManager.getModel(PayNowModuleRule::class.java)
    }

    /**
     * Loads country-related content (default + list).
     */
    fun loadCountryListFromContent(): Flow<PayNowListUiModel?> {
        return flow {
            val content =
                countryListContentHelper.getContentPage(CountryItem::class.java)

            if (content != null) {
                // If loadRuleAndContent has not yet produced a model with a viewUiModel, both
                // assignments are skipped through the safe call, but the flow still emits the
                // model.
                uiModel.viewUiModel?.defaultCountryCode =
                    content.countryCode?.defaultCountryCode

                uiModel.viewUiModel?.countryCodeList =
                    content.countryCode?.countryCodeList

                emit(uiModel)
            } else {
                emit(null)
            }
        }
    }

    /**
     * The mapper builds the labels model, and the rule model is then filled from the feature flags
     * and payNowRule. Because of this, initPayNowRule must have run first, or mobileNumberLength
     * comes out as 8.
     */
    private fun buildListUiModel(pageContent: PayNow100Labels): PayNowListUiModel {
        val baseUiModel = uiMapper.mapToUiModel(pageContent)

        baseUiModel.ruleUiModel = PayNowListRuleUiModel(
            isPayNowFavoriteSupported = isAccountSelectionEnabled(),
            isManagePayNowFavoriteSupported = isProxyFeatureEnabled(),
            isVPAProxyEnabled = isRecipientSearchEnabled(),
            mobileNumberLength = getProxyNumberLength()
        )

        return baseUiModel
    }

    private fun isNricNumber(searchText: String): Boolean =
        getNricRegex()?.matches(searchText) == true

    private fun isMobileNumber(searchText: String): Boolean =
        getMobileRegex()?.matches(searchText) == true

    private fun isUenNumber(searchText: String): Boolean =
        getUenRegex()?.matches(searchText) == true

    /**
     * A prefix is the text before the first separator. With "#", the text "91234567#01" gives the
     * prefix "91234567", which counts as registered when it matches the NRIC or mobile pattern.
     */
    private fun isVpaRegistered(searchText: String): Boolean {
        val separator = getProxySeparator()

        if (!searchText.contains(separator)) return false

        val prefix = searchText.split(separator).firstOrNull() ?: return false

        return isNricNumber(prefix) || isMobileNumber(prefix)
    }

    /**
     * The exact complement of isVpaRegistered for text that contains the separator, so any such
     * text is classified either here or there.
     */
    private fun isVpaCompany(searchText: String): Boolean {
        val separator = getProxySeparator()

        if (!searchText.contains(separator)) return false

        val prefix = searchText.split(separator).firstOrNull() ?: return false

        return !isNricNumber(prefix) && !isMobileNumber(prefix)
    }

    /**
     * Determines proxy type and formats value.
     */
    fun resolveProxy(searchText: String): Pair<String?, String?> {
        // The order of the branches decides overlaps. Text matching both the mobile and NRIC
        // patterns is reported as mobile. Plain patterns are tried before the VPA checks. Text
        // without the separator that matches nothing, and all text when payNowRule is null, falls
        // to UEN. The first value of the pair is the proxy type code and the second is the value
        // to send.
        return when {
            isMobileNumber(searchText) ->
                ProxyType.PROXY_TYPE_MOBILE.getCode() to
                        toFullMobileNumber(searchText)

            isNricNumber(searchText) ->
                ProxyType.PROXY_TYPE_NRIC.getCode() to searchText

            isUenNumber(searchText) ->
                ProxyType.PROXY_TYPE_UEN.getCode() to searchText

            isVpaRegistered(searchText) ->
                ProxyType.PROXY_TYPE_VPA_R.getCode() to searchText

            isVpaCompany(searchText) ->
                ProxyType.PROXY_TYPE_VPA_C.getCode() to searchText

            else ->
                ProxyType.PROXY_TYPE_UEN.getCode() to searchText
        }
    }

    /**
     * With the default length 8, "91234567" gets the rule's local country code placed in front,
     * while "+6591234567" or a number of another length is returned unchanged.
     */
    private fun toFullMobileNumber(searchText: String): String {
        return if (
            searchText.length == getProxyNumberLength() &&
            !searchText.startsWith("+")
        ) {
            "${getCountryCodePrefix()}$searchText"
        } else {
            searchText
        }
    }

    fun buildProxyResolutionRequest(
        proxyAccountID: String?,
        proxyAccountIDType: String?,
        payeeID: String?,
        isFromFavorite: Boolean?,
        isFromAFP: Boolean?
    ): ProxyResolutionRequest {
        // isFromFavorite is checked first, so it wins when both flags are true. Favourite requests
        // get transfer type "F", AFP requests get "A", and both carry the payee id. Otherwise
        // neither field is set. The id and its type are upper-cased in every case, and the amount
        // is always 0.0.
        return when {
            isFromFavorite == true ->
                ProxyResolutionRequest(
                    module = "proxypay",
                    screen = "accountProxyDetailsInq",
                    apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search",
                    proxyAccountIdType = proxyAccountIDType?.uppercase(),
                    proxyPaymentType = "PAYNOW",
                    transferAmount = 0.0,
                    proxyAccountId = proxyAccountID?.uppercase(),
                    transferType = "F",
                    payeeId = payeeID
                )

            isFromAFP == true ->
                ProxyResolutionRequest(
                    module = "proxypay",
                    screen = "accountProxyDetailsInq",
                    apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search",
                    proxyAccountIdType = proxyAccountIDType?.uppercase(),
                    proxyPaymentType = "PAYNOW",
                    transferAmount = 0.0,
                    proxyAccountId = proxyAccountID?.uppercase(),
                    transferType = "A",
                    payeeId = payeeID
                )

            else ->
                ProxyResolutionRequest(
                    module = "proxypay",
                    screen = "accountProxyDetailsInq",
                    apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search",
                    proxyAccountIdType = proxyAccountIDType?.uppercase(),
                    proxyPaymentType = "PAYNOW",
                    transferAmount = 0.0,
                    proxyAccountId = proxyAccountID?.uppercase()
                )
        }
    }

    /**
     * Fixed request for the source accounts that can fund a PayNow proxy transfer; it takes no
     * inputs and does not depend on payNowRule.
     */
    fun buildSourceEligibilityRequest(): SourceAccountRequest =
        SourceAccountRequest(
            module = "proxypay",
            screen = "accountProxyTransfersSourceEligibility",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts",
            proxyPaymentType = "PAYNOW"
        )

    /**
     * The destination currency and source-of-fund code come from the rule, with the global
     * settings as fallback, and the name fields are copied from the resolution response when one
     * is present.
     */
    fun buildDestinationBundle(
        response: ProxyResolutionResponse?,
        proxyType: String?,
        proxyId: String?,
        localContactName: String?
    ): DestinationAccountBundleModel =
        DestinationAccountBundleModel(
            nickName = response?.proxyNickName,
            destinationCurrencyCode = getDefaultCurrency(),
            proxyValue = proxyId,
            proxyType = proxyType?.let { type ->
                if (type == ProxyType.PROXY_TYPE_VPA.getCode()) {
                    // A generic VPA type is refined by re-running resolveProxy on the id, so text
                    // with the separator becomes VPA_R or VPA_C. Any other type code is passed
                    // through as it is.
                    resolveProxy(proxyId ?: "").first
                } else {
                    type
                }
            },
            bankName = response?.bankName,
            proxyNickName = response?.proxyNickName,
            proxyAccountNum = response?.accountNumber,
            destinationSofCode = getDefaultSofCode(),
            title = localContactName
        )

    /**
     * payeeID has no default and comes after parameters that do, so callers that skip the optional
     * arguments must pass it by name. isFavoriteOrAFP is stored as isFavoritePayee.
     */
    fun buildTransactionBundle(
        proxyType: String? = null,
        proxyId: String? = null,
        isFxInvolved: Boolean? = null,
        proxyPaymentType: String? = null,
        isFavoriteOrAFP: Boolean? = null,
        isFromAngbaoFlow: Boolean? = null,
        payeeID: String?
    ): PayNowTransactionBundleModel =
        PayNowTransactionBundleModel(
            proxyType = proxyType,
            proxyId = proxyId,
            isFxInvolved = isFxInvolved,
            proxyPaymentType = proxyPaymentType,
            payeeId = payeeID,
            isFavoritePayee = isFavoriteOrAFP,
            isFromAngbaoFlow = isFromAngbaoFlow
        )

    /**
     * Changes the given bundle in place and returns that same instance, so the caller's original
     * reference also sees the new transaction bundle.
     */
    fun withTransactionBundle(
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        transactionBundleModel: PayNowTransactionBundleModel?
    ): PayNowAmountEntryBundleModel {
        amountEntryBundleModel.transactionBundleModel = transactionBundleModel
        return amountEntryBundleModel
    }

    /**
     * The bill-reference limits and character set are null until the rule is loaded. The
     * organisation name is taken from the destination nickname already stored in the amount-entry
     * bundle.
     */
    fun buildBillerInfoBundle(amountEntryBundleModel: PayNowAmountEntryBundleModel): PayNowBillerInfoBundleModel =
        PayNowBillerInfoBundleModel(
            billRefMinLength = payNowRule?.billRefNumberConfig?.minLength,
            billRefMaxLength = payNowRule?.billRefNumberConfig?.maxLength,
            billRefValidCharSet = payNowRule?.billRefNumberConfig?.validCharSet,
            billOrganizationName = amountEntryBundleModel.destinationAccount?.nickName,
            amountEntryBundleModel = amountEntryBundleModel
        )

    /**
     * Passes all inputs to the bundle mapper. The five maps are lookup tables that the mapper uses
     * while converting each source account.
     */
    fun buildAmountEntryBundle(
        sourceAccounts: List<SourceAccount>?,
        destinationData: DestinationAccountBundleModel? = null,
        transactionBundleModel: PayNowTransactionBundleModel? = null,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>
    ): PayNowAmountEntryBundleModel =
        bundleMapper.toAmountEntryBundleModel(
            sourceAccounts = sourceAccounts,
            destinationData = destinationData,
            transactionBundleModel = transactionBundleModel,
            categoryCodes = categoryCodes,
            accountName = accountName,
            productType = productType,
            cardLogo = cardLogo,
            orgCode = orgCode
        )

    fun mapToAccountDataModel(
        sourceAccount: SourceAccount,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>
    ): AccountDataModel =
        bundleMapper.toAccountDataModel(
            sourceAccount,
            accountName,
            cardLogo,
            orgCode,
            categoryCodes,
            productType
        )

    /**
     * Thin pass-through to the app flow logger, so callers do not need their own logger
     * dependency.
     */
    fun logEvent(moduleName: String, pageName: String, message: String) {
        appFlowLogger.logEvent(moduleName, pageName, message)
    }

    fun logError(moduleName: String, pageName: String, errorMessage: String) {
        appFlowLogger.logError(moduleName, pageName, errorMessage)
    }

    /**
     * With isFromAngbao true and errorMsg "Timeout", the error tag is
     * "Payment&Transfer:Angbao-Timeout". With false, it is "PayNow:Timeout". A null errorMsg is
     * written into the string as "null".
     */
    fun getSearchErrorTag(
        isFromAngbao: Boolean,
        errorMsg: String?
    ): TagManagerModel {
        val flowType = if (isFromAngbao) "Angbao" else "PayNow"

        val errorTag = if (isFromAngbao) {
            "Payment&Transfer:${flowType}-$errorMsg"
        } else {
            "$flowType:$errorMsg"
        }

        val pageName =
            "MobileApp|M63 Core|" +
                    "Payments&Transfer|${flowType}|" +
                    "Search&Select Payee Account"

        return TagManagerModel(
            errorType = errorTag,
            pageName = pageName
        )
    }

    /**
     * The same page name fills both pageName and evarPageName. The site name becomes
     * "PayNow:Invite Recipient To PayNow" or the Angbao form of it.
     */
    fun getInviteRecipientTag(
        isFromAngbao: Boolean
    ): TagManagerModel {
        val flowType = if (isFromAngbao) "Angbao" else "PayNow"

        val pageName =
            "MobileApp|M63 Core|" +
                    "Payments & Transfer|${flowType}|" +
                    "Search & Select Recipient"

        val channelName = "$flowType:Invite Recipient To $flowType"

        return TagManagerModel(
            pageName = pageName,
            evarPageName = pageName,
            siteName = channelName
        )
    }

    /**
     * Marks the start of the financial flow, using pageEvent "start" and a flow name built from
     * the flow type.
     */
    fun getPayeeAccountTag(isFromAngbao: Boolean): TagManagerModel {
        val flowType = if (isFromAngbao) "Angbao" else "PayNow"

        val pageName =
            "MobileApp|M63 Core|" +
                    "Payments&Transfer|${flowType}|" +
                    "Search&Select PayeeAccount"

        val channelName = "$flowType:Payee Account Clicked"
        val quaviTro = "Payment&Transfer:$flowType:Financial"

        return TagManagerModel(
            evarPageName = pageName,
            siteName = channelName,
            flowName = quaviTro,
            pageEvent = "start",
            pageName = pageName
        )
    }

    /**
     * The labels are picked by the exact text of proxyType, and any other value, including null,
     * gives an empty label. For example, a recipient named "Ann" with "PROXY_TYPE_UEN" in the
     * PayNow flow gives the site name "PayNow:Ann Clicked:UEN".
     */
    fun getRecipientClickTag(
        isFromAngbao: Boolean,
        recipientName: String,
        proxyType: String?
    ): TagManagerModel {

        val proxyLabel = when (proxyType) {
            "PROXY_TYPE_UEN" -> "UEN"
            "PROXY_TYPE_MOBILE" -> "Mobile Number"
            "PROXY_TYPE_VPA_C" -> "Transfer to registered Company-vpac"
            "PROXY_TYPE_VPA_R" -> "Transfer to Registered Mobile-vpar"
            else -> ""
        }

        val flowType = if (isFromAngbao) "Angbao" else "PayNow"

        val channelName = "$flowType:$recipientName Clicked:$proxyLabel"

        val pageName =
            "MobileApp|M63 Core|" +
                    "Payments & Transfer|${flowType}|" +
                    "Search & Select Recipient"

        val quaviTro = "Payment & Transfer:$flowType:Financial"

        return TagManagerModel(
            evarPageName = pageName,
            siteName = channelName,
            flowName = quaviTro,
            pageEvent = "start"
        )
    }

    /**
     * There are two stages. The first account flagged as default is chosen only when source
     * selection is enabled and the list has entries. If that finds nothing, the whole list, even
     * when null or empty, goes to the account selector to match on the destination currency.
     */
    fun getDefaultSourceAccount(
        accountList: List<AccountDataModel>?,
        destinationCurrencyCode: String
    ): AccountDataModel? {

        var selectedSourceAccount: AccountDataModel? = null

        if (isSourceSelectionEnabled() && !accountList.isNullOrEmpty()) {
            accountList.forEach {
                // select the first account flagged as default
                if (selectedSourceAccount == null && it.isDefaultAccount == true) {
                    selectedSourceAccount = it
                }
            }
        }

        if (selectedSourceAccount == null) {
            selectedSourceAccount = defaultAccountSelectionUseCase.findAccountByCurrency(
                accountList,
                destinationCurrencyCode
            )
        }
        return selectedSourceAccount
    }

    /**
     * The id is put into the path as given, replacing the {favoritePayeeId} placeholder. For
     * example, "F1" gives a path ending in "/favorite/F1".
     */
    fun buildDeleteFavoriteRequest(favId: String): DeleteFavoritePayeeRequest {
        val path = "/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite/{favoritePayeeId}"
        val invocationURI = path.replace("{favoritePayeeId}", favId)

        return DeleteFavoritePayeeRequest(
            module = "payments",
            screen = "deleteFavoritePayees",
            apiUrl = invocationURI,
            param = DeleteFavoritePayeeRequestParam(paymentType = "PAYNOW")
        )
    }

    /**
     * Input for the PayNow preprocess step; the exception is null and the refresh flag is false,
     * and it names a default block key for the content lookup.
     */
    fun buildPreprocessRequest(): ErrorHandlerInputData =
        ErrorHandlerInputData(
            exception = null, // no error
            isFromPaymentRefresh = false,
            transferTypeKey = PaymentFlow.PAY_NOW.moduleKey,
            defaultBlockKey = "defaultPreprocess")

    /**
     * Wraps a local generic error code in an exception that shows as a dialog, lets the generic
     * handler load its display content, and returns the result as an unhandled error state.
     */
    suspend fun createGenericErrorEntity():ErrorState{
        val error = ApplicationException(
            LocalErrorCodes.GENERIC_ERROR.getErrorCode(), null, null,
            DisplayType.DIALOG, null
        )
        val errorInputData = ErrorHandlerInputData(
            exception = error
        )
        return ErrorState.GenericUnhandledError(genericErrorHandler.fetchErrorContent(errorInputData))
    }

    /**
     * Fixed request for the default PayNow source account, using the open API path rather than the
     * proxy-transfer path.
     */
    fun buildRetrieveDefaultSourceRequest(): RetrieveDefaultSourceAccountRequest =
        RetrieveDefaultSourceAccountRequest(
            module = "payments",
            screen = "retrieveDefaultSourceAccount",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default",
            defaultAccountTransactionType = "PAYNOW"
        )

    /**
     * Fixed request for the favourite payee list. Unlike the other builders, it does not set a
     * payment type.
     */
    fun buildFavoritePayeeListRequest(): FavoritePayeeListRequest =
        FavoritePayeeListRequest(
            module = "payments",
            screen = "getFavoritePayees",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/favouritePayees/list"
        )
}
