/*
 * View state for the same interaction-type pair as the model; by default the current type is Chat
 * and the new type is Audio.
 */
package com.zennotor.vcc.android.feature.interactionView.upgrade

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState
import com.zennotor.vcc.android.rest.InteractionType

data class UpgradeViewState(
    val currentInteractionType: InteractionType = InteractionType.Chat,
    val newInteractionType: InteractionType = InteractionType.Audio,
) : ViewState
