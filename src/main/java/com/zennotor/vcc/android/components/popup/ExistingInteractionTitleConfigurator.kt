/*
 * Sets the dialog title to the MobileClientInteractionExistsTitle text and adds top padding taken
 * from a dimension resource.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal class ExistingInteractionTitleConfigurator(
    private val component: CitiPopupRenderingComponent,
    private val context: Context
) : (TitleCustomization) -> Unit {

    override fun invoke(titleCustomization: TitleCustomization) {
        with(titleCustomization) {
            text = component.textResourcesProvider.getText(
                ApplicationTextResourcesKey.MobileClientInteractionExistsTitle
            )

            // getDimensionPixelOffset converts the dimension to pixels for the current density and
            // drops any fraction, for example 12.5px becomes 12.
            paddingTop = context.resources.getDimensionPixelOffset(
                R.dimen.citi_dialog_image_bottom_padding
            )
        }
    }
}
