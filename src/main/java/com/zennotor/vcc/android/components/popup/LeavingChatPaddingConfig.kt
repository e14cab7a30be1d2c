/*
 * Sets only the top root padding of the leaving-chat dialog, using the large_padding dimension.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.ResourceIds
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding

class LeavingChatPaddingConfig(
    private val context: Context
) : (RootPadding) -> Unit {

    override fun invoke(rootPadding: RootPadding) {
        rootPadding.apply {
            // getDimension returns float pixels and toInt truncates, so 24.9 becomes 24.
            top = context.resources.getDimension(ResourceIds.dimen.large_padding).toInt()
        }
    }
}
