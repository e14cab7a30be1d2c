/*
 * Supplies the data behind the My QR screen: observeUiModel loads the module rule config and
 * returns a flow that reads page content and maps it into a MyQRUiModel, or emits null when there
 * is none. The min and max getters read that rule config, so they give 0.0 until observeUiModel
 * has been called. Other methods build a fixed account-proxy request, read an auto-resync time
 * from session storage and turn a generic local error into an ErrorState.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr

import app.config.FeatureRuleManager
import app.config.ModelProvider
import app.bridge.StorageSession
import app.factory.MyQRUiModelMapper
import app.p2p.payee.MyQR300
import app.payment.error.ErrorHandlerInputData
import app.payment.rule.ElvaVelModuleRule
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.common.error.Error.DisplayType
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler
import com.renvetro.mobile.paymentkit.common.utils.constants.LocalErrorCodes
import com.renvetro.mobile.paymentkit.domain.model.request.MakeAccountProxyRequest
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Named

class MyQRUseCase @Inject constructor(
    @Named("SnP_MyQR_300") private val contentHelper: ContentHelper,
    @Named("elvaVel") private val ruleManager: ModelProvider,
    private val uiMapper: MyQRUiModelMapper,
    private val genericErrorHandler: GenericErrorHandler,
    private val featureRuleManager: FeatureRuleManager,
    private val mISessionManager: StorageSession
) {

    private var ruleConfig: ElvaVelModuleRule? = null

    fun isRuleEnabled(): Boolean = featureRuleManager.isMyQrRuleEnabled()

    /**
     * A missing config or a missing myQRConfig both give 0.0 rather than null, as do the three
     * getters below.
     */
    fun getMaxQRAmount(): Double = ruleConfig?.myQRConfig?.maxQRAmount ?: 0.0

    fun getMaxQRDate(): Double = ruleConfig?.myQRConfig?.maxQRDate ?: 0.0

    fun getMinQRAmount(): Double = ruleConfig?.myQRConfig?.minQRAmount ?: 0.0

    fun getMinQRExpDate(): Double = ruleConfig?.myQRConfig?.minQRExpDate ?: 0.0

    /**
     * Built fresh on each call from fixed module, screen and endpoint values; it depends on no
     * state.
     */
    fun getAccountProxyRequest(): MakeAccountProxyRequest = MakeAccountProxyRequest(
        module = "manageProxies",
        screen = "proxySummaryInquiry",
        apiUrl = "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxies"
    )

    private fun buildUiModel(pageContent: MyQR300): MyQRUiModel {
        val uiModel = uiMapper.toUiModel(pageContent)
        // Default rule flags, all enabled
        uiModel.ruleUiModel = MyQRRuleUiModel(true, true, true, "true", "true")
        return uiModel
    }

    /**
     * The stored "AutoResync" value is used only when it is held as a String, parsed with toLong,
     * which throws on non-numeric text; any other stored type falls back to the current time in
     * milliseconds.
     */
    fun getAutoResyncTime(): Long {
        val item: Any = mISessionManager.getStore().getItem("AutoResync")
        val currentTime = Calendar.getInstance().timeInMillis
        return if (item is String) item.toLong() else currentTime
    }

    fun observeUiModel(): Flow<MyQRUiModel?> {
        // Assigned when observeUiModel is called, not when the flow is collected, so the limit
        // getters see the config even before the first emission.
        ruleConfig = ruleManager.getModel(ElvaVelModuleRule::class.java)
        // The flow is cold: each collection fetches the page content again and builds a new model.
        return flow {
            val pageContent = contentHelper.getContentPage(MyQR300::class.java)
            if (pageContent != null) {
                val uiModel = buildUiModel(pageContent)
                emit(uiModel)
            } else {
                emit(null)
            }
        }
    }

    /**
     * Builds an ApplicationException with the local generic error code and dialog display type,
     * lets the handler fetch matching content, and wraps that content as a GenericUnhandledError.
     */
    suspend fun createGenericErrorEntity(): ErrorState {
        val exception = ApplicationException(
            LocalErrorCodes.GENERIC_ERROR.getErrorCode(),
            null,
            null,
            DisplayType.DIALOG,
            null
        )
        val inputData = ErrorHandlerInputData(exception = exception)
        val errorContent = genericErrorHandler.fetchErrorContent(inputData)
        return ErrorState.GenericUnhandledError(errorContent)
    }
}
