package com.renvetro.mobile.framework.ui.utils

/**
 * Data class that holds Window insets
 * */
data class CitiWindowInsetInfo(
    val topInset: Int,
    val bottomInset: Int,
    val isImeVisible: Boolean,
    val imeInset: Int
)
