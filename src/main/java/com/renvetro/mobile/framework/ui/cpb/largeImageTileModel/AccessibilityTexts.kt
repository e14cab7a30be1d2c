/*
 * Groups optional accessibility labels, role texts and an image-importance flag for a large image
 * tile's icons, image, card and header.
 */
package com.renvetro.mobile.framework.ui.cpb.largeImageTileModel

/**
 * Every property defaults to null.
 */
data class AccessibilityTexts(
    var favoriteIconAccessibilityText: String? = null,
    var playIconAccessibilityText: String? = null,
    var imageAccessibilityText: String? = null,
    var isImageAccessibilityImportant: Boolean? = null,
    var largeImageTileCardAccessibilityText: String? = null,
    var largeImageTileCardRoleText: String? = null,
    var headerRoleText: String? = null,
    var cuTagAccessibilityText: String? = null
)
