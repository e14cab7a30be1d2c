package com.renvetro.mobile.framework.ui.utils

/**
 * Enum to help in the Context of Top and Bottom inset handling
 * */
enum class WindowInsetsTypes {
    /**
     * Selects whether the top inset, the bottom inset, or both are applied.
     */
    TOP_ONLY,
    BOTTOM_ONLY,
    TOP_AND_BOTTOM
}
