package com.renvetro.mobile.framework.ui.cpb

/*
Summary :
This Sealed class is used to represent different main value styles.
*/

sealed class MainValueStyle {
    /**
     * Adding an object here forces every exhaustive when over MainValueStyle to change.
     */
    object LARGE: MainValueStyle()
    object MEDIUM: MainValueStyle()
    object SMALL: MainValueStyle()
}
