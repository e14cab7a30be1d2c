/*
 * Folds each incoming audio model into the Citi view state. That state pairs a header string with
 * a base audio view state, and the shared base mapper keeps updating the base state for every
 * model.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.android.feature.interactionView.audio.mappers.BaseAudioModelToViewStateMapper

object CitiAudioModelToViewStateMapper {
    fun map(currentViewState: CitiAudioViewState, model: AudioModel): CitiAudioViewState {
        return when (model) {
            is ConferenceStarted -> {
                // A null headerText clears the header to an empty string. The model is also passed
                // to the base mapper.
                currentViewState.copy(header = model.headerText ?: "",
                    baseAudioViewState = BaseAudioModelToViewStateMapper.map(currentViewState.baseAudioViewState, model))
            }

            is CitiAudioInitialModel -> {
                // The base mapper takes an AudioInitialModel, so the Citi model is repacked
                // without its header. The header is set on the Citi state instead.
                val baseModel = AudioInitialModel(model.microphone,
                    model.speakerphone,
                    model.consultantHostAvatarData,
                    model.consultantGuestAvatarData,
                    model.receivedMessage,
                    model.receivedFileInfo,
                    model.receivingFile,
                    model.updateMessage,
                    model.uploadRequestNotification,
                    model.recordingState)
                currentViewState.copy(header = model.header,
                                        baseAudioViewState = BaseAudioModelToViewStateMapper.map(currentViewState.baseAudioViewState,
                                                                                                 baseModel))
            }

            else -> {
                // Any other model leaves the header unchanged and only updates the base state.
                currentViewState.copy(baseAudioViewState = BaseAudioModelToViewStateMapper.map(currentViewState.baseAudioViewState, model))
            }
        }
    }
}
