/*
 * Passes the isPayButtonClicked flag through unchanged into the PreProcess event. It does no
 * logging, timer or dashboard work, unlike the confirmation collector. PreProcessFlow creates one
 * instance per collection.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps

import result.ApiResult
import app.payment.event.PaymentEvent
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.model.response.PreProcessResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * preProcess 结果的收集器。
 *
 * 作用：将成功 / 失败两种结果分别派发到 UI 通道的 {@code PreProcess} / {@code Error} 事件，最后向下游发出 Unit。
 */
internal class PreProcessCollector(private val collector : FlowCollector<Unit>, private val viewModel: PKFPSReviewConfirmViewModel, private val isPayButtonClicked: Boolean):FlowCollector<ApiResult<*, *>>{
    override suspend fun emit(response: ApiResult<*, *>) {
        when (response) {
            is ApiResult.Success<*> -> {
                // The value must be a PreProcessResponse; any other type throws
                // ClassCastException, and no Unit is emitted downstream.
                viewModel.uiEventFlow.emit(
                    PaymentEvent.PreProcess(
                        response.value as PreProcessResponse,
                        isPayButtonClicked
                    )
                )
            }
            is ApiResult.Failure -> {
                viewModel.uiEventFlow.emit(PaymentEvent.Error(response.value as ErrorState))
            }
        }
        collector.emit(Unit)
    }
}
