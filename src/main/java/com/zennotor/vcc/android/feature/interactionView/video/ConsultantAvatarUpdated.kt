/*
 * Action model carrying a host or guest avatar, whose data may be null.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.shared.interaction.avatars.AvatarData

internal data class ConsultantAvatarUpdated(
        val avatarType: AvatarType,
        val avatarData: AvatarData?
)  : VideoActionModel
