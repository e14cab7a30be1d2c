/*
 * Copies the string given at construction into the message customization's text, replacing
 * whatever text it held.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization

class DisabledPermissionMessageConfig(
    private val messageString: String
) : (MessageCustomization) -> Unit {

    override fun invoke(messageCustomization: MessageCustomization) {
        messageCustomization.text = messageString
    }
}
