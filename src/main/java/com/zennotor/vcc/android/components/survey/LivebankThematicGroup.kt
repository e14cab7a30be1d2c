/*
 * Exposes an interaction configuration's entry type as the group name, read again on each access.
 */
package com.zennotor.vcc.android.components.survey

import com.zennotor.vcc.android.interaction.model.InteractionConfig

class LivebankThematicGroup(private val interactionConfig: InteractionConfig) : ThematicGroup {
    override val name: String get() = interactionConfig.entryType
}
