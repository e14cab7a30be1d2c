package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that message input panel visibility has been changed.
 */
internal data class InputVisibilityChanged(
    val visible: Boolean
) : ChatActionModel
