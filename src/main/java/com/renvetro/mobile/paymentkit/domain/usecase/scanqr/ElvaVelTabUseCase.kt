/*
 * Builds the scan-QR tab UI model from one content page and a module rule, and lets a second flow
 * change the title on that same model using another content page. loadRuleAndContent stores the
 * rule in a field. Its flow then maps the content and keeps the result in uiModel.
 * loadRuleAndContentForJetCo reuses that stored model, so collecting it before the first flow has
 * emitted updates the default empty ElvaVelTabUiModel instead.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr

import app.config.ModelProvider
import app.p2p.payee.Jetco100
import app.p2p.payee.ScanQR100
import app.payment.rule.ElvaVelModuleRule
import app.providers2.ElvaVelTabMapper
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Named

class ElvaVelTabUseCase @Inject constructor(
    @Named("SnP_ScanQR_100") private val contentHelper: ContentHelper,
    @Named("JetcoCW_ScanQR_100") private val jetCoContentHelper: ContentHelper,
    @Named("elvaVel") private val ruleManager: ModelProvider,
    private val uiMapper: ElvaVelTabMapper
) {

    /**
     * Written only by loadRuleAndContent; while it is null, isMyQrEnabled returns false and the
     * my-QR entry is left out.
     */
    private var elvaVelRule: ElvaVelModuleRule? = null
    /**
     * Shared state between both flows: the first flow replaces it, and the JetCo flow updates it
     * and emits it again.
     */
    private var uiModel = ElvaVelTabUiModel()

    private fun isMyQrEnabled(): Boolean {
        return elvaVelRule?.isShowMyQR ?: false
    }

    private fun toUiModel(pageContent: ScanQR100): ElvaVelTabUiModel {
        val model = uiMapper.createTabUiModel(pageContent)
        model.ruleUiModel = ElvaVelTabRuleUiModel(buildQrList(model))
        return model
    }

    /**
     * For example, with isShowMyQR true the list is [scanQR, myQR], otherwise [scanQR]; if
     * qrViewUiModel is null, each slot still exists but holds null.
     */
    fun buildQrList(uiModel: ElvaVelTabUiModel): ArrayList<String?> {
        val qrList = arrayListOf(uiModel.qrViewUiModel?.scanQR)
        if (isMyQrEnabled()) {
            qrList.add(uiModel.qrViewUiModel?.myQR)
        }
        return qrList
    }

    // The rule is read when the flow is created; the content is loaded when it is collected.
    fun loadRuleAndContent(): Flow<ElvaVelTabUiModel?> {
        elvaVelRule = ruleManager.getModel(ElvaVelModuleRule::class.java)
        return flow<ElvaVelTabUiModel?> {
            val pageContent = contentHelper.getContentPage(ScanQR100::class.java)
            if (pageContent != null) {
                uiModel = toUiModel(pageContent)
                emit(uiModel)
            } else {
                emit(null)
            }
        }
    }

    fun loadRuleAndContentForJetCo(): Flow<ElvaVelTabUiModel?> = flow<ElvaVelTabUiModel?> {
        val pageContent = jetCoContentHelper.getContentPage(Jetco100::class.java)
        if (pageContent != null) {
            // The title change is applied to the retained uiModel, and that same instance is
            // emitted.
            uiMapper.updatePageTitle(pageContent, uiModel)
            emit(uiModel)
        } else {
            emit(null)
        }
    }
}
