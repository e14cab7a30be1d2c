/*
 * Pairs the initialized interaction data with its participant list, both required, though the list
 * may be empty.
 */
package com.zennotor.vcc.android.events.interaction.initialization

import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.Participant

data class InteractionInitializedEvent(
    val interactionInitializedDTO: InteractionInitializedDTO,
    val participant: List<Participant>
)
