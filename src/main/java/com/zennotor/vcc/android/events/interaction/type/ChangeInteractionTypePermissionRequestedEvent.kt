/*
 * Event marking that permission to change the interaction type was requested.
 */
package com.zennotor.vcc.android.events.interaction.type

import com.zennotor.vcc.android.rest.ChangeInteractionTypeDTO
import com.zennotor.vcc.android.rest.InteractionType

data class ChangeInteractionTypePermissionRequestedEvent(val dto: ChangeInteractionTypeDTO) {
    /**
     * Taken from dto in init; it is not part of equality.
     */
    val newInteractionType: InteractionType

    init {
        newInteractionType = dto.newInteractionType
    }
}
