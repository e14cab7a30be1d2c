/*
 * Builds the tab model for the QR scanning screen: observeUiModel loads the module rule config,
 * then its flow reads page content, maps it and attaches the list of QR options, emitting null
 * when no content exists. Whether the My QR option appears depends on that rule config.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr

import app.config.ModelProvider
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

class PayNowElvaVelTabUseCase @Inject constructor(
    @Named("SnP_ScanQR_100") private val contentHelper: ContentHelper,
    @Named("elvaVel") private val ruleManager: ModelProvider,
    private val uiMapper: ElvaVelTabMapper,
) {
    /**
     * Null until observeUiModel runs; while null, isMyQrEnabled gives false.
     */
    private var ruleConfig: ElvaVelModuleRule? = null
    private var currentUiModel = ElvaVelTabUiModel()

    private fun isMyQrEnabled(): Boolean = ruleConfig?.isShowMyQR ?: false

    private fun buildUiModel(pageContent: ScanQR100): ElvaVelTabUiModel {
        val contentUiModel = uiMapper.createTabUiModel(pageContent)
        val ruleUiModel = ElvaVelTabRuleUiModel(buildQrOptions(contentUiModel))
        contentUiModel.ruleUiModel = ruleUiModel
        return contentUiModel
    }

    /**
     * The scan label is always first, even when it is null; the My QR label is appended only when
     * the config's isShowMyQR is true, so the list has one or two entries, for example just the
     * scan label before observeUiModel has loaded the config.
     */
    fun buildQrOptions(uiModel: ElvaVelTabUiModel): ArrayList<String?> =
        arrayListOf<String?>(uiModel.qrViewUiModel?.scanQR).apply {
            if (isMyQrEnabled()) add(uiModel.qrViewUiModel?.myQR)
        }

    fun observeUiModel(): Flow<ElvaVelTabUiModel?> {
        ruleConfig = ruleManager.getModel(ElvaVelModuleRule::class.java)
        return flow {
            val pageContent = contentHelper.getContentPage(ScanQR100::class.java)
            if (pageContent != null) {
                currentUiModel = buildUiModel(pageContent)
                emit(currentUiModel)
            } else {
                emit(null)
            }
        }
    }
}
