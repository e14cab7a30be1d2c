/*
 * Six variants: default, or combinations of image, tag, text link and CTA button.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

enum class NBOVariant {
    NBO_DEFAULT,
    NBO_WITH_TEXT_LINK,
    NBO_WITH_IMAGE,
    NBO_WITH_IMAGE_TEXT_LINK,
    NBO_WITH_TAG_TEXT_LINK,
    NBO_WITH_IMAGE_CTA_BUTTON
}
