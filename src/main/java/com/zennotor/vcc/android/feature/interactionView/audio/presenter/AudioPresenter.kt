/*
 * Base presenter contract for the audio call screen. It ties the MVP base to the audio view,
 * view-state, interactor and model types, and also receives the view's button callbacks and
 * actions, while subclasses do the handling.
 */
package com.zennotor.vcc.android.feature.interactionView.audio.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.ActionsListener
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor
import com.zennotor.vcc.android.feature.interactionView.audio.AudioModel
import com.zennotor.vcc.android.feature.interactionView.audio.AudioView
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewListener
import com.zennotor.vcc.android.feature.interactionView.audio.AudioViewState
import com.zennotor.vcc.android.feature.interactionView.audio.BaseAudioViewState

abstract class AudioPresenter :
    BaseMvpPresenter<AudioView, BaseAudioViewState, AudioInteractor, AudioModel>(),
    AudioViewListener, ActionsListener {
    /**
     * Starts as a default AudioViewState. LivebankAudioPresenter casts it back to AudioViewState
     * when mapping models, so it must keep that type.
     */
    override var viewState: BaseAudioViewState = AudioViewState()

    abstract fun onBackButtonClicked()
}
