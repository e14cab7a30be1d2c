package com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme

/**
 * Data class to hold accessibility configuration
 */
data class CCAccessibilityConfig(
    val isAccessibilityEnabled: Boolean
)
