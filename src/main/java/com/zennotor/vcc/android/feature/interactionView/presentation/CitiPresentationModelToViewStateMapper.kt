/*
 * Turns a presentation model into the next view state. Opening the chat clears the message,
 * file-info and file-receiving flags and leaves newFileReceived and every other field unchanged,
 * while any other model goes to the base mapper.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

import com.zennotor.vcc.android.feature.interactionView.presentation.mapper.BasePresentationModelToViewStateMapper

object CitiPresentationModelToViewStateMapper {
    fun map(currentViewState: PresentationViewState,
            model: PresentationModel): PresentationViewState {
        return when (model) {
            is ChatOpened -> return currentViewState.copy(newFileInfoReceived = false,
                newFileReceiving = false,
                newChatMessage = false)
            else -> return BasePresentationModelToViewStateMapper.map(currentViewState, model)
        }
    }
}
