/*
 * Describes one dropdown entry by identifier, checked state and label.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

data class DropDownViewData(
    val identifier: String,
    val isChecked: Boolean,
    val labelContent: LabelContent,
    val contentDesc: String? = null
)
