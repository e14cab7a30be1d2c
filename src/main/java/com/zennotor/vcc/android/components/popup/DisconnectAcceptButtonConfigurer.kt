/*
 * Sets up the positive button of the disconnect confirmation: caption from the text provider, a
 * click listener wrapping the optional accept callback, and the popup main color.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class DisconnectAcceptButtonConfigurer(private val component: CitiPopupRenderingComponent, private val acceptButtonAction: (() -> Unit)?) :
    (PositiveButton) -> Unit {

    override fun invoke(button: PositiveButton) {
        button.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.ClientConversationBtnYes)
            onClickListener = DisconnectAcceptAction(acceptButtonAction)
            // Here the main popup color fills the button background, while the deny button uses it
            // as text color instead.
            backgroundColor = component.citiMainPopupColor
        }
    }
}
