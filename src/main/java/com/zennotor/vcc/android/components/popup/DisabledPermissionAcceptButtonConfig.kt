/*
 * Fills in the single positive button of the disabled-permission dialog. The caption is the OK
 * text looked up from the component's text provider, and the background is the component's main
 * popup color. A click runs the optional accept action.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.PositiveButton
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class DisabledPermissionAcceptButtonConfig(
    private val component: CitiPopupRenderingComponent,
    private val acceptButtonAction: (() -> Unit)?
) : (PositiveButton) -> Unit {

    override fun invoke(positiveButton: PositiveButton) {
        positiveButton.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.OkButtonCaption)
            onClickListener = DisabledPermissionAcceptClickListener(acceptButtonAction)
            backgroundColor = component.citiMainPopupColor
        }
    }
}
