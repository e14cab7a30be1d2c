/*
 * Abstract chat presenter that fixes the view, state, interactor and model types for the MVP base.
 * It gives a default starting state and declares the three tap handlers that subclasses must
 * implement.
 */
package com.zennotor.vcc.android.feature.interactionView.presentationchat.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.presentationchat.PresentationChatModel
import com.zennotor.vcc.android.feature.interactionView.presentationchat.interactor.PresentationChatInteractor
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatView
import com.zennotor.vcc.android.feature.interactionView.presentationchat.view.PresentationChatViewState

abstract class PresentationChatPresenter :
    BaseMvpPresenter<PresentationChatView, PresentationChatViewState, PresentationChatInteractor, PresentationChatModel>() {

    /**
     * Mutable, and it starts with every flag false and selective recording OFF.
     */
    override var viewState: PresentationChatViewState = PresentationChatViewState()

    abstract fun onBackButtonClicked()

    abstract fun onChatClicked()

    abstract fun onFilesClicked()
}
