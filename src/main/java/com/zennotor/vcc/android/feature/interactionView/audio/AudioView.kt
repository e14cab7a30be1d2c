/*
 * Declares the audio call view that renders BaseAudioViewState, with optional no-op timer and
 * consultant-info hooks.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpView

interface AudioView: MvpView<BaseAudioViewState> {

	fun onTimerUpdated(duration: String, seconds: Long) {}
	fun onChangeConsultantInfo(name: String, title: String) {}

}
