/*
 * Configures the confirm button of the session-extend dialog, with its caption taken from the
 * confirmation text key and the main popup color as its background. A click runs the optional
 * accept action through SessionExtendAcceptListener.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class SessionExtendConfirmButtonConfig(
    private val component: CitiPopupRenderingComponent,
    private val acceptButtonAction: (() -> Unit)?
) : (PositiveButton) -> Unit {

    override fun invoke(positiveButton: PositiveButton) {
        positiveButton.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.SessionExtenderPopupConfirmation)
            onClickListener = SessionExtendAcceptListener(acceptButtonAction)
            backgroundColor = component.citiMainPopupColor
        }
    }
}
