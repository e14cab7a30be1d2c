/*
 * Declares the presenter contract for the presentation screen on top of the generic MVP base. It
 * fixes the view, state, interactor and model types and starts from a default
 * PresentationViewState. Concrete presenters must supply every user-action handler.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.ActionsListener
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationModel
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationView
import com.zennotor.vcc.android.feature.interactionView.presentation.PresentationViewState
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor

abstract class PresentationPresenter : BaseMvpPresenter<PresentationView, PresentationViewState, PresentationInteractor, PresentationModel>(), ActionsListener {
    override var viewState: PresentationViewState = PresentationViewState()

    abstract override fun onTakePhoto()

    abstract override fun onToggleChat()

    abstract override fun onOpenExchangedFiles()

    abstract override fun onPickFileFromStorage()

    /**
     * These handlers have no override, so they belong to this presenter alone and not to
     * ActionsListener, whose four handlers are declared above.
     */
    abstract fun onToggleMicrophone()
    abstract fun onChangeSpeakerOutput()
    abstract fun onArrowClicked()
    abstract fun onCursorClicked()
    abstract fun onHighlighterClicked()
    abstract fun onEraserClicked()
    abstract fun onRotateClicked()
    abstract fun onEndCall()
    abstract fun onExitButtonClicked()
}
