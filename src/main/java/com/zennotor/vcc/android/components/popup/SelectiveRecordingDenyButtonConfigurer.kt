/*
 * Fills the negative button of the selective recording dialog with its label and click action. Its
 * text color comes from the component's main popup color.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton

internal class SelectiveRecordingDenyButtonConfigurer(private val denyButtonText: String,
                                                      private val component: CitiPopupRenderingComponent,
                                                      private val denyButtonAction: (() -> Unit)?) {
        fun configureDenyButton(negativeButton: NegativeButton) {
            negativeButton.text = denyButtonText
            // The listener wraps the nullable action, so a null action leaves the click with no
            // effect.
            negativeButton.onClickListener = SelectiveRecordingDenyClickListener(denyButtonAction)::invokeDenyAction
            // Coloring the text rather than the background sets this button apart from the filled
            // accept button.
            negativeButton.textColor = component.citiMainPopupColor
        }
    }
