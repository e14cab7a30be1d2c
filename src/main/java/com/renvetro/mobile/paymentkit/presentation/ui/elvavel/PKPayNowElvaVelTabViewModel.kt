/*
 * Turns the use case's model stream into PayNowUiState values on a shared flow for the fragment.
 * observeContent maps each model to Content, or a null model to Error(UnknownError), runs upstream
 * on the injected dispatcher and collects in viewModelScope. buildTabs forwards to the use case.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel

import androidx.lifecycle.viewModelScope
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.PayNowElvaVelTabUseCase
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.session.AccountProfileBase
import state.PayNowUiState
import javax.inject.Inject

class PKPayNowElvaVelTabViewModel @Inject constructor(private val dispatcher: CoroutineDispatcher,
                                                         private val elvaVelTabUseCase: PayNowElvaVelTabUseCase) : AccountProfileBase() {

    /**
     * With no replay or buffer, an emit made before any subscriber exists is lost, and an emit
     * made with subscribers suspends until they all receive it.
     */
    private val mutableUiState = MutableSharedFlow<PayNowUiState>()
    
    val uiState = mutableUiState.asSharedFlow()

    fun buildTabs(uiModel: ElvaVelTabUiModel): ArrayList<String?> {
          return elvaVelTabUseCase.buildQrOptions(uiModel)
    }

    fun observeContent() {

        elvaVelTabUseCase.observeUiModel().map { model ->
            model?.let {
                mutableUiState.emit(PayNowUiState.Content(it))
            } ?: mutableUiState.emit(PayNowUiState.Error(ErrorState.UnknownError))
        }.flowOn(dispatcher).launchIn(viewModelScope)
    }
}
