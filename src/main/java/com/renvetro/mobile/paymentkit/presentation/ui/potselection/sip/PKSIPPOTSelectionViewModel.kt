/*
 * Builds pot selection state for the view. On creation it asks the use case for rule and content,
 * emits Loading first, then ContentLoaded or ContentError into a shared flow that replays the
 * latest value. The work runs on the injected dispatcher and stops when viewModelScope is cleared.
 * Re-sorting the pot list loads the content JSON again on every call.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip

import androidx.lifecycle.viewModelScope
import app.pot.state.POTSelectionState
import app.session.AccountProfileBase
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.domain.usecase.potselection.SIPPOTSelectionUseCase
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionRuleUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject
import javax.inject.Inject

class PKSIPPOTSelectionViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val potSelectionUseCase: SIPPOTSelectionUseCase,
) : AccountProfileBase() {
    /**
     * The latest state is replayed, so a late collector or a recreated view receives the current
     * state.
     */
    private val mutableResults = MutableSharedFlow<POTSelectionState>(replay = 1)
    val results = mutableResults.asSharedFlow()

    init {
        // A null result from the use case becomes an unknown error, not an empty content state.
        potSelectionUseCase.loadRuleAndContent().map {
            if (it != null) {
                mutableResults.emit(POTSelectionState.ContentLoaded(it))
            } else {
                mutableResults.emit(POTSelectionState.ContentError(ErrorState.UnknownError))
            }
        }.onStart {
            // Loading is emitted before the pot selection content arrives
            mutableResults.emit(POTSelectionState.Loading)
        }.flowOn(dispatcher).launchIn(viewModelScope)
    }

    /**
     * Nothing is cached here, so each call goes back to the use case.
     */
    suspend fun loadPotJson(): JSONObject?  = potSelectionUseCase.getContentJson()

    /**
     * The use case sorts using the selected pot, the rule model and freshly loaded content JSON; a
     * null JSON is passed on unchanged.
     */
    suspend fun updatePotList(selectedPot: String?, mUiRuleModel: POTSelectionRuleUiModel): List<DisplayValues?>? =
        potSelectionUseCase.sortPotList(selectedPot, mUiRuleModel, loadPotJson())
}
