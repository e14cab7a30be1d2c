/*
 * Builds the body message for an unavailable interaction from the reason, the channel type,
 * configured text resources and out-of-working-hours state. WorkingHours and None prefer a
 * per-channel text resource and fall back to the channel's working-hours message, AllDay uses its
 * own per-channel resource, and Holiday prefers a configured holiday entry covering the current
 * moment. Every path except a matched holiday entry ends in replaceDateTag, which puts the
 * channel's working-hours value in place of the date placeholder.
 */
package com.zennotor.vcc.android.components.initializing.error

import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.UnavailableReason
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.Date

internal class UnavailableMessageProvider(
    private val outOfWorkingHoursStateProvider: OutOfWorkingHoursStateProvider,
    private val interactionObject: IInteractionObject,
    private val textResourcesProvider: ITextResourcesProvider,
    private val clientConfigurationProvider: IClientApplicationConfigurationProvider
) {

    fun getMessage(unavailableReason: UnavailableReason): String {
        return when (unavailableReason) {
            UnavailableReason.None,
            UnavailableReason.WorkingHours -> getOOWHMessage()
            UnavailableReason.AllDay -> getAllDayMessage()
            UnavailableReason.Holiday -> getHolidayMessage()
        }
    }

    private fun getOOWHMessage(): String {
        val interactionType = interactionObject.interactionType

        val key = when (interactionType) {
            InteractionType.Audio -> ApplicationTextResourcesKey.MobileOOWHMessageForAudio
            InteractionType.Video -> ApplicationTextResourcesKey.MobileOOWHMessageForVideo
            InteractionType.Chat -> ApplicationTextResourcesKey.MobileOOWHMessageForChat
        }

        // ifBlank makes an empty resource defer to the channel's working-hours message, and a
        // missing map entry becomes an empty string through orEmpty rather than null.
        return textResourcesProvider.getText(key).ifBlank {
            outOfWorkingHoursStateProvider.channelWorkingHoursMessages[interactionType]
                .orEmpty()
        }
            .replaceDateTag(interactionType)
    }

    private fun String.replaceDateTag(
        interactionType: InteractionType): String {
        // When no working hours are known for the channel, the elvis return exits with the text
        // unchanged before replace runs, so a null map value never reaches the string.
        return replace("<date>", outOfWorkingHoursStateProvider.channelWorkingHours[interactionType] ?: return this)
    }

    private fun getAllDayMessage(): String {
        val interactionType = interactionObject.interactionType

        val key = when (interactionType) {
            InteractionType.Audio -> ApplicationTextResourcesKey.MobileOOWHUnavailableMessageForAudio
            InteractionType.Video -> ApplicationTextResourcesKey.MobileOOWHUnavailableMessageForVideo
            InteractionType.Chat -> ApplicationTextResourcesKey.MobileOOWHUnavailableMessageForChat
        }

        return textResourcesProvider.getText(key).replaceDateTag(interactionType)
    }

    private fun getHolidayMessage(): String {
        val date = Date()
        // The last holiday covering the current moment wins
        return clientConfigurationProvider.getHolidayList()?.lastOrNull {
            // Both bounds are strict, so a moment exactly equal to from or to matches no holiday,
            // and a null list or no match falls through to the run block.
            date.after(it.from) && date.before(it.to)
        }?.messageText ?: run {
            val interactionType = interactionObject.interactionType
            val textKey = when (interactionType) {
                InteractionType.Audio -> ApplicationTextResourcesKey.MobileOOWHMessageForAudio
                InteractionType.Video -> ApplicationTextResourcesKey.MobileOOWHMessageForVideo
                InteractionType.Chat -> ApplicationTextResourcesKey.MobileOOWHMessageForChat
            }
            // A non-blank channel-wide unavailable message overrides the per-channel text
            // resource, and in both branches the date placeholder is then filled.
            val channelUnavailableMessage = outOfWorkingHoursStateProvider.channelUnavailableMessage.orEmpty()
            if (channelUnavailableMessage.isBlank()) {
                textResourcesProvider.getText(textKey).replaceDateTag(interactionType)
            } else {
                channelUnavailableMessage.replaceDateTag(interactionType)
            }
        }
    }
}
