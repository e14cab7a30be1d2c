/*
 * Configures a positive button with the GoToMobileBankingButton label, the main popup color as
 * background, and a click handler that runs the caller's optional accept action.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class LeavingAcceptButtonConfigurator(
    private val component: CitiPopupRenderingComponent,
    private val acceptButtonAction: (() -> Unit)?
) : (PositiveButton) -> Unit {

    override fun invoke(positiveButton: PositiveButton) {

        with(positiveButton) {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.GoToMobileBankingButton
            )
            // A null action still gets a handler; clicking then runs nothing.
            onClickListener = LeavingAcceptDialogAction(acceptButtonAction)
            backgroundColor = component.citiMainPopupColor
        }
    }
}
