/*
 * Loads the pre-login tab content through the use case and publishes the outcome as a ContentState
 * or an ErrorState on a shared flow that the fragment collects. Tab titles and the My QR flag are
 * read from the use case on demand, not kept here.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui

import androidx.lifecycle.viewModelScope
import app.auth.prelogin.PreLoginElvaVelState
import app.session.AccountProfileBase
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.domain.usecase.PreLoginElvaVelTabUseCase
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

internal class PreLoginElvaVelTabViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val preLoginElvaVelTabUseCase: PreLoginElvaVelTabUseCase,
) : AccountProfileBase() {
    /**
     * Created with no replay or buffer. When nobody is subscribed, an emit returns at once and the
     * value is dropped. With subscribers, it suspends until each one has received the value.
     */
    private val eventFlow = MutableSharedFlow<PreLoginElvaVelState>()
    val uiState: SharedFlow<PreLoginElvaVelState> = eventFlow.asSharedFlow()
    fun getTabs(uiModel: PreLoginElvaVelTabUiModel):ArrayList<String?> {
       return preLoginElvaVelTabUseCase.getPages(uiModel)
    }
    fun isMyQrEnabled():Boolean {
        return preLoginElvaVelTabUseCase.isMyQRVisible()
    }
    fun setUpContent() {
        preLoginElvaVelTabUseCase.loadRuleAndContent().map {
            // A null result from the loader becomes an UnknownError state rather than being
            // skipped.
            if (it != null) {
                eventFlow.emit(PreLoginElvaVelState.ContentState(content = it))
            } else {
                eventFlow.emit(PreLoginElvaVelState.ErrorState(ErrorState.UnknownError))
            }
        }.flowOn(dispatcher).launchIn(viewModelScope)
    }
}
