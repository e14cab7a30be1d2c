/*
 * Sets the confirmation dialog's message body to the text the component's text resources provider
 * returns for the MobileClientInteractionExists key.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.MessageCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class ExistingInteractionMessageConfigurator(
    private val component: CitiPopupRenderingComponent
) : (MessageCustomization) -> Unit {

    override fun invoke(messageCustomization: MessageCustomization) {
        with(messageCustomization) {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileClientInteractionExists
            )
        }
    }
}
