/*
 * Holds one menu entry: its text, value, icon resource, position and click action.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

internal data class SQRMenuItem(
    val label: String,
    val value: String,
    val iconRes: Int,
    val index: Int,
    val onClick: () -> Unit,
)
