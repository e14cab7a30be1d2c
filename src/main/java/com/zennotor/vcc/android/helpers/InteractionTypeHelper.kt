/*
 * Picks a text key for the interaction type and returns whatever the given provider holds for that
 * key, so the label comes from the text resources rather than from the enum.
 */
package com.zennotor.vcc.android.helpers

import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider

/** Names an interaction type with the server's text for it. */
object InteractionTypeHelper {
    @JvmStatic
    fun toString(interactionType: InteractionType?, textResourcesProvider: ITextResourcesProvider): String =
        textResourcesProvider.getText(
            when (interactionType) {
                InteractionType.Audio -> ApplicationTextResourcesKey.InteractionTypesAudioDescription
                // Every other value, null included, falls to the chat description key below.
                InteractionType.Video -> ApplicationTextResourcesKey.InteractionTypesVideoDescription
                else -> ApplicationTextResourcesKey.InteractionTypesChatDescription
            }
        )
}
