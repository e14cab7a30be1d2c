/*
 * Chooses the title text for an unavailable interaction by mapping the reason and the interaction
 * object's channel type to a text resource key. Holiday, None and WorkingHours share the
 * out-of-working-hours titles, while AllDay uses the separate unavailable titles. The resolved
 * text is returned as is, with no blank fallback and no placeholder replacement, unlike the
 * message and button texts.
 */
package com.zennotor.vcc.android.components.initializing.error

import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.UnavailableReason
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

internal class UnavailableTitleProvider(
    private val interactionObject: IInteractionObject,
    private val textResourcesProvider: ITextResourcesProvider
) {

    fun getTitle(unavailableReason: UnavailableReason): String {
        return when (unavailableReason) {
            UnavailableReason.Holiday,
            UnavailableReason.None,
            UnavailableReason.WorkingHours -> getWorkingHoursTitle()
            UnavailableReason.AllDay -> getAllDayTitle()
        }
    }

    private fun getWorkingHoursTitle(): String {

        // This when expression has no else branch, so it must cover Audio, Video and Chat
        // exhaustively, and adding an InteractionType value stops compilation until a key is
        // chosen for it.
        val key = when (interactionObject.interactionType) {
            InteractionType.Audio -> ApplicationTextResourcesKey.MobileOOWHTitleForAudio
            InteractionType.Video -> ApplicationTextResourcesKey.MobileOOWHTitleForVideo
            InteractionType.Chat -> ApplicationTextResourcesKey.MobileOOWHTitleForChat
        }

        return textResourcesProvider.getText(key)
    }

    private fun getAllDayTitle(): String {
        val key = when (interactionObject.interactionType) {
            InteractionType.Audio -> ApplicationTextResourcesKey.MobileOOWHUnavailableTitleForAudio
            InteractionType.Video -> ApplicationTextResourcesKey.MobileOOWHUnavailableTitleForVideo
            InteractionType.Chat -> ApplicationTextResourcesKey.MobileOOWHUnavailableTitleForChat
        }

        return textResourcesProvider.getText(key)
    }
}
