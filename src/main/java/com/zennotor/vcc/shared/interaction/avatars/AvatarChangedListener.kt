package com.zennotor.vcc.shared.interaction.avatars

/**
 * Told when an avatar of the consultant (host or guest) or of the client changed.
 */
interface AvatarChangedListener {
    fun onConsultantHostAvatarChanged() {}

    fun onConsultantGuestAvatarChanged() {}

    fun onClientAvatarChanged() {}
}
