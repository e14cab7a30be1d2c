package com.zennotor.vcc.android.feature.interactionView.video.presenter

import com.zennotor.vcc.android.architecture.mvp.common.BaseMvpPresenter
import com.zennotor.vcc.android.feature.interactionView.video.BaseVideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.VideoModel
import com.zennotor.vcc.android.feature.interactionView.video.VideoView
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewListener
import com.zennotor.vcc.android.feature.interactionView.video.VideoViewState
import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor

/** The video call presenter: the video view's buttons, over the video interactor's models. */
abstract class VideoPresenter :
    BaseMvpPresenter<VideoView, BaseVideoViewState, VideoInteractor, VideoModel>(),
    VideoViewListener {
    /** Starts as a plain VideoViewState; the mappers cast viewState to it. */
    override var viewState: BaseVideoViewState = VideoViewState()
}
