/*
 * Builds the SIP payee list screen's UI model from page content and supplies the requests, bundle
 * models and error data that the screen's steps need. loadRuleAndContent reads the rule model as
 * soon as it is called, then returns a cold flow that looks up page content only when collected,
 * maps it and stores the result in uiModel. The other public methods never touch the instance's
 * fields: they assemble requests, bundles and error state directly or through the injected mappers
 * and error handler. Because ruleModel and uiModel are mutable fields, an instance keeps the
 * values from its latest load.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.payeeList

import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.di.provider.SipPayeeListMapper
import app.p2p.payee.P2PPayeeLabels
import app.payment.error.ErrorHandlerInputData
import app.payment.mapper.SipBundleMapper
import app.payment.rule.PayExternalDomesticSipRule
import app.perflog.factory.AppFlowLogger
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListDetailsRequest
import com.renvetro.mobile.paymentkit.domain.model.request.PayeeListRequest
import com.renvetro.mobile.paymentkit.domain.model.response.PayeeSourceAccountCombinations
import com.renvetro.mobile.paymentkit.domain.model.response.SIPExternalDomesticPayeeDetails
import com.renvetro.mobile.paymentkit.domain.model.response.SourceAccount
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelector
import com.renvetro.mobile.paymentkit.presentation.model.SIPAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.SIPTransactionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel.SIPPayeeListRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel.SIPPayeeListUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SIPPayeeListUseCase @Inject constructor(
    @Named("P2P_SIP_100") private val contentHelper: ContentHelper,
    @Named("payExternalDomesticSIP") private val ruleManager: ModelProvider,
    private val featureRuleManager: FeatureRuleManager,
    private val uiMapper: SipPayeeListMapper,
    private val bundleMapper: SipBundleMapper,
    private val defaultAccountSelectionUseCase: AccountSelector,
    private val genericErrorHandler: GenericErrorHandler,
    private val appFlowLogger: AppFlowLogger
) {
    /**
     * Null until loadRuleAndContent is first called, then replaced on every call.
     */
    private var ruleModel: PayExternalDomesticSipRule? = null
    /**
     * Starts as an empty default model and is replaced only when a collected flow finds page
     * content, so a null emission leaves the previous value in place.
     */
    private var uiModel = SIPPayeeListUiModel()

    /**
     * The rule part is built with no arguments, so nothing from ruleModel reaches the UI model
     * here.
     */
    private fun buildUiModel(pageContent: P2PPayeeLabels): SIPPayeeListUiModel {
        return uiMapper.toUiModel(pageContent).apply {
            ruleUiModel = SIPPayeeListRuleUiModel()
        }
    }

    /**
     * Mutates the passed instance and returns that same object, so the caller's reference sees the
     * change too; passing null clears its transaction bundle.
     */
    fun attachTransactionBundle(
        amountEntryBundleModel: SIPAmountEntryBundleModel,
        transactionBundleModel: SIPTransactionBundleModel?
    ): SIPAmountEntryBundleModel {
        return amountEntryBundleModel.apply {
            this.transactionBundleModel = transactionBundleModel
        }
    }

    fun buildAmountEntryBundle(
        sourceAccounts: List<SourceAccount>?,
        transactionBundleModel: SIPTransactionBundleModel?,
        categoryCodes: Map<String, String>,
        accountName: Map<String, String>,
        productType: Map<String, String>,
        cardLogo: Map<String, String>,
        orgCode: Map<String, String>,
        selectedItem: PayeeSourceAccountCombinations,
        payeeDetails: SIPExternalDomesticPayeeDetails?
    ): SIPAmountEntryBundleModel {
        // The mapper takes selectedItem second, ahead of the transaction bundle, which differs
        // from this method's parameter order.
        return bundleMapper.buildAmountEntryBundle(
        sourceAccounts,
        selectedItem,
        transactionBundleModel,
        categoryCodes,
        accountName,
        productType,
        cardLogo,
        orgCode,
        payeeDetails
    )
    }

    /**
     * Carries no exception, only the external domestic flow's module key and a default block key,
     * for use as error context when no specific failure is at hand.
     */
    fun defaultErrorInputData(): ErrorHandlerInputData {
        return ErrorHandlerInputData(
            exception = null,
            isFromPaymentRefresh = false,
            transferTypeKey = PaymentFlow.EXTERNAL_DOMESTIC.moduleKey,
            defaultBlockKey = "defaultPreprocess"
        )
    }

    /**
     * Every field but payeeID is a fixed constant, so each call differs only in the payee it
     * targets.
     */
    fun buildPayeeListDetailsRequest(payeeID: String): PayeeListDetailsRequest {
        return PayeeListDetailsRequest(
            "payeeDetails",
            "payeeIdDetails",
            "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts",
            payeeID
        )
    }


    /**
     * Only nextStartIndex varies and it is passed through unchanged, null included.
     */
    fun buildPayeeListRequest(nextStartIndex: String?): PayeeListRequest {
        return PayeeListRequest(
            "payments",
            "allPayeeSourceAccountEligibility",
            "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/sourceAccounts",
            "DOMESTIC_EXCEPT_BILLS",
            nextStartIndex
        )
    }


    /**
     * Creates a local exception with the generic error code and dialog display type, fetches its
     * content through the generic handler, then wraps that content as an unhandled-error state; it
     * suspends because of that content fetch.
     */
    suspend fun createGenericErrorEntity(): ErrorState {
        val exception = ApplicationException(
            LocalErrorCodes.GENERIC_ERROR.getErrorCode(),
            null, null,
            Error.DisplayType.DIALOG, null
        )

        val errorData = genericErrorHandler.fetchErrorContent(
            ErrorHandlerInputData(exception = exception)
        )
        return ErrorState.GenericUnhandledError(errorData)
    }

    fun buildTransactionBundle(
        proxyType: String? = null,
        productType: String? = null,
        fpsAPIConstant: String? = null,
        isFxInvolved: Boolean? = null
    ): SIPTransactionBundleModel {
        // Every parameter defaults to null, so a call with no arguments yields a bundle whose
        // fields are all null.
        return SIPTransactionBundleModel(proxyType, productType, fpsAPIConstant, isFxInvolved)
    }

    /**
     * Loads both the rule object and content together in a single Flow.
     */
    fun loadRuleAndContent(): Flow<SIPPayeeListUiModel?> {
        // Runs at call time rather than at collection, so each call re-reads the rule model even
        // if the flow is never collected.
        ruleModel = ruleManager.getModel(PayExternalDomesticSipRule::class.java)

        // The flow is cold: the content lookup repeats on every collection.
        return flow {
            val pageContent = contentHelper.getContentPage(P2PPayeeLabels::class.java)
            if (pageContent != null) {
                uiModel = buildUiModel(pageContent)
                emit(uiModel)
            } else {
                // Emitting null instead of throwing lets collectors handle missing content as an
                // ordinary value.
                emit(null)
            }
        }
    }
}
