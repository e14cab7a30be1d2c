/*
 * Builds the SIP summary screen model from a labels page and a rule object. It also creates a
 * request for refreshing account details and an input for the error handler. loadSummary stores
 * the rule in a field, and buildUiModel reads that field through ruleList when the returned flow
 * is collected. The header and footer view lists are fixed.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary

import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.domain.model.request.AccountIDRefreshRequest
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.SIPSummaryUiModel
import app.payment.error.ErrorHandlerInputData
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.payment.rule.PayExternalDomesticSipRule
import app.transfer.labels.SIP700 as P2p700Labels
import app.config.AppSettings
import app.config.ModelProvider
import app.viewmodel.factory.SipSummaryMapper

class SIPSummaryUseCase @Inject constructor(
    @Named("P2P_SIP_700") private val contentHelper: ContentHelper,
    @Named("payExternalDomesticSIP") private val ruleManager: ModelProvider,
    private val uiMapper: SipSummaryMapper,
    private val globalConfigRuleManager: AppSettings
) {
    /**
     * Null until loadSummary runs, which leaves displayOrderedList null.
     */
    private var payExternalDomesticSipRule: PayExternalDomesticSipRule? = null

    private val ruleList: List<String>?
        get() = payExternalDomesticSipRule?.confirmSummaryConfig?.displayFieldOrder

    /**
     * Fixed lists: the header shows only the transaction id view and the footer shows only the
     * two-button view.
     */
    private val transactionIdList: List<String>
        get() = listOf("transactionId")


    private val twoButtonActionViews = listOf("twoButtonActionView")

    private fun buildUiModel(pageContent: P2p700Labels): SIPSummaryUiModel {
        val uiModel = uiMapper.mapSipSummary(pageContent)
        uiModel.sipSummaryRuleUiModel = SIPSummaryRuleUiModel(
            displayOrderedList = ruleList,
            headerViewOrderList = transactionIdList,
            footerViewOrderList = twoButtonActionViews
        )
        return uiModel
    }


    /**
     * The {accountId} placeholder is left in apiUrl as written, and the id is passed separately in
     * accountID, which may be null.
     */
    fun createAccountRefreshRequest(accountId: String?): AccountIDRefreshRequest {
        return AccountIDRefreshRequest(
            module = "accountDetails",
            screen = "accountDetails",
            apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}",
            accountID = accountId
        )
    }

    /**
     * Wraps defaultBlock with the external domestic module key; the first two arguments are fixed
     * as null and false.
     */
    fun createPaymentBlock(defaultBlock: String): ErrorHandlerInputData {
        return ErrorHandlerInputData(
            null,
            false,
            PaymentFlow.EXTERNAL_DOMESTIC.moduleKey,
            defaultBlock
        )
    }




    fun loadSummary(): Flow<SIPSummaryUiModel?> {

        // The rule is fetched as soon as loadSummary is called, while the content page is fetched
        // only when the flow is collected.
        payExternalDomesticSipRule = ruleManager.getModel(PayExternalDomesticSipRule::class.java)

        // Emits exactly one value: the mapped model, or null when the content page is missing.
        return flow {
            val content = contentHelper.getContentPage(P2p700Labels::class.java)
            if (content != null) {
                emit(buildUiModel(content))
            } else {
                emit(null)
            }
        }
    }
}
