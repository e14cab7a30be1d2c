/*
 * Callbacks for interaction type changes that carry the previous type, for general changes, for
 * clearing chat notifications and for asking the user.
 */
package com.zennotor.vcc.android.components.interaction.callbacks

import com.zennotor.vcc.android.rest.InteractionType

interface InteractionChangedListener
{
    fun updateInteractionType(interactionType: InteractionType, previousInteractionType: InteractionType)

    fun onInteractionChanged()

    fun clearAllNewChatMessageNotifications()

    fun askUserForInteractionTypeChange(interactionType: InteractionType)
}
