/*
 * Offers @JvmStatic avatar-rendering entry points for Java callers, with both overloads forwarding
 * into AvatarRenderer.
 */
package com.zennotor.util

import android.content.Context
import android.graphics.Bitmap
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

object AvatarUtils {
    /**
     * Fixes the message-avatar scale type by routing through renderMessageAvatar, which calls the
     * overload below.
     */
    @JvmStatic
    fun renderAvatar(context: Context, data: AvatarData?): Bitmap? =
        AvatarRenderer.renderMessageAvatar(context, data)

    @JvmStatic
    fun renderAvatar(
        context: Context,
        data: AvatarData?,
        type: BitmapHelper.BitmapScaleType
    ): Bitmap? =
        AvatarRenderer.decodeAvatar(context, data, type)
}
