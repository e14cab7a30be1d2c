/*
 * Defines the upgrade contract: attached listeners are told about a suggested interaction type,
 * the user's accept or decline is reported back, and isUpgradeRunning tells whether a suggestion
 * is still pending.
 */
package com.zennotor.vcc.android.interaction.upgrade

import com.zennotor.vcc.android.components.interaction.callbacks.InteractionChangedListener
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.events.EventsSubscriber

interface UpgradeController : EventsSubscriber {
    /**
     * In LivebankUpgradeController, reading either type before a request has arrived throws.
     */
    val suggestedInteractionType: InteractionType
    val currentInteractionType: InteractionType

    fun attachInteractionChangedListener(listener: InteractionChangedListener)
    fun detachInteractionChangedListener(listener: InteractionChangedListener)

    fun acceptInteractionChange()
    fun declineInteractionChange()

    fun isUpgradeRunning(): Boolean
}
