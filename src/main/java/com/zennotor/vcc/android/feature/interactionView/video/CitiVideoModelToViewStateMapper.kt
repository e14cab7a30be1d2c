/*
 * Maps video models onto a VideoViewState. A ChatOpened model clears the file-receiving,
 * chat-message and upload-request flags, and every other model is passed to the base mapper.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.android.feature.interactionView.video.mapper.BaseVideoModelToViewStateMapper

object CitiVideoModelToViewStateMapper {

   fun map(currentViewState: VideoViewState, model: VideoModel) = when (model) {
        is ChatOpened -> currentViewState.copy(newFileReceiving = false,
            newChatMessage = false,
            uploadRequestNotification = false)
        else -> BaseVideoModelToViewStateMapper.map(currentViewState, model)
    }
}
