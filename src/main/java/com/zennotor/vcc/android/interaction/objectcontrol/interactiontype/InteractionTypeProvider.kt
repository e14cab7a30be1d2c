/*
 * Exposes the current interaction type, a stream of its changes, and a flag marking whether it
 * changed.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactiontype

import com.zennotor.vcc.android.rest.InteractionType
import io.reactivex.Observable

interface InteractionTypeProvider {
    val typeChangesStream: Observable<InteractionType>
    var type: InteractionType
    var hasChanged: Boolean
}
