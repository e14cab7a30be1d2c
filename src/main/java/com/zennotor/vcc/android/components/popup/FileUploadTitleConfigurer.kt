/*
 * Sets the upload dialog title: text from the text provider, a size of 18, and equal top and
 * bottom padding from one dimension resource.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class FileUploadTitleConfigurer(private val component: CitiPopupRenderingComponent, private val context: Context) :
    (TitleCustomization) -> Unit {

    override fun invoke(title: TitleCustomization) {
        title.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.TitleActionSheet)
            // The unit of this size is set by TitleCustomization.
            textSize = 18
            // getDimensionPixelSize rounds to whole pixels, and the same resource is used for both
            // paddings to keep the title centred vertically.
            paddingTop = context.resources.getDimensionPixelSize(R.dimen.citi_dialog_upload_title_padding)
            paddingBottom = context.resources.getDimensionPixelSize(R.dimen.citi_dialog_upload_title_padding)
        }
    }
}
