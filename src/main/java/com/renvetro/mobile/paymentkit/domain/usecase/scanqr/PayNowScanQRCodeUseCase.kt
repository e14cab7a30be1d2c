/*
 * Runs the scan-and-pay flow for PayNow QR codes. It loads page content and a rule model, turns
 * scanned text into validated QR data, and builds the requests and bundle models that later
 * screens use. observeUiModel must be called first because it is the only place that loads `rule`;
 * until then every rule-backed property returns its fallback. The UI model built from the page
 * content is kept in `uiModel`, and the error builders later read titles, messages and the retry
 * label from it. Parsed QR data goes into buildProxyResolutionRequest, buildDestinationAccount and
 * getAmountEditableStatus, and most bundle building is passed to bundleMapper.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr

import app.config.AppSettings
import app.config.ModelProvider
import app.payment.error.ErrorHandlerInputData
import app.payment.mapper.PayNowModelMapper
import app.perflog.factory.AppFlowLogger
import app.p2p.payee.ScanQR100
import app.payment.rule.ElvaVelModuleRule
import app.providers2.ScanQrMapper
import app.qr.parser2.PayNowQrParser
import session.SignOffManager
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error.DisplayType
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.common.utils.constants.ScanPayBillerInfoAmountEditableStatus
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.request.RetrieveDefaultSourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.domain.usecase.paynow.PayNowListUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps the loaded rule and the last built UI model as instance state, which every method of the
 * same instance shares.
 */
