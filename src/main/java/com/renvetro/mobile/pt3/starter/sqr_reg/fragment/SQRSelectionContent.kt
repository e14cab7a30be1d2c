/*
 * Carries a selection screen's heading, description, two labelled values, return-to-login label,
 * and terms text with its URL.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

internal data class SQRSelectionContent(
    val heading: String,
    val description: String,
    val label1: String,
    val value1: String,
    val label2: String,
    val value2: String,
    val returnToLoginLabel: String,
    val tncText: String,
    val tncUrl: String,
)
