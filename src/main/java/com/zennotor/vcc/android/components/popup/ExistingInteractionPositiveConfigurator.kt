/*
 * Configures the positive button of the confirmation dialog: a proceed label from text resources,
 * a click handler that emits true through the shared emitter, and the main popup color as
 * background.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

import io.reactivex.SingleEmitter

internal class ExistingInteractionPositiveConfigurator(
    private val component: CitiPopupRenderingComponent,
    private val emitter: SingleEmitter<Boolean>
) : (PositiveButton) -> Unit {

    override fun invoke(positiveButton: PositiveButton) {
        positiveButton.apply {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileClientInteractionExistsProceed
            )

            onClickListener = ExistingInteractionConfirmAction(emitter)
            // Background here, text color on the negative button, so the two buttons read
            // differently.
            backgroundColor = component.citiMainPopupColor
        }
    }
}