class PayNowScanQRCodeUseCase @Inject constructor(
    @Named("SnP_ScanQR_100") private val contentHelper: ContentHelper,
    @Named("elvaVel") private val scanRuleManager: ModelProvider,
    private val qrParser: PayNowQrParser,
    private val payNowListUseCase: PayNowListUseCase,
    private val uiMapper: ScanQrMapper,
    private val bundleMapper: PayNowModelMapper,
    private val globalConfigRules: AppSettings,
    private val defaultAccountSelectionUseCase: AccountSelector,
    private val errorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger,
) {
    /**
     * Null until observeUiModel runs, and replaced on each later call to it; the getters below
     * read it on every access.
     */
    private var rule: ElvaVelModuleRule? = null
    /**
     * Starts as an empty model rather than null and is replaced only when content is found, so the
     * error texts come from whichever model was stored last.
     */
    private var uiModel: ScanQRCodeUiModel? = ScanQRCodeUiModel()

    // Uses the stored auto-resync time when present, otherwise the current time.
    private fun getResyncDate(sessionManager: SignOffManager?): LocalDate {
        // Only a String value is used, read as epoch milliseconds; any other type, a missing value
        // or a null sessionManager falls back to the current time.
        val autoSyncEpochTime = sessionManager?.getStore()?.getValue("AutoResync")
        // The instant is converted in the device's default zone, so the same stored value, e.g.
        // "86400000", gives 1970-01-02 in a UTC zone but 1970-01-01 in a zone behind UTC.
        val autosyncDate = Instant.ofEpochMilli(if (autoSyncEpochTime is String) autoSyncEpochTime.toLong() else Calendar.getInstance().timeInMillis).atZone(ZoneId.systemDefault())
        return autosyncDate.toLocalDate()
    }

    /**
     * Maps the page content through uiMapper, then sets the album-scan flag from the rule;
     * observeUiModel sets `rule` before the flow is collected, so the flag reflects the loaded
     * rule.
     */
    private fun buildUiModel(pageContent: ScanQR100): ScanQRCodeUiModel {
        val qrModel = uiMapper.createQrUiModel(pageContent)
        qrModel.ruleUiModel = ScanQRCodeRuleUiModel(showReadQRFromAlbum = isRuleEnabled())
        return qrModel
    }

    // Prefixes local mobile numbers with the country code.
    private fun normalizeProxyId(proxyId: String): String {
        // Only ids exactly proxyIdLength characters long and not starting with "+" get the prefix;
        // with the default length 8, "91234567" is prefixed, while "+6591234567" and a 9-digit id
        // pass through unchanged.
        return if (proxyId.length == proxyIdLength && !proxyId.startsWith("+")) countryCode + proxyId else proxyId
    }

    /**
     * Only the "P2P" product type has its id normalized; the id type is returned unchanged in both
     * branches.
     */
    private fun getProxyPair(qrData: ValidatedQRData): Pair<String?, String?> {
        return if (qrData.productType == "P2P") {
            qrData.proxyAccountIDType to qrData.proxyAccountID?.let { normalizeProxyId(it) }
        } else {
            qrData.proxyAccountIDType to qrData.proxyAccountID
        }
    }

    /**
     * Reinitializes the PayNow rule before every lookup and keeps only the first element of the
     * resolved pair; a null id is looked up as an empty string.
     */
    private fun resolveProxyType(proxyAccountID: String?): String? {
        payNowListUseCase.initPayNowRule()
        return payNowListUseCase.resolveProxy(proxyAccountID ?: "").first
    }

    /**
     * The type is uppercased before comparison, so a null type counts as non-FPS; FPS types, or a
     * null or empty bank code, give null.
     */
    private fun getNonFpsBankCode(qrData: ValidatedQRData): String? {
        return if (qrData.proxyAccountIDType?.uppercase() != ProxyType.PROXY_TYPE_FPS.code &&
            !qrData.bankCode.isNullOrEmpty()
        ) {
            qrData.bankCode
        } else {
            null
        }
    }

    /**
     * Each getter reads `rule` on access, so values change once observeUiModel loads a rule;
     * without it proxyIdLength is 8 and payNowPaymentType is empty, which makes parseScannedQr
     * return null.
     */
    private val countryCode get() = rule?.localMobileCountryCode
    val proxyIdLength get() = rule?.mobileNumberLength ?: 8
    val paymentCurrency get() = rule?.allowedISOCurrencyCode
    /**
     * These two come from global settings rather than the rule, so they are available before
     * observeUiModel runs.
     */
    val baseCurrency get() = globalConfigRules.getStringValue()
    val destinationCountry get() = globalConfigRules.getCode()
    /**
     * Despite the name, this holds the rule's supported date formats and is passed to the parser
     * as such.
     */
    val allowedCategories get() = rule?.supportedDateFormats
    val payNowPaymentType get() = rule?.scanQRConfig?.scanningLogic ?: ""

    /**
     * False when scan-pay is disabled or the list is null or empty; true only with two or more
     * accounts, so a single account gives false.
     */
    fun hasMultipleSourceAccounts(sourceAccounts: List<SourceAccount>?): Boolean {
        return if (!isScanPayEnabled() || sourceAccounts.isNullOrEmpty()) false else sourceAccounts.size > 1
    }

    /**
     * Whenever the first clause is false, both codes equal baseCurrency and the second clause is
     * false too, so the result is true exactly when the account currency differs from
     * currencyCode; e.g. "USD" against "EUR" gives true, and a null account against "EUR" also
     * gives true.
     */
    fun isCurrencyMismatch(selectedSourceAccount: AccountDataModel?, currencyCode: String?): Boolean {
        return !(baseCurrency == selectedSourceAccount?.sourceAccountCurrencyCode && baseCurrency == currencyCode) &&
                selectedSourceAccount?.sourceAccountCurrencyCode != currencyCode
    }

    /**
     * Checks run in order: editable biller info wins, then the FX case is checked before the plain
     * non-editable case; a null allowAmountToEdit falls through to AMOUNT_EDITABLE. Example: a UEN
     * type with allowBillerInfoEdit true and allowAmountToEdit false gives BILLER_INFO_EDITABLE.
     * Types are compared here without uppercasing.
     */
    fun getAmountEditableStatus(
        qrData: ValidatedQRData,
        selectedSourceAccount: AccountDataModel?,
        currencyCode: String?
    ): ScanPayBillerInfoAmountEditableStatus {
        return if (
            (qrData.proxyAccountIDType == ProxyType.PROXY_TYPE_UEN.code || qrData.proxyAccountIDType == ProxyType.PROXY_TYPE_VPA_C.code) &&
            qrData.allowBillerInfoEdit == true
        ) {
            ScanPayBillerInfoAmountEditableStatus.BILLER_INFO_EDITABLE
        } else if (qrData.allowAmountToEdit == false &&
            isCurrencyMismatch(selectedSourceAccount, currencyCode)
        ) {
            ScanPayBillerInfoAmountEditableStatus.AMOUNT_NON_EDITABLE_FX
        } else if (qrData.allowAmountToEdit == false) {
            ScanPayBillerInfoAmountEditableStatus.AMOUNT_NON_EDITABLE
        } else {
            ScanPayBillerInfoAmountEditableStatus.AMOUNT_EDITABLE
        }
    }

    /**
     * Both return false until a rule has been loaded.
     */
    fun isRuleEnabled(): Boolean = rule?.scanQRConfig?.scanFromAlbumEnabled ?: false
    fun isScanPayEnabled(): Boolean = rule?.isSourceOfFundAsDefaultSupported ?: false

    /**
     * The rule is loaded as soon as this is called, but content is fetched only when the cold flow
     * is collected, and again on each collection; a null emission leaves the stored uiModel
     * unchanged.
     */
    fun observeUiModel(): Flow<ScanQRCodeUiModel?> {
        rule = scanRuleManager.getModel(ElvaVelModuleRule::class.java)

        return flow {
            val pageContent = contentHelper.getContentPage(ScanQR100::class.java)
            if (pageContent != null) {
                uiModel = buildUiModel(pageContent)
                emit(uiModel)
            } else {
                emit(null)
            }
        }
    }

    /**
     * Matching by currency is done entirely by the account selector.
     */
    fun getDefaultAccount(accountList: List<AccountDataModel>?, destinationCurrencyCode: String): AccountDataModel? {
        return defaultAccountSelectionUseCase.findAccountByCurrency(accountList, destinationCurrencyCode)
    }

    /**
     * Parses only when the rule's scanning logic is "paynow" and then returns that string paired
     * with the parsed data; any other value, including the empty fallback, returns null without
     * parsing. The log page name depends on isPreLogin, and the raw scanned text goes into both
     * the success and error logs.
     */
    @Throws(QRParserException::class)
    fun parseScannedQr(
        scannedData: String,
        isPreLogin: Boolean = false,
        sessionManager: SignOffManager? = null
    ): Pair<String, ValidatedQRData>? {
        val scanningType = payNowPaymentType
        val resultType = if (scanningType == "paynow") {
            val prefix = if (isPreLogin) "scanner-prelogin" else "scanner"
            try {
                qrParser.parse(
                    PayNowQrParser.Params(
                        scannedData = scannedData,
                        supportedCurrencies = paymentCurrency,
                        supportedDateFormats = allowedCategories,
                        serverTime = getResyncDate(sessionManager)
                    )
                ).apply {
                    // The type is resolved from the proxy id and replaces whatever type the parser
                    // set.
                    proxyAccountIDType = resolveProxyType(proxyAccountID)
                }.also {
                    appFlowLogger.logEvent("qrpayment", prefix, "PAYNOW | $scannedData")
                }
            } catch (e: QRParserException) {
                appFlowLogger.logError("qrpayment", prefix, "${e.errorCode} | $scannedData")
                // A QRParserException is logged with its error code and rethrown; other exceptions
                // propagate without logging.
                throw e
            }
        } else {
            null
        }

        return resultType?.let { scanningType to it }
    }

    fun buildAmountEntryBundle(
        sourceAccounts: List<SourceAccount>?,
        destinationData: DestinationAccountBundleModel?,
        transactionBundleModel: PayNowTransactionBundleModel?,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>
    ): PayNowAmountEntryBundleModel {
        // Pure pass-through; all mapping rules live in bundleMapper.
        return bundleMapper.toAmountEntryBundleModel(
            sourceAccounts = sourceAccounts,
            destinationData = destinationData,
            transactionBundleModel = transactionBundleModel,
            categoryCodes = categoryCodes,
            accountName = accountName,
            productType = productType,
            cardLogo = cardLogo,
            orgCode = orgCode
        )
    }

    /**
     * Mutates and returns the same instance, so the caller's existing reference sees the new
     * transaction bundle.
     */
    fun withTransactionBundle(
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        transactionBundleModel: PayNowTransactionBundleModel?
    ): PayNowAmountEntryBundleModel {
        amountEntryBundleModel.transactionBundleModel = transactionBundleModel
        return amountEntryBundleModel
    }

    fun buildDestinationAccount(qrData: ValidatedQRData?): DestinationAccountBundleModel {
        // The destination country comes from global settings, so it does not depend on the loaded
        // rule.
        return bundleMapper.toDestinationAccountBundleModel(qrData, destinationCountry)
    }

    fun buildSourceAccountRequest(): SourceAccountRequest {
        // Fixed request values; nothing depends on the scanned QR or the rule.
        return SourceAccountRequest(
            module = "qrpayment",
            screen = "accountProxyTransfersSourceEligibility",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts",
            proxyPaymentType = "PAYNOW"
        )
    }

    fun buildDefaultSourceAccountRequest(): RetrieveDefaultSourceAccountRequest {
        // Fixed request values for looking up the default source account.
        return RetrieveDefaultSourceAccountRequest(
            module = "payments",
            screen = "retrieveDefaultSourceAccount",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default",
            defaultAccountTransactionType = "PAYNOW"
        )
    }

    fun buildBillerInfoBundle(
        amountEntryBundleModel: PayNowAmountEntryBundleModel,
        fromPage: String?
    ): PayNowBillerInfoBundleModel {
        // Bill reference limits and charset come from the rule and are all null when no rule is
        // loaded.
        val minLength = rule?.billRefNumberConfig?.minLength
        val maxLength = rule?.billRefNumberConfig?.maxLength
        val charset = rule?.billRefNumberConfig?.validCharSet
        // The destination account's nickName is the value passed on as billOrganizationName.
        val billReferenceNo = amountEntryBundleModel.destinationAccount?.nickName
        return PayNowBillerInfoBundleModel(
            billRefMinLength = minLength,
            billRefMaxLength = maxLength,
            billRefValidCharSet = charset,
            billOrganizationName = billReferenceNo,
            amountEntryBundleModel = amountEntryBundleModel,
            fromPage = fromPage
        )
    }

    fun buildProxyResolutionRequest(qrData: ValidatedQRData): ProxyResolutionRequest {
        // P2P ids are normalized first; both type and id are then uppercased, and the QR's
        // transaction amount is copied unchanged.
        val (proxyAccountIdType, proxyAccountId) = getProxyPair(qrData)
        val bankCode = getNonFpsBankCode(qrData)

        return ProxyResolutionRequest(
            module = "qrpayment",
            screen = "accountProxyDetailsInq",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search",
            proxyAccountIdType = proxyAccountIdType?.uppercase(),
            proxyAccountId = proxyAccountId?.uppercase(),
            transferAmount = qrData.transactionAmount,
            proxyPaymentType = "PAYNOW",
            bankCode = bankCode
        )
    }

    fun buildReviewConfirmBundle(
        PayNowAmountEntryBundleModel: PayNowAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String?
    ): PayNowReviewConfirmBundleModel {
        // Combines the entry bundle, pre-process response and selected account in bundleMapper.
        return bundleMapper.toReviewConfirmBundleModel(
            amountEntryBundleModel = PayNowAmountEntryBundleModel,
            preProcessResponse = preProcessResponse,
            selectedAccountDataModel = selectedAccountDataModel,
            fromPage = fromPage
        )
    }

    fun toSourceAccountModel(
        sourceAccount: SourceAccount,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>
    ): AccountDataModel {
        // Passes the lookup maps through to bundleMapper by name.
        return bundleMapper.toAccountDataModel(
            account = sourceAccount,
            accountName = accountName,
            cardLogo = cardLogo,
            orgCode = orgCode,
            categoryCodes = categoryCodes,
            productType = productType
        )
    }

    fun buildTransactionBundle(
        proxyType: String? = null,
        proxyId: String? = null,
        isFxInvolved: Boolean? = null,
        proxyPaymentType: String?
    ): PayNowTransactionBundleModel {
        // transferFlow is always "SCAN_AND_PAY"; every other field is taken from the arguments.
        return PayNowTransactionBundleModel(
            proxyType = proxyType,
            proxyId = proxyId,
            isFxInvolved = isFxInvolved,
            proxyPaymentType = proxyPaymentType,
            transferFlow = "SCAN_AND_PAY"
        )
    }

    fun buildErrorData(errorCode: String): ErrorData {
        val (title, msg) = getErrorTitleAndMessage(errorCode)
        // The error type is fixed, and the button text is the retry label from the stored uiModel.
        return ErrorData(
            errorType = "endOfTransaction",
            title = title,
            msg = msg,
            headerButtonText = uiModel?.qrViewUiModel?.retry,
            errorCode = errorCode
        )
    }

    fun getErrorTitleAndMessage(errorCode: String): Pair<String?, String?> {
        val qrErrorUiModel = uiModel?.qrErrorUiModel
        // Unknown codes fall back to the not-valid texts. QR_MISSING_PROXY_VALUE has its own title
        // but the same message as QR_MISSING_PROXY_TYPE.
        return when (errorCode) {
            "QR_MISSING_PAYNOW" -> qrErrorUiModel?.qrMissingFPSTitle to qrErrorUiModel?.qrMissingFPS
            "QR_NOT_VALID" -> qrErrorUiModel?.qrNotValidTitle to qrErrorUiModel?.qrNotValid
            "QR_MISSING_PROXY_TYPE" -> qrErrorUiModel?.qrMissingProxyTitle to qrErrorUiModel?.qrMissingProxy
            "QR_INVALID_DATE_FORMAT" -> qrErrorUiModel?.qrInvalidDateFormatTitle to qrErrorUiModel?.qrInvalidDateFormat
            "QR_EXPIRED" -> qrErrorUiModel?.qrExpiredTitle to qrErrorUiModel?.qrExpired
            "QR_MISSING_PROXY_VALUE" -> qrErrorUiModel?.qrMissingProxyValueTitle to qrErrorUiModel?.qrMissingProxy
            else -> qrErrorUiModel?.qrNotValidTitle to qrErrorUiModel?.qrNotValid
        }
    }

    suspend fun createGenericError(): ErrorState {
        // Builds a generic-error exception shown as a dialog, then suspends while the handler
        // fetches its content.
        val exception = ApplicationException(LocalErrorCodes.GENERIC_ERROR.getErrorCode(), null, null, DisplayType.DIALOG, null)
        val errorHandlerData = ErrorHandlerInputData(exception)

        return errorHandler.fetchErrorContent(errorHandlerData).let {
            ErrorState.GenericUnhandledError(it)
        }
    }

    fun logError(moduleName: String, pageName: String, errorMessage: String) {
        // Forwards unchanged to the flow logger.
        appFlowLogger.logError(moduleName, pageName, errorMessage)
    }
}
