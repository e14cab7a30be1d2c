/*
 * Turns the QR screen's use case data and the account proxy request into one stream of MyQREvent
 * values that the screen reads through getEvents(). fetchContent() starts observing the UI model
 * and sets the error-handling input that makeProxyResolutionApiCall() later passes with the proxy
 * request, so the two must be called in that order. Both pipelines run their upstream work on the
 * injected dispatcher and are collected in viewModelScope. They push results into a shared flow
 * with no replay, so events emitted while nothing collects are lost.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr

import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.utils.constants.PaymentFlow
import com.renvetro.mobile.paymentkit.domain.usecase.api.paynow.MakeAccountProxyUseCase
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.MyQRUseCase
import com.renvetro.mobile.paymentkit.presentation.model.MyQRReviewConfirmBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.uimodel.MyQRUiModel
import app.payment.error.ErrorHandlerInputData
import result.ApiResult
import uievent.MyQREvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import javax.inject.Inject

class PKMyQRViewModel @Inject constructor(private val dispatcher: CoroutineDispatcher, private val useCase: MyQRUseCase, private val makeAccountProxyCallUseCase: MakeAccountProxyUseCase) : AccountProfileBase() {
    private var bundleModel: MyQRReviewConfirmBundleModel? = null

    // Set by fetchContent(); required before makeProxyResolutionApiCall()
    private lateinit var errorInputData: ErrorHandlerInputData

    private var uiModel: MyQRUiModel? = null

    private val eventFlow = MutableSharedFlow<MyQREvent>()
    private val events: SharedFlow<MyQREvent> = eventFlow.asSharedFlow()

    fun getRefreshIntervalMillis() = useCase.getAutoResyncTime()

    private fun defaultErrorInputData() = ErrorHandlerInputData(
        exception = null,
        isFromPaymentRefresh = false,
        transferTypeKey = PaymentFlow.SCAN_AND_PAY.getModuleKey(),
        defaultBlockKey = "defaultPreprocess"
    )

    /**
     * Each call starts another collection in viewModelScope. launchIn returns without waiting, so
     * errorInputData is assigned before any UI model arrives.
     */
    fun fetchContent() {
        useCase.observeUiModel()
            .transform {
                // A null model leaves the last stored uiModel in place and only reports
                // UnknownError.
                if (it != null) {
                    uiModel = it
                    eventFlow.emit(MyQREvent.Success(it))
                } else {
                    eventFlow.emit(MyQREvent.Error(ErrorState.UnknownError))
                }
                // The Unit value is a placeholder that launchIn discards; the real output goes to
                // eventFlow.
                emit(Unit)
            }.flowOn(dispatcher).launchIn(viewModelScope)
        errorInputData = defaultErrorInputData()
    }

    fun getEvents(): SharedFlow<MyQREvent> = events

    fun isAvailable(): Boolean = useCase.isRuleEnabled()

    fun makeProxyResolutionApiCall() {
        val request = useCase.getAccountProxyRequest()
        // onStart emits Loading before the request runs. catch sits before transform, so it
        // handles failures of the request flow and of onStart, but not of the emits inside
        // transform.
        makeAccountProxyCallUseCase.execute(
            MakeAccountProxyUseCase.Params(request, errorInputData)
        )
            .onStart { eventFlow.emit(MyQREvent.Loading) }
            .catch {
                it.printStackTrace()
                val error =  useCase.createGenericErrorEntity()
                eventFlow.emit(MyQREvent.ProxyError(error))
            }
            .transform {
                // Any ApiResult variant other than Success or Failure produces no event, so the
                // screen keeps the Loading state.
                when (it) {
                    is ApiResult.Success -> {
                        eventFlow.emit(MyQREvent.ProxySuccess(it.value))
                    }

                    is ApiResult.Failure -> {
                        eventFlow.emit(MyQREvent.ProxyError(it.value))
                    }

                    else -> { }
                }
                emit(Unit)
            }.flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun getAmountLimit() = useCase.getMaxQRAmount()

    fun getMinAmount() = useCase.getMaxQRDate()

    fun getMaxAmount() = useCase.getMinQRAmount()

    fun getDefaultAmount() = useCase.getMinQRExpDate()

    fun setBundleModel(bundleModel: MyQRReviewConfirmBundleModel?) {
        this.bundleModel = bundleModel
    }
}
