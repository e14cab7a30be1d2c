/*
 * Sets the disconnect confirmation title text from the text provider and gives it a small top
 * padding from a dimension resource.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey

internal data class DisconnectTitleConfigurer(private val component: CitiPopupRenderingComponent, private val context: Context) :
    (TitleCustomization) -> Unit {

    override fun invoke(title: TitleCustomization) {
        title.apply {
            text = component.textResourcesProvider.getText(ApplicationTextResourcesKey.DisconnectConfirmationTitle)
            // The float pixel size is truncated by toInt, so a fractional value loses its fraction
            // rather than being rounded.
            paddingTop = context.resources.getDimension(R.dimen.tiny_padding).toInt()
        }
    }
}
