/*
 * Serves the pre-login QR scan screen. It loads two pieces of page content as one-shot flows and
 * maps them to UI models. It also answers questions about stored flags, feature flags, identity
 * state, and whether a scanned payload is a supported QR. The most recently mapped models are kept
 * in fields, so each successful load replaces the previous one.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase

import android.text.TextUtils
import app.payment.qr.PaymentUtils
import app.payment.qr.QrPaymentMapper
import app.identity.IdentityServiceApi
import app.logging2.Logger2
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentHelper
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeRuleUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel
import com.google.gson.Gson
import com.sylatix.mpqr.pushpayment.enums.TemplateTag
import com.sylatix.mpqr.pushpayment.exception.FormatException
import com.sylatix.mpqr.pushpayment.model.PushPaymentData
import core.services.FeatureFlags
import rules.RulesManager
import qrdecode.PushPaymentParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import prelogin.scanqr.mapper.PreLoginElvaVelTabMapper
import prelogin.scanqr.mapper.PreLoginScanQRMapper
import elvavel.ElvaVelText
import elvavel.ScanQrLabels
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class PreLoginScanQRCodeUseCase @Inject constructor(

    @Named("QRLogin_100")
    private val contentHelper: ContentHelper,

    @Named("SnP_ScanQR_100")
    private val qrContentHelper: ContentHelper,

    private val uiMapper: PreLoginScanQRMapper,

    private val uiMapperPreloginQR: PreLoginElvaVelTabMapper,

    private val identityService: IdentityServiceApi,

    private val rulesManager: RulesManager,

    private val featureRuleManager: FeatureFlags,

    private val gson : Gson,

    private val sharedPrefKeyValueStore: IKeyValueStore

) {
    /**
     * Holds the model from the latest loadRuleAndContent call that found content; a null emission
     * leaves the previous value in place.
     */
    private var qrUiModel = PreLoginScanQRCodeUiModel()

    /**
     * Holds the model from the latest loadPreloginQRContent call that found content, under the
     * same rule.
     */
    private var tabUiModel = PreLoginElvaVelTabUiModel()

    /**
     * Map the page content into ui model.
     *
     * @param pageContent The page content.
     * */
    private fun toTabUiModel(pageContent: ScanQrLabels): PreLoginElvaVelTabUiModel = uiMapperPreloginQR.toUiModel(pageContent)


    /**
     * Map the page content into ui model.
     *
     * @param pageContent The page content.
     * */
    private fun toQrUiModel(pageContent: ElvaVelText): PreLoginScanQRCodeUiModel{
        val pageUiModel=uiMapper.toUiModel(pageContent)
        // Every mapped model gets a rule model built with true, replacing whatever the mapper set.
        pageUiModel.ruleUiModel = PreLoginScanQRCodeRuleUiModel(true)
        return pageUiModel
    }


    /**
     * Returns true for any stored value other than "false", ignoring case, which is the same rule
     * the bundle provider uses.
     */
    fun isCardOnly() : Boolean {
        return !TextUtils.equals((sharedPrefKeyValueStore.retrieveString("isCardOnly", "false").blockingGet()).lowercase(Locale.getDefault()), "false")
    }

    /**
     * Reads the "supportedQRs" list from configuration through PaymentUtils on every call.
     */
    fun getSupportedQrs(): List<String> =
        PaymentUtils.getListFromConfig(rulesManager, gson, "supportedQRs")

    fun isEligibleForPayCard(): Boolean {
        return !TextUtils.equals((sharedPrefKeyValueStore.retrieveString("isEligibleForPayCard", "false")
            .blockingGet()).lowercase(Locale.getDefault()), "false")
    }

    fun isHkqrSupported(): Boolean {
        var  finalSupportedFlag = true

        // Here only "true", in any case, counts as card-only because of toBoolean, unlike
        // isCardOnly, so a stored "1" passes isCardOnly but skips this branch. When card-only
        // applies, the touch ID flag decides support.
        if((sharedPrefKeyValueStore.retrieveString("isCardOnly", "false").blockingGet()).toBoolean()){
            finalSupportedFlag = featureRuleManager.isTouchIdEnabled()
        }

        // Example: with a supported list of ["HKQR"] and no card-only flag, the result is true;
        // with card-only set and touch ID off, the result is false.
        return (getSupportedQrs().contains("HKQR")) && finalSupportedFlag
    }

    fun isIdentityValid(): Boolean = identityService?.isValid ?: false


    fun isScanEnabled(): Boolean = featureRuleManager.isFaceIdEnabled()


    /**
     * PayNow payloads are accepted outright. Anything else, including unparseable input, falls
     * back to whether HKQR is supported, without inspecting the payload further.
     */
    fun isSupportedQr(rawResult: String?): Boolean =
        if (isPayNowQr(rawResult)) true else isHkqrSupported()

    /**
     * Parses the payload and walks the merchant identifier tags from QrPaymentMapper, returning
     * true at the first template whose globally unique identifier equals "SG.PAYNOW". A
     * FormatException during parsing is logged and the method returns false.
     */
    fun isPayNowQr(rawResult: String?): Boolean {
        try {
            val data: PushPaymentData = PushPaymentParser.parse(rawResult)
            val tagsToCheck = QrPaymentMapper.getMerchantIdentifierTags()
            for (tag in tagsToCheck) {
                if (data.i(tag)) {
                    val t = data.t(tag.tag)
                    if (t != null && t.i(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER)) {
                        val gui = t.f(TemplateTag.TAG_00_GLOBALLY_UNIQUE_IDENTIFIER).toString()
                        // The comparison is exact and case-sensitive.
                        if ("SG.PAYNOW" == gui) {
                            return true
                        }
                    }
                }
            }
        } catch (e: FormatException) {
            Logger2.error(e.message!!)
        }
        return false
    }

    fun isFeatureEnabled(): Boolean = featureRuleManager.isFaceIdEnabled()

    /**
     * Checks for a case-sensitive prefix on the raw text without parsing it.
     */
    fun isHbkhrtQr(rawResult: String): Boolean = rawResult.startsWith("HBKHRT")

    fun isLoggedInSession(): Boolean = identityService.isUserLoggedIn()


    /**
     * Cold flow: the content is fetched each time the flow is collected, and exactly one value is
     * emitted, either the mapped model or null when no page content is returned.
     */
    fun loadPreloginQRContent(): Flow<PreLoginElvaVelTabUiModel?> = flow {
        val pageContent: ScanQrLabels? = contentHelper.getContentPage(ScanQrLabels::class.java)
        if (pageContent != null) {
            tabUiModel = toTabUiModel(pageContent)
            emit(tabUiModel)
        } else
            emit(null)
    }

    /**
     * Follows the same pattern as loadPreloginQRContent, but reads ElvaVelText through the
     * SnP_ScanQR_100 content helper.
     */
    fun loadRuleAndContent(): Flow<PreLoginScanQRCodeUiModel?> = flow {
        val pageContent: ElvaVelText? = qrContentHelper.getContentPage(ElvaVelText::class.java)
        if (pageContent != null) {
            qrUiModel = toQrUiModel(pageContent)
            emit(qrUiModel)
        } else
            emit(null)
    }

}
