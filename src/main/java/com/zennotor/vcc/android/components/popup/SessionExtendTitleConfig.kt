/*
 * Configures the session-extend title. Its text comes from the component's text provider under the
 * title key, and its top padding comes from the dialog image bottom padding dimension.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class SessionExtendTitleConfig(
    private val component: CitiPopupRenderingComponent,
    private val context: Context
) : (TitleCustomization) -> Unit {

    override fun invoke(titleCustomization: TitleCustomization) {
        titleCustomization.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.SessionExtenderPopupTitle)
            // getDimensionPixelOffset truncates to whole pixels rather than rounding, so 12.8px
            // becomes 12.
            paddingTop = context.resources.getDimensionPixelOffset(ResourceIds.dimen.citi_dialog_image_bottom_padding)
        }
    }
}
