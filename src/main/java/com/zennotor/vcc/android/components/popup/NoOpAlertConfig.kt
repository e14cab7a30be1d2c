/*
 * Alert config that leaves the builder untouched, usable wherever a config is required.
 */
package com.zennotor.vcc.android.components.popup

import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder

object NoOpAlertConfig : (AlertDialogBuilder) -> Unit {
    override fun invoke(builder: AlertDialogBuilder) = Unit
}
