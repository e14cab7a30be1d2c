/*
 * Runs the scan-and-pay QR flow: it loads the module rule and page content into a UI model, parses
 * scanned text as JetCo, FPS or LorviLin QR data, and builds the requests and bundles that later
 * payment screens use. Two mutable fields are shared across calls: ruleConfig, set only when
 * loadRuleAndContent is called, and uiModel, filled by the two content flows. Until ruleConfig is
 * set, every rule-backed property falls back to false, 0, an empty list or an empty string, so
 * parseQRCode returns null. The type key that parseQRCode returns ("FPS_QR", "PROMPT_PAY_QR" or
 * "JET_CO_QR") is what the later helpers switch on to choose type codes, proxy types and the
 * request shape.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr

import app.payment.mapper.PaymentBundleMapper
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.error.customexception.QRParserException
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.common.utils.constants.ScanPayAmountEditableStatus
import com.renvetro.mobile.paymentkit.domain.model.data.ValidatedQRData
import com.renvetro.mobile.paymentkit.domain.model.request.ProxyResolutionRequest
import com.renvetro.mobile.paymentkit.domain.model.request.SourceAccountRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.FPSTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import app.config.AppSettings
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.p2p.payee.Jetco100
import app.p2p.payee.ScanQR100
import app.payment.error.ErrorHandlerInputData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.perflog.factory.AppFlowLogger
import app.qr.parser2.JetcoQrParser
import app.qr.parser2.LorviLinQrParser
import app.qr.parser2.QrCodeValidator
import app.payment.rule.ElvaVelModuleRule
import app.providers2.ScanQrMapper
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

/**
 * Holds per-instance state, so callers must use the same instance to load the rule and content and
 * then to parse QR codes and build bundles and error data.
 */
