/*
 * Configures the cancel button of the session-extend dialog, with its caption taken from the
 * component's text provider. A click runs the optional deny action. Unlike the confirm button,
 * this button gets the main popup color as its text color, not its background.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class SessionExtendCancelButtonConfig(
    private val component: CitiPopupRenderingComponent,
    private val denyButtonAction: (() -> Unit)?
) : (NegativeButton) -> Unit {

    override fun invoke(negativeButton: NegativeButton) {
        negativeButton.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.SessionExtenderPopupCancel)
            onClickListener = SessionExtendDenyListener(denyButtonAction)
            textColor = component.citiMainPopupColor
        }
    }
}
