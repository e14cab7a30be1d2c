/*
 * Carries the interaction types before and after a transfer, plus subject id and audio/video
 * flags.
 */
package com.zennotor.vcc.android.interaction.model

import com.zennotor.vcc.android.rest.InteractionType

data class TransferInfo(
    val oldInteractionType: InteractionType,
    val newInteractionType: InteractionType,
    val subjectId: String,
    val withAudio: Boolean,
    val withVideo: Boolean
)
