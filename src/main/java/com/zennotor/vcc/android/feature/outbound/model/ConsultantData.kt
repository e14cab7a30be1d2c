/*
 * Holds a consultant's fixed full name plus a mutable, optional role and avatar.
 */
package com.zennotor.vcc.android.feature.outbound.model

import com.zennotor.vcc.shared.interaction.avatars.AvatarData

data class ConsultantData(
        val fullname: String,
        var role: String?,
        var avatar: AvatarData?
)
