/*
 * Fills the positive button of the selective recording dialog with its label, its click action and
 * the component's main popup color.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton

internal class SelectiveRecordingAcceptButtonConfigurer(private val acceptButtonText: String,
                                                        private val component: CitiPopupRenderingComponent,
                                                        private val acceptButtonAction: (() -> Unit)?) {
    fun configureAcceptButton(positiveButton: PositiveButton) {
        positiveButton.apply {
            text = acceptButtonText
            // A new listener wraps the nullable action. When the action is null, a click does
            // nothing.
            onClickListener = SelectiveRecordingAcceptClickListener(acceptButtonAction)::invokeAcceptAction
            // The main color fills the button background. The deny button uses the same color for
            // its text instead.
            backgroundColor = component.citiMainPopupColor
        }
    }
}
