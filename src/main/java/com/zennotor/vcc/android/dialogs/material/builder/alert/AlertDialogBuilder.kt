/*
 * Turns the settings gathered by the DialogBuilder base class into a CitiAlertDialog, and offers
 * alertDialog for setting up a builder inside a lambda.
 */
package com.zennotor.vcc.android.dialogs.material.builder.alert

import android.content.Context

import com.zennotor.vcc.android.dialogs.material.builder.dialog.DialogBuilder
import com.zennotor.vcc.android.dialogs.material.dialog.alert.CitiAlertDialog

class AlertDialogBuilder (context: Context) : DialogBuilder(context) {

    override fun create(): CitiAlertDialog {
        return CitiAlertDialog(
            context,
            dialogTheme,
            titleCustomization,
            messageCustomization,
            autoDismiss,
            isCancelable,
            cancelOnTouchOutside,
            showCloseButton,
            imageInt,
            positiveButton,
            negativeButton,
            neutralButton,
            rootPadding
        )
    }

}

/**
 * Runs the block with the new builder as receiver and returns the builder without building a
 * dialog, so callers still have to call create.
 */
fun alertDialog(context: Context, block: AlertDialogBuilder.() -> Unit): AlertDialogBuilder {
    val builder = AlertDialogBuilder(context)
    builder.block()

    return builder
}
