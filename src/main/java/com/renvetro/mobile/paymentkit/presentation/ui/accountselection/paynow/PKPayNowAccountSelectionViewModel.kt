/*
 * View model for picking a pay-now source account: it hands account grouping and default-selection
 * checks to the use case, builds analytics tag models for the overlay buttons, and publishes
 * loaded content as UI state. setUpContent gets a flow of models from the use case and collects it
 * through ContentMapFlow and ContentMapCollector, which turn each model into a ContentState, or a
 * null into an UnknownError state.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow

import androidx.lifecycle.viewModelScope
import app.session.AccountProfileBase
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.PayNowAccountSelectionUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import state.AccountSelectionState

class PKPayNowAccountSelectionViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    private val accountSelectionUseCase: PayNowAccountSelectionUseCase,
) : AccountProfileBase() {
    /**
     * Created with no replay, so a state emitted while no one collects uiState is dropped, and
     * emit suspends until every current subscriber takes the state.
     */
    private val mutableUiState = MutableSharedFlow<AccountSelectionState>()
    val uiState = mutableUiState.asSharedFlow()

    /**
     * Passes the use case a new mutable copy of the list rather than the caller's list.
     */
    fun groupAccounts(accountList:List<AccountDataModel>):Map<String,List<AccountDataModel>> = accountSelectionUseCase.groupAccounts(accountList.toMutableList())

    fun checkDefaultAccount(isDefaultAccount: Boolean?): Boolean = accountSelectionUseCase.isNotDefaultSelection(isDefaultAccount)

    fun createTagManagerModel(
        isPositiveButton: Boolean = false
    ): TagManagerModel {
        // For example, createTagManagerModel(true) sets ctaName and eventLabel to "Set as Default"
        // and pageInter to "Set as Default|Button|Footer"; the default false uses the other label.
        val buttonName = if (isPositiveButton) "Set as Default" else "Set for This Transfer Only"
        return TagManagerModel(
            pageName = "MobileApp|M63|Payments and Transfers|Changing Source Account Overlay_e:interaction-click",
            siteName = "Banking",
            evarPageName = "MobileApp|M63|Payments and Transfers|Changing Source Account Overlay",
            ctaName = buttonName,
            ctaType = "Button",
            eventCategory = "interaction",
            eventAction = "click",
            eventLabel = buttonName,
            pageInter = "$buttonName|Button|Footer",
            ctaPosition = "Footer",
            ctaClicks = "Click"
        )
    }

    fun setUpContent() {
        // loadContent is called inside a coroutine, and its flow is then collected in a second job
        // in the same scope; both stop when the scope is cancelled.
        viewModelScope.launch {
            accountSelectionUseCase.loadContent().let {
                // flowOn moves collection of the source, and the state emits made during it, onto
                // dispatcher.
                ContentMapFlow(it)
                    .flowOn(dispatcher)
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * Wraps the model flow as a Flow of Unit so launchIn has something to collect; its real output
     * is the states emitted into mutableUiState.
     */
    private inner class ContentMapFlow(private val source: Flow<AccountSelectionUiModel?>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(ContentMapCollector (collector))
        }
    }

    // Publishes each loaded model (or an error when missing) to the UI state, then signals downstream.
    private inner class ContentMapCollector(private val downstream: FlowCollector<Unit>) :
        FlowCollector<AccountSelectionUiModel?> {
        override suspend fun emit(value: AccountSelectionUiModel?) {
            if (value != null) {
                mutableUiState.emit(AccountSelectionState.ContentState(value))
            } else {
                mutableUiState.emit(AccountSelectionState.Error(ErrorState.UnknownError))
            }
            downstream.emit(Unit)
        }
    }
}
