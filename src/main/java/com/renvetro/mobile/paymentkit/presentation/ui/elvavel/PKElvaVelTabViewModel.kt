/*
 * Loads content through ElvaVelTabUseCase and publishes each result as a UiState on a shared flow
 * for observers. setUpContent picks one of two paths: if isJetCoQR is true, each regular load
 * triggers the JetCo load; otherwise the regular load is mapped directly. Both paths run upstream
 * work on the injected dispatcher inside viewModelScope. Non-null content becomes Success, and
 * null becomes Close with UnknownError. formatItems only hands list building to the use case.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel

import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.usecase.scanqr.ElvaVelTabUseCase
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.payment.state.UiState

class PKElvaVelTabViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    private val useCase: ElvaVelTabUseCase
) : AccountProfileBase() {
    /**
     * There is no replay or buffer, so values emitted while nothing collects state are dropped,
     * and observers must subscribe before setUpContent runs.
     */
    private val mutableState = MutableSharedFlow<UiState>()
    val state: SharedFlow<UiState> = mutableState.asSharedFlow()
    fun formatItems(uiModel: ElvaVelTabUiModel): ArrayList<String?> {
        return useCase.buildQrList(uiModel)
    }

    @OptIn(FlowPreview::class)
    fun setUpContent(isJetCoQR: Boolean?) {
        // Both false and null take the regular path.
        if (isJetCoQR == true) {
            viewModelScope.launch {
                // Pairs each loaded content with the JetCo content; the JetCo part is published
                useCase.loadRuleAndContent().flatMapMerge { first ->
                    useCase.loadRuleAndContentForJetCo().map { Pair(first, it) }.flowOn(dispatcher)
                }.flowOn(dispatcher).collect { (_, content) ->
                    if (content != null) {
                        mutableState.emit(UiState.Success(content))
                    } else {
                        mutableState.emit(
                            UiState.Close(
                                ErrorState.UnknownError
                            )
                        )
                    }
                }
            }
        } else {
            // map runs the emit only as a side effect; launchIn supplies the terminal collection
            // that starts the flow.
            useCase.loadRuleAndContent().map {
                if (it != null) {
                    mutableState.emit(UiState.Success(it))
                } else {
                    mutableState.emit(
                        UiState.Close(
                            ErrorState.UnknownError
                        )
                    )
                }
            }.flowOn(dispatcher)
                .launchIn(viewModelScope)
        }
    }

}
