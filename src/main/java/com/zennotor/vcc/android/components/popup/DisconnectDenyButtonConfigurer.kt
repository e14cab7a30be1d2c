/*
 * Sets up the negative button of the disconnect confirmation: cancel caption from the text
 * provider, a click listener wrapping the optional deny callback, and the popup main color.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.NegativeButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class DisconnectDenyButtonConfigurer(private val component: CitiPopupRenderingComponent, private val denyButtonAction: (() -> Unit)?) :
    (NegativeButton) -> Unit {

    override fun invoke(button: NegativeButton) {
        button.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.CancelButtonCaption)
            onClickListener = DisconnectDenyAction(denyButtonAction)
            // Only the text is tinted, unlike the accept button, which takes this color as its
            // background.
            textColor = component.citiMainPopupColor
        }
    }
}
