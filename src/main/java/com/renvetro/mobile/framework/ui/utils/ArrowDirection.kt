package com.renvetro.mobile.framework.ui.utils

/** Where a tooltip's arrow points from, relative to the tooltip box. */
enum class ArrowDirection {
    TOP, TOP_CENTER, BOTTOM, BOTTOM_CENTER, LEFT, LEFT_CENTER, RIGHT, RIGHT_CENTER
}
