package com.renvetro.mobile.framework.ui.cpb

/*
Summary :
This Sealed class is used to represent different tertiary styles.
*/

sealed class TERTIARY_STYLE {
    /**
     * There are only two sizes here, with no MEDIUM unlike ProgressType and MainValueStyle.
     */
    object SMALL : TERTIARY_STYLE()
    object LARGE : TERTIARY_STYLE()
}
