/*
 * Configures a neutral button with the DisconnectChatButton label, the main popup color as
 * background, and a click handler for the caller's optional neutral action.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NeutralButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class LeavingNeutralButtonConfigurator(
    private val component: CitiPopupRenderingComponent,
    private val neutralButtonAction: (() -> Unit)?
) : (NeutralButton) -> Unit {

    override fun invoke(neutralButton: NeutralButton) {
        with(neutralButton) {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.DisconnectChatButton
            )
            // A null action still gets a handler; clicking then runs nothing.
            onClickListener = LeavingNeutralDialogAction(neutralButtonAction)
            backgroundColor = component.citiMainPopupColor
        }
    }
}
