package com.zennotor.vcc.android.feature.interactionView.chat

/**
 * Action indicating that input text field was filled.
 */
internal data class InputTextFilledAction(
    val inputText: String?
) : ChatActionModel
