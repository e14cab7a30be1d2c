/*
 * Defines what a selection page supplies: its content, registration and terms flags, and menu
 * items built from that content.
 */
package com.renvetro.mobile.pt3.starter.sqr_reg.fragment

internal interface WarningPageContent {
    fun getSelectionContent(): SQRSelectionContent
    fun isRegistration(): Boolean
    fun isTermsRequired(): Boolean
    fun buildMenuItems(content: SQRSelectionContent): List<SQRMenuItem>
}
