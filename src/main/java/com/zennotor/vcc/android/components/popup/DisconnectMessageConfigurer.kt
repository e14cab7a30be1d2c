/*
 * Sets the disconnect confirmation body text from the text provider; no other message property is
 * changed.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class DisconnectMessageConfigurer(private val component: CitiPopupRenderingComponent) : (MessageCustomization) -> Unit {
    override fun invoke(message: MessageCustomization) {
        message.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectConfirmation)
        }
    }
}
