/*
 * Chat action reporting that the avatar of the given type changed, where the avatar data may be
 * null.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

internal data class AvatarChangedAction(
    val avatarType: AvatarType,
    val avatarData: AvatarData?
) : ChatActionModel
