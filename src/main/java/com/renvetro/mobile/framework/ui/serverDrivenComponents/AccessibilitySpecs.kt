/*
 * Holds a component's accessibility settings; accessible defaults to true.
 */
package com.renvetro.mobile.framework.ui.serverDrivenComponents

data class AccessibilitySpecs(
    val accessible: Boolean = true,
    val voiceOverText: String?,
    val voiceOverHint: String?
)
