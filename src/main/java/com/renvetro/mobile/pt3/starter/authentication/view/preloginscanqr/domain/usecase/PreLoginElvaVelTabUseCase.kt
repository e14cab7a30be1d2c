/*
 * Loads the labels and rule data for the pre-login scan QR tab and emits a UI model that lists
 * which tab pages to show. loadRuleAndContent first fetches the module rule, then its flow maps
 * the content page and attaches a page list built by getPages. That list always starts with the
 * scan QR label, and the my QR label is appended only when isMyQRVisible passes. The module rule
 * is shared state, so calls made before loadRuleAndContent see it as null.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase

import android.text.TextUtils
import app.billpay.messages.PaymentDashboardResponse
import app.logging2.Logger2
import app.payment.rule.ElvaVelModuleRule
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.common.content.ContentHelper
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabRuleUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewUiModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import core.services.FeatureFlags
import core.services.ServiceLocator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import prelogin.scanqr.mapper.PreLoginElvaVelTabMapper
import elvavel.ScanQrLabels
import rules.RulesManager
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class PreLoginElvaVelTabUseCase @Inject constructor(
    @param:Named("QRLogin_100") private val contentHelper: ContentHelper,
    @param:Named("elvaVel") private val ruleManager: ServiceLocator,
    private val uiMapper: PreLoginElvaVelTabMapper,
    private val sharedPrefKeyValueStore: IKeyValueStore,
    private val rulesManager: RulesManager,
    private val gson :Gson,
    private val featureRuleManager: FeatureFlags
) {
    /**
     * Replaced by the newest model each time the load flow is collected.
     */
    private var uiModel = PreLoginElvaVelTabUiModel()
    /**
     * Null until loadRuleAndContent runs, and while it is null the dashboard path of isMyQRVisible
     * returns false.
     */
    private var elvaVelModuleRule: ElvaVelModuleRule? = null

    private val isBiometricOrDeviceSecure: Boolean
        get() {
            // Card-only users need biometrics to be available, while other users only need a
            // secure device.
            return if (isCardOnly)
                return featureRuleManager.isBiometricAvailable()
            else
                return featureRuleManager.isDeviceSecure()
        }

    private fun buildUiModel(pageContent: ScanQrLabels): PreLoginElvaVelTabUiModel {
        val uiModel = uiMapper.toUiModel(pageContent)
        uiModel.ruleUiModel = PreLoginElvaVelTabRuleUiModel(getPages(uiModel))
        return uiModel

    }

    val isCardOnly: Boolean
        get() {
            var isCardOnly = "false"
            isCardOnly = sharedPrefKeyValueStore.retrieveString(
                "isCardOnly",
                isCardOnly
            ).blockingGet()
            // Any stored value other than "false", ignoring case, counts as card-only, so "FALSE"
            // gives false and "yes" gives true.
            return TextUtils.equals(isCardOnly.lowercase(Locale.getDefault()), "false").not()
        }

    fun getPages(uiModel: PreLoginElvaVelTabUiModel) : ArrayList<String?> {
        val pages = arrayListOf<String?>()
        pages.add(uiModel.qrViewUiModel?.scanQR)
        if (isMyQRVisible())
            pages.add(uiModel.qrViewUiModel?.myQR)
        return pages
    }

    // My QR is shown when the device check passes, or when the payment dashboard rule is enabled and the module rule allows it.
    fun isMyQRVisible(): Boolean {
        if (isBiometricOrDeviceSecure) return true
        val paymentDashboardResponse = rulesManager.getStaticRules("paymentDashboard")
        // Other result types skip parsing and fall through to false, and a JsonSyntaxException is
        // logged and also gives false.
        if (paymentDashboardResponse is JSONObject) {
            try {
                val aPaymentDashboardResponse: PaymentDashboardResponse =
                    gson.fromJson(paymentDashboardResponse.toString(), PaymentDashboardResponse::class.java)
                if (aPaymentDashboardResponse.paymentDashboard != null && aPaymentDashboardResponse.paymentDashboard.isEnabled) {
                    // When the dashboard is enabled, the module rule decides, and with no rule
                    // loaded My QR stays hidden.
                    return elvaVelModuleRule?.isShowMyQR ?: false
                }
            } catch (e: JsonSyntaxException) {
                Logger2.error("isShowMyQR", e.message)
            }
        }

        return false
    }

    fun loadRuleAndContent(): Flow<PreLoginElvaVelTabUiModel?> {
        // Assigned when this method is called, not when the flow is collected, so the rule is set
        // before buildUiModel calls getPages.
        elvaVelModuleRule = ruleManager
            .create(
                ElvaVelModuleRule::class.java
            )
        return flow {
            // A missing content page emits null instead of a model.
            contentHelper.getContentPage(ScanQrLabels::class.java)
                ?.let {
                    uiModel = buildUiModel(it)
                    emit(uiModel)
                }
                ?: emit(null)
        }
    }
}
