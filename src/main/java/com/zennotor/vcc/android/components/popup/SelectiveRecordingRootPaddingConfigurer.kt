/*
 * Sets only the top root padding of the selective recording dialog from a dimension resource and
 * leaves the other sides as the builder has them.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding

internal class SelectiveRecordingRootPaddingConfigurer(private val context: Context) {
    fun configureRootPadding(rootPadding: RootPadding) {
        rootPadding.apply {
            // getDimension gives pixels as a float, and toInt truncates them, so 24.75 becomes 24.
            top = context.resources.getDimension(R.dimen.large_padding).toInt()
        }
    }
}
