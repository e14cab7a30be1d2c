/*
 * Loads a pot selection rule model with its content as soon as the view model is created. It
 * publishes Loading, then ContentLoaded or ContentError, on a replaying shared flow that the UI
 * observes. Sorting a pot list goes to the use case, along with content JSON fetched fresh from
 * the named content helper.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.potselection

import app.session.AccountProfileBase
import app.pot.state.POTSelectionState
import androidx.lifecycle.viewModelScope
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.domain.usecase.potselection.POTSelectionUseCase
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionRuleUiModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import org.json.JSONObject

class PKPotSelectionViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val potSelectionUseCase: POTSelectionUseCase,
    @param:Named("PnT_PoT_310") private val contentHelper: ContentHelper
) : AccountProfileBase() {
    /**
     * Replay is one, so the latest state emitted while nothing collects eventsFlow is held for a
     * later subscriber.
     */
    private val events = MutableSharedFlow<POTSelectionState>(replay = 1)
    val eventsFlow: SharedFlow<POTSelectionState> = events.asSharedFlow()

    /**
     * Asks the helper on every call with no caching here, so each updatePotList call triggers a
     * new fetch.
     */
    suspend fun loadContentJson(): JSONObject? {
        return contentHelper.getContentJson()
    }

    init {
        /**
         * Build the flow and start collecting.
         */
        potSelectionUseCase.loadRuleAndContent()
            .transform {
                val model = it
                // A null model becomes ContentError with UnknownError instead of failing the flow.
                if (model != null) {
                    POTSelectionState.ContentLoaded(model)
                } else {
                    POTSelectionState.ContentError(ErrorState.UnknownError)
                }.let { state -> events.emit(state) }
                // The Unit sent downstream carries no data; subscribers see states only through
                // events.
                emit(Unit)
            }
            .onStart { events.emit(POTSelectionState.Loading) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * The selected pot may be null, and so may the content JSON; both pass straight to
     * sortPotList, whose result may also be null.
     */
    suspend fun updatePotList(selectedPot: String?, mUiRuleModel: POTSelectionRuleUiModel): List<DisplayValues?>? {
        return potSelectionUseCase.sortPotList(selectedPot, mUiRuleModel, loadContentJson())
    }
}
