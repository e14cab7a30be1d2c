/*
 * Copies the title string given at construction into the title customization's text, with no
 * lookup or formatting.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.dialog.TitleCustomization

class DisabledPermissionTitleConfig(
    private val titleString: String
) : (TitleCustomization) -> Unit {

    override fun invoke(titleCustomization: TitleCustomization) {
        titleCustomization.text = titleString
    }
}
