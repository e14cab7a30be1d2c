/*
 * Configures the leaving-chat title. Its text comes from the component's text provider under the
 * leaving-chat title key, and its top padding comes from the tiny_padding dimension.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

class LeavingChatTitleConfig(
    private val component: CitiPopupRenderingComponent,
    private val context: Context
) : (TitleCustomization) -> Unit {

    override fun invoke(titleCustomization: TitleCustomization) {
        titleCustomization.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.PopupClientLeavingChatTitle)
            // The value is converted with toInt, so fractional pixels are dropped; for example,
            // 4.5 becomes 4.
            paddingTop = context.resources.getDimension(ResourceIds.dimen.tiny_padding).toInt()
        }
    }
}
