/*
 * Drives the chat screen on top of LivebankChatPresenter, holding a CitiChatViewState and
 * forwarding survey, back and working-hours events to the interactor. In processModel, action
 * models go to the superclass, which updates the state itself, and all other models go through
 * CitiChatModelToViewStateMapper. The last-read button flag is written to both the interactor and
 * the view state, so getInitialModel reads it back from the interactor.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.util.OpenClass
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.LivebankChatPresenter

import javax.inject.Inject

import timber.log.Timber

@OpenClass
class CitiChatPresenter @Inject constructor(protected override val interactor: ChatInteractor) : LivebankChatPresenter(interactor) {

    /**
     * The `as` casts below expect this to stay a CitiChatViewState; any other BaseChatViewState
     * makes them throw ClassCastException.
     */
    override var viewState: BaseChatViewState = CitiChatViewState()

    override fun onMessageInputChanged(input: CharSequence?) {
        // Typing hides the disclaimer, rendering only while it is still visible, before the base
        // input handling runs.
        if ((viewState as CitiChatViewState).disclaimerVisible) {
            render((viewState as CitiChatViewState).copy(disclaimerVisible = false))
        }
        super.onMessageInputChanged(input)
        Timber.d("onMessageInputChanged")
    }

    override fun sendOutOfWorkingHoursMessageIfNeeded() {
        interactor.sendOutOfWorkingHoursMessageIfNeeded()
    }

    override fun setLastConsultantMessageAsRead() {
        interactor.setLastConsultantMessageAsRead()
    }

    fun onDisclaimerClicked() {
        render((viewState as CitiChatViewState).copy(disclaimerExpanded = !(viewState as CitiChatViewState).disclaimerExpanded))
    }

    fun onOpenSurveyClicked(surveyId: String) {
        interactor.openSurvey(surveyId)
    }

    fun onCancelSurveyClicked(surveyId: String) {
        interactor.cancelSurvey(surveyId)
    }

    fun onReturnToInteractionClicked() {
        interactor.backClicked()
    }

    fun resetLastReadMessageButtonClicked() {
        (interactor as? CitiChatInteractor)?.lastReadMessageButtonHidden = false
        (viewState as? CitiChatViewState)?.let {
            render(it.copy(lastReadMessageButtonHidden = false))
        }
    }

    /**
     * The flag is stored only when the interactor is a CitiChatInteractor, otherwise the initial
     * model falls back to false.
     */
    fun onLastReadMessageButtonClicked() {
        (interactor as? CitiChatInteractor)?.lastReadMessageButtonHidden = true
        (viewState as? CitiChatViewState)?.let {
            render(it.copy(lastReadMessageButtonHidden = true))
        }
    }

    override fun getInitialModel(): ChatModel = ChatInitialModel(interactor.isUploadAvailable(), interactor.getChatMode(), interactor.isDisclaimerActive(), (interactor as? CitiChatInteractor)?.lastReadMessageButtonHidden ?: false)

    override fun processModel(model: ChatModel): BaseChatViewState {
        val state = viewState as CitiChatViewState
        Timber.d("processModel: $model")
        return if (model is ChatActionModel) {
            // actions update the view state themselves
            super.processAction(model)
            viewState
        } else CitiChatModelToViewStateMapper.map(state, model)
    }

}
