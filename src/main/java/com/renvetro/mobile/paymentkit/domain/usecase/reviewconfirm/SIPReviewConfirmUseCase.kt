/*
 * Builds the data behind a review-and-confirm screen for an external domestic SIP payment. It
 * produces the screen's UI model, the amounts and currencies shown, summary and pot bundles, a
 * confirmation request and error entities. observeReviewConfirm must run first, because it loads
 * the PayExternalDomesticSipRule into the shared featureRule field. Every rule-based helper reads
 * that field and returns null or false until it is set. Amounts and currencies come from the
 * preprocess credit or debit details when FX is involved, and from the destination account
 * otherwise. Pot defaults come from the FAST-based pot config, with their text resolved against a
 * separate pot content page.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.reviewconfirm

import identity.IdentityService
import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.bridge.StorageSession
import app.factories.SipReviewConfirmMapper
import app.fps.model.Sip600Labels
import app.payment.error.ErrorHandlerInputData
import app.payment.mapper.PotSelectionMapper
import app.payment.mapper.SipBundleMapper
import app.payment.rule.PayExternalDomesticSipRule
import app.payment.config.FieldConfig
import app.perflog.factory.AppFlowLogger
import app.provider.ThousandSeparatorResolver
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.extensions.optContentOrDefault
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.domain.model.request.ConfirmationRequest
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.DestinationAccountBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.POTSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPSummaryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONObject

class SIPReviewConfirmUseCase @Inject constructor(
    @Named("P2P_SIP_600") private val contentHelper: ContentHelper,
    @Named("payExternalDomesticSIP") private val ruleManager: ModelProvider,
    @Named("PnT_PoT_310") private val contentHelperPot: ContentHelper,
    private val uiMapper: SipReviewConfirmMapper,
    private val commonBundleMapper: PotSelectionMapper,
    private val bundleMapper: SipBundleMapper,
    private val decimalSeparatorUseCase: ThousandSeparatorResolver,
    private val mIdentityService: IdentityService,
    private val iSessionManager: StorageSession,
    featureRuleManager: FeatureRuleManager,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) : ReviewConfirmRules(featureRuleManager) {

    /**
     * Stays null until observeReviewConfirm assigns it, and is replaced on each later call; all
     * rule-derived getters below read it.
     */
    private var featureRule: PayExternalDomesticSipRule? = null

    /**
     * The mapper builds the label-based model first, then the rule settings are attached; with no
     * rule loaded, these are a null order list, a false refresh flag, a null default pot and a
     * null message config.
     */
    private fun buildUiModel(pageContent: Sip600Labels): SIPReviewConfirmUiModel {
        val uiModel = uiMapper.toUiModel(pageContent)
        uiModel.ruleUiModel = SIPReviewConfirmRuleUiModel(
            displayOrderedList = getRuleList(),
            isSetAccountRefreshAPIFlag = isFeatureEnabled(),
            getDefaultPotValue = getFastBasedValue(),
            messageConfig = getFxRule()
        )
        return uiModel
    }

    private fun getFastBasedValue(): String? {
        // Takes the first POT entry whose key is "FASTBased"; entries may themselves be null,
        // hence the safe call on the key, and any missing list, entry or config yields null.
        return featureRule?.potConfig?.POT?.find {
            it?.key == "FASTBased"
        }?.config?.defaultValue
    }

    private fun getRuleList(): List<String>? {
        return featureRule?.reviewConfirmScreenConfig?.displayFieldOrder
    }

    // Returned only when the message field is both supported and shown on screen.
    private fun getFxRule(): FieldConfig? {
        // A null isSupported counts as unsupported, because only an exact true passes the check.
        if (featureRule?.messageFieldConfig?.isSupported != true) return null
        return if (featureRule?.messageFieldConfig?.displayOnScreen == true) {
            featureRule?.messageFieldConfig
        } else {
            null
        }
    }

    private fun getFastBasedDisplayValues(): List<DisplayValues?>? {
        // Performs the same "FASTBased" lookup as getFastBasedValue but returns the selectable
        // display values, which getDefaultPotValue searches.
        return featureRule?.potConfig?.POT?.find {
            it?.key == "FASTBased"
        }?.config?.displayValues
    }

    fun getTransactionAmount(
        bundleModel: SIPReviewConfirmBundleModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        isFXInvolved: Boolean
    ): Double? {
        // With FX the amount comes from the credit details' transactionDebitAmount; without FX it
        // is the destination account's plain transactionAmount.
        return if (isFXInvolved) bundleModel?.preProcessBundleModel?.creditDetails?.transactionDebitAmount
        else destinationAccountBundleModel?.transactionAmount
    }

    fun getCurrencyCode(
        bundleModel: SIPReviewConfirmBundleModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        isFXInvolved: Boolean
    ): String? {
        return if (isFXInvolved) bundleModel?.preProcessBundleModel?.creditDetails?.currencyCode
        else destinationAccountBundleModel?.currencyCode
    }

    fun getCurrencyLabelKey(indicator: String?): String {
        // "M" is handled the same as "SOURCE_TO_DESTINATION"; for example, a null or "D" indicator
        // gives "DESTINATION_ACCOUNT_CURRENCY".
        return if (indicator == "SOURCE_TO_DESTINATION" ||
            indicator == "M"
        )
            "SOURCE_ACCOUNT_CURRENCY"
        else
            "DESTINATION_ACCOUNT_CURRENCY"
    }

    /**
     * Only the credit currency and credit amount are derived here, both from
     * amountEntryBundleModel.destinationAccount through getCurrencyCode and getTransactionAmount;
     * every other argument passes straight to the mapper.
     */
    fun buildSummaryBundle(
        bundleModel: SIPReviewConfirmBundleModel?,
        selectedAccountDataModel: AccountDataModel?,
        isFXInvolved: Boolean,
        transactionDate: String?,
        transactionBundleModel: SIPTransactionBundleModel?,
        paymentStatus: String?,
        referenceId: String?,
        isFromTransactionInquirySuccess: Boolean?,
        pot: String?,
        message: String?,
        billRefNumber: String?
    ): SIPSummaryBundleModel =
        bundleMapper.buildSummaryBundle(
            sipReviewConfirmBundleModel = bundleModel,
            selectedAccountDataModel = selectedAccountDataModel,
            isFXInvolved = isFXInvolved,
            transactionDate = transactionDate,
            transactionCreditCurrency = getCurrencyCode(
                bundleModel = bundleModel,
                destinationAccountBundleModel = bundleModel?.amountEntryBundleModel?.destinationAccount,
                isFXInvolved = isFXInvolved
            ),
            transactionCreditAmount = getTransactionAmount(
                bundleModel,
                bundleModel?.amountEntryBundleModel?.destinationAccount,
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

    // Looks through the FAST pot display values for the key and resolves its content from the pot page.
    suspend fun getDefaultPotValue(defaultKey: String?): DisplayValues? {
        // Returns null when no rule is loaded or no FAST pot display values exist; a null
        // defaultKey matches an item whose key is null.
        val displayValues = getFastBasedDisplayValues() ?: return null
        for (item in displayValues) {
            if (item?.key == defaultKey) {
                // The pot content is fetched again for each matching item; if it, the value or the
                // label is null, the loop moves on to later items instead of returning.
                val content = getDefaultPotContent()
                val value = item?.value
                val label = item?.label
                if (content != null && value != null && label != null)
                    // The second field is the text resolved from the value id, falling back to the
                    // label, while the third keeps the raw label; the flag is always false.
                    return DisplayValues(
                        item?.key,
                        optContentOrDefault(
                            content = content,
                            contentId = value,
                            defaultValue = label
                        ),
                        item?.label,
                        false
                    )
            }
        }
        // Reached when no item matches or no matching item had content, value and label all
        // present.
        return null
    }

    fun observeReviewConfirm(): Flow<SIPReviewConfirmUiModel?> {

        // The rule is loaded when this method is called, not when the flow is collected, so it is
        // in place before any emission.
        featureRule = ruleManager.getModel(PayExternalDomesticSipRule::class.java)

        return flow {
            // The flow is cold, so each collection reloads the page content but reuses the rule
            // loaded when the flow was created.
            val content = contentHelper.getContentPage(Sip600Labels::class.java)
            if (content != null) {
                emit(buildUiModel(content))
            } else {
                emit(null)
            }
        }
    }

    fun isFeatureEnabled(): Boolean {
        // A missing rule or missing flag both count as disabled.
        return featureRule?.setAccountRefreshAPIFlag ?: false
    }

    fun buildConfirmationRequest(controlFlowId: String?): ConfirmationRequest {
        // Service, operation and endpoint path are fixed for this transfer type; only
        // controlFlowId varies per request.
        return ConfirmationRequest(
            "payments",
            "ExternalDomesticTransfer",
            "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers",
            controlFlowId
        )
    }

    fun createRequestBlock(defaultBlock: String): ErrorHandlerInputData {
        // No exception is attached and the refresh flag is false, so the handler can only use the
        // EXTERNAL_DOMESTIC module key and the given default block.
        return ErrorHandlerInputData(
            exception = null,
            isFromPaymentRefresh = false,
            transferTypeKey = PaymentFlow.EXTERNAL_DOMESTIC.moduleKey,
            defaultBlockKey = defaultBlock
        )
    }

    suspend fun createGenericErrorEntity(): ErrorState {

        // Builds a local generic-error exception with dialog display and hands it to the shared
        // handler, which supplies the error content for the unhandled-error state.
        return ErrorState.GenericUnhandledError(
            errorData = genericErrorHandler.fetchErrorContent(
                ErrorHandlerInputData(
                    exception = ApplicationException(
                        LocalErrorCodes.GENERIC_ERROR.getErrorCode(),
                        null,
                        null,
                        Error.DisplayType.DIALOG,
                        null
                    )
                )
            )
        )
    }

    fun getDebitAmount(
        bundleModel: SIPReviewConfirmBundleModel?,
        destinationAccountBundleModel: DestinationAccountBundleModel?,
        isFXInvolved: Boolean
    ): Double? {
        // Unlike getTransactionAmount, the FX branch chooses between debit and credit details by
        // the forex conversion indicator.
        return if (isFXInvolved) {
            val forexConversionIndicator =
                bundleModel?.preProcessBundleModel?.forexConversionIndicator
            // Only the exact "SOURCE_TO_DESTINATION" value reads the debit details; "M", null or
            // any other value reads the credit details, unlike getCurrencyLabelKey.
            if (forexConversionIndicator == "SOURCE_TO_DESTINATION") {
                bundleModel?.preProcessBundleModel?.debitDetails?.transactionDebitAmount
            } else {
                bundleModel?.preProcessBundleModel?.creditDetails?.transactionDebitAmount
            }
        } else
            destinationAccountBundleModel?.transactionAmount
    }

    fun getPotSelection(potValue: String): POTSelectionBundleModel {
        return commonBundleMapper.toPotSelectionBundle(potValue)
    }

    suspend fun getDefaultPotContent(): JSONObject? {
        // Reads the pot content page (PnT_PoT_310), not the SIP page used by contentHelper.
        return contentHelperPot.getContentJson()
    }

    suspend fun getContentFromKey(defaultKey: String?, defaultContent: String?): String? {

        // Any null among content, key or default returns defaultContent unchanged, which may
        // itself be null; otherwise the key is looked up in the SIP page content and falls back to
        // defaultContent.
        val content = contentHelper.getContentJson()
        return if (content != null && defaultKey != null && defaultContent != null) {
            optContentOrDefault(
                content = content,
                contentId = defaultKey,
                defaultValue = defaultContent
            )
        } else {
            defaultContent
        }
    }
}
