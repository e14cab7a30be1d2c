/*
 * Builds the PayNow summary screen model from a rule object and a labels page. The mapper's output
 * is combined with the rule's field order and a fixed footer list. The file also creates analytics
 * tag models for success, share-link and proxy events. setFlow must be called before loadSummary
 * for the scan-and-pay rule source to be used, because loadSummary reads the flow field when it is
 * called. The chosen rule is stored in a field that buildUiModel later reads through ruleList.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary

import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.PayNowSummaryUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.payment.rule.PayNowModuleRule
import app.transfer.labels.PayNow700 as PayNowTransferLabels
import app.config.ModelProvider
import app.viewmodel.factory.PayNowSummaryMapper

class PayNowSummaryUseCase @Inject constructor(
    @Named("PayNow_700") private val contentHelper: ContentHelper,
    @Named("payNow") private val ruleManager: ModelProvider,
    @Named("elvaVel") private val scanQRRuleManager: ModelProvider,
    private val uiMapper: PayNowSummaryMapper
) {
    /**
     * Stays null until loadSummary runs; while it is null, ruleList yields null and so does
     * displayOrderedList.
     */
    private var payNowRule: PayNowModuleRule? = null
    /**
     * Defaults to "PAY_NOW", so without a setFlow call the rule comes from ruleManager.
     */
    private var flow: String? = "PAY_NOW"

    /**
     * Re-evaluated on every access, so it reflects whichever rule the most recent loadSummary
     * stored.
     */
    private val ruleList: List<String>?
        get() = payNowRule?.confirmSummaryConfig?.displayFieldOrder

    private fun getDefaultViews(): List<String> =
        listOf("shareView")

    private fun isElvaVel(): Boolean {
        return flow == "SCAN_AND_PAY"
    }

    private fun buildUiModel(pageContent: PayNowTransferLabels): PayNowSummaryUiModel {
        val uiModel = uiMapper.mapPayNowSummary(pageContent)
        uiModel.ruleUiModel = PayNowSummaryRuleUiModel(
            displayOrderedList = ruleList,
            footerViewOrderList = getDefaultViews()
        )
        return uiModel
    }

    fun loadSummary(): Flow<PayNowSummaryUiModel?> {

        // The default rule is always fetched first and is replaced only when flow equals
        // "SCAN_AND_PAY"; for example, after setFlow("SCAN_AND_PAY") the rule comes from
        // scanQRRuleManager.
        payNowRule = ruleManager.getModel(PayNowModuleRule::class.java)
        if(isElvaVel())
            payNowRule = scanQRRuleManager.getModel(PayNowModuleRule::class.java)
        // The rule is loaded eagerly, when loadSummary is called, while the content page is
        // fetched only when the flow is collected; a missing page emits a single null instead of
        // failing.
        return flow {
            val content = contentHelper.getContentPage(PayNowTransferLabels::class.java)
            if (content != null) {
                emit(buildUiModel(content))
            } else {
                emit(null)
            }
        }
    }

    /**
     * Built entirely from fixed positional values, so every call returns an equivalent model.
     */
    fun createSuccessTagModel(): TagManagerModel {
        return TagManagerModel(
            null, null, "Banking", null, null, null, null, null, null,
            "MobileApp|M63 Core|Payment&Transfer|Angbao|Transaction Successful",
            "Transaction Successful:Send Angbao card now", "Link",
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            "Transaction Successful:Send Angbao card now|Link|Footer", "Footer", "Click"
        )
    }

    fun createShareLinkTagModel(isFromAngbao: Boolean): TagManagerModel {
        // isFromAngbao only changes the prefix; for example, true gives "Angbao:Share This
        // Transaction Link Clicked".
        val tag = if (isFromAngbao) "Angbao" else "PayNow"
        return TagManagerModel(
            ctaName = "${tag}:Share This Transaction Link Clicked",
            pageName = "MobileApp|M63 Core|Payments&Transfer|Transaction Successful"
        )
    }

    fun createProxyTagModel(proxyType: String?,isFromAngbao: Boolean): TagManagerModel {

        // Maps proxy type codes to readable labels; for example, "PROXY_TYPE_UEN" gives "UEN",
        // while null or an unrecognised code gives an empty string.
        val benificiaryType = when (proxyType) {
            "PROXY_TYPE_MOBILE" -> {
                "Mobile Number"
            }

            "PROXY_TYPE_UEN" -> {
                "UEN"
            }

            "PROXY_TYPE_VPA_C" -> {
                "Transfer to registered Company-vpac"
            }

            "PROXY_TYPE_VPA_R" -> {
                "Transfer to Registered Mobile-vpar"
            }

            "PROXY_TYPE_NRIC" -> {
                "FIN Number"
            }

            else -> {
                ""
            }
        }
        return TagManagerModel(
            transactionType = benificiaryType,
        )
    }
    /**
     * Takes effect at the next loadSummary call, which reads this value to pick the rule source.
     */
    fun setFlow(flow:String?){
        this.flow = flow
    }
}
