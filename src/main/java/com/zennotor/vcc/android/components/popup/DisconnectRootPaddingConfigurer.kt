/*
 * Sets only the top padding of the disconnect dialog root from a dimension resource.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context

import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.dialogs.material.builder.dialog.RootPadding

internal data class DisconnectRootPaddingConfigurer(private val context: Context) : (RootPadding) -> Unit {
    override fun invoke(rootPadding: RootPadding) {
        // getDimension returns pixels as a float, and toInt drops the fraction, so 24.6 becomes
        // 24.
        rootPadding.top = context.resources.getDimension(R.dimen.large_padding).toInt()
    }
}
