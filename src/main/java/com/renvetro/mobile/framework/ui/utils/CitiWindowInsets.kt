package com.renvetro.mobile.framework.ui.utils

/**
 * Data class that holds Window insets
 * */
data class CitiWindowInsets(
    val topInsetInPx: Int,
    val bottomInsetInPx: Int
)
