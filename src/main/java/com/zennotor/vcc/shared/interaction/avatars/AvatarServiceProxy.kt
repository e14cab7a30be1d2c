package com.zennotor.vcc.shared.interaction.avatars

import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import io.reactivex.Single

/**
 * Communicates with the server in order to fetch an avatar.
 */
interface AvatarServiceProxy {

    /**
     * Downloads an avatar from the server.
     */
    fun downloadAvatar(
        avatarServiceType: AvatarServiceType,
        request: Any? = null
    ): Single<DownloadAvatarResponse>

    /**
     * Selects which lookup downloadAvatar performs; its request argument defaults to null.
     */
    enum class AvatarServiceType {
        DEFAULT, SPECIFIC, CONFERENCE, HISTORICAL
    }
}
