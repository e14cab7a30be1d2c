/*
 * Sets up the negative button of the mobile data dialog: caption from the text provider, a click
 * listener, and the main popup color as text color.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class MobileDataNegativeButtonConfigurer(
    private val component: CitiPopupRenderingComponent,
    private val acceptButtonAction: () -> Unit
) : (NegativeButton) -> Unit {

    override fun invoke(button: NegativeButton) {
        button.apply {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileInteractionWaitingScreenNotOverWifiDisclaimerConfirmationButton
            )
            // Clicking this negative button runs the supplied callback through
            // MobileDataAcceptAction; there is no null check because the callback type is
            // non-null.
            onClickListener = MobileDataAcceptAction(acceptButtonAction)
            textColor = component.citiMainPopupColor
        }
    }
}
