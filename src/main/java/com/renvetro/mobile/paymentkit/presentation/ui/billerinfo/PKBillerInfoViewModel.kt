/*
 * Turns use-case results and user input into BillerInfoState events on one shared flow that the
 * screen collects. fetchContent passes bundleModel as it is at call time, emits Empty first, then
 * ContentLoaded or ContentError for each loaded value. Reference checks and navigation emit on the
 * same flow.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.billerinfo

import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.usecase.billerinfo.BillerInfoUseCase
import com.renvetro.mobile.paymentkit.presentation.model.PayNowAmountEntryBundleModel
import com.renvetro.mobile.paymentkit.presentation.model.PayNowBillerInfoBundleModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.paynow.BillerInfoState

class PKBillerInfoViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val billerInfoUseCase: BillerInfoUseCase,
) : AccountProfileBase() {
    var bundleModel: PayNowBillerInfoBundleModel? = null

    /**
     * No replay or buffer is configured, so an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<BillerInfoState>()
    val events = mutableEvents.asSharedFlow()

    fun fetchContent() {
        billerInfoUseCase.loadRuleAndContent(bundleModel).map {
            if (it != null) {
                mutableEvents.emit(BillerInfoState.ContentLoaded(it))
            } else {
                mutableEvents.emit(BillerInfoState.ContentError(ErrorState.UnknownError))
            }
        }.onStart {
            mutableEvents.emit(BillerInfoState.Empty)
        }.flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun proceedToNextScreen(
        amountEntryBundleModel: PayNowAmountEntryBundleModel?,
        text: String?
    ) {
        // Mutates the passed model in place; a null model or destinationAccount skips the write,
        // but navigation is still emitted.
        amountEntryBundleModel?.apply {
            destinationAccount?.apply {
                billReferenceNumber = text
            }
        }

        viewModelScope.launch {
            mutableEvents.emit(BillerInfoState.NavigateToAmountEntryScreen(amountEntryBundleModel))
        }
    }

    fun validateBillReferenceNumber(billReferenceNo: String?) {
        viewModelScope.launch {
            // null or "" disables; " " counts as non-empty and enables.
            mutableEvents.emit(
                BillerInfoState.EnableNextButton(!billReferenceNo.isNullOrEmpty())
            )
        }
    }
}
