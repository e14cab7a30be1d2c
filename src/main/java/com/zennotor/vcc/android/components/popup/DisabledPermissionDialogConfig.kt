/*
 * Assembles the disabled-permission alert by giving each part of the AlertDialogBuilder its own
 * small config object. The title and message take the given strings, and the positive button gets
 * the component's caption and color plus the optional accept action. Root padding comes from
 * dimension resources of the context.
 */
package com.zennotor.vcc.android.components.popup

import android.content.Context
import com.zennotor.vcc.android.dialogs.material.builder.alert.AlertDialogBuilder
import com.zennotor.vcc.android.dialogs.material.builder.dialog.messageCustomization
import com.zennotor.vcc.android.dialogs.material.builder.dialog.positiveButton
import com.zennotor.vcc.android.dialogs.material.builder.dialog.rootPadding
import com.zennotor.vcc.android.dialogs.material.builder.dialog.titleCustomization

class DisabledPermissionDialogConfig(
    private val titleString: String,
    private val messageString: String,
    private val component: CitiPopupRenderingComponent,
    private val acceptButtonAction: (() -> Unit)?,
    private val context: Context
) : (AlertDialogBuilder) -> Unit {

    /**
     * Text and resource lookups happen inside each config's own invoke method, not here where the
     * configs are only constructed and handed to the builder.
     */
    override fun invoke(builder: AlertDialogBuilder) {
        builder.apply {
            titleCustomization(DisabledPermissionTitleConfig(titleString))
            messageCustomization(DisabledPermissionMessageConfig(messageString))
            positiveButton(DisabledPermissionAcceptButtonConfig(component, acceptButtonAction))
            rootPadding(DisabledPermissionPaddingConfig(context))
        }
    }
}
