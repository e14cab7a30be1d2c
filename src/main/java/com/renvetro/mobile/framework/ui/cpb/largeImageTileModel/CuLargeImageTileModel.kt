/*
 * Carries what one large image tile shows: a local or URL image with an error fallback, several
 * texts and a tag, two call-to-action buttons, and favorite and play icon listeners.
 */
package com.renvetro.mobile.framework.ui.cpb.largeImageTileModel

import android.view.View

/**
 * Every property is a nullable var with a default, so callers set only what they need, and
 * changing one after construction also changes equals and hashCode.
 */
data class CuLargeImageTileModel(
    var imageLocalRes: Int? = null,
    var loadImageFromUrl: Boolean? = false,
    var imageUrl: String? = null,
    var errorImage: Int? = null,
    var imageAccessibilityText: String? = null,
    var categoryText: String? = null,
    var headerText: String? = null,
    var descriptionText: String? = null,
    var cuTagText: String? = null,
    var cuTagType: String? = null,
    var ctaButtonModel: CTAButtonModel? = null,
    var onCtaIconClickListener: View.OnClickListener? = null,
    var onFavoriteIconClickListener: View.OnClickListener? = null,
    var onPlayIconClickListener: View.OnClickListener? = null,
    var isFavoriteIconVisible: Boolean? = true,
    var isPlayIconVisible: Boolean? = true,
    var accessibilityTexts: AccessibilityTexts? = null,
    var ctaButtonModel2: CTAButtonModel? = null,
    var onCtaIconClickListener2: View.OnClickListener? = null,
    var hideImageFromTile: Boolean? = false
)
