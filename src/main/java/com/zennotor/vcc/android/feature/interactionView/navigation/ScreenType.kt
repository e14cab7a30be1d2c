/*
 * The kinds of screen an interaction can show.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

enum class ScreenType {
    CHAT,
    AUDIO,
    VIDEO,
    PRESENTATION,
    PRESENTATION_CHAT,
    HOLD,
    UPGRADE;

    /**
     * True for both presentation variants, with or without chat.
     */
    fun isPresentation(): Boolean {
        return this == PRESENTATION || this == PRESENTATION_CHAT
    }
}
