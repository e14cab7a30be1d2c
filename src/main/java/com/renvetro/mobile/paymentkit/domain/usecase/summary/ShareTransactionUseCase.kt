/*
 * Loads the share-transaction content page and, when the page has no image base paths, fills them
 * in from a share rule. The rule is fetched when loadShareContent is called and read when the
 * returned flow is collected. The result is wrapped in a UI model, and a feature check reports
 * whether sharing is enabled.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary

import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.ShareTransactionUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.config.FeatureRuleManager
import app.config.SimpleModelProvider
import share.config.ShareResponse

class ShareTransactionUseCase @Inject constructor(
    @Named("SharePayment_710") private val contentHelper: ContentHelper,
    @Named("shareTransaction") private val ruleManager: SimpleModelProvider,
    private val featureRuleManager: FeatureRuleManager
) {
    /**
     * Holds the rule from the latest loadShareContent call.
     */
    private var shareRule: ShareResponse? = null

    fun isShareEnabled(): Boolean {
        return featureRuleManager.isShareEnabled()
    }
    fun loadShareContent(): Flow<ShareTransactionUiModel?> {
        shareRule = ruleManager.getModel(ShareResponse::class.java)
        return flow {
            val content = contentHelper.getContentPage(ShareTransactionContentData::class.java)

            // Add base paths from Rule to content data.
            if(content != null) {
                // Paths are copied only when both are null or empty; if either one is set, neither
                // is overwritten. A null rule sets both to null.
                if(content.visualImageBasePath.isNullOrEmpty() && content.sliderImageBasePath.isNullOrEmpty()){
                    content.sliderImageBasePath = shareRule?.shareTransaction?.sliderImageBasePath
                    content.visualImageBasePath = shareRule?.shareTransaction?.visualImageBasePath
                }
                emit(
                    ShareTransactionUiModel(content)
                )
            } else {
                // A missing page emits null instead of a model.
                emit(null)
            }


        }
    }




}
