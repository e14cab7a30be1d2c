/*
 * Names three button styles: primary, secondary and tertiary.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

enum class ButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