class ScanQRCodeUseCase @Inject constructor(
    @Named("SnP_ScanQR_100") private val contentHelper: ContentHelper,
    @Named("JetcoCW_ScanQR_100") private val contentHelperForJetCo: ContentHelper,
    @Named("elvaVel") private val ruleManager: ModelProvider,
    private val featureRuleManager: FeatureRuleManager,
    private val fpsQRParser: QrCodeValidator,
    private val lorviLinQRParser: LorviLinQrParser,
    private val jetCoQRParser: JetcoQrParser,
    private val lorviLinUseCase: ProxyResolutionRequestFactory,
    private val uiMapper: ScanQrMapper,
    private val fPSBundleMapper: PaymentBundleMapper,
    private val globalConfigRuleManager: AppSettings,
    private val defaultAccountSelectionUseCase: AccountSelector,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) {

    /**
     * Stays null until loadRuleAndContent is called. Every rule-backed getter below reads it on
     * each access, so their values change once it is set.
     */
    private var ruleConfig: ElvaVelModuleRule? = null
    /**
     * Starts as a default-constructed model rather than null. The FPS content flow replaces it,
     * the JetCo flow passes it to the mapper, and the error builders read their strings from it.
     */
    private var uiModel: ScanQRCodeUiModel? = ScanQRCodeUiModel()

    /**
     * Loads the rule for scan and pay and also content details for its properties.
     * Returns a Flow of [ScanQRCodeUiModel] representing the UI model for the scan QR feature.
     */
    fun loadRuleAndContent(): Flow<ScanQRCodeUiModel?> {
        // The rule is fetched when this method is called, not when the flow is collected. That
        // means isRuleEnabled already sees it inside buildUiModel.
        ruleConfig = ruleManager.getModel(ElvaVelModuleRule::class.java)

        // The flow is cold, so each collection fetches the page content again and replaces
        // uiModel. When no content is found, null is emitted and the previous uiModel is left as
        // it was.
        return flow {
            val pageContent = contentHelper.getContentPage(ScanQR100::class.java)
            // Emit the UI model or null if content is unavailable
            if (pageContent != null) {
                uiModel = buildUiModel(pageContent)
                emit(uiModel)
            } else {
                emit(null)
            }
        }
    }

    /**
     * Constructs the initial UI model using the provided [ScanQR100] content
     * and applies the current rule configuration for scanning
     */
    private fun buildUiModel(pageContent: ScanQR100): ScanQRCodeUiModel {
        // The album option shown on the scan screen follows the rule's scanFromAlbumEnabled flag.
        // It is false when no rule is loaded.
        return uiMapper.createQrUiModel(pageContent).apply {
            ruleUiModel = ScanQRCodeRuleUiModel(
                showReadQRFromAlbum = isRuleEnabled
            )
        }
    }


    /**
     * Loads the JetCo content and applies it to the current UI model.
     */
    fun loadRuleAndContentForJetCo(): Flow<ScanQRCodeUiModel?> {
        // The mapper is given whatever uiModel holds at collection time, and that same reference
        // is then emitted. If this is collected before loadRuleAndContent's flow, the mapper
        // receives the default model created at construction.
        return flow {
            val jetcoScanQrStrings = contentHelperForJetCo.getContentPage(Jetco100::class.java)
            if (jetcoScanQrStrings != null) {
                uiMapper.updateQrUiModel(jetcoScanQrStrings, uiModel)
                emit(uiModel)
            } else {
                emit(null)
            }
        }
    }

    /**
     * False when the rule, its scan config or the flag itself is missing.
     */
    val isRuleEnabled: Boolean
        get() = ruleConfig?.scanQRConfig?.scanFromAlbumEnabled ?: false

    /**
     * Delegates the currency match to the injected AccountSelector. A null result is passed
     * straight back to the caller.
     */
    fun findDefaultAccount(
        accountList: List<AccountDataModel>,
        destinationCurrencyCode: String
    ): AccountDataModel? {
        return defaultAccountSelectionUseCase.findAccountByCurrency(
            accountList = accountList,
            destinationCurrencyCode = destinationCurrencyCode
        )
    }

    val isScanPayEnabled: Boolean
        get() = featureRuleManager.isTimerEnabledInSuspiciousPayeeAlert

    val isQrFeatureEnabled: Boolean
        get() = featureRuleManager.isProxySuspiciousAlertEnabled

    /**
     * Both the feature flag and the module rule's FPS LorviLin switch must be on.
     */
    val isLorviLinEnabled: Boolean
        get() = featureRuleManager.isLorviLinEnabled() && isGlobalRuleEnabled

    /**
     * With no rule loaded, limit is 0, so this is false even when the feature flag is on.
     */
    val isTransactionLimitSet: Boolean
        get() = featureRuleManager.isTransactionLimitEnabled() && limit > 0

    /**
     * Requires LorviLin to be enabled and the type to match "PROMPT_PAY_QR" exactly.
     */
    fun isLorviLinQR(fpsType: String?): Boolean =
        isLorviLinEnabled && fpsType.isNullOrEmpty().not() && (fpsType == "PROMPT_PAY_QR")

    /**
     * Falls back to 0 when no rule or no timer duration is configured.
     */
    val limit: Int
        get() = ruleConfig?.timerDurationForSuspiciousPayeeAlert ?: 0

    /**
     * Parses the scanned data as JetCo or FPS QR; an FPS failure falls back to LorviLin when enabled.
     */
    @Throws(QRParserException::class)
    fun parseQRCode(
        scannedData: String,
        isPreLogin: Boolean,
        isJetCoQR: Boolean
    ): Pair<String, ValidatedQRData>? {
        // A featureType other than exactly "fps", including the empty string used when no rule is
        // loaded, skips all parsing and returns null.
        return if (featureType == "fps") {
            val flowType = if (isPreLogin) "scanner-prelogin" else "scanner"
            // Appended to every log message. For example, a pre-login P2M FPS scan logs "FPS_P2M |
            // " followed by the scanned text under flow type "scanner-prelogin".
            val metadata = " | $scannedData"

            when {
                // JetCo parse failures are not caught here, so they skip both the LorviLin
                // fallback and the error log.
                isJetCoQR -> {
                    val params = JetcoQrParser.Params(scannedData)
                    val data = jetCoQRParser.parse(params)
                    appFlowLogger.logSuccess("qrpayment", flowType, "JET_CO_QR" + metadata)
                    "JET_CO_QR" to data
                }
                else -> try {
                    // fpsAccountTypes is passed as the allowed destination currencies. It is empty
                    // when no rule restricts them.
                    val params = QrCodeValidator.Params(scannedData, fpsAccountTypes)
                    val data = fpsQRParser.validate(params)
                    // The P2M/P2P split only changes the log label. Both cases return the same
                    // "FPS_QR" key, and productType on the data carries the distinction forward.
                    val fpsTypeLabel = if (data.productType == "P2M") {
                        "FPS_P2M"
                    } else {
                        "FPS_P2P"
                    }
                    appFlowLogger.logSuccess("qrpayment", flowType, fpsTypeLabel + metadata)
                    "FPS_QR" to data
                } catch (ex: QRParserException) {
                    // The LorviLin fallback applies only to these two FPS error codes and only
                    // when LorviLin is enabled. Every other FPS failure is logged and rethrown
                    // unchanged. A failure inside the LorviLin parser propagates from this catch
                    // block without an error log.
                    val shouldParseLorviLin = isLorviLinEnabled && (
                            ex.errorCode == "QR_MISSING_FPS" ||
                                    ex.errorCode == "QR_NOT_VALID"
                            )

                    if (shouldParseLorviLin) {
                        // The LorviLin parser gets its own currency list, separate from the FPS
                        // one.
                        val params = LorviLinQrParser.Params(scannedData, lorviLinAccountTypes)
                        val data = lorviLinQRParser.parse(params)
                        appFlowLogger.logSuccess("qrpayment", flowType, "PROMPT_PAY" + metadata)
                        "PROMPT_PAY_QR" to data
                    } else {
                        appFlowLogger.logError("qrpayment", flowType, ex?.errorCode + metadata)
                        throw ex
                    }
                }
            }
        } else {
            null
        }
    }


    /**
     * The reference currency that isFxTransfer compares against. It can be null, and then it only
     * equals another null.
     */
    val defaultCurrencyCode: String?
        get() = globalConfigRuleManager.getStringValue()

    /**
     * isLorviLinFlow is derived here rather than passed in, so it is true only for "PROMPT_PAY_QR"
     * while LorviLin is enabled.
     */
    fun buildTransactionBundle(
        fpsType: String? = null,
        productType: String? = null,
        fpsAPIConstant: String? = null,
        isFxInvolved: Boolean? = null,
        fpsPaymentType: String?
    ): FPSTransactionBundleModel {
        return FPSTransactionBundleModel(
            fpsType = fpsType,
            productType = productType,
            isFxInvolved = isFxInvolved,
            fpsAPIConstant = fpsAPIConstant,
            isLorviLinFlow = isLorviLinQR(fpsType),
            fpsPaymentType = fpsPaymentType
        )
    }

    /**
     * Builds nothing itself. All mapping of source accounts, QR data and the lookup maps is done
     * by PaymentBundleMapper.
     */
    fun buildAmountEntryBundle(
        sourceAccounts: List<SourceAccount>?,
        validatedQRData: ValidatedQRData?,
        transactionBundleModel: FPSTransactionBundleModel?,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>
    ): FPSAmountEntryBundleModel {
        return fPSBundleMapper.buildFpsAmountEntryBundle(
            sourceAccounts,
            validatedQRData,
            transactionBundleModel,
            categoryCodes,
            accountName,
            productType,
            cardLogo,
            orgCode
        )
    }

    //attach transactionBundleModel to FPSAmountEntryBundleModel
    fun attachTransactionBundle(
        amountEntryBundleModel: FPSAmountEntryBundleModel,
        transactionBundleModel: FPSTransactionBundleModel?
    ): FPSAmountEntryBundleModel {
        // Mutates the given instance and returns that same object, so the caller's reference sees
        // the change too.
        amountEntryBundleModel.transactionBundleModel = transactionBundleModel
        return amountEntryBundleModel
    }

    /**
     * Module, screen and API path are fixed. Only the proxy payment type varies per call.
     */
    fun buildSourceAccountRequest(fpsAPIConstant: String): SourceAccountRequest {
        return SourceAccountRequest(
            module = "qrpayment",
            screen = "accountProxyTransfersSourceEligibility",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts",
            proxyPaymentType = fpsAPIConstant
        )
    }

    fun buildProxyResolutionRequest(
        qrData: ValidatedQRData,
        fpsType: String,
        fpsAPIConstant: String
    ): ProxyResolutionRequest {
        // LorviLin requests are built by the dedicated factory. All other QR types use the
        // generic proxy lookup below.
        return if (isLorviLinQR(fpsType)) {
            lorviLinUseCase.createRequest(qrData, fpsAPIConstant)
        } else {
            // The proxy ID type is uppercased with Locale.ROOT, so the result does not depend on
            // the device locale's case rules.
            ProxyResolutionRequest(
                module = "qrpayment",
                screen = "accountProxyDetailsInq",
                apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search",
                proxyAccountIdType = qrData.proxyAccountIDType?.uppercase(Locale.ROOT),
                proxyAccountId = qrData.proxyAccountID,
                transferAmount = qrData.transactionAmount,
                proxyPaymentType = fpsAPIConstant,
                bankCode = resolveBankCode(qrData)
            )
        }
    }

    /**
     * This is an FX transfer when either the source or the destination currency differs from the
     * default currency, and the two also differ from each other. For example, with default HKD:
     * source HKD and destination USD gives true, source USD and destination USD gives false, and
     * source HKD and destination HKD gives false. With no source account and a null currency, the
     * two nulls match and the result is false.
     */
    fun isFxTransfer(selectedSourceAccount: AccountDataModel?, currencyCode: String?): Boolean {
        return (!defaultCurrencyCode.equals(selectedSourceAccount?.sourceAccountCurrencyCode)
                || !defaultCurrencyCode.equals(currencyCode)) && selectedSourceAccount?.sourceAccountCurrencyCode != currencyCode
    }

    fun getFpsTypeCode(
        fpsType: String,
        productType: String,
        isFxInvolved: Boolean
    ): String {
        // For example, ("FPS_QR", "P2P", true) gives "FPS_P2P_FCY". A "JET_CO_QR" key from
        // parseQRCode reaches the else branch.
        return when {
            // LorviLin ignores the FX flag, and any unrecognised combination falls back to
            // FPS_P2M_LCY.
            fpsType == "FPS_QR" && productType == "P2M" && isFxInvolved -> "FPS_P2M_FCY"
            fpsType == "FPS_QR" && productType == "P2M" && !isFxInvolved -> "FPS_P2M_LCY"
            fpsType == "FPS_QR" && productType == "P2P" && isFxInvolved -> "FPS_P2P_FCY"
            fpsType == "FPS_QR" && productType == "P2P" && !isFxInvolved -> "FPS_P2P_LCY"
            fpsType == "PROMPT_PAY_QR" -> "FPS_PROMPT_PAY"
            else -> "FPS_P2M_LCY"
        }
    }

    fun getProxyType(fpsType: String, productType: String): String {

        // "PROMPT_PAY_QR" maps to "PROXY_P2M_CB" whatever the product type. Any other key, or an
        // FPS product type other than P2M or P2P, falls back to "PROXY_QR_P2M".
        return when {
            fpsType == "FPS_QR" && productType == "P2M" -> "PROXY_QR_P2M"
            fpsType == "FPS_QR" && productType == "P2P" -> "PROXY_QR_P2P"
            fpsType == "PROMPT_PAY_QR" -> "PROXY_P2M_CB"
            else -> "PROXY_QR_P2M"
        }
    }

    /**
     * The destination bundle is built entirely by PaymentBundleMapper. A null qrData is passed
     * through to it unchanged.
     */
    fun buildDestinationBundle(qrData: ValidatedQRData?): DestinationAccountBundleModel {
        return fPSBundleMapper.buildDestinationAccountBundle(qrData)
    }

    /**
     * fromPage is forwarded unchanged, so the mapper decides how the origin screen affects the
     * review bundle.
     */
    fun buildReviewConfirmBundle(
        fpsAmountEntryBundleModel: FPSAmountEntryBundleModel,
        preProcessResponse: PreProcessResponse?,
        selectedAccountDataModel: AccountDataModel?,
        fromPage: String?
    ): FPSReviewConfirmBundleModel {
        return fPSBundleMapper.buildFpsReviewConfirmBundle(
            fpsAmountEntryBundleModel,
            preProcessResponse,
            selectedAccountDataModel,
            fromPage
        )
    }

    /**
     * Must be called from a coroutine because fetching the error content suspends. The exception
     * carries only the generic local code and the dialog display type, with every other argument
     * left null.
     */
    suspend fun createGenericErrorEntity(): ErrorState {
        val errorStateInfo =
            ApplicationException(
                LocalErrorCodes.GENERIC_ERROR.getErrorCode(),
                null,
                null,
                Error.DisplayType.DIALOG,
                null
            )
        //  generic error screen
        val errorContent = genericErrorHandler.fetchErrorContent(ErrorHandlerInputData(errorStateInfo))
        // Wraps whatever content the handler returned as an unhandled generic error for the caller
        // to display.
        return ErrorState.GenericUnhandledError(errorContent)
    }

    /**
     * Falls back to an empty list when the rule or any part of the currency restriction path is
     * missing.
     */
    val fpsAccountTypes: List<String>
        get() {
            return ruleConfig?.currencyRestrictions?.fpsAllowedCurrencies?.allowedDestinationCurrencies
                ?: emptyList()
        }

    val lorviLinAccountTypes: List<String>
        get() {
            // With no rule or no restriction configured, the LorviLin parser receives an empty
            // allowed-currency list.
            return ruleConfig?.currencyRestrictions?.lorviLinAllowedCurrencies?.allowedDestinationCurrencies
                ?: emptyList()
        }

    /**
     * This is the module-rule half of isLorviLinEnabled, and it is false when no rule is loaded.
     */
    val isGlobalRuleEnabled: Boolean
        get() {
            return ruleConfig?.isFPSLorviLinEnabled ?: false
        }

    /**
     * The empty-string fallback never equals "fps", which is why parseQRCode returns null before
     * the rule is loaded.
     */
    val featureType: String
        get() {
            return ruleConfig?.scanQRConfig?.scanningLogic ?: ""
        }


    /**
     * Sends no bank code when the uppercased proxy type equals the FPS proxy type code, or when
     * the QR has no bank code. Otherwise the QR's own bank code is sent.
     */
    private fun resolveBankCode(qrData: ValidatedQRData): String? {
        val proxyType = qrData.proxyAccountIDType?.uppercase(Locale.ROOT)

        return if (proxyType == ProxyType.PROXY_TYPE_FPS.code || qrData.bankCode.isNullOrEmpty()) {
            null
        } else {
            qrData.bankCode
        }
    }

    fun getAmountEditableStatus(
        qrData: ValidatedQRData,
        selectedSourceAccount: AccountDataModel?,
        currencyCode: String?
    ): ScanPayAmountEditableStatus {
        // Order matters here: the FX check must come before the plain non-editable case, or a
        // locked amount on an FX transfer would never get NON_EDITABLE_FX. Only an explicit false
        // locks the amount, so a null allowAmountToEdit counts as editable.
        return when {
            qrData.allowAmountToEdit == false && isFxTransfer(selectedSourceAccount, currencyCode) ->
                ScanPayAmountEditableStatus.NON_EDITABLE_FX
            qrData.allowAmountToEdit == false -> ScanPayAmountEditableStatus.NON_EDITABLE
            else -> ScanPayAmountEditableStatus.EDITABLE
        }
    }

    /**
     * Passes the arguments straight to AppFlowLogger without adding the QR metadata that
     * parseQRCode appends.
     */
    fun logError(moduleName: String, pageName: String, errorMessage: String) {
        appFlowLogger.logError(moduleName, pageName, errorMessage)
    }

    /**
     * Title, message and retry label are all read from the current uiModel. They can be null when
     * that model lacks the needed content.
     */
    fun buildErrorData(errorCode: String): ErrorData {
        val (title, message) = getErrorTitleAndMessage(errorCode)
         return ErrorData(
            title = title,
            msg = message,
            positiveButton = uiModel?.qrViewUiModel?.retry,
            errorType = "endOfTransaction",
            errorCode = errorCode
        )
    }

    fun getErrorTitleAndMessage(errorCode: String): Pair<String?, String?> {

        val errorUiModel = uiModel?.qrErrorUiModel

        // Codes that are not listed, including LorviLin or JetCo failures with other codes, show
        // the generic not-valid title and message. When uiModel or its error model is null, both
        // values in the pair are null.
        return when (errorCode) {
            "QR_MISSING_CRC" -> errorUiModel?.qrMissingCRCTitle to errorUiModel?.qrMissingCRC
            "QR_MISSING_FPS" -> errorUiModel?.qrMissingFPSTitle to errorUiModel?.qrMissingFPS
            "QR_MISSING_MERCHANT_CATEGORY_CODE" -> errorUiModel?.qrMissingMerchantCodeTitle to errorUiModel?.qrMissingMerchantCode
            "QR_MISSING_CITY" -> errorUiModel?.qrMissingCityTitle to errorUiModel?.qrMissingCity
            "QR_MISSING_PROXY" -> errorUiModel?.qrMissingProxyTitle to errorUiModel?.qrMissingProxy
            "QR_MISSING_CURRENCY" -> errorUiModel?.qrMissingCurrencyTitle to errorUiModel?.qrMissingCurrency
            "QR_MISSING_PROMPT_PAY" -> errorUiModel?.qrMissingLorviLinTitle to errorUiModel?.qrMissingLorviLin
            "QR_FPS_ID_CLEARING_CODE_AVAILABLE" -> errorUiModel?.qrClearingCodeAvailableTitle to errorUiModel?.qrClearingCodeAvailable
            "QR_INVALID_AMOUNT_EDIT_TAG" -> errorUiModel?.qrInvalidAmountEditTagTitle to errorUiModel?.qrInvalidAmountEditTag
            "QR_BILL_NUMBER_MISSING" -> errorUiModel?.qrMissingBillNumber to errorUiModel?.qrMissingBillNumber
            "QR_INVALID_CRC" -> errorUiModel?.qrInvalidCRCTitle to errorUiModel?.qrInvalidCRC
            "QR_NOT_VALID" -> errorUiModel?.qrNotValidTitle to errorUiModel?.qrNotValid
            "QR_INVALID_DATE_FORMAT" -> errorUiModel?.qrInvalidDateFormatTitle to errorUiModel?.qrInvalidDateFormat
            "QR_BILL_NUMBER_INVALID" -> errorUiModel?.qrInvalidBillNumberTitle to errorUiModel?.qrInvalidBillNumber
            "QR_MISSING_COUNTRY_CODE" -> errorUiModel?.qrMissingCountryCodeTitle to errorUiModel?.qrMissingCountryCode
            "QR_EXPIRED" -> errorUiModel?.qrExpiredTitle to errorUiModel?.qrExpired
            "QR_NOT_SUPPORTED_CURRENCY" -> errorUiModel?.qrNotSupportedCurrencyTitle to errorUiModel?.qrNotSupportedCurrency
            "QR_INVALID_PRODUCT_TYPE" -> errorUiModel?.qrInvalidProductTypeTitle to errorUiModel?.qrInvalidProductType
            "QR_MISSING_MERCHANT_NAME" -> errorUiModel?.qrMissingMerchantNameTitle to errorUiModel?.qrMissingMerchantName
            "QR_PFI_NA" -> errorUiModel?.qrPFINATitle to errorUiModel?.qrPFINA
            "QR_DYNAMIC_QR_AMOUNT_MISSING" -> errorUiModel?.qrDynamicMissingQRAmountTitle to errorUiModel?.qrDynamicMissingQRAmount
            "QR_PFI_INVALID" -> errorUiModel?.qrPFIInvalidTitle to errorUiModel?.qrPFIInvalid
            else -> errorUiModel?.qrNotValidTitle to errorUiModel?.qrNotValid
        }
    }
}
