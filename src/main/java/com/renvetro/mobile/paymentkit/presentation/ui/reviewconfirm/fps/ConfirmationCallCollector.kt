/*
 * Turns each confirmation API result into view-model side effects plus one Unit for the downstream
 * collector. ConfirmationCallFlow builds a new instance for every collection and feeds it each
 * upstream result. The use case and UI event flow are the shared state. On success the timer is
 * stopped before logging; on failure it is stopped after logging.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import result.ApiResult
import app.payment.event.PaymentEvent
import app.payment.model2.ConfirmationCallModel
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.data.PKCountDownFlowTimer
import com.renvetro.mobile.paymentkit.domain.model.response.ConfirmationResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * 确认接口结果的收集器：停止倒计时、刷新数据、记录流程状态，
 * 将 Confirmation / Error 事件派发到 UI 通道，最后向下游发出 Unit。
 *
 * transactionStatus 为空时，若付款优先级满足条件则将状态置为 "RECEIVED" 并按成功处理，否则派发通用错误。
 */
internal class ConfirmationCallCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: PKFPSReviewConfirmViewModel,
    private val flowKey: String,
    private val requestId: String?,
    private val statusPrefix: String,
    private val model: ConfirmationCallModel?
) : FlowCollector<ApiResult<*, *>> {
    override suspend fun emit(response: ApiResult<*, *>) {
        when (response) {
            is ApiResult.Success<*> -> {
                PKCountDownFlowTimer.stop()
                viewModel.fpsReviewConfirmUseCase.refreshDashboards()
                // The cast requires a successful value to be a ConfirmationResponse; any other
                // type throws ClassCastException after the timer has stopped but before anything
                // is logged or emitted.
                val transactionResponse = (response.value as ConfirmationResponse)
                val transactionStatus = transactionResponse.transactionStatus
                // A null status logs the bare prefix: with prefix "P_" and no status, the logged
                // value is "P_".
                viewModel.fpsReviewConfirmUseCase.logAppFlowStatus(
                    flowKey,
                    requestId!!,
                    statusPrefix + (transactionStatus ?: "")
                )
                // An empty string is treated like null here, so it also falls through to the
                // priority fallback.
                if (!transactionStatus.isNullOrEmpty()) {
                    viewModel.uiEventFlow.emit(PaymentEvent.Confirmation(transactionResponse, model?.logTransactionAmount))
                }
                else if (viewModel.fpsReviewConfirmUseCase.isPriorityTwoFast(model?.paymentPriority)) {
                    // Mutates the response in place so the emitted event carries "RECEIVED", while
                    // the log above recorded only the prefix.
                    transactionResponse.transactionStatus = "RECEIVED"
                    viewModel.uiEventFlow.emit(PaymentEvent.Confirmation(transactionResponse, model?.logTransactionAmount))
                } else {
                    viewModel.uiEventFlow.emit(PaymentEvent.Error(viewModel.fpsReviewConfirmUseCase.createGenericErrorEntity()))
                }
            }
            is ApiResult.Failure -> {
                val error = response.value as ErrorState
                viewModel.fpsReviewConfirmUseCase.logAppFlowError(
                    flowKey,
                    requestId!!,
                    statusPrefix + (error.errorCode ?: "")
                )
                PKCountDownFlowTimer.stop()
                viewModel.fpsReviewConfirmUseCase.refreshDashboards()
                viewModel.uiEventFlow.emit(PaymentEvent.Error(error))
            }
        }
        // Runs after either branch, so each result handled without throwing yields one Unit, only
        // after the UI event has been emitted.
        collector.emit(Unit)
    }
}
