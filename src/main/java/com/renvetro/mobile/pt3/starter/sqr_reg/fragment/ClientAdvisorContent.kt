/*
 * Immutable holder for the six display strings of a client advisor consent screen.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

internal data class ClientAdvisorContent(
    val title: String,
    val description: String,
    val tncDescription: String,
    val tncLabel: String,
    val continueButtonText: String,
    val cancelButtonText: String
)
