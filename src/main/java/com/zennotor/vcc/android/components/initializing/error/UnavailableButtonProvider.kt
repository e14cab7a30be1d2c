/*
 * Picks the caption for the close button shown when an interaction cannot start, based on the
 * unavailability reason and the interaction object's channel type. Holidays use the generic close
 * caption, while the other reasons look up a per-channel text and fall back to a disclaimer text
 * when that lookup is blank.
 */
package com.zennotor.vcc.android.components.initializing.error

import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.android.rest.UnavailableReason
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject

internal class UnavailableButtonProvider(
    private val interactionObject: IInteractionObject,
    private val textResourcesProvider: ITextResourcesProvider
) {

    fun getButtonText(unavailableReason: UnavailableReason): String {
        return when (unavailableReason) {
            UnavailableReason.None,
            UnavailableReason.AllDay,
            UnavailableReason.WorkingHours -> getTextForInteractionType()
            UnavailableReason.Holiday ->
                textResourcesProvider.getText(ApplicationTextResourcesKey.CloseButtonCaption)
        }
    }

    private fun getTextForInteractionType(): String {
        return textResourcesProvider.getText(when (interactionObject.interactionType) {
            InteractionType.Audio -> ApplicationTextResourcesKey.MobileOOWHCloseButtonForAudio
            InteractionType.Video -> ApplicationTextResourcesKey.MobileOOWHCloseButtonForVideo
            InteractionType.Chat -> ApplicationTextResourcesKey.CloseButtonCaption
        }).ifBlank {
            textResourcesProvider.getText(ApplicationTextResourcesKey.CloseOutOfWorkingHoursDisclaimer)
        }
    }

}
