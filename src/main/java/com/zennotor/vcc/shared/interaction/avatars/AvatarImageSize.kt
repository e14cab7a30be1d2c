package com.zennotor.vcc.shared.interaction.avatars

/**
 * Helper enum storing avatar images sizes.
 */
enum class AvatarImageSize {
    /**
     * Declared smallest to largest, so ordinal order follows image size.
     */
    Small, Medium, Large;
}
