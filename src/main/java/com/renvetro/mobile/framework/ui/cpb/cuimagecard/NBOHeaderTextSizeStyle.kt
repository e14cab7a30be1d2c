/*
 * Two header text size choices: SMALL or MEDIUM.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

enum class NBOHeaderTextSizeStyle {
    SMALL,
    MEDIUM
}
