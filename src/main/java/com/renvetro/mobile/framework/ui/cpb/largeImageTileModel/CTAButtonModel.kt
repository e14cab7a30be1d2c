/*
 * Holds a button's tertiary style, defaulting to SMALL, plus nullable label and label role texts.
 */
package com.renvetro.mobile.framework.ui.cpb.largeImageTileModel

data class CTAButtonModel(
    var tertiaryStyle: TertiaryStyle? = TertiaryStyle.SMALL,
    var buttonLabelText: String?=null,
    var labelRoleText: String? = null
)
