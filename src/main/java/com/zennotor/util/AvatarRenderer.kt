/*
 * Decodes an avatar's large image buffer into a Bitmap through BitmapHelper at a given scale type.
 * The message path goes out to AvatarUtils and back into decodeAvatar, so both callers share one
 * decoding routine.
 */
package com.zennotor.util

import android.content.Context
import android.graphics.Bitmap
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarImageSize
import timber.log.Timber

internal object AvatarRenderer {
    fun renderMessageAvatar(context: Context, avatarData: AvatarData?): Bitmap? =
        AvatarUtils.renderAvatar(context, avatarData, BitmapHelper.BitmapScaleType.MessageAvatar)

    fun decodeAvatar(
        context: Context,
        avatarData: AvatarData?,
        scaleType: BitmapHelper.BitmapScaleType
    ): Bitmap? {
        // Stays null when avatarData or its Large buffer is null, or when decoding throws; the
        // exception is logged, not rethrown.
        var bitmap: Bitmap? = null

        if (avatarData != null) {
            val imageBuffer: ByteArray? = avatarData.getImageBuffer(AvatarImageSize.Large)

            if (imageBuffer != null) {
                try {
                    bitmap = BitmapHelper.getBitmap(context, imageBuffer, scaleType, true)
                } catch (e: Exception) {
                    Timber.e("error on decoding consultant message avatar bitmap:%s", e.message)
                }
            }
        }

        return bitmap
    }
}
