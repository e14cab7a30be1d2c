/*
 * Presenter variant that sends action models to processAction and returns the unchanged viewState,
 * while all other models go through the chat-aware mapper. That mapper path needs viewState to be
 * a VideoViewState at runtime, or the cast throws.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor
import com.zennotor.vcc.android.feature.interactionView.video.presenter.LivebankVideoPresenter
import javax.inject.Inject

internal class CitiVideoPresenter @Inject constructor(
    override val interactor: VideoInteractor
) : LivebankVideoPresenter(interactor){

    override fun processModel(model: VideoModel): BaseVideoViewState {
        return if (model is VideoActionModel) {
            super.processAction(model)
            viewState
        } else {
            CitiVideoModelToViewStateMapper.map(viewState as VideoViewState, model)
        }
    }
}
