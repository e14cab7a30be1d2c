/*
 * Two image size choices: SMALL or MEDIUM.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

enum class NBOImageStyle {
    SMALL,
    MEDIUM
}
