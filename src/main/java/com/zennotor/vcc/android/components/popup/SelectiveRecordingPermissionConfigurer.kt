/*
 * Builds the whole selective recording permission dialog out of the smaller configurers in this
 * package. It keeps every text, action, color source and context the dialog needs. On each run,
 * configureAlertDialog makes one configurer per dialog part and passes its configure method, as a
 * function reference, to the matching builder extension. Those parts are the deny button, root
 * padding, accept button, title and message. Either action may be null, and the matching button
 * then does nothing on click.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.messageCustomization
import com.zennotor.vcc.android.dialogs.material.builder.dialog.negativeButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.rootPadding
import com.zennotor.vcc.android.dialogs.material.builder.dialog.titleCustomization

/**
 * The constructor splits the deny and accept data around the context. Callers must pass each
 * string and action to the correct slot, because the types alone don't catch a swap.
 */
internal class SelectiveRecordingPermissionConfigurer(private val denyButtonText: String,
                                                      private val component: CitiPopupRenderingComponent,
                                                      private val denyButtonAction: (() -> Unit)?,
                                                      private val context: Context,
                                                      private val acceptButtonText: String,
                                                      private val acceptButtonAction: (() -> Unit)?,
                                                      private val titleText: String,
                                                      private val messageText: String) {

    /**
     * This adds the parts in a set order: negative button, padding, positive button, title, then
     * message. New configurer objects are made on every call.
     */
    fun configureAlertDialog(alertDialog: AlertDialogBuilder) {
        alertDialog.apply {
            negativeButton(SelectiveRecordingDenyButtonConfigurer(denyButtonText, component, denyButtonAction)::configureDenyButton)
            rootPadding(SelectiveRecordingRootPaddingConfigurer(context)::configureRootPadding)
            positiveButton(SelectiveRecordingAcceptButtonConfigurer(acceptButtonText, component, acceptButtonAction)::configureAcceptButton)
            titleCustomization(SelectiveRecordingTitleConfigurer(titleText, context)::configureSelectiveTitle)
            messageCustomization(SelectiveRecordingMessageConfigurer(messageText)::configureSelectiveMessage)
        }
    }

}
