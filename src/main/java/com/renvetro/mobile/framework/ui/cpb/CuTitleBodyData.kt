/*
 * Holds one row's settings for CuTitleBodyAdapter; every field is optional and can be changed.
 */
package com.renvetro.mobile.framework.ui.cpb

data class CuTitleBodyData(
    var text: String? = null,
    var number: Boolean? = null,
    var bullet: Boolean? = null,
    var background: BodyBackground? = null,
    var textSize: TextSizeValue? = null,
    var variant: CuTitleBodyVariation? = null,
)
