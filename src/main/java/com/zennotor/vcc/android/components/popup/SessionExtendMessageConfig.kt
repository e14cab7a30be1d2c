/*
 * Sets the session-extend dialog's message text from the component's text provider. The key used
 * is the popup header key, so the header text fills the message body.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class SessionExtendMessageConfig(
    private val component: CitiPopupRenderingComponent
) : (MessageCustomization) -> Unit {

    override fun invoke(messageCustomization: MessageCustomization) {
        messageCustomization.text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.SessionExtenderPopupHeader)
    }
}
