/*
 * Configures a negative button with the CancelLeavingChatButton label and a click handler that
 * runs the caller's optional deny action.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class LeavingDenyButtonConfigurator(
    private val component: CitiPopupRenderingComponent,
    private val denyButtonAction: (() -> Unit)?
) : (NegativeButton) -> Unit {

    override fun invoke(negativeButton: NegativeButton) {
        with(negativeButton) {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.CancelLeavingChatButton
            )
            onClickListener = LeavingDenyDialogAction(denyButtonAction)
            // Text color only, matching the other negative button in this package.
            textColor = component.citiMainPopupColor
        }
    }
}
