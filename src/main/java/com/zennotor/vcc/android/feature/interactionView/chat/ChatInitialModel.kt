/*
 * Immutable ChatModel value bundling upload-button visibility, session mode and disclaimer flag.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider

data class ChatInitialModel(
        val showUploadButton: Boolean,
        val sessionMode: SessionProvider.SessionMode,
        val disclaimerActive: Boolean,
        val lastReadMessageButtonHidden: Boolean = false
) : ChatModel
