/*
 * An MVP model that pairs the current interaction type with the new type it changes to.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade

import com.zennotor.vcc.android.architecture.mvp.contracts.Model
import com.zennotor.vcc.android.rest.InteractionType

internal data class UpgradeModel(
    val currentInteractionType: InteractionType,
    val newInteractionType: InteractionType
) : Model
