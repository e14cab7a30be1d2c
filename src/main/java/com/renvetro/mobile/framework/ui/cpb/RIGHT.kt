package com.renvetro.mobile.framework.ui.cpb

/*
Summary :
This Sealed class is used to represent different types of components that can be aligned to the right of a list item.
*/

sealed class RIGHT {
    /**
     * These are singleton objects without data, so is and == checks on RIGHT agree.
     */
    object CHEVRON : RIGHT()
    object NO_VALUE : RIGHT()
    object SELECTION : RIGHT()
    object TOGGLE_SWITCH : RIGHT()
    object ACCORDIAN : RIGHT()
    object ICON: RIGHT()
    object TERTIARY_BUTTON: RIGHT()
}
