package com.renvetro.mobile.paymentkit.domain.usecase.billerinfo

import app.config.AppSettings
import app.p2p.payee.PayNow100Labels
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel
import di.provider.BillerInfoService
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * UseCase responsible for loading content and rules specific to the Biller Info screen.
 *
 * It collects data from the injected [ContentHelper], [AppSettings], and [BillerInfoService]
 * to construct the full UI model, including:
 * - page content
 * - runtime rule/config values
 *
 * Emits a [Flow] of [BillerInfoUiModel] or null if content is unavailable.
 */
class BillerInfoUseCase @Inject constructor(
    @Named("PayNow_100") private val contentHelper: ContentHelper,
    private val globalConfigRuleManager: AppSettings,
    private val uiMapper: BillerInfoService,
) {

    /**
     * Builds the [BillerInfoUiModel] from the given content and rule data.
     *
     * @param pageContent The static content model for the Biller Info screen.
     * @param bundleModel Optional model containing runtime values like scanning logic and bill reference rules.
     * @return Fully constructed [BillerInfoUiModel] with content and rules applied.
     */
    private fun buildUiModel(
        pageContent: PayNow100Labels,
        bundleModel: PayNowBillerInfoBundleModel?
    ): BillerInfoUiModel {
        // apply mutates the model returned by the mapper and returns that same instance. The first
        // rule value comes from global config even when bundleModel is null. The remaining rule
        // fields are null in that case.
        return uiMapper.toUiModel(pageContent).apply {
            ruleUiModel =
                BillerInfoRuleUiModel(
                    globalConfigRuleManager.getBooleanValue(),
                    bundleModel?.isScanningLogicApplicable,
                    bundleModel?.isRemoveBackAction,
                    bundleModel?.billRefMaxLength,
                    bundleModel?.billRefValidCharSet
                )
        }
    }

    /**
     * Asynchronously loads page content and combines it with runtime rule data.
     *
     * @param bundleModel Nullable runtime model for dynamic values.
     * @return [Flow] emitting the [BillerInfoUiModel] or null if page content is missing.
     */
    fun loadRuleAndContent(bundleModel: PayNowBillerInfoBundleModel?): Flow<BillerInfoUiModel?> =
        flow {
            // The flow is cold, so content is fetched again on every collection, not when
            // loadRuleAndContent is called.
            val pageContent =
                contentHelper.getContentPage(PayNow100Labels::class.java)
            if (pageContent != null) {
                val uiModel = buildUiModel(pageContent, bundleModel = bundleModel)
                emit(uiModel)
            } else {
                // Missing content is emitted as null rather than thrown, so collectors must handle
                // a null model.
                emit(null)
            }
        }
}
