/*
 * Extensions linking chat messages and download responses to AvatarProvider. findAvatarData picks
 * the avatar for a message's sender and also records the current host or guest avatar under that
 * sender's id, so later historical lookups can find it. imageBufferEquals compares avatars size by
 * size, and mapToAvatar turns a possibly null response into AvatarData.
 */
package com.zennotor.vcc.shared.interaction.avatars

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.PartyRole
import timber.log.Timber

fun ChatMessage.findAvatarData(avatarProvider: AvatarProvider, partyData: PartyData?): AvatarData? {
    var result: AvatarData? = null
    this.partyPublicId?.also { senderPublicId ->
        val role = partyData?.role

        if (senderPublicId.isNotEmpty()) {
            // Live messages with a known role take the current host or guest avatar; historical
            // messages, or messages without party data, use the per-sender historical store.
            if (!this.isHistorical && role != null) {
                when (role) {
                    PartyRole.Agent -> {
                        result = avatarProvider.consultantHostAvatar
                    }
                    PartyRole.AgentGuest -> {
                        result = avatarProvider.consultantGuestAvatar
                    }
                    else -> {
                        Timber.w("Not supported party role: $role")
                    }
                }
            } else {
                result = avatarProvider.getConsultantHistoricalAvatar(senderPublicId)
            }
        }
        // Runs even for an empty sender id and for historical messages; a null partyPublicId skips
        // the whole block and returns null.
        when (role) {
            PartyRole.Agent -> {
                avatarProvider.addHistorical(senderPublicId, avatarProvider.consultantHostAvatar)
            }
            PartyRole.AgentGuest -> {
                avatarProvider.addHistorical(senderPublicId, avatarProvider.consultantGuestAvatar)
            }
            else -> {
            }
        }
    }
    return result
}

fun AvatarData?.imageBufferEquals(other: AvatarData): Boolean {
    // With a null receiver each contentEquals compares a null buffer, which matches only when
    // other's buffer of that size is also null.
    return this?.getImageBuffer(AvatarImageSize.Small).contentEquals(other.getImageBuffer(AvatarImageSize.Small)) &&
            this?.getImageBuffer(AvatarImageSize.Medium).contentEquals(other.getImageBuffer(AvatarImageSize.Medium)) &&
            this?.getImageBuffer(AvatarImageSize.Large).contentEquals(other.getImageBuffer(AvatarImageSize.Large))
}

fun DownloadAvatarResponse?.mapToAvatar(): AvatarData {
    return if (this == null) {
        // A null response gives an AvatarData with no images, whose isAvailable is false.
        AvatarData()
    } else {
        AvatarData(
            largeImage = this.largeImage,
            mediumImage = this.mediumImage,
            smallImage = this.smallImage
        )
    }
}
