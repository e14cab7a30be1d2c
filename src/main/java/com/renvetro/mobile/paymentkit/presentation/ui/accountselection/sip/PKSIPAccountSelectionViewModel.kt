/*
 * Exposes account-selection content to the UI as a stream of states. setUpContent collects the use
 * case's content flow on the injected dispatcher and turns each item into either a content state
 * or an error state, which it pushes to events. Grouping and currency checks go straight to the
 * same use case. Observers must already be collecting events before setUpContent emits, because
 * the shared flow has no replay and drops any value emitted while it has no subscriber.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip

import app.session.AccountProfileBase
import androidx.lifecycle.viewModelScope
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.domain.usecase.accountselection.SIPAccountSelectionUseCase
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import state.AccountSelectionState

public class PKSIPAccountSelectionViewModel @Inject constructor(
    public val dispatcher: CoroutineDispatcher,
    private val accountSelectionUseCase: SIPAccountSelectionUseCase
) : AccountProfileBase() {

    private val mutableEvents = MutableSharedFlow<AccountSelectionState>()
    public val events: SharedFlow<AccountSelectionState> = mutableEvents.asSharedFlow()

    /**
     * Passes a new mutable copy, so the use case may change it without altering the caller's list.
     */
    public fun groupAccounts(accountList: List<AccountDataModel>): Map<String, List<AccountDataModel>> =
        accountSelectionUseCase.groupAccounts(accountList.toMutableList())

    public fun isSupportedCurrency(sourceCurrencyCod: String?): Boolean = accountSelectionUseCase.isCurrencyMismatch(sourceCurrencyCod)
    public fun setUpContent() {
        viewModelScope.launch {
            accountSelectionUseCase.loadContent()
                .map {
                    // A missing content model is reported as an unknown error
                    it?.let {
                        // Emission runs inside map, so because of flowOn it happens on the
                        // injected dispatcher.
                        mutableEvents.emit(
                            AccountSelectionState.ContentState(it)
                        )
                    } ?: mutableEvents.emit(AccountSelectionState.Error(ErrorState.UnknownError))
                }
                .flowOn(dispatcher)
                .launchIn(viewModelScope)
        }
    }
}
