/*
 * Loads the rule and content for the ROP selection screen through the use case and reports
 * progress as ROPSelectionState events on a shared flow. The bundle given to setBundleModel is the
 * input for fetchContent. Each fetch emits Loading first, then either ContentLoaded or
 * ContentError. getRopValues passes the two parts of a UI model to the use case.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.ropselection

import androidx.lifecycle.viewModelScope

import app.session.AccountProfileBase

import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.ErrorState
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.domain.ropselection.ROPSelectionUseCase
import com.renvetro.mobile.paymentkit.presentation.model.ROPSelectionBundleModel
import com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import payment.ropselection.ROPSelectionState

class PKROPSelectionViewModel @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val selectionUseCase: ROPSelectionUseCase,
    @Named("PayNow_610")
    private val contentHelper: ContentHelper,
) : AccountProfileBase() {

    /**
     * This is read only when fetchContent is called, so setBundleModel has to come first. A null
     * bundle is passed to the use case unchanged.
     */
    private var bundleModel: ROPSelectionBundleModel? = null

    /**
     * There is no replay and no buffer. emit waits for the current collectors, and any state
     * emitted while nothing is collecting is dropped.
     */
    private val _events = MutableSharedFlow<ROPSelectionState>()
    val sharedEvents = _events.asSharedFlow()

    /**
     * Each call starts a new collection in viewModelScope, so repeated calls run side by side. All
     * of them are cancelled when the view model is cleared.
     */
    fun fetchContent() {
        selectionUseCase.loadRuleAndContent(bundleModel)
            .map { uiModel ->
                if (uiModel != null) {
                    _events.emit(ROPSelectionState.ContentLoaded(uiModel))
                } else {
                    // A null result from the use case becomes ContentError with UnknownError
                    // rather than an empty ContentLoaded.
                    _events.emit(ROPSelectionState.ContentError(ErrorState.UnknownError))
                }
            }
            .onStart { _events.emit(ROPSelectionState.Loading) }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    fun setBundleModel(bundleModel: ROPSelectionBundleModel?) {
        this.bundleModel = bundleModel
    }

    /**
     * A null uiModel sends null for both arguments to fillRopValues.
     */
    fun getRopValues(uiModel: ROPSelectionUiModel?): List<DisplayValues?>? {
        return selectionUseCase.fillRopValues(
            viewUiModel = uiModel?.viewUiModel,
            ruleUiModel = uiModel?.ruleUiModel
        )
    }
}
