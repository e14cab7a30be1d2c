/*
 * Choice to keep the interaction type or switch to audio or chat.
 */
package com.zennotor.vcc.android.components.initializing.viewcontrol.models

enum class ChangeInteractionTypeDecision {
    DontChange,
    ChangeToAudio,
    ChangeToChat
}
