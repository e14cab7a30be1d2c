/*
 * Sets the top and bottom root padding of the disabled-permission dialog from two dimension
 * resources of the held context.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding

class DisabledPermissionPaddingConfig(
    private val context: Context
) : (RootPadding) -> Unit {

    override fun invoke(rootPadding: RootPadding) {
        rootPadding.apply {
            // getDimensionPixelOffset truncates to whole pixels, so 20.7px becomes 20.
            top = context.resources.getDimensionPixelOffset(ResourceIds.dimen.citi_dialog_default_top_padding)
            bottom = context.resources.getDimensionPixelOffset(ResourceIds.dimen.citi_dialog_default_bottom_padding)
        }
    }
}
