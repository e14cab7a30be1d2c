package com.renvetro.mobile.framework.ui.cpb

/*
Summary :
This Sealed class is used to represent different Progress types.
*/

sealed class ProgressType {
    /**
     * Exhaustive when expressions over ProgressType must be updated whenever an object is added.
     */
    object LARGE : ProgressType()
    object MEDIUM : ProgressType()
    object SMALL : ProgressType()
}
