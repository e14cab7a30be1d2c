/*
 * Event that copies a BeginTransferDTO's post-transfer interaction type and subject id into
 * mutable properties; data-class equality compares only the dto.
 */
package com.zennotor.vcc.android.events.transfer

import com.zennotor.vcc.android.rest.BeginTransferDTO
import com.zennotor.vcc.android.rest.InteractionType

data class InteractionBeginTransferEvent(private val dto: BeginTransferDTO) {
    var interactionTypeAfterTransfer: InteractionType = dto.interactionTypeAfterTransfer
    var subjectId: String = dto.subjectId
}
