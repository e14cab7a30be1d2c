/*
 * Declares how customer and consultant avatars are supplied: current host and guest avatars, a
 * per-sender store of historical consultant avatars, downloads for historical chat messages, and
 * registration of avatar-change listeners.
 */
package com.zennotor.vcc.shared.interaction.avatars

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import io.reactivex.Single

/**
 * Provides avatars of the customer and the consultants.
 */
interface AvatarProvider {

    fun initialize()

    fun addHistorical(senderPublicId: String, avatarData: AvatarData?)

    /**
     * Lookup counterpart of addHistorical, keyed by sender public id; may return null.
     */
    fun getConsultantHistoricalAvatar(senderPublicId: String): AvatarData?

    val customerAvatar: AvatarData?

    val isConsultantGuestAvatarAvailable: Boolean
    val isConsultantHostAvatarAvailable: Boolean
    val isCustomerAvatarAvailable: Boolean

    val consultantHostAvatar: AvatarData?

    val consultantGuestAvatar: AvatarData?

    fun downloadHistoricalAvatar(message: ChatMessage): Single<ChatMessage>

    fun attachAvatarChangedListener(listener: AvatarChangedListener)

    fun detachAvatarChangedListener(listener: AvatarChangedListener)


    fun dispose()

}
