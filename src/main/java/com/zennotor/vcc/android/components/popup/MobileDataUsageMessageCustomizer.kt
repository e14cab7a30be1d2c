/*
 * Fills a dialog's message with the disclaimer about mobile data use when the device is not on
 * Wi-Fi, looked up through the component's text resources provider.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class MobileDataUsageMessageCustomizer(private val component: CitiPopupRenderingComponent) {

    fun configureMessage(messageCustomization: MessageCustomization) {
        // The text is looked up on each call, so it follows whatever the provider returns at that
        // moment.
        messageCustomization.text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimer)
    }
}
