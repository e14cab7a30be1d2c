/*
 * Event wrapping a type-change payload and exposing its requested type.
 */
package com.zennotor.vcc.android.events.interaction.type

import com.zennotor.vcc.android.rest.ChangeInteractionTypeDTO
import com.zennotor.vcc.android.rest.InteractionType

data class ChangeInteractionTypeEvent(val dto: ChangeInteractionTypeDTO) {
    /**
     * Copied from dto at construction; equals and hashCode use only dto.
     */
    val newInteractionType: InteractionType

    init {
        newInteractionType = dto.newInteractionType
    }
}
