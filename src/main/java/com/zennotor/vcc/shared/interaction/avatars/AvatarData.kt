package com.zennotor.vcc.shared.interaction.avatars

/**
 * Stores binary data for avatar in three sizes.
 */
class AvatarData(
    private val largeImage: ByteArray? = null,
    private val mediumImage: ByteArray? = null,
    private val smallImage: ByteArray? = null
) {
    /**
     * Get avatar raw data for selected size.
     * To check whether all image sizes are available use [isAvailable].
     */
    fun getImageBuffer(size: AvatarImageSize): ByteArray? {
        // Each size may be null independently of the others.
        return when(size) {
            AvatarImageSize.Small -> smallImage
            AvatarImageSize.Medium -> mediumImage
            AvatarImageSize.Large -> largeImage
        }
    }

    /**
     * Check if all images are available.
     */
    fun isAvailable(): Boolean {
        // A partial set, such as only the small image, reports false.
        return largeImage != null && mediumImage != null && smallImage != null
    }
}
