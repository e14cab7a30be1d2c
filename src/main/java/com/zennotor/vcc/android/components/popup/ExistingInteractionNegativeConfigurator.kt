/*
 * Configures the negative button of the confirmation dialog: a cancel label from text resources, a
 * click handler that emits false through the shared emitter, and the main popup color on its text.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

import io.reactivex.SingleEmitter

internal class ExistingInteractionNegativeConfigurator(
    private val component: CitiPopupRenderingComponent,
    private val emitter: SingleEmitter<Boolean>
) : (NegativeButton) -> Unit {

    override fun invoke(negativeButton: NegativeButton) {
        negativeButton.apply {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileClientInteractionExistsCancel
            )

            onClickListener = ExistingInteractionDeniedAction(emitter)
            // This button gets a text color, while the positive button gets a filled background,
            // so the two differ visually.
            textColor = component.citiMainPopupColor
        }
    }
}
