/*
 * Copies a fixed, prebuilt message string into a dialog's message when the dialog is configured.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization

internal class SelectiveRecordingMessageConfigurer(private val messageText: String) {
        fun configureSelectiveMessage(messageCustomization: MessageCustomization) {
            messageCustomization.text = messageText
        }
    }
