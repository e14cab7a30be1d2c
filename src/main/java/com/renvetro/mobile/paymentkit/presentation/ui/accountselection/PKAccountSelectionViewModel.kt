package com.renvetro.mobile.paymentkit.presentation.ui.accountselection

import androidx.lifecycle.viewModelScope
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.AccountSelectionUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.model.AccountSelectionBundleModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.session.AccountProfileBase
import state.AccountSelectionState

/**
 * A ViewModel responsible for managing the state and logic of the Account Selection UI.
 *
 * This class interacts with the [AccountSelectionUseCase] to perform business logic such as
 * grouping accounts and building the final UI model. It exposes the UI state to the view
 * through a [SharedFlow] of [AccountSelectionState].
 *
 * @param dispatcher The coroutine dispatcher for background operations.
 * @param accountSelectionUseCase The use case that handles core business logic.
 */
class PKAccountSelectionViewModel @Inject constructor(
    val dispatcher: CoroutineDispatcher,
    private val accountSelectionUseCase: AccountSelectionUseCase
) : AccountProfileBase() {

    /**
     * A private, mutable [SharedFlow] used to emit state updates from within the ViewModel.
     * Only the ViewModel can modify this flow.
     */
    private val mutableEvents = MutableSharedFlow<AccountSelectionState>()

    /**
     * An immutable [SharedFlow] exposed to the UI for observing state changes.
     */
    val events = mutableEvents.asSharedFlow()

    /**
     * Groups a list of accounts for display.
     *
     * @param accountList The raw list of accounts.
     * @return A map of grouped accounts for display.
     */
    fun groupAccounts(accountList: List<AccountDataModel>): Map<String, List<AccountDataModel>> =
        accountSelectionUseCase.groupAccounts(accountList.toMutableList())

    /**
     * Triggers the process of building the final UI model from the provided data.
     *
     * This method launches a coroutine in the `viewModelScope` to perform the asynchronous
     * operation, ensuring it is automatically cancelled if the ViewModel is cleared.
     *
     * @param accountSelectionBundleModel The data bundle required to build the UI model.
     */
    fun setUiModel(accountSelectionBundleModel: AccountSelectionBundleModel?) {
        viewModelScope.launch {
            // flowOn moves the use case flow, this map and the onStart below onto dispatcher, so
            // the emits run there too. launchIn starts a separate collection in viewModelScope, so
            // the outer launch finishes at once.
            accountSelectionUseCase.uiRuleContent(accountSelectionBundleModel).map {
                if (it != null) {
                    // mutableEvents has no replay or buffer, so emit suspends until every current
                    // collector takes the state, and a state emitted while nobody collects is
                    // dropped.
                    mutableEvents.emit(AccountSelectionState.ContentState(it))
                } else { //if UI model is null then send error state to show in UI
                    // A null model becomes an error state without ending the flow, so later values
                    // still map to states.
                    mutableEvents.emit(AccountSelectionState.Error(ErrorState.UnknownError))
                }
            }.onStart {
                // This runs before the use case flow is collected, so LoadingState comes first.
                mutableEvents.emit(AccountSelectionState.LoadingState)
            }.flowOn(dispatcher)
                .launchIn(viewModelScope)
        }
    }

}
